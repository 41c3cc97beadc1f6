/*
 * REST endpoints under intake_controller move a controller between the pool of tramp controllers
 * and an intake, record unbinding history, and list, add, delete or clear tramp controllers.
 * Binding copies a tramp controller's address, protocol, version, discovery time and org tag into
 * a new controller row tied to the intake, then deletes the tramp row. Unbinding writes an unbind
 * history record, copies the controller back into the tramp pool and deletes the controller row.
 * Every write endpoint runs in one transaction that rolls back on any Exception. Existence checks
 * and controller rows go through IntakeSv and ControllerSv; tramp and history data go through
 * IntakeControllerSv.
 */
package com.dy.pipIrrProject.intakeController;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoBa.BaClient;
import com.dy.pipIrrGlobal.pojoPr.PrController;
import com.dy.pipIrrGlobal.pojoPr.PrControllerTramp;
import com.dy.pipIrrGlobal.pojoPr.PrIntakeController;
import com.dy.pipIrrProject.controller.ControllerSv;
import com.dy.pipIrrProject.intake.IntakeSv;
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
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "取水口/控制器关联管理", description = "取水口/控制器关联操作")
@RestController
@RequestMapping(path = "intake_controller")
public class IntakeControllerCtrl {
    private static final Logger log = LoggerFactory.getLogger(IntakeControllerCtrl.class);
    /**
     * Services set once by the constructor at the end of the class; intakeSv is used only to count
     * intake records, while controllerSv both checks and writes controller rows.
     */
    private final IntakeControllerSv intakeControllerSv;
    private final IntakeSv intakeSv;
    private final ControllerSv controllerSv;

