/*
 * MyBatis mapper for controllers; each method runs the mapped statement whose id is this
 * interface's name plus the method name, and the count and page methods take the same params map,
 * into which QueryResultVo.calculateAndSet can put start and count.
 */
package com.dy.pipIrrGlobal.daoPr;

import com.dy.pipIrrGlobal.pojoPr.PrController;
import com.dy.pipIrrGlobal.voPr.VoController;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 控制器
 */
@Mapper
public interface PrControllerMapper {
    /**
     * IdGenerateInterceptor fills a null id before this insert runs.
     */
    int insert(PrController record);

    PrController selectByPrimaryKey(Long id);

    int deleteByPrimaryKey(Long id);

    /** 符合条件的控制器数量，onLineMap：[{rtuAddr, isOnLine}] */
    Long getRecordCount(Map<String, Object> params);

    /** 一页（或全部）符合条件的控制器，onLineMap：[{rtuAddr, isOnLine}] */
    List<VoController> getControllers(Map<String, Object> params);

    List<Map<String, Object>> getControllersByAddr(String rtuAddr);

    /** 控制器是否存在（数量） */
    Integer getRecordCountOfController(Long controllerId);

    /** 与该流浪控制器同一地址、仍绑定着取水口的控制器数量 */
    Integer getBindedCount(Long controllerId);

    /** 解除控制器与取水口的关联 */
    Integer deleteIntakeId(Long controllerId);
}
