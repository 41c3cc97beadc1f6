/*
 * Prepares an HTTP response for an xlsx download before a workbook is written to its body.
 */
package com.dy.pipIrrGlobal.excel;

import jakarta.servlet.http.HttpServletResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 导出表格的工具
 */
public class ExcelUtil {
    /**
     * 设置下载 xlsx 文件的响应属性
     */
    public static void setExcelRespProp(HttpServletResponse response, String rawFileName) throws UnsupportedEncodingException {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        // URLEncoder encodes a space as +, which the filename* form does not decode, so + becomes
        // %20: "a b" yields a%20b.
        String fileName = URLEncoder.encode(rawFileName, "UTF-8").replaceAll("\\+", "%20");
        // .xlsx is appended here, so callers pass the name without an extension.
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
    }
}
