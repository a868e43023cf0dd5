/*
 * Adds two operations to the generic Board CRUD service: a filtered query that fills a given Page,
 * and a new-entry notification email.
 */
package com.seldavex.serviceboard.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.seldavex.serviceboard.entity.Board;
import com.seldavex.serviceboard.query.BoardQuery;

/**
 * <p>
 * 站长留言表 服务类
 * </p>
 */
public interface BoardService extends IService<Board> {

    void pageQuery(Page<Board> pageParam, BoardQuery query);

    boolean sendEmail(Board board);
}
