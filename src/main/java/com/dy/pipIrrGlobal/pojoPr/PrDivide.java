package com.dy.pipIrrGlobal.pojoPr;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分水房
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrDivide {
    /** 主键 */
    private Long id;
    /** 县ID */
    private Long countyid;
    /** 镇ID */
    private Long townid;
    /** 村ID */
    private Long villageid;
    /** 片区ID */
    private Long blockid;
    /** 分水房名称 */
    private String name;
    /** 管理的村 */
    private String villages;
    /** 控制面积 */
    private Double area;
    /** 负责人 */
    private String header;
    /** 联系电话 */
    private String phone;
    /** 经度 */
    private Double lng;
    /** 纬度 */
    private Double lat;
    /** 备注 */
    private String remarks;
    /** 操作人 */
    private Long operator;
    /** 操作时间 */
    private Date operatedt;
    /** 是否删除（0否 1是） */
    private Byte deleted;
}
