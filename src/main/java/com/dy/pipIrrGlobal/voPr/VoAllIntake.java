/*
 * Result row of PrIntakeMapper.selectByPrimaryKey and selectAll; Lombok @Data generates its
 * accessors.
 */
package com.dy.pipIrrGlobal.voPr;


import lombok.Data;

/**
 * 取水口（全部、单个）
 */
@Data
public class VoAllIntake {
    private Long id;
    private String name;
    private Long divideId;
    private String divideName;
    private Long villageId;
    private Double lng;
    private Double lat;
    private String remarks;
}
