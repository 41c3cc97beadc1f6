package com.dy.pipIrrGlobal.daoBa;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * 行政区划
 */
@Mapper
public interface BaDistrictMapper {
    /**
     * 根据村ID获得其县ID（countryId）与镇ID（townId）
     */
    Map<String, Object> getDistrictsByVillageId(Long villageId);
}
