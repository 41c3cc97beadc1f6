package com.dy.pipIrrGlobal.pojoPr;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 取水口
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrIntake {
    /** 主键 */
    private Long id;
    /** 取水口名称 */
    private String name;
    /** 县ID */
    private Long countyId;
    /** 镇ID */
    private Long townId;
    /** 村ID */
    private Long villageId;
    /** 分水房ID */
    private Long divideId;
    /** 片区ID */
    private Long blockId;
    /** 经度 */
    private Double lng;
    /** 纬度 */
    private Double lat;
    /** 备注 */
    private String remarks;
    /** 操作人 */
    private Long operator;
    /** 操作时间 */
    private Date operateDt;
    /** 是否删除（0否 1是） */
    private Byte deleted;
}
