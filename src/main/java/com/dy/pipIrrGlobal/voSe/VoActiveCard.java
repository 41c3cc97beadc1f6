package com.dy.pipIrrGlobal.voSe;

/**
 * 开卡记录视图。本项目仅在接口文档（@Schema）中引用
 */
public class VoActiveCard {
}
