/*
 * Holds filter values for a query over intakes: an online-state text, an intake number and two
 * Boolean flags, added to whatever QueryConditionVo supplies. Values are set only through the
 * setters, and equality, hashing and the text form cover only these four fields.
 */
package com.dy.pipIrrProject.intake.qo;

import com.dy.common.webUtil.QueryConditionVo;

public class OnLineIntakesQO extends QueryConditionVo {
    /**
     * All four fields start null, and the flags are Boolean objects, so a caller can leave them
     * unset instead of false.
     */
    private String onLineMap;
    private String intakeNum;
    private Boolean isOnLine;
    private Boolean isBinded;

    public String getOnLineMap() {
        return this.onLineMap;
    }

    public String getIntakeNum() {
        return this.intakeNum;
    }

    public Boolean getIsOnLine() {
        return this.isOnLine;
    }

    public Boolean getIsBinded() {
        return this.isBinded;
    }

    public void setOnLineMap(final String onLineMap) {
        this.onLineMap = onLineMap;
    }

    public void setIntakeNum(final String intakeNum) {
        this.intakeNum = intakeNum;
    }

    public void setIsOnLine(final Boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public void setIsBinded(final Boolean isBinded) {
        this.isBinded = isBinded;
    }

    /**
     * Unlike QueryVo, the text leaves out the superclass, so inherited values are not shown.
     */
    public String toString() {
        return "OnLineIntakesQO(onLineMap=" + this.getOnLineMap() + ", intakeNum=" + this.getIntakeNum() + ", isOnLine=" + this.getIsOnLine() + ", isBinded=" + this.getIsBinded() + ")";
    }

    /**
     * Compares the two Boolean flags first and then the two strings, and two nulls count as equal;
     * inherited state is not compared.
     */
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof OnLineIntakesQO))
            return false;
        final OnLineIntakesQO other = (OnLineIntakesQO) o;
        // Lets a subclass refuse the match through its own canEqual, so equals stays symmetric.
        if (!other.canEqual(this))
            return false;
        final Object this$isOnLine = this.getIsOnLine();
        final Object other$isOnLine = other.getIsOnLine();
        if (this$isOnLine == null ? other$isOnLine != null : !this$isOnLine.equals(other$isOnLine))
            return false;
        final Object this$isBinded = this.getIsBinded();
        final Object other$isBinded = other.getIsBinded();
        if (this$isBinded == null ? other$isBinded != null : !this$isBinded.equals(other$isBinded))
            return false;
        final Object this$onLineMap = this.getOnLineMap();
        final Object other$onLineMap = other.getOnLineMap();
        if (this$onLineMap == null ?
                other$onLineMap != null :
                !this$onLineMap.equals(other$onLineMap)) return false;
        final Object this$intakeNum = this.getIntakeNum();
        final Object other$intakeNum = other.getIntakeNum();
        if (this$intakeNum == null ?
                other$intakeNum != null :
                !this$intakeNum.equals(other$intakeNum)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof OnLineIntakesQO;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-59, 43-for-null scheme; with isOnLine TRUE (hash 1231) the
        // first step gives 1*59+1231 = 1290, whereas null there would give 102.
        final int PRIME = 59;
        int result = 1;
        final Object $isOnLine = this.getIsOnLine();
        result = result * PRIME + ($isOnLine == null ? 43 : $isOnLine.hashCode());
        final Object $isBinded = this.getIsBinded();
        result = result * PRIME + ($isBinded == null ? 43 : $isBinded.hashCode());
        final Object $onLineMap = this.getOnLineMap();
        result = result * PRIME + ($onLineMap == null ? 43 : $onLineMap.hashCode());
        final Object $intakeNum = this.getIntakeNum();
        result = result * PRIME + ($intakeNum == null ? 43 : $intakeNum.hashCode());
        return result;
    }
}
