package com.dy.pipIrrGlobal.pojoPr;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 流量计
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrFlowmeter {
    /** 主键 */
    private Long id;
    /** 流量计编号 */
    private String code;
    /** 通讯协议 */
    private String protocol;
    /** 在线状态 */
    private Byte onlineState;
    /** 所属监测站ID */
    private String monitoringId;
    /** 上报时间 */
    private Date reportTime;
    /** 备注 */
    private String remarks;
    /** 操作人 */
    private Long operator;
    /** 操作时间 */
    private Date operateDt;
    /** 是否删除（0否 1是） */
    private Byte deleted;
}
