/*
 * REST endpoints under flow_monitoring that create, delete, edit, list and page flow monitoring
 * stations, each delegating to FlowMonitoringSv and wrapping the outcome in a BaseResponse. Add
 * and update prepare the record the same way. @Valid binding errors are reported first. Then a
 * given village id is looked up to fill the county and town ids. Then the current time and a
 * deleted flag of 0 are stamped on the record before the service call. Failures return fail
 * responses carrying ProjectResultCode messages, and caught exceptions are logged and returned as
 * exception responses.
 */
package com.dy.pipIrrProject.flowMonitoring;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoPr.PrFlowMonitoring;
import com.dy.pipIrrGlobal.voPr.VoFlowMonitoring;
import com.dy.pipIrrProject.result.ProjectResultCode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.Valid;

import java.util.Date;
import java.util.HashMap;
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
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "流量监测站管理", description = "流量监测站操作")
@RestController
@RequestMapping(path = "flow_monitoring")
@RequiredArgsConstructor
public class FlowMonitoringCtrl {
	private static final Logger log = LoggerFactory.getLogger(FlowMonitoringCtrl.class);
	private final FlowMonitoringSv flowMonitoringSv;
	/**
	 * Creates a station. Only the first field error of the binding result is reported. A null
	 * count from the service is mapped to 0, so a missing count and a zero count end in the same
	 * failure response.
	 */
	@Operation(summary = "添加流量监测站记录", description = "添加流量监测站记录")
	@ApiResponses({
			@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）",
					content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = Boolean.class))),
	})
	@PostMapping(path = "add", consumes = MediaType.APPLICATION_JSON_VALUE)
	@SsoAop
	public BaseResponse<Boolean> add(@RequestBody @Valid PrFlowMonitoring po, BindingResult bindingResult){
		//1\根据参数判断数据
		if (bindingResult!=null && bindingResult.hasErrors()){
			return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
		}

		// With a village given, the looked-up county and town ids overwrite any the client sent;
		// without one, the client's values stay. The lookup runs before the name and coordinate
		// checks, so it is made even for requests that later fail them.
		Long villageId = po.getVillageid();
		if (villageId!=null)
		{
			Map map_districts = Optional.ofNullable(flowMonitoringSv.getDistrictsByVillageId(villageId)).orElse(new HashMap<>());

			// A null lookup was turned into an empty map above, so both no result and an empty row
			// refuse the request.
			if (map_districts.size()<=0)
				return BaseResponseUtils.buildFail("区划信息有误");

			// Values are read through toString and parseLong, so numbers and numeric strings both
			// work: countryId 3 and townId 31 set county 3 and town 31. A missing key or a
			// non-numeric value throws here, and this method does not catch it.
			Long countryId = Long.parseLong(map_districts.get("countryId").toString());
			Long townId = Long.parseLong(map_districts.get("townId").toString());

			po.setCountyid(countryId);
			po.setTownid(townId);
		}
		//2\检查数据合法性
		if (po.getName()==null){
			return BaseResponseUtils.buildFail("监测站名称不能为空");
		}
		// Accepts names of 1 to 25 characters inclusive; null was rejected just above, so length()
		// never sees null.
		if (po.getName().length() > 25 || po.getName().length() < 1) {
			return BaseResponseUtils.buildFail("25>监测站名称>1");
		}
		if (po.getLat() == null || po.getLng() == null) {
			return BaseResponseUtils.buildFail("经纬度不能为空");
		}
		//3\封装数据
		Date operateTime = new Date();
		po.setOperatedt(operateTime);
		po.setDeleted((byte) 0);
		//1\召唤方法
		Integer rec = Optional.ofNullable(flowMonitoringSv.addFlowMonitoring(po)).orElse(0);
		//1\结果判断
		if (rec == 0){
			return BaseResponseUtils.buildFail(ProjectResultCode.FLOW_MONITORING_FAIL.getMessage());
		}
		return BaseResponseUtils.buildSuccess(true);
	}
	/**
	 * Deletes by the flowMonitoringId key of the JSON body. The id is parsed from the value's
	 * text, so 12 and "12" both work, while non-numeric text throws NumberFormatException out of
	 * this method.
	 */
	@Operation(summary = "删除流量监测站记录", description = "删除流量监测站记录")
	@ApiResponses({
			@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）",
					content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = Boolean.class))),
	})
	@PostMapping(path = "delete")
	@SsoAop
	public BaseResponse<Boolean> delete(@RequestBody Map map){
		//1\判断参数
		if (map == null || map.get("flowMonitoringId") == null)
		{
			return BaseResponseUtils.buildFail(ProjectResultCode.PLEASE_INPUT_FLOW_MONITORING_ID.getMessage());
		}
		//2\检查数据合法性
		Long flowMonitoringId = Long.parseLong(map.get("flowMonitoringId").toString());
		//1\召唤方法
		Integer recordCount = Optional.ofNullable(flowMonitoringSv.deleteFlowMonitoring(flowMonitoringId)).orElse(0);
		//1\结果判断
		if (recordCount == 0) {
			return BaseResponseUtils.buildFail(ProjectResultCode.DELETE_FLOW_MONITORING_FAIL.getMessage());
		}
		return BaseResponseUtils.buildSuccess(true);
	}
	/**
	 * Edits a station with the same binding check and village-to-district filling as add, but
	 * without the name and coordinate checks. Deleted is reset to 0 and the operation time is
	 * refreshed on each call. A count of 0 or less means no row changed and is reported as
	 * failure.
	 */
	@Operation(summary = "编辑修改监测站", description = "提交监测站数据（form表单），进行修改")
	@ApiResponses({
			@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）",
					content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = Boolean.class))),
	})
	@PostMapping(path = "update", consumes = MediaType.APPLICATION_JSON_VALUE)
	@SsoAop
	public BaseResponse<Boolean> update(@RequestBody @Parameter(description = "form表单json数据", required = true) @Valid PrFlowMonitoring po, @Parameter(hidden = true) BindingResult bindingResult) {
		//1\根据参数判断数据
		if (bindingResult != null && bindingResult.hasErrors()) {
			return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
		}
		Long villageId = po.getVillageid();
		if (villageId!=null)
		{
			Map map_districts = Optional.ofNullable(flowMonitoringSv.getDistrictsByVillageId(villageId)).orElse(new HashMap<>());

			if (map_districts.size()<=0)
				return BaseResponseUtils.buildFail("区划信息有误");

			Long countryId = Long.parseLong(map_districts.get("countryId").toString());
			Long townId = Long.parseLong(map_districts.get("townId").toString());

			po.setCountyid(countryId);
			po.setTownid(townId);
		}
		//3\封装数据
		Date operateTime = new Date();
		po.setOperatedt(operateTime);
		po.setDeleted((byte) 0);
		//1\召唤方法
		int count;
		try {
			count = flowMonitoringSv.update(po);
		} catch (Exception e) {
			log.error("保存监测站异常", e);
			return BaseResponseUtils.buildException(e.getMessage());
		}
		//1\结果判断
		if (count <= 0) {
			return BaseResponseUtils.buildFail(ProjectResultCode.UPDATE_FLOW_MONITORING_FAIL.getMessage());
		}
		return BaseResponseUtils.buildSuccess(true);
	}
	/**
	 * Only a null result from the service gives the no-data failure; an empty list inside the
	 * QueryResultVo is still returned as success.
	 */
	@Operation(summary = "获得全部监测站", description = "返回全部监测站数据")
	@ApiResponses({
			@ApiResponse(responseCode = "0001", description = "返回全部监测站数据（BaseResponse.content:QueryResultVo[{}]）",
					content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = PrFlowMonitoring.class))),
	})
	@GetMapping(path = "all")
	@SsoAop
	public BaseResponse<QueryResultVo<List<PrFlowMonitoring>>> all() {
		QueryResultVo<List<PrFlowMonitoring>> res;
		try {
			res = flowMonitoringSv.selectAll();
			//1\检查结果
			if (res == null) {
				return BaseResponseUtils.buildFail(ProjectResultCode.NO_FLOW_MONITORINGS.getMessage());
			}
			//1\处理结果
			return BaseResponseUtils.buildSuccess(res);
		} catch (Exception e) {
			log.error("查询监测站异常", e);
			return BaseResponseUtils.buildException(e.getMessage());
		}
	}
	/**
	 * The record is fetched once for the existence check and again for the response body.
	 */
	@Operation(summary = "一个监测站", description = "得到一个监测站数据")
	@ApiResponses({
			@ApiResponse(responseCode = "0001", description = "返回一个监测站数据（BaseResponse.content:{}）",
					content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = PrFlowMonitoring.class))),
	})
	@GetMapping(path = "one/{id}")
	@SsoAop
	public BaseResponse<PrFlowMonitoring> one(@PathVariable(name = "id") Long id){
		//1\结果判断
		if (flowMonitoringSv.selectById(id) == null) {
			return BaseResponseUtils.buildFail(ProjectResultCode.NO_FLOW_MONITORINGS.getMessage());
		}
		//1\封装结果
		return BaseResponseUtils.buildSuccess(flowMonitoringSv.selectById(id));
	}
	/**
	 * Paging and filter fields are bound from the query string into QueryVo, and the service fills
	 * in the total and the page list.
	 */
	@Operation(summary = "获得一页监测站记录", description = "返回一页监测站数据")
	@ApiResponses({
			@ApiResponse(responseCode = "0001", description = "返回一页监测站数据（BaseResponse.content:QueryResultVo[{}]）",
					content = @Content(mediaType = MediaType.APPLICATION_JSON_VALUE, schema = @Schema(implementation = PrFlowMonitoring.class))),
	})
	@GetMapping(path = "getFlowMonitoring")
	@SsoAop
	public BaseResponse<QueryResultVo<List<VoFlowMonitoring>>> getFlowMonitoring(QueryVo vo) {
		QueryResultVo<List<VoFlowMonitoring>> res;
		try {
			res = flowMonitoringSv.getPrFlowMonitorings(vo);
			//1\结果判断
			if (res == null) {
				return BaseResponseUtils.buildFail(ProjectResultCode.NO_FLOW_MONITORINGS.getMessage());
			}
			//1\封装结果
			return BaseResponseUtils.buildSuccess(res);
		} catch (Exception e) {
			log.error("获取监测站记录异常", e);
			return BaseResponseUtils.buildException(e.getMessage());
		}
	}
}
