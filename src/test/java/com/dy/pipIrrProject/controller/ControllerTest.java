/*
 * Tests the controller endpoints end to end. Each case adds an intake and a controller bound to
 * it, then sets the reported on-line state through mwAnswer, which the base class's /mw handler
 * returns to the app. Checks cover paging with on-line filtering, a middleware failure, listing
 * and deleting by address, the unbound-intake list, the Excel export, and one operator's used
 * intakes.
 */
package com.dy.pipIrrProject.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.pipIrrGlobal.voPr.VoController;
import com.dy.pipIrrProject.ApiTest;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class ControllerTest extends ApiTest {
    /**
     * Adds a controller with a fresh RTU address to the given intake and returns that address,
     * which later calls use as the lookup key.
     */
    private String controller(Long intakeId) {
        String rtuAddr = uniq("RTU");
        ok(post("/controller/add", JSONObject.of("intakeId", intakeId, "rtuAddr", rtuAddr, "protocol", "p206", "operator", 9)));
        return rtuAddr;
    }

    private static void middlewareSays(String rtuAddr, boolean onLine) {
        // Builds a 0001 reply whose attachment maps this address to its on-line flag, e.g.
        // {"attachment":{"RTU5":true}}.
        mwAnswer = "{\"code\":\"0001\",\"content\":{\"attachment\":{\"" + rtuAddr + "\":" + onLine + "}}}";
    }

    private Object pageContent(String query, Object... vars) {
        return ok(get("/controller/getControllers?" + query, vars)).get("content");
    }

    @Test
    void pagesShowAndFilterTheOnLineState() {
        String rtuAddr = controller(intake(1L));
        middlewareSays(rtuAddr, true);
        JSONObject row = ((JSONObject) pageContent("rtuAddr={a}&pageCurr=1&pageSize=10", rtuAddr)).getJSONArray("obj").getJSONObject(0);
        assertTrue(row.getBoolean("isOnLine"));
        assertEquals(1, row.getIntValue("bindNumber"));
        // While the middleware reports on-line, filtering for off-line leaves no rows, and content
        // then holds a message string instead of a page object.
        assertEquals("没有符合条件的控制器数据", pageContent("rtuAddr={a}&isOnLine=false", rtuAddr));
        middlewareSays(rtuAddr, false);
        assertEquals(1L, ((JSONObject) pageContent("rtuAddr={a}&isOnLine=false", rtuAddr)).getLong("itemTotal"));
    }

    @Test
    void unreachableMiddlewareIsReported() {
        controller(intake(1L));
        // With null the /mw handler answers 503 with no body, and the list call is expected to
        // report the middleware failure message.
        mwAnswer = null;
        assertEquals("中间件调用失败", get("/controller/getControllers").getString("msg"));
    }

    @Test
    void listByAddressAndDelete() {
        String rtuAddr = controller(intake(1L));
        JSONArray list = ok(get("/controller/controller_list?rtuAddr={a}", rtuAddr)).getJSONArray("content");
        assertEquals(rtuAddr, list.getJSONObject(0).getString("rtuAddr"));
        // A missing controllerId gets its own message, distinct from the message for a failed
        // delete.
        assertEquals("请输入控制器编号", post("/controller/delete", JSONObject.of()).getString("msg"));
        ok(post("/controller/delete", JSONObject.of("controllerId", list.getJSONObject(0).getLong("controllerId"))));
        // After the delete, the address is no longer found by controller_list.
        assertEquals("没有符合条件的控制器数据", get("/controller/controller_list?rtuAddr={a}", rtuAddr).getString("msg"));
        assertEquals("控制器删除失败", post("/controller/delete", JSONObject.of("controllerId", 1)).getString("msg"));
    }

    @Test
    void noBindingIntakesLeaveOnceBound() {
        Long intakeId = intake(1L);
        assertTrue(ok(get("/controller/nobinding_intakes")).getJSONArray("content").toString().contains(intakeId.toString()));
        controller(intakeId);
        JSONArray left = ok(get("/controller/nobinding_intakes")).getJSONArray("content");
        // The list may come back null once no intake is left unbound, which is why null is checked
        // before the content.
        assertFalse(left != null && left.toString().contains(intakeId.toString()));
    }

    @Test
    void exportCarriesTitleAndRows() throws Exception {
        String rtuAddr = controller(intake(1L));
        // The export is read twice: POI checks the workbook's title property, and EasyExcel maps
        // the rows back onto VoController.
        byte[] sheet = rest.getForObject("/controller/export?rtuAddr={a}", byte[].class, rtuAddr);
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(sheet))) {
            assertEquals("控制器列表", book.getProperties().getCoreProperties().getTitle());
        }
        List<VoController> rows = EasyExcel.read(new ByteArrayInputStream(sheet)).head(VoController.class).sheet().doReadSync();
        assertEquals(rtuAddr, rows.get(0).getRtuAddr());
    }

    @Test
    void usedIntakesOfTheOperatorWithOnLineState() {
        // nanoTime gives an operator ID that no other test uses, so the count is exact: of this
        // operator's two intakes only the one with a controller counts, and the controller on
        // operator+1's intake must not appear.
        Long operator = System.nanoTime();
        Long intakeId = intake(operator);
        intake(operator);
        String rtuAddr = controller(intakeId);
        controller(intake(operator + 1));
        middlewareSays(rtuAddr, true);
        JSONArray used = ok(get("/intake/used_intakes?operator=" + operator)).getJSONArray("content");
        assertEquals(1, used.size());
        assertEquals(intakeId, used.getJSONObject(0).getLong("intakeId"));
        assertEquals(rtuAddr, used.getJSONObject(0).getString("rtuAddr"));
        assertTrue(used.getJSONObject(0).getBoolean("isOnLine"));
    }
}
