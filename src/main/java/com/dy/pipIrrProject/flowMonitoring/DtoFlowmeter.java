/*
 * Request body for a flowmeter. Bean Validation constraints check it, and DtoToFlowmeterPojo
 * copies it into a PrFlowmeter.
 */
package com.dy.pipIrrProject.flowMonitoring;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

/**
 * Description: 流量计传入对象
 */
@Schema(name = "流量计传入对象")
@Data
public class DtoFlowmeter {
    public static final long serialVersionUID = 1L;

    @Schema(description = "编号", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotBlank(message = "控制器编号不能为空")
    @Length(max = 25, message = "控制器编号不大于{max}字")
    private String code;

    /**
     * Same rules as code: it must not be blank and can have at most 25 characters.
     */
    @Schema(description = "通讯协议", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotBlank(message = "通讯协议不能为空")
    @Length(max = 25, message = "通讯协议不大于{max}字")
    private String protocol;

    @Schema(description = "在线状态", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Byte onlineState;

    @Schema(description = "添加方式", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Byte addWays;

    /**
     * Validation rejects a null operator, whatever requiredMode the schema shows.
     */
    @Schema(description = "操作人编号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @NotNull(message = "操作人编号不能为空")
    private Long operator;

    @Schema(description = "备注", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Length(max = 200, min = 1, message = "备注不大于{max}字，不小于{min}字")
    private String remarks;
}
