/*
 * Paged message filter: nickname fragment and creation-time range as strings.
 */
package com.seldavex.serviceboard.query;

import lombok.Data;

/**
 * 留言分页查询条件
 */
@Data
public class BoardQuery {

    private String nickName;

    private String begin;

    private String end;
}
