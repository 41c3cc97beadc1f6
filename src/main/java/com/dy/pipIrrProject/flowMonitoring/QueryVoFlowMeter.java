/*
 * Query conditions for the paged flowmeter list: a flowmeter code and an online state, plus the
 * pageSize and pageCurr inherited from QueryConditionVo.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Schema(name = "管网流量计查询条件")
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class QueryVoFlowMeter extends QueryConditionVo {
    @Schema(description = "流量计编号")
    public String code;
    @Schema(title = "在线状态")
    private Integer onlineState;
}
