/*
 * Backs the intake controller: it reads and writes intakes through PrIntakeMapper and fills
 * derived ids before saving. When an add or update has a village id but no town or county id,
 * those are looked up as parents in the region table; an add with no block id gets one from its
 * divide. Paged queries count first and then fetch with the same parameter map. The online-intake
 * query sends a command to a middleware URL over HTTP and turns the reply into JSON text for the
 * mapper. The current data source key from DataSourceContext picks the middleware URL property and
 * is also passed to the messaging call.
 */
package com.dy.pipIrrProject.intake;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.common.multiDataSource.DataSourceContext;
import com.dy.common.mw.protocol.Command;
import com.dy.common.webUtil.BaseResponse;
import com.dy.common.webUtil.BaseResponseUtils;
import com.dy.common.webUtil.QueryResultVo;
import com.dy.pipIrrGlobal.config.DingTalk;
import com.dy.pipIrrGlobal.daoPr.PrDivideMapper;
import com.dy.pipIrrGlobal.daoPr.PrIntakeMapper;
import com.dy.pipIrrGlobal.pojoPr.PrIntake;
import com.dy.pipIrrGlobal.voPr.IntakeUpdateLngLat;
import com.dy.pipIrrGlobal.voPr.VoAllIntake;
import com.dy.pipIrrGlobal.voPr.VoIntake;
import com.dy.pipIrrGlobal.voPr.VoOnLineIntake;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;
import org.apache.dubbo.common.utils.PojoUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Slf4j
@Service
public class IntakeSv {
    /**
     * Mappers and RestTemplate are field-injected, while Environment arrives through the
     * constructor.
     */
    @Autowired
    private PrIntakeMapper prIntakeMapper;
    @Autowired
    private PrDivideMapper prDivideMapper;
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Set by the constructor and used to read the per-data-source middleware URL.
     */
    private Environment env = null;

    /**
     * Joined with the data source key as "mw.<key>.comSendUrl"; for example, key "ym" reads
     * property "mw.ym.comSendUrl".
     */
    private String pro_mw = "mw";
    private String key_mw = "comSendUrl";

    @Autowired
    public IntakeSv(Environment env) {
        this.env = env;
    }

    @Autowired
    private DingTalk dingTalk;

    public String sendMessage(String message)
    {
        // Any exception from the dingTalk call is swallowed and only the failure text is returned.
        try {
            dingTalk.sendMessage(DataSourceContext.get(), env, message);
            return "发送成功";
        } catch (Exception e) {
            return "发送失败";
        }
    }

    /**
     * 添加取水口
     * 他添加的时候，还要更新 县级和镇级的id到取水口上
     * @param po
     * @return
     */
    @Transactional
    Integer addIntake(PrIntake po) {
        // A null village id counts as 0, which skips the whole region fill.
        Long villageId = Optional.ofNullable(po.getVillageId()).orElse(0L);
        if (villageId != 0) {
            // A missing or 0 town id is set to the village's parent region.
            if (po.getTownId() == null || po.getTownId() == 0) {
                // 通过村级id 查询镇级id，并更新
                Long townId = getSupperByVillageId(po.getVillageId());
                po.setTownId(townId);
            }
            if (po.getCountyId() == null || po.getCountyId() ==0) {
                // 通过镇级id 查询县级id
                Long countyId = getSupperByVillageId(getSupperByVillageId(po.getVillageId()));
                po.setCountyId(countyId);
            }
        }
        // A missing or 0 block id is taken from the divide the intake belongs to.
        if (po.getBlockId() == null || po.getBlockId() == 0) {
            // 如果没有指定灌区id，要搞出个来
            Long blockId = prDivideMapper.getBlockIdById(po.getDivideId());
            po.setBlockId(blockId);
        }
        // Returns the affected row count, which the controller treats as failure when it is 0.
        return prIntakeMapper.insertSelective(po);
    }

    /**
     * 根据区域id获得上级区域id
     * @param vaId
     * @return
     */
    public Long getSupperByVillageId(long vaId) {
        return prIntakeMapper.getSupperByVillageId(vaId);
    }

    public int update(PrIntake po) {
        // Unlike add, only a null village id skips the fill; a village id of 0 still triggers the
        // lookups.
        if (po.getVillageId() != null && (po.getTownId() == null || po.getTownId() == 0)) {
            // 通过村级id 查询镇级id，并更新
            Long townId = getSupperByVillageId(po.getVillageId());
            po.setTownId(townId);
        }
        if (po.getVillageId() != null && (po.getCountyId() == null || po.getCountyId() ==0)) {
            // 通过镇级id 查询县级id
            Long countyId = getSupperByVillageId(getSupperByVillageId(po.getVillageId()));
            po.setCountyId(countyId);
        }
        // Selective update: null fields in po are left unchanged in the row.
        return prIntakeMapper.updateByPrimaryKeySelective(po);
    }

