/*
 * Handles admin login and a listing of every board entry, both under the admin path. Login reads
 * the username and password from the JSON body and looks up one Admin row by username. It compares
 * the stored password with the one given and returns a JWT built from the row's id and username.
 * The listing returns all Board rows without filters or paging.
 */
package com.seldavex.serviceboard.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.seldavex.commonutils.JwtUtils;
import com.seldavex.commonutils.R;
import com.seldavex.serviceboard.entity.Admin;
import com.seldavex.serviceboard.entity.Board;
import com.seldavex.serviceboard.service.AdminService;
import com.seldavex.serviceboard.service.BoardService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("admin")
@RestController
@CrossOrigin

public class AdminController {
    @Autowired
    private AdminService adminService;

    @Autowired
    private BoardService boardService;


    @PostMapping("login")
    public R login(@RequestBody Admin admin) throws Exception {
        // 1. 解析数据
        String username = admin.getUsername();
        String password = admin.getPassword();
        // 2. 判断是否提供数据
        if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
            throw new Exception("用户名或密码不能为空!");
        }
        // 3. 判断用户名是否存在
        QueryWrapper<Admin> adminQueryWrapper = new QueryWrapper<>();
        adminQueryWrapper.eq("username", username);
        // getOne assumes usernames are unique; with MyBatis-Plus's default, more than one matching
        // row makes it throw instead of returning a record.
        Admin record = adminService.getOne(adminQueryWrapper);
        if (record == null) {
            // An unknown username and a wrong password raise the same message, so the response
            // does not reveal which check failed.
            throw new Exception("用户名或密码错误，请重新输入！");
        }
        if (!password.equals(record.getPassword())) {
            throw new Exception("用户名或密码错误，请重新输入！");
        }
        // 4. 使用JWT工具生成token
        String token = JwtUtils.getJwtToken(String.valueOf(record.getId()), record.getUsername());
        // 5. 返回数据
        return R.ok().data("token", token);
    }

    @GetMapping("listEmail")
    public R listEmail() {
        // A null wrapper means no conditions, so every row in the table is returned at once.
        List<Board> list = boardService.list(null);
        return R.ok().data("list", list);
    }

}
