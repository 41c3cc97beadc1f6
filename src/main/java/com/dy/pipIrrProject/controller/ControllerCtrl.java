/*
 * Exposes REST endpoints under "controller" for paging, looking up by RTU address, adding,
 * deleting, listing intakes with no controller bound, and exporting controllers to Excel. Each
 * endpoint is guarded by @SsoAop and delegates to ControllerSv. Results are wrapped in
 * BaseResponse through BaseResponseUtils. Most handlers turn a null or empty service result into
 * an error or "no records" message instead of passing it back to the client.
 */
package com.dy.pipIrrProject.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson2.JSONArray;
import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.excel.CellWriteHandler;
import com.dy.pipIrrGlobal.excel.ExcelUtil;
import com.dy.pipIrrGlobal.pojoBa.BaClient;
import com.dy.pipIrrGlobal.pojoPr.PrController;
import com.dy.pipIrrGlobal.voPr.VoController;
import com.dy.pipIrrGlobal.voSe.VoActiveCard;
import com.dy.pipIrrProject.result.ProjectResultCode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.Valid;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "控制器管理", description = "控制器操作")
@RestController
@RequestMapping(path = "controller")
@AllArgsConstructor
public class ControllerCtrl {
	private static final Logger log = LoggerFactory.getLogger(ControllerCtrl.class);
	/**
	 * Injected through the Lombok-generated constructor.
	 */
	private final ControllerSv controllerSv;
	@Operation(summary = "获得一页控制器记录", description = "返回一页控制器数据")
	@ApiResponses(@ApiResponse(responseCode = "0001", description = "返回一页控制器数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = VoActiveCard.class))))
	@GetMapping(path = "/getControllers")
	@SsoAop
	public BaseResponse<QueryResultVo<List<VoController>>> getControllers(QueryVo vo) {
		// The service throws when the middleware call fails, and that exception surfaces here as
		// an exception response carrying its message.
		try{
			QueryResultVo<List<VoController>> res = controllerSv.getControllers(vo);
			if(res.itemTotal != null && res.itemTotal>0){
				return BaseResponseUtils.buildSuccess(res);
			}else {
				// A null or zero total is still a success, but the content is only the no-records
				// message and not a page object.
				return BaseResponseUtils.buildSuccess(ProjectResultCode.NO_RECORDS.getMessage());
			}
		}catch (Exception e){
            log.error("获取控制器记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
		}
	}

	@Operation(summary = "获得控制器记录", description = "返回取控制器数据")
	@ApiResponses(@ApiResponse(responseCode = "0001", description = "返回控制器数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class))))
	@GetMapping(path = "controller_list")
	@SsoAop
	public BaseResponse<List<Map<String, Object>>> getControllersByCode(String rtuAddr){
		try{
			// A null mapper result becomes an empty list, so no match yields an error message
			// rather than a NullPointerException.
			List<Map<String, Object>> list = Optional.ofNullable(controllerSv.getControllersByAddr(rtuAddr)).orElse(new ArrayList<>());
			if(list.size()>0){
				return BaseResponseUtils.buildSuccess(list);
			}else {
				return BaseResponseUtils.buildErrorMsg(ProjectResultCode.NO_RECORDS.getMessage());
			}
		}catch (Exception e){
            log.error("查询控制器异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
		}
	}
	@Operation(summary = "添加控制器记录", description = "添加控制器记录")
	@ApiResponses(@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）", content = @Content(mediaType = "application/json", schema = @Schema(implementation =  Boolean.class))))
	@PostMapping(path = "add", consumes = MediaType.APPLICATION_JSON_VALUE)
	@Transactional(rollbackFor = { Exception.class })
	@SsoAop
	public  BaseResponse<Boolean> add(@Valid @RequestBody PrController po, BindingResult bindingResult) {
		// On validation failure, only the first field error's default message is returned.
		if(bindingResult != null && bindingResult.hasErrors()){
			return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
		}
		// The same timestamp is used for the operate and find times, deleted is set to 0, and
		// addWays falls back to 1 when the client sends none.
		Date operateTime = new Date();
		po.setOperateDt(operateTime);
		po.setDeleted((byte) 0);
		po.setFindDt(operateTime);
		if(po.getAddWays() == null){
			po.setAddWays((byte) 1);
		}
		// A null from the service counts as 0 and produces the add-failure message.
		Integer rec = Optional.ofNullable(controllerSv.addController(po)).orElse(0);
		if(rec == 0){
			return BaseResponseUtils.buildErrorMsg(ProjectResultCode.CONTROLLER_FAIL.getMessage());
		}
		return BaseResponseUtils.buildSuccess(true);
	}

	@Operation(summary = "删除控制器记录", description = "删除控制器记录")
	@ApiResponses(@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）", content = @Content(mediaType = "application/json", schema = @Schema(implementation =  Boolean.class))))
	@PostMapping(path = "delete")
	@SsoAop
	public BaseResponse<Boolean> delete(@RequestBody Map map) {
		// controllerId may arrive as a number or a string whose text parses as a long, for example
		// 12 or "12"; a non-numeric value throws NumberFormatException, which this method does not
		// catch.
		if (map != null && map.get("controllerId") != null) {
            Long controllerId = Long.parseLong(map.get("controllerId").toString());
            Integer recordCount = Optional.ofNullable(controllerSv.deleteControllerById(controllerId)).orElse(0);
            // Zero affected rows, for example an id with no matching record, returns the
            // delete-failure message.
            if (recordCount == 0) {
                return BaseResponseUtils.buildErrorMsg(ProjectResultCode.DELETE_CONTROLLER_FAIL.getMessage());
            }
            return BaseResponseUtils.buildSuccess(true);
        } else {
            return BaseResponseUtils.buildErrorMsg(ProjectResultCode.PLEASE_INPUT_CONTROLLER_ID.getMessage());
        }
	}

	@Operation(summary = "获得未绑控制器的取水口记录", description = "返回未绑控制器的取水口数据")
	@ApiResponses(@ApiResponse(responseCode = "0001", description = "返回控制器数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class))))
	@GetMapping(path = "nobinding_intakes")
	@SsoAop
	public BaseResponse<JSONArray> getNoBindingIntakes(){
		try{
			// The service returns null when no unbound intake exists, so the success content can
			// be null.
			JSONArray array = controllerSv.getNoBindingIntakes();
			return BaseResponseUtils.buildSuccess(array);
		}catch (Exception e){
            log.error("查询控制器异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
		}
	}

    @RequestMapping(value = "/export", method = RequestMethod.GET)
    @SneakyThrows
    @SsoAop
	public void export(HttpServletResponse response,QueryVo vo){
        // Export skips the middleware online-state lookup and the page calculation that
        // getControllers performs, and sends the query straight to the mapper.
        try {
            List<VoController> controllerList = controllerSv.export(vo);
            //设置excel响应属性
            ExcelUtil.setExcelRespProp(response,"控制器列表"+ LocalDate.now());
            //对象集合写入表格
            EasyExcel.write(response.getOutputStream(),VoController.class).registerWriteHandler(new CellWriteHandler("控制器列表")).sheet("控制器").doWrite(controllerList);
        } catch (IOException e) {
            // @SneakyThrows lets this checked exception propagate even though the method does not
            // declare it.
            throw e;
        }
	}

	//设置excel响应属性
	private void setExcelRespProp(HttpServletResponse response, String rawFileName) throws UnsupportedEncodingException {
   		response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
  		response.setCharacterEncoding("utf-8");
   		String fileName = URLEncoder.encode(rawFileName, "UTF-8").replaceAll("\\+", "%20");
		response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
	}
}
