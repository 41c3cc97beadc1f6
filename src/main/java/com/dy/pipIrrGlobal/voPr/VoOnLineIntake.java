/*
 * Row of PrIntakeMapper.getUsedIntakes, pairing an intake with its controller address and online
 * flag.
 */
package com.dy.pipIrrGlobal.voPr;


import lombok.Data;

/**
 * 已绑定控制器的取水口及其控制器的在线状态
 */
@Data
public class VoOnLineIntake {
    private Long intakeId;
    /** 取水口名称 */
    private String intakeNum;
    private String rtuAddr;
    private Boolean isOnLine;
}
