package com.seldavex.serviceboard.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.seldavex.serviceboard.entity.Admin;
import com.seldavex.serviceboard.mapper.AdminMapper;
import com.seldavex.serviceboard.service.AdminService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 管理员账号 服务实现类
 * </p>
 */
@Service
public class AdminServiceImpl extends ServiceImpl<AdminMapper, Admin> implements AdminService {

}
