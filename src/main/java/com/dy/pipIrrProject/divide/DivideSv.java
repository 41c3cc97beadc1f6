/*
 * Thin service over PrDivideMapper and BaDistrictMapper that forwards the controller's reads and
 * writes. Query objects are flattened into parameter maps for the mapper, and getDivides pairs a
 * total count with one page of rows.
 */
package com.dy.pipIrrProject.divide;

import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoBa.BaDistrictMapper;
import com.dy.pipIrrGlobal.daoPr.PrDivideMapper;
import com.dy.pipIrrGlobal.pojoPr.PrDivide;
import com.dy.pipIrrGlobal.voPr.VoDivide;
import com.dy.pipIrrGlobal.voPr.VoDivideDetails;

import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.dubbo.common.utils.PojoUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@RequiredArgsConstructor
public class DivideSv {
    @Autowired
    private PrDivideMapper prDivideMapper;
    @Autowired
    private BaDistrictMapper baDistrictMapper;
    /**
     * Package-private, so only classes in this package, such as DivideCtrl, can insert through it.
     */
    Integer addDivide(PrDivide po) {return prDivideMapper.insert(po);}
    public QueryResultVo<List<VoDivide>> getDivides(QueryVo queryVo) {
        // Dubbo's PojoUtils.generalize turns the query bean into a map of its properties, so the
        // mapper reads filters by property name.
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = prDivideMapper.getRecordCount(params);
        QueryResultVo<List<VoDivide>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        // The count runs first, and calculateAndSet gets the same params map before getDivides
        // uses it, so anything it adds to params reaches the page query.
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = prDivideMapper.getDivides(params);
        return rsVo;
    }
    /**
     * Uses the same filters as getDivides but without calculateAndSet, so export returns the
     * mapper's result without the paging setup.
     */
    public List<VoDivide> exportDivides(QueryVo queryVo) {
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        return prDivideMapper.getDivides(params);
    }
    public PrDivide getOneDivide(Long id) {return prDivideMapper.selectByPrimaryKey(id);}
    public VoDivideDetails getDivideDetails(Long id) {return prDivideMapper.getDivideDetails(id);}

    public Integer deleteDivideById(Long id) {
        return prDivideMapper.deleteDivideById(id);
    }
    public Map getDistrictsByVillageId(Long villageId) {
        return baDistrictMapper.getDistrictsByVillageId(villageId);
    }

    public Integer updateByPrimaryKey(PrDivide po) {return prDivideMapper.updateByPrimaryKeySelective(po);}
    public Long getBlockIdById(Long divideId) {return prDivideMapper.getBlockIdById(divideId);}
}
