/*
 * Row of PrDivideMapper.getDivides; the @ExcelProperty texts are the column headers EasyExcel
 * writes, and when a sheet is read into this type columns are matched to fields by those header
 * texts. Renaming a header text therefore changes both the export and which import column fills
 * the field.
 */
package com.dy.pipIrrGlobal.voPr;

import com.alibaba.excel.annotation.ExcelProperty;

import lombok.Data;

/**
 * 分水房（分页记录，亦为导出、导入表格的行）
 */
@Data
public class VoDivide {
    @ExcelProperty("分水房编号")
    private Long id;
    @ExcelProperty("分水房名称")
    private String name;
    @ExcelProperty("县")
    private String countyName;
    @ExcelProperty("镇")
    private String townName;
    @ExcelProperty("村")
    private String villageName;
    @ExcelProperty("片区编号")
    private Long blockId;
    @ExcelProperty("管理的村")
    private String villages;
    @ExcelProperty("控制面积")
    private Double area;
    @ExcelProperty("负责人")
    private String header;
    @ExcelProperty("联系电话")
    private String phone;
    @ExcelProperty("经度")
    private Double lng;
    @ExcelProperty("纬度")
    private Double lat;
    @ExcelProperty("备注")
    private String remarks;
}
