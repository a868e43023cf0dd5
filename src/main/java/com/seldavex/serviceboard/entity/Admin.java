/*
 * Admin account record with id, login username and password.
 */
package com.seldavex.serviceboard.entity;

import lombok.Data;

/**
 * <p>
 * 管理员账号
 * </p>
 */
@Data
public class Admin {

    private Long id;

    private String username;

    private String password;
}
