/*
 * Mapper for tramp controllers: insert one, look one up, count and page through them, and delete
 * one or all.
 */
package com.dy.pipIrrGlobal.daoPr;

import com.dy.pipIrrGlobal.pojoPr.PrControllerTramp;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 流浪控制器
 */
@Mapper
public interface PrControllerTrampMapper {
    int insertSelective(PrControllerTramp record);

    int deleteByPrimaryKey(Long id);

    /** 删除全部 */
    int emptyTrampController();

    PrControllerTramp getTrampControllerInfo(Long id);

    /**
     * Takes the same params map as getTrampControllers, so the total and the page share one
     * filter.
     */
    Long getTrampControllersCount(Map<String, Object> params);

    List<PrControllerTramp> getTrampControllers(Map<String, Object> params);
}
