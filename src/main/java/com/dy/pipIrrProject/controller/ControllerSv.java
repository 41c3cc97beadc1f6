/*
 * Backs the controller endpoints by reading and writing through three MyBatis mappers. Before
 * paging, getControllers posts an inner command over HTTP to a middleware URL looked up for the
 * current data source. It turns the reply's attachment map into a JSON list of online states and
 * puts that list into the query the mapper sees. addController inserts the controller first and
 * then a binding row to its intake. The remaining methods pass straight through to a mapper.
 */
package com.dy.pipIrrProject.controller;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.common.multiDataSource.DataSourceContext;
import com.dy.common.mw.protocol.Command;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.daoPr.PrControllerMapper;
import com.dy.pipIrrGlobal.daoPr.PrIntakeControllerMapper;
import com.dy.pipIrrGlobal.daoPr.PrIntakeMapper;
import com.dy.pipIrrGlobal.pojoPr.PrController;
import com.dy.pipIrrGlobal.pojoPr.PrIntakeController;
import com.dy.pipIrrGlobal.voPr.VoController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.dubbo.common.utils.PojoUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Service
public class ControllerSv {
    /**
     * Environment is injected through the constructor, while the mappers and RestTemplate are
     * field-injected.
     */
    @Autowired
    public ControllerSv(Environment env) {
        this.env = env;
    }

	private static final Logger log = LoggerFactory.getLogger(ControllerSv.class);

    @Autowired
    private PrControllerMapper prControllerMapper;
    @Autowired
    private PrIntakeMapper prIntakeMapper;
    @Autowired
    private PrIntakeControllerMapper prIntakeControllerMapper;
    @Autowired
    private RestTemplate restTemplate;
    
	private Environment env = null;
	/**
	 * These combine into the property key "mw.<data source>.comSendUrl"; for a data source "ds1"
	 * that is "mw.ds1.comSendUrl".
	 */
	private String pro_mw = "mw";
	private String key_mw ="comSendUrl";
	
    public  QueryResultVo<List<VoController>> getControllers(QueryVo queryVo){
		Command command=new Command();
		// Fixed command fields sent on every paging request.
		command.id="999999999";
		command.code="LCD0001";
		command.type="innerCommand";
		
		String comSendUrl = env.getProperty(pro_mw+"."+ DataSourceContext.get()+"."+key_mw);
		
		JSONObject res = (JSONObject) JSON.toJSON(this.sendCom2Mw(command, comSendUrl));
		// sendCom2Mw turns a failed HTTP call into an error response, so a failure normally
		// reaches the throw below through a code mismatch and carries the response's msg.
		if (res!= null&&res.getString("code").equals(BaseResponseUtils.CODE_SUCCESS)) {
			
			JSONObject att=res.getJSONObject("content").getJSONObject("attachment");
			JSONArray jsonArray=new JSONArray();
			if(att!=null){
				// Each attachment entry becomes one object; for example {"001":true} becomes
				// [{"rtuAddr":"001","isOnLine":true}].
				att.forEach((key,val)->{
					JSONObject jsonObject=new JSONObject();
					jsonObject.put("rtuAddr",key);
					jsonObject.put("isOnLine",val);
					jsonArray.add(jsonObject);
				});
			}
			queryVo.setOnLineMap(jsonArray.toJSONString());
	        // The generalized map includes onLineMap, so the count and page queries can both use
	        // the online states.
	        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
	        Long itemTotal = prControllerMapper.getRecordCount(params);
	        QueryResultVo<List<VoController>> rsVo = new QueryResultVo<>();
	        rsVo.pageSize = queryVo.pageSize;
	        rsVo.pageCurr = queryVo.pageCurr;
	        // The count is taken first, and calculateAndSet receives it together with params
	        // before getControllers runs with that same map.
	        rsVo.calculateAndSet(itemTotal, params);
	        rsVo.obj = prControllerMapper.getControllers(params); //返回结果为 VoController
	        return rsVo;
		}
		// 中间件调用失败时报告错误，不当作无记录
		throw new RuntimeException(res == null ? "中间件调用失败" : res.getString("msg"));
	}

    //保存控制器并绑定取水口
    public Integer addController(PrController po){
		// The binding row needs po.getId(), so the insert must populate the generated key on po.
		int rows = prControllerMapper.insert(po);
		if(rows == 0){
            return 0;
		}
        PrIntakeController addPrIntakeController = new PrIntakeController();
		addPrIntakeController.setIntakeid(po.getIntakeId());
		addPrIntakeController.setControllerid(po.getId());
		// Operation type 1, together with the remark, records this row as a binding.
		addPrIntakeController.setOperatetype((byte)1);
		addPrIntakeController.setOperator(po.getOperator());
		addPrIntakeController.setOperatedt(po.getOperateDt());
		addPrIntakeController.setRemarks("绑定");
		int rec = prIntakeControllerMapper.insert(addPrIntakeController);
		if(rec == 0){
			return 0;
		}
		// Returns 1 only when both inserts affected a row.
		return 1;
	}

	public List<Map<String, Object>> getControllersByAddr(String rtuAddr){
		return prControllerMapper.getControllersByAddr(rtuAddr);
	}

	//按控制器ID删除
    public Integer deleteControllerById(Long controllerId){
		return prControllerMapper.deleteByPrimaryKey(controllerId);
	}

	public List<VoController> export(QueryVo queryVo){
		Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
		return prControllerMapper.getControllers(params);
	}

	public Integer getRecordCountOfController(Long controllerId){
		return prControllerMapper.getRecordCountOfController(controllerId);
	}

	public Integer getBindedCount(Long controllerId) {
		return prControllerMapper.getBindedCount(controllerId);
	}

	public Integer deleteIntakeId(Long controllerId) {
		return prControllerMapper.deleteIntakeId(controllerId);
	}

	public JSONArray getNoBindingIntakes() {
		List<Map<String, Object>> list = Optional.ofNullable(prIntakeMapper.getNoBindingIntakes())
				.orElse(new ArrayList<>());
		// Stays null when no rows exist, so callers receive null rather than an empty array.
		JSONArray array = null;
		if (list.size() > 0) {
			array = JSONArray.parseArray(JSON.toJSONString(list));
		}
		return array;
	}

    public PrController getByControllerId(Long controllerId) {
        return prControllerMapper.selectByPrimaryKey(controllerId);
    }

	/**
	 * 向中间件发送指令
	 * @param command 指令
	 * @param comSendUrl 发送指令地址
	 * @return 中间件响应
	 */
	protected BaseResponse sendCom2Mw(Command command, String comSendUrl) {
		String url = UriComponentsBuilder.fromUriString(comSendUrl).build().toUriString();
		HttpHeaders headers = new HttpHeaders();
		HttpEntity<Command> httpEntity = new HttpEntity<>(command, headers);
		
		ResponseEntity<BaseResponse> response =null;
		try {
			response = restTemplate.exchange(url, HttpMethod.POST, httpEntity, BaseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (response == null) {
			return BaseResponseUtils.buildErrorMsg("中间件调用失败");
		}
		return response.getBody();
	}  
	
}
