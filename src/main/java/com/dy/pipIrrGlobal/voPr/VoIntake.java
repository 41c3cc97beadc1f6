/*
 * Row of PrIntakeMapper.getIntakes; the @ExcelProperty texts are the column headers written on
 * export and the names matched on import.
 */
package com.dy.pipIrrGlobal.voPr;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

/**
 * 取水口（分页记录，亦为导出、导入表格的行）
 */
@Data
public class VoIntake {
    @ExcelProperty("取水口编号")
    private Long id;
    @ExcelProperty("取水口名称")
    private String name;
    @ExcelProperty("分水房编号")
    private Long divideId;
    @ExcelProperty("分水房")
    private String divideName;
    @ExcelProperty("片区编号")
    private Long blockId;
    @ExcelProperty("地址")
    private String address;
    @ExcelProperty("控制器地址")
    private String rtuAddr;
    @ExcelProperty("通讯协议")
    private String protocol;
    /**
     * isBinded is an Integer rather than a Boolean, so an exported sheet shows the number itself.
     */
    @ExcelProperty("是否绑定设备")
    private Integer isBinded;
    @ExcelProperty("绑定次数")
    private Integer bindNumber;
    @ExcelProperty("经度")
    private Double lng;
    @ExcelProperty("纬度")
    private Double lat;
    @ExcelProperty("备注")
    private String remarks;
}
