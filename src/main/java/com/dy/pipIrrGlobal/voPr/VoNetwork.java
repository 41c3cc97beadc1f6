/*
 * Pipe network row whose data is a fastjson2 JSONObject, serialized as nested JSON.
 */
package com.dy.pipIrrGlobal.voPr;

import com.alibaba.fastjson2.JSONObject;

import lombok.Data;

/**
 * 管网：管网ID及其坐标数据（data：{type, coordinates}）
 */
@Data
public class VoNetwork {
    private Long networkId;
    private JSONObject data;
}
