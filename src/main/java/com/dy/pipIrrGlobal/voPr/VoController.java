/*
 * Row type of PrControllerMapper.getControllers; each @ExcelProperty text becomes a column header
 * when EasyExcel writes this type.
 */
package com.dy.pipIrrGlobal.voPr;

import com.alibaba.excel.annotation.ExcelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 控制器（分页记录，亦为导出表格的行）
 */
@Data
public class VoController {
    @ExcelProperty("控制器编号")
    private Long id;
    @ExcelProperty("取水口编号")
    private Long intakeId;
    @ExcelProperty("取水口")
    private String intakeNum;
    @ExcelProperty("控制器地址")
    private String rtuAddr;
    @ExcelProperty("通讯协议")
    private String protocol;
    /**
     * For a Boolean wrapper Lombok names the getter getIsOnLine, which is the property name
     * mapping and serialization see.
     */
    @ExcelProperty("是否在线")
    private Boolean isOnLine;
    @ExcelProperty("绑定次数")
    private Integer bindNumber;
    @ExcelProperty("发现时间")
    private Date findDt;
}
