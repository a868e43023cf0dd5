package com.seldavex.serviceboard.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.seldavex.serviceboard.entity.Admin;

/**
 * <p>
 * 管理员账号 Mapper 接口
 * </p>
 */
public interface AdminMapper extends BaseMapper<Admin> {

}
