/*
 * Result of PrDivideMapper.getDivideDetails; unlike VoDivide it carries county, town and village
 * ids rather than names, plus one address string.
 */
package com.dy.pipIrrGlobal.voPr;


import lombok.Data;

/**
 * 一个分水房的详情
 */
@Data
public class VoDivideDetails {
    private Long id;
    private String name;
    private Long countyId;
    private Long townId;
    private Long villageId;
    /** 县镇村地址 */
    private String address;
    private Long blockId;
    private String villages;
    private Double area;
    private String header;
    private String phone;
    private Double lng;
    private Double lat;
    private String remarks;
}
