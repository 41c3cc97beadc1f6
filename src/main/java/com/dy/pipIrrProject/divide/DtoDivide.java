/*
 * Request body for creating or changing a divide house; when validation is triggered, for example
 * by @Valid, Bean Validation checks the annotated fields and reports the given messages, and the
 * @Schema texts only document the API.
 */
package com.dy.pipIrrProject.divide;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Positive;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

/**
 * Description: 分水房传入对象
 */
@Schema(name = "分水房传入对象")
@Data
public class DtoDivide {
    public static final long serialVersionUID = 1L;

    @Schema(description = "分水房ID（修改时必填）", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long id;

    /**
     * villageId and blockId carry no constraints, so either may be null.
     */
    @Schema(description = "所在村ID", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long villageId;

    @Schema(description = "片区ID", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Long blockId;

    @Schema(description = "分水房名称", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotBlank(message = "分水房名称不能为空")
    @Length(max = 25, message = "分水房名称不大于{max}字")
    private String name;

    @Schema(description = "管理的村", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String villages;

    @Schema(description = "控制面积", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Double area;

    /**
     * Length limits let null through, so header, phone and remarks may be omitted and are checked
     * only for length when given.
     */
    @Schema(description = "负责人", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Length(max = 25, message = "负责人不大于{max}字")
    private String header;

    @Schema(description = "联系电话", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Length(max = 20, message = "联系电话不大于{max}字")
    private String phone;

    @Schema(description = "经度", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Double lng;

    @Schema(description = "纬度", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private Double lat;

    @Schema(description = "备注", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Length(max = 200, message = "备注不大于{max}字")
    private String remarks;

    @Schema(description = "操作人编号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Positive(message = "操作人编号必须为大于0的整数")
    private Long operator;
}
