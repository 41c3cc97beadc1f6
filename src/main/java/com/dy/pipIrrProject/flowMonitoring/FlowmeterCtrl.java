/*
 * REST endpoints under flowmeter that add, delete, page and list flow meters through FlowmeterSv,
 * answering with BaseResponse objects instead of HTTP errors. Add converts the incoming
 * DtoFlowmeter into a PrFlowmeter and stamps it before insertion, and delete takes its id from a
 * JSON map. The two read endpoints treat an empty result as a failure and turn service exceptions
 * into logged exception responses.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoPr.PrFlowmeter;
import com.dy.pipIrrGlobal.voPr.VoFlowMeter;
import com.dy.pipIrrProject.result.ProjectResultCode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "流量监测站管理", description = "流量监测站操作")
@RestController
@RequestMapping(path = "flowmeter")
@RequiredArgsConstructor
public class FlowmeterCtrl {
	private static final Logger log = LoggerFactory.getLogger(FlowmeterCtrl.class);
	private final FlowmeterSv flowmeterSv;
	/**
	 * Creates a flow meter. The DTO is converted by DtoToFlowmeterPojo.INSTANCT.po2vo, the same
	 * current time is written as both operation time and report time, and deleted is set to 0. A
	 * null or zero insert count gives the add failure message.
	 */
	@Operation(summary = "添加流量计记录", description = "添加流量计记录")
	@ApiResponses({
			@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）",
					content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = Boolean.class))),
	})
	@PostMapping(path = "add", consumes = MediaType.APPLICATION_JSON_VALUE)
	@SsoAop
	public BaseResponse<Boolean> add(@RequestBody @Valid DtoFlowmeter po, BindingResult bindingResult) {
		//1\根据参数判断数据
		if (bindingResult != null && bindingResult.hasErrors()) {
			return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
		}
		//3\封装数据
		PrFlowmeter prFlowmeter = DtoToFlowmeterPojo.INSTANCT.po2vo(po);
		Date operateTime = new Date();
		prFlowmeter.setOperateDt(operateTime);
		prFlowmeter.setDeleted((byte) 0);
		prFlowmeter.setReportTime(operateTime);
		//1\召唤方法
		Integer rec = Optional.ofNullable(flowmeterSv.addFlowmeter(prFlowmeter)).orElse(0);
		//1\结果判断
		if (rec == 0){
			return BaseResponseUtils.buildFail(ProjectResultCode.ADD_FLOWMETER_FAIL.getMessage());
		}
		return BaseResponseUtils.buildSuccess(true);
	}
	/**
	 * Deletes by the flowmeterId key of the JSON body. The value is parsed from its text, so 7 and
	 * "7" both resolve to id 7, while a non-numeric value throws NumberFormatException uncaught. A
	 * null or zero count from the service is reported as failure.
	 */
	@Operation(summary = "删除流量计记录", description = "删除流量计记录")
	@ApiResponses({
			@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）",
					content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = Boolean.class))),
	})
	@PostMapping(path = "delete")
	@SsoAop
	public BaseResponse<Boolean> delete(@RequestBody Map map){
		//1\判断参数
		if (map == null || map.get("flowmeterId") == null) {
			return BaseResponseUtils.buildFail(ProjectResultCode.PLEASE_INPUT_FLOW_MONITORING_ID.getMessage());
		}
		//2\检查数据合法性
		Long flowmeterId = Long.parseLong(map.get("flowmeterId").toString());
		//1\召唤方法
		Integer recordCount = Optional.ofNullable(flowmeterSv.deleteFlowmeter(flowmeterId)).orElse(0);
		//1\结果判断
		if (recordCount == 0) {
			return BaseResponseUtils.buildFail(ProjectResultCode.DELETE_FLOWMETER_FAIL.getMessage());
		}
		return BaseResponseUtils.buildSuccess(true);
	}
	/**
	 * An itemTotal that is null or 0 yields the no-flowmeters failure even though the query itself
	 * succeeded, so callers get a failure for an empty page. A null res would throw inside the try
	 * and come back as an exception response.
	 */
	@Operation(summary = "获得一页流量计记录", description = "返回一页流量计数据")
	@ApiResponses({
			@ApiResponse(responseCode = "0001", description = "返回一页流量计数据（BaseResponse.content:QueryResultVo[{}]）",
					content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = PrFlowmeter.class))),
	})
	@GetMapping(path = "getFlowMeters")
	@SsoAop
	public BaseResponse<QueryResultVo<List<VoFlowMeter>>> getFlowMeters(QueryVoFlowMeter vo) {
		QueryResultVo<List<VoFlowMeter>> res;
		try {
			res = flowmeterSv.getFlowMeters(vo);
			//1\处理结果
			if (res.itemTotal == null || res.itemTotal <= 0) {
				return BaseResponseUtils.buildFail(ProjectResultCode.NO_FLOWMETERS.getMessage());
			}
			return BaseResponseUtils.buildSuccess(res);
		} catch (Exception e) {
			log.error("获取流量计记录异常",e);
			return BaseResponseUtils.buildException(e.getMessage());
		}
	}
	/**
	 * Returns the full list without a QueryResultVo wrapper; a null or empty list gives the
	 * no-data failure rather than an empty success.
	 */
	@Operation(summary = "获得全部流量计", description = "返回全部流量计")
	@ApiResponses({
			@ApiResponse(responseCode = "0001", description = "返回全部流量计（BaseResponse.content:QueryResultVo[{}]）",
					content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = PrFlowmeter.class))),
	})
	@GetMapping(path = "all")
	@SsoAop
	public BaseResponse<List<PrFlowmeter>> getFlowMeterAll() {
		List<PrFlowmeter> res;
		try {
			res = flowmeterSv.getFlowMeterAll();
			//1\处理结果
			if (res == null || res.size() <= 0) {
				return BaseResponseUtils.buildFail(ProjectResultCode.NO_DATA.getMessage());
			}
			return BaseResponseUtils.buildSuccess(res);
		} catch (Exception e) {
			log.error("获取流量计数据异常",e);
			return BaseResponseUtils.buildException(e.getMessage());
		}
	}
}
