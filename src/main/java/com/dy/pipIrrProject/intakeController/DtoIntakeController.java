/*
 * Carries the request body that names an intake and a controller to link or unlink, plus optional
 * remarks and the operator's number. The constraint annotations describe the accepted values and
 * are checked only when a validator runs on the object; the setters accept anything. Equality and
 * hashing cover all four fields.
 */
package com.dy.pipIrrProject.intakeController;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Positive;

import org.hibernate.validator.constraints.Length;

@Schema(name = "取水口、控制器绑定关系传入对象")
public class DtoIntakeController {
    public static final long serialVersionUID = 1L;

    /**
     * 取水口ID
     */
    @Schema(description = "取水口ID", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotNull(message = "取水口ID不能为空")
    private Long intakeId;

    /**
     * 控制器
     */
    @Schema(description = "绑定时为流浪控制器ID/解绑时为控制器ID", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotNull(message = "（流浪）控制器ID不能为空")
    private Long controllerId;

    /**
     * 备注
     */
    @Schema(description = "备注", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Length(message = "备注长度小于{max}字", max = 200)
    private String remarks;

    /**
     * 操作人编号
     */
    @Schema(description = "操作人编号", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Positive(message = "操作人编号必须为大于0的整数")
    private Long operator;

    /**
     * DtoToPojoImpl reads the four values through these getters when it builds the entity.
     */
    public Long getIntakeId() {
        return this.intakeId;
    }

    public Long getControllerId() {
        return this.controllerId;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public Long getOperator() {
        return this.operator;
    }

    public void setIntakeId(final Long intakeId) {
        this.intakeId = intakeId;
    }

    public void setControllerId(final Long controllerId) {
        this.controllerId = controllerId;
    }

    public void setRemarks(final String remarks) {
        this.remarks = remarks;
    }

    public void setOperator(final Long operator) {
        this.operator = operator;
    }

    /**
     * Compares the two IDs and the operator before the remarks, and two nulls count as equal.
     */
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof DtoIntakeController))
            return false;
        final DtoIntakeController other = (DtoIntakeController) o;
        // Lets a subclass refuse the match through its own canEqual, so equals stays symmetric.
        if (!other.canEqual(this))
            return false;
        final Object this$intakeId = this.getIntakeId();
        final Object other$intakeId = other.getIntakeId();
        if (this$intakeId == null ?
                other$intakeId != null :
                !this$intakeId.equals(other$intakeId)) return false;
        final Object this$controllerId = this.getControllerId();
        final Object other$controllerId = other.getControllerId();
        if (this$controllerId == null ?
                other$controllerId != null :
                !this$controllerId.equals(other$controllerId)) return false;
        final Object this$operator = this.getOperator();
        final Object other$operator = other.getOperator();
        if (this$operator == null ?
                other$operator != null :
                !this$operator.equals(other$operator)) return false;
        final Object this$remarks = this.getRemarks();
        final Object other$remarks = other.getRemarks();
        if (this$remarks == null ?
                other$remarks != null :
                !this$remarks.equals(other$remarks)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DtoIntakeController;
    }

    @Override
    public int hashCode() {
        // With intakeId 5 (a Long hash of 5) and a null controllerId, the first two steps give
        // 1*59+5 = 64 and then 64*59+43 = 3819.
        final int PRIME = 59;
        int result = 1;
        final Object $intakeId = this.getIntakeId();
        result = result * PRIME + ($intakeId == null ? 43 : $intakeId.hashCode());
        final Object $controllerId = this.getControllerId();
        result = result * PRIME + ($controllerId == null ? 43 : $controllerId.hashCode());
        final Object $operator = this.getOperator();
        result = result * PRIME + ($operator == null ? 43 : $operator.hashCode());
        final Object $remarks = this.getRemarks();
        result = result * PRIME + ($remarks == null ? 43 : $remarks.hashCode());
        return result;
    }

    /**
     * Null remarks or operator appear as the text null.
     */
    public String toString() {
        return "DtoIntakeController(intakeId=" + this.getIntakeId() + ", controllerId=" + this.getControllerId() + ", remarks=" + this.getRemarks() + ", operator=" + this.getOperator() + ")";
    }
}
