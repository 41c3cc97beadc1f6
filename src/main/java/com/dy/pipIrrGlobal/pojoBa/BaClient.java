package com.dy.pipIrrGlobal.pojoBa;

/**
 * 农户。本项目仅在接口文档（@Schema）中引用
 */
public class BaClient {
}