    /**
     * 获取取水口记录数据
     * @param queryVo 查询条件
     * @return
     */
    public QueryResultVo<List<VoIntake>> getIntakes(QueryVo queryVo) {
        // Converts the query object into a Map of its properties, which the mapper uses as its
        // parameters.
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        // The total is counted first, then handed with the same params map to calculateAndSet, and
        // only then does the page query run with that map.
        Long itemTotal = prIntakeMapper.getRecordCount(params);
        QueryResultVo<List<VoIntake>> rsVo = new QueryResultVo<>();
        rsVo.pageSize= queryVo.pageSize;
        rsVo.pageCurr = queryVo.pageCurr;
        rsVo.calculateAndSet(itemTotal, params);
        rsVo.obj = prIntakeMapper.getIntakes(params);
        return rsVo;
    }

    public List<VoIntake> exportIntakes(QueryVo queryVo) {
        // Same map conversion and mapper query as the paged read, but without calculateAndSet, so
        // the page fields set there are not added.
        Map<String, Object> params = (Map<String, Object>) PojoUtils.generalize(queryVo);
        return prIntakeMapper.getIntakes(params);
    }

    public QueryResultVo<List<VoAllIntake>> selectAll() {
        // Only obj is filled; no page size, current page or total is set.
        QueryResultVo<List<VoAllIntake>> rsVo = new QueryResultVo<>();
        rsVo.obj = prIntakeMapper.selectAll();
        return rsVo;
    }

    public VoAllIntake selectById(Long id) {
        return prIntakeMapper.selectByPrimaryKey(id);
    }

    @Transactional
    public int delete(Long id) {
        // Returns the count from the mapper's logical delete; the controller treats 0 as failure.
        return prIntakeMapper.deleteLogicById(id);
    }

    public Integer getRecordCountOfIntake(Long intakeId) {
        return prIntakeMapper.getRecordCountOfIntake(intakeId);
    }

    public String getAddressByVillageId(long villageId) {
        return prIntakeMapper.getAddressByVillageId(villageId);
    }


    public int getLevelByRegionId(long regionId) {
        return prIntakeMapper.getLevelByRegionId(regionId);
    }

    public List<VoOnLineIntake> getUsedIntakes(Long operator) {
        // The command is built with fixed id, code and type values for every request.
        Command command = new Command();
        command.id = "999999999";
        command.code = "LCD0001";
        command.type = "innerCommand";
        // The URL depends on the data source bound to the current request; getProperty returns
        // null if that key is not configured.
        String comSendUrl = env.getProperty(pro_mw + "." + DataSourceContext.get() + "." + key_mw);
        // Converts the BaseResponse into a JSONObject so its fields can be read by name.
        JSONObject response = (JSONObject)JSON.toJSON(sendCom2Mw(command, comSendUrl));

        JSONArray jsonArray = new JSONArray();
        // With no response the array stays empty, so the mapper receives "[]".
        if (response != null) {
            if (response.getString("code").equals(BaseResponseUtils.CODE_SUCCESS)) {
                // Each attachment entry maps an RTU address to its online value, for example
                // {"A1":true} becomes [{"rtuAddr":"A1","isOnLine":true}].
                JSONObject attachment = response.getJSONObject("content").getJSONObject("attachment");
                if (attachment != null) {
                    attachment.forEach((key, value) -> {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("rtuAddr", key);
                        jsonObject.put("isOnLine", value);
                        jsonArray.add(jsonObject);
                    });
                }
            } else {
                // 中间件调用失败时报告错误，不当作全部离线
                throw new RuntimeException(response.getString("msg"));
            }
        }
        // The status list goes to the mapper as JSON text along with the operator id.
        return prIntakeMapper.getUsedIntakes(jsonArray.toJSONString(), operator);
    }

    protected BaseResponse sendCom2Mw(Command command, String comSendUrl) {
        // Parses and rebuilds the configured URL into a string before the call.
        String url = UriComponentsBuilder.fromUriString(comSendUrl).build().toUriString();

        HttpHeaders headers = new HttpHeaders();

        HttpEntity<Command> httpEntity = new HttpEntity<>(command, headers);
        ResponseEntity<BaseResponse> response = null;
        try {
            // Any exception is only printed, which leaves response null.
            response = restTemplate.exchange(url, HttpMethod.POST, httpEntity, BaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response == null) {
            // Turns a failed call into an error response, so callers get a response object instead
            // of an exception.
            return  BaseResponseUtils.buildErrorMsg("中间件调用失败");
        }

        // The body comes from the middleware and is returned as is.
        return response.getBody();
    }

    public List<Long> getIntakeIdsByName(String intakeName) {
        // Returns every intake id with this exact name; the add endpoint rejects the name when
        // this list is not empty.
        return prIntakeMapper.getIntakeIdsByName(intakeName);
    }

    public List<Long> getIntakeIdByNameExcludeId(Long id, String intakeName) {
        // Same name lookup, but without the given id, so an intake that keeps its own name does
        // not clash with itself.
        return prIntakeMapper.getIntakeIdByNameExcludeId(id, intakeName);
    }

    public int updateIntakeLngLat(IntakeUpdateLngLat po) {
        // Writes only through the coordinate object's own selective mapper update, and returns the
        // row count.
        return prIntakeMapper.updateByPrimaryKeySelective1(po);
    }
}
