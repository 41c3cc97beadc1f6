package com.dy.pipIrrGlobal.pojoPr;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 流浪控制器（网络上发现、尚未绑定的控制器）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrControllerTramp {
    /** 主键 */
    private Long id;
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
}
