/*
 * Mapper for divide houses; each method runs the statement named after it in this interface's
 * namespace, and deletion is logical rather than a row removal.
 */
package com.dy.pipIrrGlobal.daoPr;

import com.dy.pipIrrGlobal.pojoPr.PrDivide;
import com.dy.pipIrrGlobal.voPr.VoDivide;
import com.dy.pipIrrGlobal.voPr.VoDivideDetails;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 分水房
 */
@Mapper
public interface PrDivideMapper {
    int insert(PrDivide record);

    PrDivide selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PrDivide record);

    /** 逻辑删除 */
    int deleteDivideById(Long id);

    /** 符合条件（divideName、blockId）的分水房数量 */
    Long getRecordCount(Map<String, Object> params);

    /** 一页（或全部）符合条件的分水房 */
    List<VoDivide> getDivides(Map<String, Object> params);

    /**
     * Returns null when no row matches, as MyBatis does for a single-result select.
     */
    VoDivideDetails getDivideDetails(Long id);

    /** 分水房所属片区ID */
    Long getBlockIdById(Long divideId);
}
