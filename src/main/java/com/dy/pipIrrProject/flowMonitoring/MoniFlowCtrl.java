/*
 * REST endpoints under moni_flow that link a flow monitoring station to a flowmeter and list a
 * station's link records. Bind and unbind take the same path. They reject invalid input, require
 * by count that both station and flowmeter exist, and refuse a repeat of the same operation type
 * for the pair. They then update the flowmeter row's monitoring id through FlowmeterSv and append
 * an operation record through MoniFlowSv, both writes in one transaction. The records endpoint
 * reads through MoniFlowSv and reports an empty result as a failure.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.pipIrrGlobal.pojoPr.PrFlowmeter;
import com.dy.pipIrrGlobal.pojoPr.PrMonitoringFlowmeter;
import com.dy.pipIrrProject.result.ProjectResultCode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "流量监测站、流量计关联管理", description = "流量监测站、流量计关联操作")
@RestController
@RequestMapping(path = "moni_flow")
public class MoniFlowCtrl {
    private static final Logger log = LoggerFactory.getLogger(MoniFlowCtrl.class);
    private final MoniFlowSv moniFlowSv;
    private final FlowMonitoringSv flowMonitoringSv;
    private final FlowmeterSv flowmeterSv;

    // region 关联操作

    @Operation(summary = "添加绑定记录", description = "添加绑定记录")
    @ApiResponses({@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class)))})
    @PostMapping(path = "bind", consumes = MediaType.APPLICATION_JSON_VALUE)
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> bind(@RequestBody @Valid DtoMoniFlow po, BindingResult bindingResult) {
        // Validation errors from @Valid come back as the first field error's default message
        // rather than an exception; requireNonNull throws if the errors hold no field-level error.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        // A null count from either service becomes 0, so a missing station or flowmeter falls to
        // the not-exist branch at the end.
        Integer recFlowMonitoring = Optional.ofNullable(flowMonitoringSv.getRecordCountOfFlowMonitoringByFlowMonitoringId(po.getMonitoringId())).orElse(0);
        Integer recFlowmeter = Optional.ofNullable(flowmeterSv.getRecordCountOfFlowmeterByCode(po.getFlowmeterId())).orElse(0);
        if (recFlowMonitoring != 0 && recFlowmeter != 0) {
            // 检查是否存在该关联的绑定操作记录（不允许重复绑定）
            Integer recordCount = Optional.ofNullable(moniFlowSv.getBindRecordCount(po.getMonitoringId(), po.getFlowmeterId(), (byte) 1)).orElse(0);
            // Any earlier record counted with type 1 for this station and flowmeter makes the
            // request fail before anything is written.
            if (recordCount > 0) return BaseResponseUtils.buildFail(ProjectResultCode.MONITORING_HAS_BINDED_FLOWMETER.getMessage());
            // 保存绑定操作记录
            PrMonitoringFlowmeter prMonitoringFlowmeter = DtoToMoniFlowPojo.INSTANCT.po2vo(po);
            // One timestamp is shared by the operation record and the flowmeter update, so both
            // writes carry the same time.
            Date operateTime = new Date();
            prMonitoringFlowmeter.setOperatedt(operateTime);
            // 操作类型（1：绑定、2：解绑）
            prMonitoringFlowmeter.setOperatetype((byte) 1);
            //绑定的时候将监测站id存到流量计表中
            PrFlowmeter flowmeter = new PrFlowmeter();
            // The flowmeter stores the station id as text, so the Long id is converted with
            // toString.
            flowmeter.setMonitoringId(po.getMonitoringId().toString());
            flowmeter.setId(po.getFlowmeterId());
            flowmeter.setOperator(po.getOperator());
            flowmeter.setOperateDt(operateTime);
            // The flowmeter is updated before the record is inserted; with rollbackFor Exception,
            // an exception thrown by either write rolls back both.
            Integer recAddMonId = flowmeterSv.flowmeterAddMonId(flowmeter);
            Integer rec = Optional.ofNullable(moniFlowSv.addRecord(prMonitoringFlowmeter)).orElse(0);
            // Success needs both row counts to be non-zero; otherwise the bind-fail message is
            // returned.
            if (rec != 0 && recAddMonId != 0) {
                return BaseResponseUtils.buildSuccess(true);
            } else {
                return BaseResponseUtils.buildFail(ProjectResultCode.MONITORING_FLOWMETER_BIND_FAIL.getMessage());
            }
        } else {
            return BaseResponseUtils.buildFail(ProjectResultCode.STATION_OR_FLOWMETER_NO_EXIST.getMessage());
        }
    }

    @Operation(summary = "添加解绑记录", description = "添加解绑记录")
    @ApiResponses({@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class)))})
    @PostMapping(path = "unbind", consumes = MediaType.APPLICATION_JSON_VALUE)
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> unbind(@RequestBody @Valid DtoMoniFlow po, BindingResult bindingResult) {
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        // Same existence checks as bind, with null counts read as 0.
        Integer recFlowMonitoring = Optional.ofNullable(flowMonitoringSv.getRecordCountOfFlowMonitoringByFlowMonitoringId(po.getMonitoringId())).orElse(0);
        Integer recFlowmeter = Optional.ofNullable(flowmeterSv.getRecordCountOfFlowmeterByCode(po.getFlowmeterId())).orElse(0);
        if (recFlowMonitoring != 0 && recFlowmeter != 0) {
            // Operate type 2 is unbind; any earlier unbind record for this pair makes the request
            // fail as already unbound.
            Integer recordCount = Optional.ofNullable(moniFlowSv.getBindRecordCount(po.getMonitoringId(), po.getFlowmeterId(), (byte) 2)).orElse(0);
            if (recordCount > 0) return BaseResponseUtils.buildFail(ProjectResultCode.STATION_FLOWMETER_HAS_UNBOUND.getMessage());

            PrMonitoringFlowmeter prMonitoringFlowmeter = DtoToMoniFlowPojo.INSTANCT.po2vo(po);
            Date operateTime = new Date();
            prMonitoringFlowmeter.setOperatedt(operateTime);
            prMonitoringFlowmeter.setOperatetype((byte) 2);

            //解绑的时候将流量计表中的监测站id 清空
            PrFlowmeter flowmeter = new PrFlowmeter();
            // Passing a null monitoring id to the same flowmeterAddMonId call clears the link that
            // bind set.
            flowmeter.setMonitoringId(null);
            flowmeter.setId(po.getFlowmeterId());
            flowmeter.setOperator(po.getOperator());
            flowmeter.setOperateDt(operateTime);

            Integer recAddMonId = flowmeterSv.flowmeterAddMonId(flowmeter);
            Integer rec = Optional.ofNullable(moniFlowSv.addRecord(prMonitoringFlowmeter)).orElse(0);
            // As in bind, both row counts must be non-zero; the failure here uses the same
            // bind-fail message.
            if (rec != 0 && recAddMonId != 0) {
                return BaseResponseUtils.buildSuccess(true);
            } else {
                return BaseResponseUtils.buildFail(ProjectResultCode.MONITORING_FLOWMETER_BIND_FAIL.getMessage());
            }
        } else {
            return BaseResponseUtils.buildFail(ProjectResultCode.STATION_OR_FLOWMETER_NO_EXIST.getMessage());
        }
    }

    @Operation(summary = "获取绑定记录", description = "返回获取绑定记录")
    @ApiResponses({@ApiResponse(responseCode = "0001", description = "返回绑定记录（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = PrMonitoringFlowmeter.class)))})
    @GetMapping(path = "bingRecords/{monitoringId}")
    @SsoAop
    public BaseResponse<List<Map<String, Object>>> getBingRecordsByMonitoringId(@PathVariable("monitoringId") String monitoringId) {
        try {
            // A null result from the service becomes an empty list, which is then reported as a
            // failure with the no-flowmeters message rather than as an empty success.
            List<Map<String, Object>> list = Optional.ofNullable(moniFlowSv.getBingRecordsByMonitoringId(monitoringId)).orElse(new ArrayList<>());
            return list.size() > 0? BaseResponseUtils.buildSuccess(list) : BaseResponseUtils.buildFail(ProjectResultCode.NO_MONITORING_FLOWMETERS.getMessage());
        } catch (Exception e) {
            log.error("查询绑定记录异常", e);
            // Any exception during the query is logged and returned as an exception response
            // carrying its message.
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * Spring fills the three final service fields through this constructor.
     */
    public MoniFlowCtrl(final MoniFlowSv moniFlowSv, final FlowMonitoringSv flowMonitoringSv, final FlowmeterSv flowmeterSv) {
        this.moniFlowSv = moniFlowSv;
        this.flowMonitoringSv = flowMonitoringSv;
        this.flowmeterSv = flowmeterSv;
    }
    // endregion
}
