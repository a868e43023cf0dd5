package com.seldavex.serviceboard.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.seldavex.serviceboard.entity.Admin;

/**
 * <p>
 * 管理员账号 服务类
 * </p>
 */
public interface AdminService extends IService<Admin> {

}
