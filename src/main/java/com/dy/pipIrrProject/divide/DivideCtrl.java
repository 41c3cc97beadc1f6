/*
 * REST endpoints for water-distribution rooms: paged listing, single detail, add, logical delete,
 * update, Excel export and Excel import, each behind @SsoAop. Add and update validate a DtoDivide,
 * map it to PrDivide through DtoToDividePojo, then fill the county and town IDs looked up from the
 * village before writing through DivideSv. Read and delete failures are caught and turned into
 * error responses. Export sets download headers through setExcelRespProp before streaming the
 * workbook.
 */
package com.dy.pipIrrProject.divide;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.support.ExcelTypeEnum;
import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.pojoBa.BaClient;
import com.dy.pipIrrGlobal.pojoPr.PrDivide;
import com.dy.pipIrrGlobal.voPr.VoDivide;
import com.dy.pipIrrGlobal.voPr.VoDivideDetails;
import com.dy.pipIrrGlobal.voSe.VoActiveCard;
import com.dy.pipIrrProject.result.ProjectResultCode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.Valid;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.MediaType;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description: 分水房操控制器
 **/
@Tag(name = "分水房管理",description = "分水房操作")
@RestController
@RequestMapping(path = "divide")
@RequiredArgsConstructor
@Slf4j
public class DivideCtrl {
    private final DivideSv divideSv;

