package com.dy.pipIrrGlobal.pojoPr;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 管网坐标点
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrNetworkCoordinates {
    /** 主键 */
    private Long id;
    /** 管网ID */
    private Long networkId;
    /** 纬度 */
    private BigDecimal lat;
    /** 经度 */
    private BigDecimal lng;
}
