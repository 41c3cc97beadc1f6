/*
 * Mapper for intakes; each method runs the statement named after it in this interface's namespace.
 * The region lookups take a primitive long, so passing a null Long throws NullPointerException on
 * unboxing before any SQL runs, and @Param names are the names the SQL uses.
 */
package com.dy.pipIrrGlobal.daoPr;

import com.dy.pipIrrGlobal.pojoPr.PrIntake;
import com.dy.pipIrrGlobal.voPr.IntakeUpdateLngLat;
import com.dy.pipIrrGlobal.voPr.VoAllIntake;
import com.dy.pipIrrGlobal.voPr.VoIntake;
import com.dy.pipIrrGlobal.voPr.VoOnLineIntake;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 取水口
 */
@Mapper
public interface PrIntakeMapper {
    int insertSelective(PrIntake record);

    int updateByPrimaryKeySelective(PrIntake record);

    /** 修改经纬度 */
    int updateByPrimaryKeySelective1(IntakeUpdateLngLat record);

    /** 逻辑删除 */
    int deleteLogicById(Long id);

    /**
     * Returns null when no row matches, as MyBatis does for a single-result select.
     */
    VoAllIntake selectByPrimaryKey(Long id);

    List<VoAllIntake> selectAll();

    Long getRecordCount(Map<String, Object> params);

    List<VoIntake> getIntakes(Map<String, Object> params);

    /** 取水口是否存在（数量） */
    Integer getRecordCountOfIntake(Long intakeId);

    /** 区划的上级区划ID */
    Long getSupperByVillageId(long regionId);

    /** 村的县镇村地址 */
    String getAddressByVillageId(long villageId);

    /** 区划的级别 */
    Integer getLevelByRegionId(long regionId);

    /** 未绑定控制器的取水口 */
    List<Map<String, Object>> getNoBindingIntakes();

    /** 已绑定控制器、由该操作人建立的取水口，onLineMap：[{rtuAddr, isOnLine}] */
    List<VoOnLineIntake> getUsedIntakes(@Param("onLineMap") String onLineMap, @Param("operator") Long operator);

    /**
     * List results, here and in the other list methods, are empty rather than null when nothing
     * matches.
     */
    List<Long> getIntakeIdsByName(String intakeName);

    List<Long> getIntakeIdByNameExcludeId(@Param("id") Long id, @Param("intakeName") String intakeName);
}
