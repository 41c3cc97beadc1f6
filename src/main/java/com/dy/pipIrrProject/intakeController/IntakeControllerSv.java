/*
 * Wraps two mappers, one for intake-controller bind history and one for the tramp controller pool,
 * and adds paging for tramp listings. Most methods pass straight through and return the mapper's
 * row count or result. getTrampControllers turns the query object into a parameter map, reads the
 * total first, lets QueryResultVo work out paging from it, then fetches the page with the same
 * map.
 */
package com.dy.pipIrrProject.intakeController;

import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoPr.PrControllerTrampMapper;
import com.dy.pipIrrGlobal.daoPr.PrIntakeControllerMapper;
import com.dy.pipIrrGlobal.pojoPr.PrControllerTramp;
import com.dy.pipIrrGlobal.pojoPr.PrIntakeController;

import java.util.List;
import java.util.Map;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IntakeControllerSv {
    private static final Logger log = LoggerFactory.getLogger(IntakeControllerSv.class);
    /**
     * Mappers are field-injected; the methods without an access modifier are package-private,
     * which is enough for IntakeControllerCtrl in the same package.
     */
    @Autowired
    private PrIntakeControllerMapper prIntakeControllerMapper;

    @Autowired
    private PrControllerTrampMapper prControllerTrampMapper;


    Integer getBindRecordCount(Long intakeId, Long controllerId, Byte operateType){
        return prIntakeControllerMapper.getBindRecordCount(intakeId, controllerId, operateType);
    }

    Integer addRecord(PrIntakeController po){
        return prIntakeControllerMapper.insert(po);
    }
    List<Map<String, Object>> getBindsByIntakeId(Long intakeId){return prIntakeControllerMapper.getBindsByIntakeId(intakeId);}
    List<Map<String, Object>> getBindsByControllerId(Long controllerId){
        return prIntakeControllerMapper.getBindsByControllerId(controllerId);
    }

    /**
     * 根据流浪控制器遗失点id 查询流浪控制器实体
     * */
    public PrControllerTramp getTrampControllerInfo(Long controllerId){
        return  prControllerTrampMapper.getTrampControllerInfo(controllerId);
    }
    /**
     * 根据流浪控制器遗失点id 删除流浪控制器实体
     * */
    public Integer deleteTrampController(Long controllerId){
        return prControllerTrampMapper.deleteByPrimaryKey(controllerId);
    }
    /**
     * 删除所有流浪控制器实体
     * */
    public Integer emptyTrampController(){
        return prControllerTrampMapper.emptyTrampController();
    }
    /**
     * 插入记录
     */
    public Integer addTrampController(PrControllerTramp record){
        return prControllerTrampMapper.insertSelective(record);
    }
    /**
     * 一页流浪控制器记录
     * */
    public QueryResultVo<List<PrControllerTramp>> getTrampControllers(TrampControllerQueryVo queryVo) {
        // Dubbo's PojoUtils.generalize turns the query bean into a map keyed by property name,
        // which then serves as the parameters of both the count and the page query.
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        Long itemTotal = prControllerTrampMapper.getTrampControllersCount(params);
        QueryResultVo<List<PrControllerTramp>> rsVo = new QueryResultVo<>();
        rsVo.pageSize = queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        // Page size and page number are copied onto the result before calculateAndSet, which
        // receives the total and the same params map that the page query on the next line uses.
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = prControllerTrampMapper.getTrampControllers(params);
        return rsVo;
    }
    /**
     * 修改记录
     * */
    public Integer updateBindRecord(PrIntakeController record){
        return prIntakeControllerMapper.updateByIntakeSelective(record);
    }
}
