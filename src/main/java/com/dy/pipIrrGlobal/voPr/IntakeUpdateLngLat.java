/*
 * Parameter object of PrIntakeMapper.updateByPrimaryKeySelective1, with Lombok accessors.
 */
package com.dy.pipIrrGlobal.voPr;

import java.util.Date;

import lombok.Data;

/**
 * 单独修改取水口经纬度
 */
@Data
public class IntakeUpdateLngLat {
    private Long id;
    private Double lng;
    private Double lat;
    private Date operateDt;
}
