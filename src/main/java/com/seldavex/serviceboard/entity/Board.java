/*
 * Visitor message row. The nickName field maps to the name column, and the database assigns the id
 * by auto-increment.
 */
package com.seldavex.serviceboard.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.util.Date;

import lombok.Data;

/**
 * <p>
 * 站长留言表
 * </p>
 */
@Data
public class Board {

    @TableId(type = IdType.AUTO)
    private Long id;

    @TableField("name")
    private String nickName;

    private String contract;

    private String message;

    private Date createTime;
}
