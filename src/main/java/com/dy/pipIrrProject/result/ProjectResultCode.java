/*
 * Defines the result codes the project module returns as code and message pairs. They are grouped
 * by the entity they concern, and the leading digit marks the group: 1 for divides, 2 intakes, 3
 * controllers, 4 intake–controller bindings, 5 flow monitoring stations, 6 flow meters, 7
 * station–meter bindings, 8 tramp controllers and 9 networks.
 */
package com.dy.pipIrrProject.result;

public enum ProjectResultCode {
    //PrtDivide返回结果规范
    DIVIDE_FAIL(10001, "分水房添加失败"),
    /**
     * The first three entries share code 10001, so within this group only the constant or its
     * message tells them apart.
     */
    DELETE_DIVIDE_FAIL(10001, "分水房删除失败"),
    NO_DIVIDES(10001, "无符合条件的分水房记录"),

    //PrIntake返回结果规范
    ADD_INTAKE_FAIL(20001, "取水口添加失败"),
    NO_INTAKES(20002, "没有符合条件的取水口数据"),
    UPDATE_INTAKE(20003, "修改取水口数据失败"),
    PLEASE_INPUT_INTAKE_ID(20004, "取水口编号不为空"),
    DELETE_INTAKE_FAIL(20005, "取水口删除失败"),
    NO_BINDING_INTAKE(20006, "没有未绑定的取水口"),
    INTAKE_NAME_EXIST(20007, "取水口名称已存在"),

    //PrController返回结果规范
    CONTROLLER_FAIL(30001, "控制器添加失败"),
    NO_RECORDS(30002, "没有符合条件的控制器数据"),
    PLEASE_INPUT_CONTROLLER_ID(30003, "请输入控制器编号"),
    DELETE_CONTROLLER_FAIL(30004, "控制器删除失败"),

    //PrtTrampController返回结果规范
    ADD_TRAMP_CONTROLLER_FAIL(80001, "流浪控制器添加失败"),
    /**
     * The 8xxxx group is declared before the 4xxxx one, so ordinal order does not follow code
     * order; compare codes, not ordinals.
     */
    DELETE_TRAMP_CONTROLLER_FAIL(80002, "流浪控制器删除失败"),
    NO_EXIST_TRAMP_CONTROLLER(80003, "该流浪控制器不存在"),

    //PrtIntakeControl返回结果规范
    INTAKE_HAS_BINDED_CONTROLLER(40001, "取水口与控制器已绑定"),
    BIND_FAIL(40002, "取水口与控制器绑定失败"),
    INTAKE_CONTROLLER_HAS_UNBOUND(40003, "取水口与控制器已解绑"),
    INTAKE_NO_RECORDS(40004, "该取水口无绑定记录"),
    CONTROLLER_NO_RECORDS(40005, "该控制器无绑定记录"),
    INTAKE_OR_CONTROLLER_NO_EXIST(40006, "取水口或控制器不存在"),
    CONTROLLER_BINDED(40007, "该控制器尚未解绑"),

    //PrFlowMonitoring返回结果规范
    FLOW_MONITORING_FAIL(50001, "流量监测站添加失败"),
    PLEASE_INPUT_FLOW_MONITORING_ID(50002, "请输入流量监测站编号"),
    DELETE_FLOW_MONITORING_FAIL(50003, "流量监测站删除失败"),
    UPDATE_FLOW_MONITORING_FAIL(50004, "修改监测站数据失败"),
    NO_FLOW_MONITORINGS(50005, "没有符合条件监测站数据"),

    //PrFlowMeter返回结果规范
    ADD_FLOWMETER_FAIL(60001, "流量计添加失败"),
    DELETE_FLOWMETER_FAIL(60002, "流量计删除失败"),
    NO_FLOWMETERS(60003, "没有符合条件流量计数据"),
    NO_DATA(60004, "没有找到流量计数据"),

    //PrStationFlowmeter返回结果规范
    MONITORING_HAS_BINDED_FLOWMETER(70001, "流量监测站与流量计已绑定"),
    MONITORING_FLOWMETER_BIND_FAIL(70002, "流量监测站与流量计绑定失败"),
    STATION_OR_FLOWMETER_NO_EXIST(70003, "流量监测站或流量计不存在"),
    STATION_FLOWMETER_HAS_UNBOUND(70004, "流量监测站与流量计已解绑"),

    /**
     * Set apart by a blank line but still part of the 7xxxx binding sequence, following 70004.
     */
    NO_MONITORING_FLOWMETERS(70005, "没有符合条件的绑定记录数据"),

    //NetWork返回结果规范
    SAVA_NETWORK_ERROR(90001, "保存管网失败");
    /**
     * Both fields are set once by the constructor and exposed only through getters, so no constant
     * changes after creation.
     */
    private final Integer code;
    private final String message;

    public Integer getCode() {
        return code;
    }

    /**
     * For SAVA_NETWORK_ERROR, NetworkSv returns this text as its error result, and the controller
     * passes it to the client.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Enum constructors run only for the constant list above, pairing each constant with its code
     * and message.
     */
    private ProjectResultCode(Integer code, String message) {
        this.code = code;
        this.message = message;
    }
}
