/*
 * Mapper that inserts network coordinate points one at a time, removes them all at once, and reads
 * the points of one network.
 */
package com.dy.pipIrrGlobal.daoPr;

import com.dy.pipIrrGlobal.pojoPr.PrNetworkCoordinates;
import com.dy.pipIrrGlobal.voPr.VoNetworkCoordinates;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 管网坐标点
 */
@Mapper
public interface PrNetworkCoordinatesMapper {
    int insert(PrNetworkCoordinates record);

    /** 删除全部坐标点 */
    int clearCoordinates();

    /** 管网的坐标点，按保存顺序 */
    List<VoNetworkCoordinates> getCoordinatesByNetworkId(Long networkId);
}