    @Operation(summary = "获得一页分水房记录",description = "返回一页分水房数据")
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(
            responseCode = "0001",description = "返回一页开卡数据（BaseResponse.content:QueryResultVo[{}]）",
            content = @Content(
                    mediaType = MediaType.APPLICATION_JSON_VALUE,
                    schema = @Schema(implementation = VoActiveCard.class)
            )
    )})
    @GetMapping(path = "/getDivides")
    @SsoAop
    public BaseResponse<QueryResultVo<List<VoDivide>>> getDivides(QueryVo vo) {
        // Any service exception becomes an exception response carrying its message instead of an
        // HTTP error.
        try {
            return BaseResponseUtils.buildSuccess(divideSv.getDivides(vo));
        } catch (Exception e) {
            log.error("获取开卡记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "获得一个分水房",description = "返回一个分水房数据")
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(
            responseCode = "0001",description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）",
            content = @Content(
                    mediaType = MediaType.APPLICATION_JSON_VALUE,
                    schema = @Schema(implementation = BaClient.class)
            )
    )})
    @GetMapping(path = "/getone/{id}")
    @SsoAop
    public BaseResponse<VoDivideDetails> getOneDivide(@PathVariable("id") Long id) {
        try {
            return BaseResponseUtils.buildSuccess(divideSv.getDivideDetails(id));
        } catch (Exception e) {
            log.error("查询农户异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "添加分水房记录",description = "添加分水房记录")
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(
            responseCode = "0001",description = "操作结果：true：成功，false：失败（BaseResponse.content）",
            content = @Content(
                    mediaType = MediaType.APPLICATION_JSON_VALUE,
                    schema = @Schema(implementation = Boolean.class)
            )
    )})
    @PostMapping(path = "add",consumes = MediaType.APPLICATION_JSON_VALUE)
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> add(@RequestBody @Valid DtoDivide po, BindingResult bindingResult) {
        // When @Valid fails, only the first field error's message is returned, and nothing is
        // mapped or written.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        // The village ID is read from the DTO rather than the mapped PrDivide, where the mapper
        // renames it to villageid.
        Long villageId = po.getVillageId();
        PrDivide prDivide = DtoToDividePojo.INSTANCT.po2vo(po);
        if (villageId != null) {
            // A null lookup result becomes an empty map, so an unknown village produces the
            // "区划信息有误" error instead of an insert.
            Map map_districts = Optional.ofNullable(divideSv.getDistrictsByVillageId(villageId)).orElse(new HashMap<>());
            if (map_districts.size() <= 0) return BaseResponseUtils.buildErrorMsg("区划信息有误");
            // Values go through toString before parsing, so whatever numeric type the mapper puts
            // in the map parses to Long.
            Long countryId = Long.parseLong(map_districts.get("countryId").toString());
            Long townId = Long.parseLong(map_districts.get("townId").toString());
            prDivide.setCountyid(countryId);
            prDivide.setTownid(townId);
        }
        // The operation time is set on the server, not taken from the request.
        Date operateTime = new Date();
        prDivide.setOperatedt(operateTime);
        // New rows always start with deleted = 0.
        prDivide.setDeleted((byte) 0);
        // A null insert count is treated as 0, and 0 rows inserted returns the DIVIDE_FAIL
        // message; exceptions are not caught here, so @Transactional rolls them back.
        Integer rec = Optional.ofNullable(divideSv.addDivide(prDivide)).orElse(0);
        if (rec == 0) return BaseResponseUtils.buildErrorMsg(ProjectResultCode.DIVIDE_FAIL.getMessage());
        return BaseResponseUtils.buildSuccess(true);
    }

    @Operation(summary = "删除一个分水房",description = "删除一个分水房数据")
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(
            responseCode = "0001",description = "返回一页农户数据（BaseResponse.content:QueryResultVo[{}]）",
            content = @Content(
                    mediaType = MediaType.APPLICATION_JSON_VALUE,
                    schema = @Schema(implementation = BaClient.class)
            )
    )})
    @PostMapping(path = "delete",consumes = MediaType.APPLICATION_JSON_VALUE)
    @SsoAop
    public BaseResponse<Boolean> deleteDivideById(@RequestBody Map map) {
        //删除分水房
        Long id = Optional.ofNullable(map.get("id")).map(value -> Long.parseLong(value.toString())).orElse(0L);
        // A missing id becomes 0 through the Optional chain and is rejected before the service is
        // called.
        if (id == 0) return BaseResponseUtils.buildException(ProjectResultCode.DELETE_DIVIDE_FAIL.getMessage());
        try {
            // A null or zero affected-row count is reported as DELETE_DIVIDE_FAIL.
            Integer res = Optional.ofNullable(divideSv.deleteDivideById(id)).orElse(0);
            if(res == 0) return BaseResponseUtils.buildErrorMsg(ProjectResultCode.DELETE_DIVIDE_FAIL.getMessage());
            return BaseResponseUtils.buildSuccess(true);
        } catch (Exception e) {
            log.error("删除分水房异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }

    @Operation(summary = "修改分水房记录",description = "修改分水房记录")
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(
            responseCode = "0001",description = "操作结果：true：成功，false：失败（BaseResponse.content）",
            content = @Content(
                    mediaType = MediaType.APPLICATION_JSON_VALUE,
                    schema = @Schema(implementation = Boolean.class)
            )
    )})
    @PostMapping(path = "update",consumes = MediaType.APPLICATION_JSON_VALUE)
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> update(@RequestBody @Valid DtoDivide po, BindingResult bindingResult) {
        // Same validation and district lookup as add, but deleted is not set, so the mapped value
        // is passed through as is.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildErrorMsg(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        Long villageId = po.getVillageId();
        PrDivide prDivide = DtoToDividePojo.INSTANCT.po2vo(po);
        if (villageId != null) {
            Map map_districts = Optional.ofNullable(divideSv.getDistrictsByVillageId(villageId)).orElse(new HashMap<>());
            if (map_districts.size() <= 0) return BaseResponseUtils.buildErrorMsg("区划信息有误");
            Long countryId = Long.parseLong(map_districts.get("countryId").toString());
            Long townId = Long.parseLong(map_districts.get("townId").toString());
            prDivide.setCountyid(countryId);
            prDivide.setTownid(townId);
        }
        Date operateTime = new Date();
        prDivide.setOperatedt(operateTime);
        // Goes through DivideSv.updateByPrimaryKey, which calls the mapper's selective update; 0
        // rows updated gives "分水房修改失败".
        Integer rec = Optional.ofNullable(divideSv.updateByPrimaryKey(prDivide)).orElse(0);
        if (rec == 0) return BaseResponseUtils.buildErrorMsg("分水房修改失败");
        return BaseResponseUtils.buildSuccess(true);
    }

    @SneakyThrows
    @RequestMapping(value = "/export", method = RequestMethod.GET)
    @SsoAop
    public void export(HttpServletResponse response, QueryVo vo) {
        // Headers must be set before anything is written to the response stream, or they no longer
        // reach the client.
        setExcelRespProp(response, "分水房列表");
        // Rows come from exportDivides, which skips the paging setup of getDivides.
        List<VoDivide> memberList = divideSv.exportDivides(vo);
        EasyExcel.write(response.getOutputStream()).head(VoDivide.class)
                .excelType(ExcelTypeEnum.XLSX).sheet("分水房列表").doWrite(memberList);
    }

    @SneakyThrows
    @RequestMapping(value = "/importDivides", method = RequestMethod.POST)
    @ResponseBody
    @SsoAop
    public BaseResponse<List<VoDivide>> importDivides(@RequestPart("file") MultipartFile file) {
        // Reads the first sheet synchronously into VoDivide rows and echoes them back; nothing is
        // saved.
        List<VoDivide> memberList = EasyExcel.read(file.getInputStream()).head(VoDivide.class).sheet().doReadSync();
        return BaseResponseUtils.buildSuccess(memberList);
    }

    /**
     * Marks the response as an .xlsx attachment with a UTF-8 file name.
     */
    private void setExcelRespProp(HttpServletResponse response, String rawFileName) throws UnsupportedEncodingException {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        // URLEncoder encodes spaces as "+", which the filename* form does not decode, so each "+"
        // becomes "%20"; for example, "a b" becomes "a%20b".
        String fileName = URLEncoder.encode(rawFileName, "UTF-8").replaceAll("\\+", "%20");
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
    }
}
