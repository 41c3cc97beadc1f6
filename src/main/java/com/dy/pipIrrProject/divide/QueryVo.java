/*
 * Holds the list filters, a divide name and a block id, on top of the conditions inherited from
 * QueryConditionVo.
 */
package com.dy.pipIrrProject.divide;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Description: 查询视图对象
 */
@Schema(name = "分水房查询条件")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class QueryVo extends QueryConditionVo {
    /**
     * Lombok's builder sets only the two fields declared here, so inherited conditions must go
     * through setters. equals ignores inherited fields, while toString includes them.
     */
    @Schema(description = "农户姓名")
    public String divideName;

    @Schema(description = "片区名称")
    public String blockId;
}