    /**
     * Binds a tramp controller to an intake; here the request's controllerId names a tramp
     * controller row, whereas unbind reads the same field as a controller row id.
     */
    @Operation(summary = "添加绑定记录", description = "添加绑定记录")
    @ApiResponses(
            {@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class)))}
    )
    @PostMapping(path = "bind", consumes = MediaType.APPLICATION_JSON_VALUE)
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> bind(@RequestBody @Valid DtoIntakeController po, BindingResult bindingResult) {
        // Validation errors from @Valid are returned as a failure carrying the first field error's
        // message, before any lookup or write runs.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        Long intakeId = po.getIntakeId();
        Long trampControllerId = po.getControllerId();
        Long operator = po.getOperator();
        // A null count is treated as 0, so a missing intake and an unknown tramp id both end in
        // the INTAKE_OR_CONTROLLER_NO_EXIST branch with nothing written.
        Integer recIntke =  Optional.ofNullable(intakeSv.getRecordCountOfIntake(intakeId)).orElse(0);
        PrControllerTramp prControllerTramp = intakeControllerSv.getTrampControllerInfo(trampControllerId);
        //判断取水口是否存在
        if(recIntke == 0 || prControllerTramp == null){
            return BaseResponseUtils.buildFail(ProjectResultCode.INTAKE_OR_CONTROLLER_NO_EXIST.getMessage());
        }else{
            // When controllerSv reports any existing binding for this id, for example a count of
            // 1, the request returns CONTROLLER_BINDED before any row is created.
            Integer recBinded =  Optional.ofNullable(controllerSv.getBindedCount(trampControllerId)).orElse(0);
            if(recBinded > 0){
                return BaseResponseUtils.buildFail(ProjectResultCode.CONTROLLER_BINDED.getMessage());
            }
            // The new controller row takes address, protocol, protocol version, discovery time and
            // org tag from the tramp row, so these values carry over when the controller leaves
            // the tramp pool.
            PrController prController = new PrController();
            prController.setIntakeId(intakeId);
            prController.setRtuAddr(prControllerTramp.getRtuAddr());
            prController.setProtocol(prControllerTramp.getProtocol());
            prController.setProtocolVersion(prControllerTramp.getProtocolVersion());
            prController.setFindDt(prControllerTramp.getFindDt());
            prController.setOrgTag(prControllerTramp.getOrgTag());

            prController.setAddWays((byte) 1);
            prController.setOperator(operator);
            Date operateTime = new Date();
            prController.setOperateDt(operateTime);
            prController.setDeleted((byte)0);
            Integer rec_addController =  Optional.ofNullable(controllerSv.addController(prController)).orElse(0);
            // Nothing has been written yet when the insert reports 0 rows, so returning here
            // without a rollback mark leaves the database unchanged.
            if(rec_addController == 0){
                return BaseResponseUtils.buildFail(ProjectResultCode.BIND_FAIL.getMessage());
            }
            // The tramp row is deleted only after the controller insert succeeded, so a failed
            // insert leaves the tramp controller in the pool; an exception thrown by this delete
            // rolls back the insert as well.
            intakeControllerSv.deleteTrampController(trampControllerId);
            return BaseResponseUtils.buildSuccess(true);
        }
    }
    
    /**
     * Unbinds a controller from an intake; the controller's existence is checked through
     * getRecordCountOfController, so controllerId here is a controller row id.
     */
    @Operation(summary = "添加解绑记录", description = "添加解绑记录")
    @ApiResponses(
            {@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class)))}
    )
    @PostMapping(path = "unbind", consumes = MediaType.APPLICATION_JSON_VALUE)
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> unbind(@RequestBody @Valid DtoIntakeController po, BindingResult bindingResult){
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        // Both counts default to 0 when null, so a missing intake or controller returns
        // INTAKE_OR_CONTROLLER_NO_EXIST before anything is written.
        Integer recIntke =  Optional.ofNullable(intakeSv.getRecordCountOfIntake(po.getIntakeId())).orElse(0);
        Integer recController =  Optional.ofNullable(controllerSv.getRecordCountOfController(po.getControllerId())).orElse(0);
        //判断取水口是否存在
        if(recIntke == 0 || recController == 0){
            return BaseResponseUtils.buildFail(ProjectResultCode.INTAKE_OR_CONTROLLER_NO_EXIST.getMessage());
        }else{
            // The history record is mapped from the request DTO, then stamped with the current
            // time, operate type 2 and the unbinding remark.
            PrIntakeController prIntakeController = DtoToPojo.INSTANCT.po2vo(po);
            Date operateTime = new Date();
            prIntakeController.setOperatedt(operateTime);
            prIntakeController.setOperatetype((byte)2);
            prIntakeController.setRemarks("解绑");
            //添加解绑记录
            Integer rec =  Optional.ofNullable(intakeControllerSv.addRecord(prIntakeController)).orElse(0);
            // Inserting the history record is the first write, so failing here needs no rollback
            // mark.
            if(rec == 0){
                return BaseResponseUtils.buildFail(ProjectResultCode.BIND_FAIL.getMessage());
            }
            //查询控制器信息
            PrController prController =  controllerSv.getByControllerId(po.getControllerId());
            PrControllerTramp  prControllerTramp =  new PrControllerTramp();
            prControllerTramp.setRtuAddr(prController.getRtuAddr());
            prControllerTramp.setProtocol(prController.getProtocol());
            prControllerTramp.setProtocolVersion(prController.getProtocolVersion());
            // The tramp row gets the current time as its discovery time instead of the
            // controller's original one.
            prControllerTramp.setFindDt(new Date());
            prControllerTramp.setOrgTag(prController.getOrgTag());
            //解绑的控制器重新加入流浪控制器
            Integer rec_addControllerTramp = Optional.ofNullable(intakeControllerSv.addTrampController(prControllerTramp)).orElse(0);
            if(rec_addControllerTramp == 0){
                // A normal return would commit the history record already inserted; marking the
                // transaction rollback-only undoes it while still sending a failure response.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponseUtils.buildFail(ProjectResultCode.ADD_TRAMP_CONTROLLER_FAIL.getMessage());
            }
            //将控制器与取水口关联关系删除
            Integer rec_deleteIntakeId = Optional.ofNullable(controllerSv.deleteControllerById(po.getControllerId())).orElse(0);
            if(rec_deleteIntakeId == 0){
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponseUtils.buildFail(ProjectResultCode.BIND_FAIL.getMessage());
            }
            return BaseResponseUtils.buildSuccess(true);
        }
    }

    /**
     * Returns one intake's bind and unbind history as column maps; a null result from the service
     * becomes an empty list, which is still a success.
     */
    @Operation(summary = "获得取水口下控制器绑定及解绑记录", description = "返回取水口下控制器绑定及解绑数据")
    @ApiResponses(
            {@ApiResponse(responseCode = "0001", description = "返回全部绑定及解绑数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class)))}
    )
    @GetMapping(path = "intake_binds")
    @SsoAop
    public BaseResponse<QueryResultVo<List<Map<String, Object>>>> getBindsByIntakeId(Long intakeId) {
        try {
            List<Map<String, Object>> list =  Optional.ofNullable(intakeControllerSv.getBindsByIntakeId(intakeId)).orElse(new ArrayList<>());
            if (list.size() <= 0) {
                return BaseResponseUtils.buildSuccess(list);
            } else {
                return BaseResponseUtils.buildSuccess(list);
            }
        } catch (Exception e) {
            // Any exception is logged and turned into an exception response carrying its message
            // instead of propagating.
            log.error("查询异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * Same flow as getBindsByIntakeId, but keyed by controller id: null becomes an empty list, and
     * exceptions are logged and returned as an exception response.
     */
    @Operation(summary = "获得控制器与取水口绑定及解绑记录", description = "返回控制器与取水口绑定及解绑数据")
    @ApiResponses(
            {@ApiResponse(responseCode = "0001", description = "返回全部绑定及解绑数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = BaClient.class)))}
    )
    @GetMapping(path = "controller_binds")
    @SsoAop
    public BaseResponse<QueryResultVo<List<Map<String, Object>>>> getBindsByControllerId(Long controllerId) {
        try {
            List<Map<String, Object>> list =  Optional.ofNullable(intakeControllerSv.getBindsByControllerId(controllerId)).orElse(new ArrayList<>());
            if (list.size() <= 0) {
                return BaseResponseUtils.buildSuccess(list);
            } else {
                return BaseResponseUtils.buildSuccess(list);
            }
        } catch (Exception e) {
            log.error("查询异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * Returns one page of tramp controllers; the service counts matches first and then loads the
     * page described by the page size and page number of the query object.
     */
    @Operation(summary = "获得一页流浪控制器记录", description = "返回一页流浪控制器数据")
    @ApiResponses(
            {@ApiResponse(responseCode = "0001", description = "返回一页流浪控制器数据（BaseResponse.content:QueryResultVo[{}]）", content = @Content(mediaType = "application/json", schema = @Schema(implementation = PrControllerTramp.class)))}
    )
    @GetMapping(path = "/getTrampControllers")
    @SsoAop
    public BaseResponse<QueryResultVo<List<PrControllerTramp>>> getTrampControllers(TrampControllerQueryVo vo){
        try {
            return BaseResponseUtils.buildSuccess(intakeControllerSv.getTrampControllers(vo));
        } catch (Exception e) {
            log.error("获取流浪控制器记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * Registers a tramp controller from the request body and replaces any discovery time sent by
     * the client with the server's current time; a result of 0 rows is reported through
     * buildErrorMsg.
     */
    @PostMapping("addTrampController")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> addTrampController(@RequestBody PrControllerTramp pct){
        pct.setFindDt(new Date());
        Integer rows = intakeControllerSv.addTrampController(pct);
        if(rows == 0){
            return BaseResponseUtils.buildErrorMsg(ProjectResultCode.ADD_TRAMP_CONTROLLER_FAIL.getMessage());
        }
        return BaseResponseUtils.buildSuccess(true);
    }

    /**
     * Looks up the tramp row before deleting it, so an unknown id returns
     * NO_EXIST_TRAMP_CONTROLLER instead of a success.
     */
    @GetMapping("deleteTrampController")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> deleteTrampController(Long id){
        PrControllerTramp controllerInfo = intakeControllerSv.getTrampControllerInfo(id);
        if(controllerInfo == null){
            return BaseResponseUtils.buildErrorMsg(ProjectResultCode.NO_EXIST_TRAMP_CONTROLLER.getMessage());
        }
        intakeControllerSv.deleteTrampController(id);
        return BaseResponseUtils.buildSuccess(true);
    }

    /**
     * Clears the tramp pool in one call; when the service reports 0 rows, the endpoint returns
     * DELETE_TRAMP_CONTROLLER_FAIL rather than success.
     */
    @PostMapping("emptyTrampController")
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> emptyTrampController(){
        Integer rows = intakeControllerSv.emptyTrampController();
        if(rows == 0){
            return BaseResponseUtils.buildErrorMsg(ProjectResultCode.DELETE_TRAMP_CONTROLLER_FAIL.getMessage());
        }
        return BaseResponseUtils.buildSuccess(true);
    }

    /**
     * As the only constructor, Spring uses it to inject all three services into the final fields.
     */
    public IntakeControllerCtrl(final IntakeControllerSv intakeControllerSv, final IntakeSv intakeSv, final ControllerSv controllerSv) {
        this.intakeControllerSv = intakeControllerSv;
        this.intakeSv = intakeSv;
        this.controllerSv = controllerSv;
    }
}
