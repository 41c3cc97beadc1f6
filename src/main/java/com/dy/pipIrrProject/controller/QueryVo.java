/*
 * Query conditions for looking up controllers by ID, code, address, bound count and online state,
 * layered on the shared paging conditions of QueryConditionVo. Lombok generates accessors, builder
 * and equality, and the explicit empty constructor keeps no-argument creation available.
 */
package com.dy.pipIrrProject.controller;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString(callSuper=true)
@AllArgsConstructor
@EqualsAndHashCode
@Builder
@Schema(name = "控制器查询条件")
public class QueryVo extends QueryConditionVo {
    @Schema(description = "控制器ID")
    private Long id;
    @Schema(description = "控制器编号")
    private String controllerCode;
    @Schema(description = "控制器地址")
    private String rtuAddr;
    @Schema(description = "绑定数量")
    public Integer bindNumber;
    private String onLineMap;
    @Max(value = 1L,message = "是否在线仅允许为真或假")
    @Min(value = 0L,message = "是否在线仅允许为真或假")
    private Boolean isOnLine;

    public QueryVo() {
    }
}
