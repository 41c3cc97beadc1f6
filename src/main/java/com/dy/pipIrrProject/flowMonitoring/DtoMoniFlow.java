/*
 * Request body that links a monitoring station to a flowmeter by their ids. It is validated here
 * and turned into a PrMonitoringFlowmeter by DtoToMoniFlowPojo.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.alibaba.fastjson2.annotation.JSONField;
import com.alibaba.fastjson2.writer.ObjectWriterImplToString;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Positive;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

/**
 * Description: 流量监测站、 流量计绑定传入对象
 */
@Schema(name = "流量监测站、流量计绑定传入对象")
@Data
public class DtoMoniFlow {
    public static final long serialVersionUID = 1L;

    @Schema(description = "监测站编号", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotNull(message = "监测站ID不能为空")
    private Long monitoringId;

    /**
     * fastjson2 writes this Long as a JSON string. That keeps ids above 2^53 exact for readers
     * that parse numbers as doubles.
     */
    @Schema(description = "流量计编号", requiredMode = Schema.RequiredMode.REQUIRED)
    @JSONField(serializeUsing = ObjectWriterImplToString.class)
    @NotNull(message = "流量计ID不能为空")
    private Long flowmeterId;

    /**
     * Null remarks pass, but an empty string fails the one-character minimum.
     */
    @Length(max = 200, min = 1, message = "备注长度小于{max}字")
    @Schema(description = "备注",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String remarks;

    @Schema(description = "操作人编号",requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Positive(message = "操作人编号必须为大于0的整数")
    @NotNull(message = "操作人编号不能为空")
    private Long operator;
}
