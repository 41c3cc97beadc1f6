/*
 * Serves the REST endpoints under "intake" for water intakes. Each handler checks its input, calls
 * IntakeSv and wraps the result or message in a BaseResponse built by BaseResponseUtils. Bean
 * validation errors and duplicate names become error messages before any write reaches the
 * service. Most handlers catch service exceptions, log them and return them as exception responses
 * instead of letting them escape. Export and import stream Excel through EasyExcel, with VoIntake
 * as the column model. The only state is the service, injected once through the constructor.
 */
package com.dy.pipIrrProject.intake;

import com.alibaba.excel.EasyExcel;
import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.excel.CellWriteHandler;
import com.dy.pipIrrGlobal.excel.ExcelUtil;
import com.dy.pipIrrGlobal.pojoPr.PrIntake;
import com.dy.pipIrrGlobal.voPr.IntakeUpdateLngLat;
import com.dy.pipIrrGlobal.voPr.VoAllIntake;
import com.dy.pipIrrGlobal.voPr.VoIntake;
import com.dy.pipIrrGlobal.voPr.VoOnLineIntake;
import com.dy.pipIrrGlobal.voSe.VoActiveCard;
import com.dy.pipIrrProject.result.ProjectResultCode;
import com.taobao.api.ApiException;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.Valid;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 取水口操作
 *
 */
@Tag(name = "取水口管理", description = "取水口操作")
@Slf4j
@RestController
@RequestMapping(path = "intake")
public class IntakeCtrl {

    /**
     * Hands the message to the service and returns its status text; the service catches every
     * exception itself, so the client gets either the success or the failure text.
     */
    @SsoAop
    @GetMapping("/test")
    public String sendMessage(String message) throws ApiException {
        return intakeSv.sendMessage(message);
    }

    /**
     * Final and set only in the constructor, so every handler shares the same service instance.
     */
    private final IntakeSv intakeSv;

