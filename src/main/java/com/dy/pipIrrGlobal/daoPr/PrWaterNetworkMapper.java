/*
 * Mapper for pipe networks: insert one, clear all, list all as VoNetwork rows.
 */
package com.dy.pipIrrGlobal.daoPr;

import com.dy.pipIrrGlobal.pojoPr.PrWaterNetwork;
import com.dy.pipIrrGlobal.voPr.VoNetwork;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 管网
 */
@Mapper
public interface PrWaterNetworkMapper {
    int insert(PrWaterNetwork record);

    /** 删除全部管网 */
    int clearNetworks();

    List<VoNetwork> getAllNewworks();
}
