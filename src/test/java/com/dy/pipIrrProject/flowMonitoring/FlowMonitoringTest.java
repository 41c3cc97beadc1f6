/*
 * Tests the flow monitoring station, flowmeter and binding endpoints. The helpers create a station
 * or a meter with a unique name or code and look its ID up again: stations through the unpaged all
 * list, meters through the code filter. The bind helper posts to /moni_flow/bind or
 * /moni_flow/unbind with a fixed operator. The binding case runs bind, bind again, unbind, unbind
 * again and bind, then expects records only for the three calls that succeeded.
 */
package com.dy.pipIrrProject.flowMonitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.pipIrrProject.ApiTest;

import org.junit.jupiter.api.Test;

class FlowMonitoringTest extends ApiTest {
    /** 新监测站的ID */
    private Long station(String name) {
        ok(post("/flow_monitoring/add", JSONObject.of("name", name, "villageid", 3, "lng", 110.1, "lat", 35.1)));
        JSONArray all = ok(get("/flow_monitoring/all")).getJSONObject("content").getJSONArray("obj");
        // The all list holds every station, so it is searched by name instead of taking row 0.
        return all.stream().map(o -> (JSONObject) o).filter(o -> name.equals(o.getString("name"))).findFirst().orElseThrow().getLong("id");
    }

    private JSONObject meters(String code) {
        return get("/flowmeter/getFlowMeters?code={c}", code);
    }

    /** 新流量计的ID */
    private Long meter(String code) {
        // onlineState 1 is set here so that the later onlineState filter can find the meter.
        ok(post("/flowmeter/add", JSONObject.of("code", code, "protocol", "modbus", "onlineState", 1, "operator", 3)));
        return ok(meters(code)).getJSONObject("content").getJSONArray("obj").getJSONObject(0).getLong("id");
    }

    private JSONObject bind(String action, Long stationId, Long meterId) {
        return post("/moni_flow/" + action, JSONObject.of("monitoringId", stationId, "flowmeterId", meterId, "operator", 3));
    }

    @Test
    void stationAddFillsRegionsAndRefusesBadData() {
        JSONObject one = ok(get("/flow_monitoring/one/" + station(uniq("站")))).getJSONObject("content");
        assertEquals(1L, one.getLong("countyid"));
        assertEquals(2L, one.getLong("townid"));
        assertEquals("监测站名称不能为空", post("/flow_monitoring/add", JSONObject.of("lng", 1, "lat", 1)).getString("msg"));
        // A 26-character name breaks the length limit stated in the message.
        assertEquals("25>监测站名称>1", post("/flow_monitoring/add", JSONObject.of("name", "站".repeat(26), "lng", 1, "lat", 1)).getString("msg"));
        // A missing lat alone is enough to get the coordinate message.
        assertEquals("经纬度不能为空", post("/flow_monitoring/add", JSONObject.of("name", uniq("站"), "lng", 1)).getString("msg"));
        // This body has no coordinates yet is expected to get the region message, so the village
        // check comes before the coordinate check whenever villageid is sent.
        assertEquals("区划信息有误", post("/flow_monitoring/add", JSONObject.of("name", uniq("站"), "villageid", 99)).getString("msg"));
    }

    @Test
    void stationUpdatePageAndDelete() {
        Long id = station(uniq("站"));
        String name = uniq("改站");
        ok(post("/flow_monitoring/update", JSONObject.of("id", id, "name", name)));
        assertEquals(name, ok(get("/flow_monitoring/one/" + id)).getJSONObject("content").getString("name"));
        // pageSize 1 caps the page at one row. Every station in this class uses village 3, so
        // whichever row comes back carries the same address.
        JSONObject page = ok(get("/flow_monitoring/getFlowMonitoring?pageCurr=1&pageSize=1")).getJSONObject("content");
        assertEquals(1, page.getJSONArray("obj").size());
        assertEquals("县甲镇乙村丙", page.getJSONArray("obj").getJSONObject(0).getString("address"));
        ok(post("/flow_monitoring/delete", JSONObject.of("flowMonitoringId", id)));
        // After the delete, both a lookup and a second delete treat the station as absent.
        assertEquals("没有符合条件监测站数据", get("/flow_monitoring/one/" + id).getString("msg"));
        assertEquals("流量监测站删除失败", post("/flow_monitoring/delete", JSONObject.of("flowMonitoringId", id)).getString("msg"));
    }

    @Test
    void flowmeterAddPagesAllAndDelete() {
        String code = uniq("FM");
        Long id = meter(code);
        assertEquals("控制器编号不能为空", post("/flowmeter/add", JSONObject.of("protocol", "modbus", "operator", 3)).getString("msg"));
        assertEquals(1L, ok(get("/flowmeter/getFlowMeters?code={c}&onlineState=1&pageCurr=1&pageSize=5", code)).getJSONObject("content").getLong("itemTotal"));
        // onlineState 0 excludes the meter, which was added with state 1.
        assertEquals("没有符合条件流量计数据", get("/flowmeter/getFlowMeters?code={c}&onlineState=0", code).getString("msg"));
        assertEquals(code, ok(get("/flowmeter/all")).getJSONArray("content").stream().map(o -> (JSONObject) o)
                .filter(o -> id.equals(o.getLong("id"))).findFirst().orElseThrow().getString("code"));
        ok(post("/flowmeter/delete", JSONObject.of("flowmeterId", id)));
        assertEquals("没有符合条件流量计数据", meters(code).getString("msg"));
    }

    @Test
    void bindUnbindAndBindAgainWithRecords() {
        Long stationId = station(uniq("站"));
        String code = uniq("FM");
        Long meterId = meter(code);
        ok(bind("bind", stationId, meterId));
        // Binding writes the station ID into the meter's monitoringId, a string field, so the
        // comparison uses toString.
        assertEquals(stationId.toString(), meters(code).getJSONObject("content").getJSONArray("obj").getJSONObject(0).getString("monitoringId"));
        assertEquals("流量监测站与流量计已绑定", bind("bind", stationId, meterId).getString("msg"));
        ok(bind("unbind", stationId, meterId));
        // Unbinding clears monitoringId back to null.
        assertNull(meters(code).getJSONObject("content").getJSONArray("obj").getJSONObject(0).getString("monitoringId"));
        assertEquals("流量监测站与流量计已解绑", bind("unbind", stationId, meterId).getString("msg"));
        ok(bind("bind", stationId, meterId));
        JSONArray records = ok(get("/moni_flow/bingRecords/" + stationId)).getJSONArray("content");
        assertEquals(3, records.size());
        // Index 1 is the unbind, whose operateType is 2; the refused calls left no records.
        assertEquals(2, records.getJSONObject(1).getIntValue("operateType"));
        assertEquals("流量监测站或流量计不存在", bind("bind", 1L, meterId).getString("msg"));
        assertEquals("没有符合条件的绑定记录数据", get("/moni_flow/bingRecords/1").getString("msg"));
    }
}
