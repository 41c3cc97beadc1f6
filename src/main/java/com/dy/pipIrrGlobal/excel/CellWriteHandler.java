/*
 * EasyExcel workbook hook that, right after the workbook is created, stores the given title in the
 * file's core document properties.
 */
package com.dy.pipIrrGlobal.excel;

import com.alibaba.excel.write.handler.WorkbookWriteHandler;
import com.alibaba.excel.write.handler.context.WorkbookWriteHandlerContext;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * 导出表格时把标题写入文件（文档属性中的标题）
 */
public class CellWriteHandler implements WorkbookWriteHandler {
    private final String title;

    public CellWriteHandler(String title) {
        this.title = title;
    }

    @Override
    public void afterWorkbookCreate(WorkbookWriteHandlerContext context) {
        // Only streaming SXSSF workbooks get the title; any other workbook type is passed over
        // without error.
        if (context.getWriteWorkbookHolder().getWorkbook() instanceof SXSSFWorkbook workbook) {
            // getXSSFWorkbook gives the backing workbook, whose properties are written out with
            // the file.
            workbook.getXSSFWorkbook().getProperties().getCoreProperties().setTitle(title);
        }
    }
}
