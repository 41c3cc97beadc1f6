/*
 * Request body for saving a pipe network: a type string and a JSON array of pipelines, with Bean
 * Validation constraints that reject a blank type or an empty array.
 */
package com.dy.pipIrrProject.network.dto;

import com.alibaba.fastjson2.JSONArray;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * Description: 管网传入对象
 */
@Schema(name = "管网传入对象")
@Data
public class Network {
    @Schema(description = "管网类型", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotBlank(message = "管网类型不能为空")
    private String type;

    /**
     * The array is kept as a raw JSONArray, so only emptiness is checked here and not the shape of
     * each pipeline's coordinates.
     */
    @Schema(description = "管线数组，每条管线含坐标数组 coordinates：[{lat, lng}]", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotEmpty(message = "管网数据不能为空")
    private JSONArray data;
}
