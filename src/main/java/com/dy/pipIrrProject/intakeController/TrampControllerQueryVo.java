/*
 * Query bean for the tramp controller page: adds id, address and protocol filters to the paging
 * fields inherited from QueryConditionVo, with Lombok generating accessors, constructors and a
 * builder.
 */
package com.dy.pipIrrProject.intakeController;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Schema(name = "流浪控制器查询条件")
@Data
@ToString(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class TrampControllerQueryVo extends QueryConditionVo {
    @Schema(description = "流浪控制器ID")
    private String id;
    @Schema(description = "控制器地址")
    private String rtuAddr;
    @Schema(description = "通讯协议")
    public String protocol;

}
