/*
 * Exposes two JSON endpoints under network, both wrapped by SsoAop. save validates the posted
 * Network body and hands it to NetworkSv.addNetworks, turning a non-empty returned string into an
 * error response. all returns the stored networks from NetworkSv.getNetworks, or an exception
 * response if that call throws.
 */
package com.dy.pipIrrProject.network;

import com.dy.common.aop.SsoAop;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.pipIrrGlobal.voPr.VoNetwork;
import com.dy.pipIrrProject.network.dto.Network;

import jakarta.validation.Valid;

import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.MediaType;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(
    path = "network"
)
@Slf4j
@AllArgsConstructor
public class NetworkCtrl {
    /**
     * Injected through the Lombok-generated constructor; both endpoints work only through this
     * service.
     */
    private final NetworkSv networkSv;

    @PostMapping(
        path = "save",
        consumes = MediaType.APPLICATION_JSON_VALUE
    )
    @Transactional(rollbackFor = Exception.class)
    @SsoAop
    public BaseResponse<Boolean> save(
        @RequestBody @Valid Network po,
        BindingResult bindingResult) {
        // Validation failures return here, before the service clears anything, and only the first
        // field error's default message reaches the client.
        if (bindingResult != null && bindingResult.hasErrors()) {
            return BaseResponseUtils.buildFail(Objects.requireNonNull(bindingResult.getFieldError()).getDefaultMessage());
        }
        // The service returns an empty string on success. rollbackFor covers thrown exceptions, so
        // an error string coming back here is handled as a normal return.
        String result = networkSv.addNetworks(po);
        if (result.trim().length() > 0) {
            return BaseResponseUtils.buildErrorMsg(result);
        }
        return BaseResponseUtils.buildSuccess(true);
    }

    @GetMapping(
        path = "/all"
    )
    @SsoAop
    public BaseResponse<List<VoNetwork>> getNetworks(){
        try {
            // Any exception from the query is logged with its stack trace and reported through
            // buildException instead of propagating.
            return BaseResponseUtils.buildSuccess(networkSv.getNetworks());
        } catch (Exception e) {
            log.error("获取开卡记录异常", e);
            return BaseResponseUtils.buildException(e.getMessage());
        }
    }
}
