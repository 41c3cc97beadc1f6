package com.dy.pipIrrGlobal.pojoPr;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 控制器（已绑定取水口）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrController {
    /** 主键 */
    private Long id;
    /** 取水口ID */
    private Long intakeId;
    /** 控制器地址 */
    private String rtuAddr;
    /** 通讯协议 */
    private String protocol;
    /** 协议版本 */
    private Integer protocolVersion;
    /** 发现时间 */
    private Date findDt;
    /** 机构标签 */
    private String orgTag;
    /** 添加方式（1自动 2手动） */
    private Byte addWays;
    /** 操作人 */
    private Long operator;
    /** 操作时间 */
    private Date operateDt;
    /** 是否删除（0否 1是） */
    private Byte deleted;
}
