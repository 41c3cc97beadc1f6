package com.dy.pipIrrGlobal.pojoPr;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 管网（一条管线）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrWaterNetwork {
    /** 主键 */
    private Long id;
    /** 管网类型 */
    private String networkType;
}
