/*
 * Tests the intake-controller HTTP endpoints end to end: registering unbound ("tramp") controllers
 * for an RTU address, binding them to intakes, unbinding, paging the tramp list, and deleting
 * tramps one at a time or all at once. The private helpers each wrap one endpoint and hand back
 * the part of the reply the tests read. The tests check refusals by the exact msg text the server
 * returns, so changing those texts breaks them.
 */
package com.dy.pipIrrProject.intakeController;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.pipIrrProject.ApiTest;

import org.junit.jupiter.api.Test;

class IntakeControllerTest extends ApiTest {
    private JSONArray tramps(String rtuAddr) {
        // The tramp list puts its rows under content.obj, beside the paging total itemTotal, which
        // trampPagesAreFiltered reads.
        return ok(get("/intake_controller/getTrampControllers?rtuAddr={a}", rtuAddr)).getJSONObject("content").getJSONArray("obj");
    }

    /** 新流浪控制器的ID */
    private Long tramp(String rtuAddr) {
        ok(post("/intake_controller/addTrampController", JSONObject.of("rtuAddr", rtuAddr, "protocol", "p206")));
        // The id comes from the first row for this address, so there must be no other tramp with
        // this address still in the list; bindRefusals can call this twice for one address only
        // because binding the first tramp takes it off the list.
        return tramps(rtuAddr).getJSONObject(0).getLong("id");
    }

    private JSONObject bind(Long intakeId, Long controllerId) {
        // The reply is returned without a check so that the refusal tests can read its msg; every
        // bind and unbind here passes operator 7.
        return post("/intake_controller/bind", JSONObject.of("intakeId", intakeId, "controllerId", controllerId, "operator", 7));
    }

    private Long controllerId(String rtuAddr) {
        // Unlike the tramp list, content here is a plain array; unbind takes its id from this list
        // rather than from the tramp list.
        return ok(get("/controller/controller_list?rtuAddr={a}", rtuAddr)).getJSONArray("content").getJSONObject(0).getLong("controllerId");
    }

    @Test
    void bindUnbindAndBindAgain() {
        String rtuAddr = uniq("TR");
        Long intakeId = intake(1L);
        ok(bind(intakeId, tramp(rtuAddr)));
        // Binding takes the controller off the tramp list for its address.
        assertEquals(0, tramps(rtuAddr).size());
        Long controllerId = controllerId(rtuAddr);
        ok(post("/intake_controller/unbind", JSONObject.of("intakeId", intakeId, "controllerId", controllerId, "operator", 7)));
        JSONArray records = ok(get("/intake_controller/controller_binds?controllerId=" + controllerId)).getJSONArray("content");
        assertEquals(2, records.size());
        // The records are bind then unbind, and operateType 2 marks the unbind.
        assertEquals(2, records.getJSONObject(1).getIntValue("operateType"));
        // After unbinding, the controller list has nothing for the address, and the controller is
        // back among the tramps, which the next bind reads.
        assertEquals("没有符合条件的控制器数据", get("/controller/controller_list?rtuAddr={a}", rtuAddr).getString("msg"));
        ok(bind(intakeId, tramps(rtuAddr).getJSONObject(0).getLong("id")));
        JSONArray intakeRecords = ok(get("/intake_controller/intake_binds?intakeId=" + intakeId)).getJSONArray("content");
        assertEquals(3, intakeRecords.size());
        // The intake's three records are bind, unbind and bind; operateType 1 marks the last bind.
        assertEquals(1, intakeRecords.getJSONObject(2).getIntValue("operateType"));
    }

    @Test
    void bindRefusals() {
        String rtuAddr = uniq("TR");
        Long intakeId = intake(1L);
        Long trampId = tramp(rtuAddr);
        // These two refusals need id 1 not to be an intake or a tramp in the test database.
        assertEquals("取水口或控制器不存在", bind(1L, trampId).getString("msg"));
        assertEquals("取水口或控制器不存在", bind(intakeId, 1L).getString("msg"));
        assertEquals("（流浪）控制器ID不能为空", bind(intakeId, null).getString("msg"));
        ok(bind(intakeId, trampId));
        // A second tramp at an address whose controller is still bound is refused, even though it
        // goes to a different intake.
        assertEquals("该控制器尚未解绑", bind(intake(1L), tramp(rtuAddr)).getString("msg"));
        assertEquals("取水口或控制器不存在", post("/intake_controller/unbind",
                JSONObject.of("intakeId", intakeId, "controllerId", 1, "operator", 7)).getString("msg"));
    }

    @Test
    void trampPagesAreFiltered() {
        String prefix = uniq("TP");
        tramp(prefix + "A");
        tramp(prefix + "B");
        JSONObject page = ok(get("/intake_controller/getTrampControllers?rtuAddr={a}&protocol=p206&pageCurr=1&pageSize=1", prefix))
                .getJSONObject("content");
        // itemTotal counts both matches even though pageSize 1 returns one row, and filtering by
        // the bare prefix finds the addresses prefix+A and prefix+B.
        assertEquals(2L, page.getLong("itemTotal"));
        assertEquals(1, page.getJSONArray("obj").size());
        assertEquals(0, ok(get("/intake_controller/getTrampControllers?rtuAddr={a}&protocol=other", prefix))
                .getJSONObject("content").getJSONArray("obj").size());
    }

    @Test
    void deleteAndEmptyTramps() {
        String rtuAddr = uniq("TD");
        Long id = tramp(rtuAddr);
        ok(get("/intake_controller/deleteTrampController?id=" + id));
        assertEquals("该流浪控制器不存在", get("/intake_controller/deleteTrampController?id=" + id).getString("msg"));
        tramp(uniq("TD"));
        // This empties every tramp, not only this test's, so the unfiltered total then reads 0.
        ok(post("/intake_controller/emptyTrampController", null));
        assertEquals(0L, ok(get("/intake_controller/getTrampControllers")).getJSONObject("content").getLong("itemTotal"));
        // Emptying an already empty tramp list is reported as a failure.
        assertEquals("流浪控制器删除失败", post("/intake_controller/emptyTrampController", null).getString("msg"));
    }
}
