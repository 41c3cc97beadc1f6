/*
 * One coordinate point; BigDecimal keeps the stored decimal digits exactly.
 */
package com.dy.pipIrrGlobal.voPr;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 管网坐标点
 */
@Data
public class VoNetworkCoordinates {
    private BigDecimal lat;
    private BigDecimal lng;
}
