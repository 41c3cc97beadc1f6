package com.dy.pipIrrGlobal.pojoPr;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 流量监测站
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrFlowMonitoring {
    /** 主键 */
    private Long id;
    /** 县ID */
    private Long countyid;
    /** 镇ID */
    private Long townid;
    /** 村ID */
    private Long villageid;
    /** 监测站名称 */
    private String name;
    /** 经度 */
    private Double lng;
    /** 纬度 */
    private Double lat;
    /** 操作人 */
    private Long operator;
    /** 操作时间 */
    private Date operatedt;
    /** 是否删除（0否 1是） */
    private Byte deleted;
}
