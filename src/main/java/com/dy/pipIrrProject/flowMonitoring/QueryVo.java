package com.dy.pipIrrProject.flowMonitoring;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Description: 流量监测站查询条件
 */
@Schema(name = "流量监测站查询条件")
public class QueryVo extends QueryConditionVo {
}
