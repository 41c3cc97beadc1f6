/*
 * Row of PrFlowmeterMapper.getFlowMeters with Lombok accessors; onlineState is a Byte code whose
 * values are not defined here.
 */
package com.dy.pipIrrGlobal.voPr;

import java.util.Date;

import lombok.Data;

/**
 * 流量计（分页记录）
 */
@Data
public class VoFlowMeter {
    private Long id;
    private String code;
    private String protocol;
    private Byte onlineState;
    private String monitoringId;
    /** 监测站名称 */
    private String monitoringName;
    private Date reportTime;
    private String remarks;
}
