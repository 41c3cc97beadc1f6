package com.dy.pipIrrGlobal.pojoPr;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 流量监测站、流量计绑定与解绑记录
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrMonitoringFlowmeter {
    /** 主键 */
    private Long id;
    /** 监测站ID */
    private Long monitoringid;
    /** 流量计ID */
    private Long flowmeterid;
    /** 操作类型（1绑定 2解绑） */
    private Byte operatetype;
    /** 操作人 */
    private Long operator;
    /** 操作时间 */
    private Date operatedt;
    /** 备注 */
    private String remarks;
}
