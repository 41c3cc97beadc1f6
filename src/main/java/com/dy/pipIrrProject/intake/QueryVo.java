/*
 * Carries the filter values for an intake query, added to whatever QueryConditionVo holds. Values
 * arrive through the setters, the all-args constructor or the nested builder, whose build() hands
 * its collected values to that constructor. Equality and hashing use only the eight fields
 * declared here, while toString also puts the superclass's text in front.
 */
package com.dy.pipIrrProject.intake;

import com.dy.common.webUtil.QueryConditionVo;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * The Schema annotations only describe the query in the OpenAPI documentation; they put no checks
 * on the values.
 */
@Schema(name = "取水口查询条件")
public class QueryVo extends QueryConditionVo {
    @Schema(description = "取水口名称" )
    public String intakeName;

    @Schema(description = "所属分水房" )
    public String divideId;

    @Schema(description = "所属片区" )
    public String blockId;

    @Schema(description = "是否绑定设备" )
    public Integer isBinded;

    @Schema(description = "地址" )
    public String address;

    /**
     * Unlike most fields here, rtuAddr and protocol are private, so outside code reaches them only
     * through their getters and setters or the builder.
     */
    @Schema(description = "控制器地址" )
    private String rtuAddr;

    @Schema(description = "通信协议" )
    private String protocol;

    @Schema(description = "绑定次数" )
    public Integer bindNumber;

    /**
     * Returns a fresh builder on each call, with all its values null, so a query built without
     * setting anything has every filter null.
     */
    public static QueryVoBuilder builder() {
        return new QueryVoBuilder();
    }

    public String getIntakeName() {
        return this.intakeName;
    }

    public String getDivideId() {
        return this.divideId;
    }

    public String getBlockId() {
        return this.blockId;
    }

    public Integer getIsBinded() {
        return this.isBinded;
    }

    public String getAddress() {
        return this.address;
    }

    public String getRtuAddr() {
        return this.rtuAddr;
    }

    public String getProtocol() {
        return this.protocol;
    }

    public Integer getBindNumber() {
        return this.bindNumber;
    }

    public void setIntakeName(final String intakeName) {
        this.intakeName = intakeName;
    }

    public void setDivideId(final String divideId) {
        this.divideId = divideId;
    }

    public void setBlockId(final String blockId) {
        this.blockId = blockId;
    }