    /**
     * 全部的取水口读取
     * @return
     */
    @Operation(summary = "获得全部取水口", description = "返回全部取水口数据")
    @ApiResponses(@ApiResponse(responseCode = "0001", description = "返回全部取水口数据（BaseResponse.content:QueryResultVo[{}]）",
            content = @Content(mediaType = "application/json", schema = @Schema(implementation = PrIntake.class))))
    @SsoAop
    @GetMapping(path = "all")
    public BaseResponse<QueryResultVo<List<VoAllIntake>>> all() {
        // Any exception from the query is logged and returned as an exception response, so the
        // client never sees a raw error page.
        try {
            QueryResultVo<List<VoAllIntake>> res = intakeSv.selectAll();
            if (res == null) {
                return BaseResponseUtils.buildErrorMsg(ProjectResultCode.NO_INTAKES.getMessage());
            }
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("查询取水口异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * 单个读取
     * @param id
     * @return
     */
    @Operation(summary = "一个取水口", description = "得到一个取水口数据")
    @ApiResponses(@ApiResponse(responseCode = "0001", description = "返回一个取水口数据（BaseResponse.content:{}）",
            content = @Content(mediaType = "application/json", schema = @Schema(implementation = PrIntake.class))))
    @SsoAop
    @GetMapping(path = "one")
    public BaseResponse<VoAllIntake> one(@RequestParam("id") Long id) {
        // Each call to selectById runs its own query; this first one only checks that the row
        // exists, and the second call's result is the one sent back.
        if (intakeSv.selectById(id) == null) {
            return BaseResponseUtils.buildErrorMsg(ProjectResultCode.NO_INTAKES.getMessage());
        }
        return BaseResponseUtils.buildSuccess(intakeSv.selectById(id));
    }

    /**
     * 获取取水口记录数据
     * @return
     */
    @Operation(summary = "获得一页取水口记录", description = "返回一页取水口数据")
    @ApiResponses(@ApiResponse(responseCode = "0001", description = "返回一页取水口数据（BaseResponse.content:QueryResultVo[{}]）",
            content = @Content(mediaType = "application/json", schema = @Schema(implementation = VoActiveCard.class))))
    @SsoAop
    @GetMapping(path = "getIntakes")
    public BaseResponse<QueryResultVo<List<VoIntake>>> getIntakes(QueryVo vo) {
        // QueryVo is bound from request parameters, not a JSON body; the service does the counting
        // and paging.
        try {
            return BaseResponseUtils.buildSuccess(intakeSv.getIntakes(vo));
        } catch (Exception e) {
            log.error("获取取水口记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * 保存新取水口
     *
     * @param po
     * @param bindingResult
     * @return
     */
    @Operation(summary = "添加取水口记录", description = "添加取水口记录")
    @ApiResponses(@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）",
            content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class))))
    @SsoAop
    @PostMapping(path = "add", consumes = "application/json")
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<Boolean> add(@RequestBody @Valid PrIntake po, @Parameter(hidden = true) BindingResult bindingResult) {
        //表单校验有误，直接返回 错误信息给前端
        if (bindingResult != null && bindingResult.hasErrors()) {
            // Only the first field error's message is returned; requireNonNull throws if the
            // errors are all object-level and none belongs to a field.
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        // 取水口名称校验：是否存在重复
        List<Long> ids = intakeSv.getIntakeIdsByName(po.getName());
        // Any existing id with the same name rejects the add, so names stay unique across intakes
        // before the insert runs.
        if (ids.size() > 0) {
            return BaseResponseUtils.buildErrorMsg(ProjectResultCode.INTAKE_NAME_EXIST.getMessage());
        }
        // The server sets the operate time and marks the row not deleted (0), overriding whatever
        // the client sent in those fields.
        po.setOperateDt(new Date());
        po.setDeleted((byte) 0);
        // A null row count from the service is treated as 0, so both null and 0 give the
        // add-failure message.
        Integer rec = Optional.ofNullable(intakeSv.addIntake(po)).orElse(0);
        if (rec == 0) {
            return BaseResponseUtils.buildErrorMsg(ProjectResultCode.ADD_INTAKE_FAIL.getMessage());
        }
        return BaseResponseUtils.buildSuccess(true);
    }

    /**
     * 保存取水口，渠系编辑
     * 编辑取水口表单接口
     *
     * @param po            取水口实体类
     * @param bindingResult 表单校验
     * @return
     */
    @Operation(summary = "编辑修改取水口", description = "提交取水口数据（form表单），进行修改")
    @ApiResponses(@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）",
            content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class))))
    @SsoAop
    @PostMapping(path = "update", consumes = "application/json")
    public BaseResponse<Boolean> update(@RequestBody @Parameter(
            description = "form表单json数据",
            required = true
    ) @Valid PrIntake po,
                                        @Parameter(hidden = true) BindingResult bindingResult) {
        // Same validation short-circuit as add: the first field error's message goes back and
        // nothing is written.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        // 取水口名称校验：是否存在重复
        List<Long> ids = intakeSv.getIntakeIdByNameExcludeId(po.getId(), po.getName());
        // The lookup leaves out the intake's own id, so keeping an unchanged name passes; for
        // example, intake 5 still named "A" finds no other id and is accepted.
        if (ids.size() > 0) {
            return BaseResponseUtils.buildErrorMsg(ProjectResultCode.INTAKE_NAME_EXIST.getMessage());
        }
        // Only the operate time is refreshed; unlike add, the deleted flag is left as the client
        // sent it.
        po.setOperateDt(new Date());
        //保存取水口实体信息到数据库中
        int count = 0;
        // A service exception is logged and returned as an exception response; count stays 0 only
        // when the call itself fails.
        try {
            count = intakeSv.update(po);
        } catch (Exception e) {
            log.error("保存取水口异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
        //更新失败
        if (count <= 0) {
            // A count of 0 means no row matched the given id, so the update message is returned
            // rather than success.
            return BaseResponseUtils.buildErrorMsg(ProjectResultCode.UPDATE_INTAKE.getMessage());
        }
        return BaseResponseUtils.buildSuccess(true);
    }

    /**
     * 单独更新取水口经纬度
     */
    @SsoAop
    @PostMapping(path = "updateIntakeLngLat", consumes = "application/json")
    public BaseResponse<Boolean> updateIntakeLngLat(@RequestBody @Parameter(
            description = "form表单json数据",
            required = true
    ) @Valid IntakeUpdateLngLat po,
                                        @Parameter(hidden = true) BindingResult bindingResult) {
        // Validates the latitude/longitude body the same way as the full update and returns the
        // first field error's message.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        // The timestamp is set here because the service passes this object straight to the mapper.
        po.setOperateDt(new Date());

        //保存取水口实体信息到数据库中
        int count = 0;
        try {
            // Writes only the coordinate object through its own mapper method, so the intake's
            // other columns are not part of this request.
            count = intakeSv.updateIntakeLngLat(po);
        } catch (Exception e) {
            log.error("保存取水口经纬度异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
        //更新失败
        if (count <= 0) {
            return BaseResponseUtils.buildErrorMsg(ProjectResultCode.UPDATE_INTAKE.getMessage());
        }
        return BaseResponseUtils.buildSuccess(true);
    }


    /**
     * 删除分水口
     * @param map
     *            取水口id
     * @return
     */
    @Operation(summary = "删除分水口", description = "提交取水口ID，进行逻辑删除")
    @ApiResponses(@ApiResponse(responseCode = "0001", description = "操作结果：true：成功，false：失败（BaseResponse.content）",
            content = @Content(mediaType = "application/json", schema = @Schema(implementation = Boolean.class))))
    @SsoAop
    @PostMapping(path = "delete")
    public BaseResponse<Boolean> delete(@RequestBody Map map) {
        // The id is read from a JSON map and parsed from its toString, so both 12 and "12" work; a
        // non-numeric value throws NumberFormatException here, outside the try block.
        if (map != null && map.get("id") != null) {
            Long id = Long.parseLong(map.get("id").toString());
            try {
                // A null or 0 row count means nothing was deleted, which happens when no row has
                // that id.
                Integer recordCount = Optional.ofNullable(intakeSv.delete(id)).orElse(0);
                if (recordCount == 0) {
                    return BaseResponseUtils.buildErrorMsg(ProjectResultCode.DELETE_INTAKE_FAIL.getMessage());
                }
                return BaseResponseUtils.buildSuccess(true);
            } catch (Exception e) {
                log.error("保存分水口异常", e);
                return BaseResponseUtils.buildException(e.getMessage());
            }
        }
        // Reached when the body or its "id" entry is missing.
        return BaseResponseUtils.buildErrorMsg(ProjectResultCode.PLEASE_INPUT_INTAKE_ID.getMessage());
    }

    /**
     * 导出取水口记录列表
     *
     * @param response
     * @param vo
     */
    @SneakyThrows
    @GetMapping(value = "exportIntakes")
    @SsoAop
    public void exportIntakes(HttpServletResponse response, QueryVo vo) {
        // Uses the same filter fields as the paged query, but the service's export path skips the
        // paging step.
        List<VoIntake> intakeList = intakeSv.exportIntakes(vo);
        // The content type and download headers must be set before anything is written to the
        // output stream, because headers cannot change once the response is committed; the file
        // name ends with today's date.
        ExcelUtil.setExcelRespProp(response, "取水口列表" + LocalDate.now());
        // 输出文件
        EasyExcel.write(response.getOutputStream(), VoIntake.class).registerWriteHandler(new CellWriteHandler("取水口列表")).sheet("取水口").doWrite(intakeList);
    }

    /**
     * 导入取水口记录列表
     *
     * @param file 传输的文件
     * @return
     */
    @SneakyThrows
    @PostMapping("importIntakes")
    @ResponseBody
    @SsoAop
    public BaseResponse<List<VoIntake>> importIntakes(@RequestPart("file") MultipartFile file) {
        // Reads the first sheet synchronously into VoIntake rows and echoes them back; nothing is
        // saved here.
        List<VoIntake> memberList = EasyExcel.read(file.getInputStream()).head(VoIntake.class).sheet().doReadSync();
        return BaseResponseUtils.buildSuccess(memberList);
    }


    /**
     * URLEncoder turns spaces into '+', so they are replaced with %20 for the filename* header
     * form; for example "a b" becomes "a%20b.xlsx".
     */
    private void setExcelRespProp(HttpServletResponse response, String rawFileName) throws UnsupportedEncodingException {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        String fileName = URLEncoder.encode(rawFileName, "UTF-8").replaceAll("\\+", "%20");
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
    }

    /**
     * The service throws a RuntimeException carrying the middleware's message when the
     * online-status call reports failure; it is caught below and returned as an exception
     * response.
     */
    @SsoAop
    @GetMapping(path = "used_intakes")
    public BaseResponse<List<VoOnLineIntake>> getUsedIntakes(Long operator) {
        try {
            List<VoOnLineIntake> res = intakeSv.getUsedIntakes(operator);
            return BaseResponseUtils.buildSuccess(res);
        } catch (Exception e) {
            log.error("查询取水口异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    /**
     * 依赖注入
     *
     * @param intakeSv
     */
    public IntakeCtrl(final IntakeSv intakeSv) {
        // Constructor injection is what lets the intakeSv field be final.
        this.intakeSv = intakeSv;
    }
}
