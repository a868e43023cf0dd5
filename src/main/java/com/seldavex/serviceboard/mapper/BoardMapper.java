package com.seldavex.serviceboard.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.seldavex.serviceboard.entity.Board;

/**
 * <p>
 * 站长留言表 Mapper 接口
 * </p>
 */
public interface BoardMapper extends BaseMapper<Board> {

}
