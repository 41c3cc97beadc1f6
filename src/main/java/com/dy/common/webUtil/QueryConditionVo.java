/*
 * Paging input with Lombok accessors on public fields, both of which may be null.
 */
package com.dy.common.webUtil;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

/**
 * 分页查询条件
 */
@Data
public class QueryConditionVo {
    @Schema(description = "当前页")
    public Integer pageCurr;

    @Schema(description = "每页记录数")
    public Integer pageSize;
}