    public void setIsBinded(final Integer isBinded) {
        this.isBinded = isBinded;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setRtuAddr(final String rtuAddr) {
        this.rtuAddr = rtuAddr;
    }

    public void setProtocol(final String protocol) {
        this.protocol = protocol;
    }

    public void setBindNumber(final Integer bindNumber) {
        this.bindNumber = bindNumber;
    }

    /**
     * Compares the eight declared fields one by one, and two nulls count as equal; state inherited
     * from QueryConditionVo is not consulted, so two queries that differ only there are equal.
     */
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof QueryVo))
            return false;
        final QueryVo other = (QueryVo) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse the match and keep equals symmetric.
        if (!other.canEqual(this))
            return false;
        final Object this$isBinded = this.getIsBinded();
        final Object other$isBinded = other.getIsBinded();
        if (this$isBinded == null ? other$isBinded != null : !this$isBinded.equals(other$isBinded))
            return false;
        final Object this$bindNumber = this.getBindNumber();
        final Object other$bindNumber = other.getBindNumber();
        if (this$bindNumber == null ? other$bindNumber != null : !this$bindNumber.equals(other$bindNumber))
            return false;
        final Object this$intakeName = this.getIntakeName();
        final Object other$intakeName = other.getIntakeName();
        if (this$intakeName == null ? other$intakeName != null : !this$intakeName.equals(other$intakeName))
            return false;
        final Object this$divideId = this.getDivideId();
        final Object other$divideId = other.getDivideId();
        if (this$divideId == null ?
                other$divideId != null :
                !this$divideId.equals(other$divideId)) return false;
        final Object this$blockId = this.getBlockId();
        final Object other$blockId = other.getBlockId();
        if (this$blockId == null ? other$blockId != null : !this$blockId.equals(other$blockId))
            return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address))
            return false;
        final Object this$rtuAddr = this.getRtuAddr();
        final Object other$rtuAddr = other.getRtuAddr();
        if (this$rtuAddr == null ? other$rtuAddr != null : !this$rtuAddr.equals(other$rtuAddr))
            return false;
        final Object this$protocol = this.getProtocol();
        final Object other$protocol = other.getProtocol();
        if (this$protocol == null ?
                other$protocol != null :
                !this$protocol.equals(other$protocol)) return false;
        return true;
    }

    /**
     * Hook for the check in equals; a subclass with extra fields would override it to accept only
     * its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof QueryVo;
    }

    @Override
    public int hashCode() {
        // Combines the same fields equals compares, so equal queries get equal hashes. Each step
        // multiplies by 59 and adds the field's hash, or 43 for null; with isBinded and bindNumber
        // both null, the first two steps give 1*59+43 = 102 and then 102*59+43 = 6061. Overflow
        // wraps silently, which does no harm to a hash.
        final int PRIME = 59;
        int result = 1;
        final Object $isBinded = this.getIsBinded();
        result = result * PRIME + ($isBinded == null ? 43 : $isBinded.hashCode());
        final Object $bindNumber = this.getBindNumber();
        result = result * PRIME + ($bindNumber == null ? 43 : $bindNumber.hashCode());
        final Object $intakeName = this.getIntakeName();
        result = result * PRIME + ($intakeName == null ? 43 : $intakeName.hashCode());
        final Object $divideId = this.getDivideId();
        result = result * PRIME + ($divideId == null ? 43 : $divideId.hashCode());
        final Object $blockId = this.getBlockId();
        result = result * PRIME + ($blockId == null ? 43 : $blockId.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $rtuAddr = this.getRtuAddr();
        result = result * PRIME + ($rtuAddr == null ? 43 : $rtuAddr.hashCode());
        final Object $protocol = this.getProtocol();
        result = result * PRIME + ($protocol == null ? 43 : $protocol.hashCode());
        return result;
    }

    public String toString() {
        // Starts with the superclass's own text, so inherited values show too, then lists this
        // class's fields in declaration order.
        return "QueryVo(super=" + super.toString() + ", intakeName=" + this.getIntakeName() + ", divideId=" + this.getDivideId() + ", blockId=" + this.getBlockId() + ", isBinded=" + this.getIsBinded() + ", address=" + this.getAddress() + ", rtuAddr=" + this.getRtuAddr() + ", protocol=" + this.getProtocol() + ", bindNumber=" + this.getBindNumber() + ")";
    }

    /**
     * Leaves every filter null, to be filled through the setters.
     */
    public QueryVo() {
    }

    /**
     * The argument order must match the call in build(); swapping two String parameters would
     * still compile but would put values in the wrong filter.
     */
    public QueryVo(final String intakeName, final String divideId, final String blockId, final Integer isBinded, final String address, final String rtuAddr, final String protocol, final Integer bindNumber) {
        this.intakeName = intakeName;
        this.divideId = divideId;
        this.blockId = blockId;
        this.isBinded = isBinded;
        this.address = address;
        this.rtuAddr = rtuAddr;
        this.protocol = protocol;
        this.bindNumber = bindNumber;
    }

    /**
     * Keeps values in its own private fields and creates a QueryVo only in build(), so one builder
     * can be reused; each build() returns a new object holding the current values.
     */
    public static class QueryVoBuilder {
        private String intakeName;
        private String divideId;
        private String blockId;
        private Integer isBinded;
        private String address;
        private String rtuAddr;
        private String protocol;
        private Integer bindNumber;

        /**
         * Package-private, so code outside this package gets a builder through QueryVo.builder().
         */
        QueryVoBuilder() {
        }

        /**
         * Each setter returns the same builder so calls can be chained; setting a value twice
         * keeps the last one.
         */
        public QueryVoBuilder intakeName(final String intakeName) {
            this.intakeName = intakeName;
            return this;
        }

        public QueryVoBuilder divideId(final String divideId) {
            this.divideId = divideId;
            return this;
        }

        public QueryVoBuilder blockId(final String blockId) {
            this.blockId = blockId;
            return this;
        }

        public QueryVoBuilder isBinded(final Integer isBinded) {
            this.isBinded = isBinded;
            return this;
        }

        public QueryVoBuilder address(final String address) {
            this.address = address;
            return this;
        }

        public QueryVoBuilder rtuAddr(final String rtuAddr) {
            this.rtuAddr = rtuAddr;
            return this;
        }

        public QueryVoBuilder protocol(final String protocol) {
            this.protocol = protocol;
            return this;
        }

        public QueryVoBuilder bindNumber(final Integer bindNumber) {
            this.bindNumber = bindNumber;
            return this;
        }

        public QueryVo build() {
            // Values that were never set pass through as null.
            return new QueryVo(this.intakeName, this.divideId, this.blockId, this.isBinded, this.address, this.rtuAddr, this.protocol, this.bindNumber);
        }

        public String toString() {
            return "QueryVo.QueryVoBuilder(intakeName=" + this.intakeName + ", divideId=" + this.divideId + ", blockId=" + this.blockId + ", isBinded=" + this.isBinded + ", address=" + this.address + ", rtuAddr=" + this.rtuAddr + ", protocol=" + this.protocol + ", bindNumber=" + this.bindNumber + ")";
        }
    }
}
