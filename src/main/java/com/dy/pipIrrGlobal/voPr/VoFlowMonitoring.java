/*
 * Row of PrFlowMonitoringMapper.getPrFlowMonitoring, with one address string instead of region
 * ids.
 */
package com.dy.pipIrrGlobal.voPr;


import lombok.Data;

/**
 * 流量监测站（分页记录）
 */
@Data
public class VoFlowMonitoring {
    private Long id;
    private String name;
    /** 县镇村地址 */
    private String address;
    private Double lng;
    private Double lat;
}
