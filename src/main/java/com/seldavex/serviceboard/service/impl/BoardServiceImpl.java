/*
 * Implements the Board service on top of the generic MyBatis-Plus service. pageQuery builds a
 * wrapper that sorts by id and adds only the filters the caller filled in, then runs selectPage,
 * which writes its results into the given Page. sendEmail turns a Board's fields into a plain-text
 * body and hands it to EmailUtil, returning that call's success flag.
 */
package com.seldavex.serviceboard.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.seldavex.commonutils.EmailUtil;
import com.seldavex.serviceboard.entity.Board;
import com.seldavex.serviceboard.mapper.BoardMapper;
import com.seldavex.serviceboard.query.BoardQuery;
import com.seldavex.serviceboard.service.BoardService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 站长留言表 服务实现类
 * </p>
 */
@Service
public class BoardServiceImpl extends ServiceImpl<BoardMapper, Board> implements BoardService {

    @Autowired
    private EmailUtil util;

    @Override
    public void pageQuery(Page<Board> pageParam, BoardQuery query) {
        QueryWrapper<Board> queryWrapper = new QueryWrapper<>();
        //排序
        queryWrapper.orderByAsc("id");
        // With no query object, this returns one page of all rows.
        if (query == null) {
            baseMapper.selectPage(pageParam, queryWrapper);
            return;
        }
        //多条件组合查询，只加入有值的条件
        String name = query.getNickName();
        String begin = query.getBegin();
        String end = query.getEnd();
        if (!StringUtils.isEmpty(name)) {
            // like wraps the value in wildcards on both sides, so "li" matches any name containing
            // it.
            queryWrapper.like("name", name);
        }
        if (!StringUtils.isEmpty(begin)) {
            // begin and end are inclusive bounds on create_time; giving both selects the range
            // between them, and giving one leaves that side open.
            queryWrapper.ge("create_time", begin);
        }
        if (!StringUtils.isEmpty(end)) {
            queryWrapper.le("create_time", end);
        }
        baseMapper.selectPage(pageParam, queryWrapper);
    }

    @Override
    public boolean sendEmail(Board board) {
        // The time in the text is when the mail is composed, not the create time stored for the
        // board.
        String text = "留言者填的称呼：" + board.getNickName()
                + "\n留言者填的联系方式：" + board.getContract()
                + "\n留言者的留言内容:" + board.getMessage()
                + "\n留言时间:" + new Date();
        String to = "owner@site.example";
        String subject = "网站有了新的留言";
        // The boolean from sendMail is passed straight back, and the controller treats false as a
        // failed submission.
        return util.sendMail(to, subject, text);
    }
}
