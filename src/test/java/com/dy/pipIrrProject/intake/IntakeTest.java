/*
 * Tests the intake endpoints over HTTP and three IntakeSv region lookups called directly. Each
 * intake sits under a divide created first with a chosen block, so the tests can check that add
 * copies the divide's block and resolves county and town from village 3. The cases cover unique
 * names on add and update, filtered paging, coordinate updates, delete, and an export that imports
 * back.
 */
package com.dy.pipIrrProject.intake;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.common.multiDataSource.DataSourceContext;
import com.dy.pipIrrProject.ApiTest;

import java.io.ByteArrayInputStream;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class IntakeTest extends ApiTest {
    @Autowired
    private IntakeSv intakeSv;

    /** 新分水房（片区 blockId）的ID */
    private Long divide(Long blockId) {
        String name = uniq("分水房");
        ok(post("/divide/add", JSONObject.of("name", name, "villageId", 3, "blockId", blockId)));
        return ok(get("/divide/getDivides?divideName={n}", name)).getJSONObject("content").getJSONArray("obj").getJSONObject(0).getLong("id");
    }

    private JSONArray rows(String query, Object... vars) {
        return ok(get("/intake/getIntakes?" + query, vars)).getJSONObject("content").getJSONArray("obj");
    }

    private Long add(String name, Long divideId) {
        ok(post("/intake/add", JSONObject.of("name", name, "villageId", 3, "divideId", divideId, "lng", 1.5, "lat", 2.5)));
        return rows("intakeName={n}", name).getJSONObject(0).getLong("id");
    }

    @Test
    void addFillsRegionsAndBlockAndShowsInAllAndOne() {
        String name = uniq("取水口");
        // Block 77 is set only on the divide, and the intake add sends no blockId, so finding 77
        // on the row shows the block is taken from the divide.
        Long divideId = divide(77L);
        Long id = add(name, divideId);
        JSONObject row = rows("intakeName={n}", name).getJSONObject(0);
        assertEquals("县甲镇乙村丙", row.getString("address"));
        assertEquals(77L, row.getLong("blockId"));
        assertEquals(name, ok(get("/intake/one?id=" + id)).getJSONObject("content").getString("name"));
        JSONArray all = ok(get("/intake/all")).getJSONObject("content").getJSONArray("obj");
        // Counting the matches, rather than reading row 0, also shows that the all list holds the
        // intake exactly once.
        assertEquals(1, all.stream().filter(o -> ((JSONObject) o).getLong("id").equals(id)).count());
    }

    @Test
    void namesStayUnique() {
        String taken = uniq("取水口");
        Long divideId = divide(1L);
        Long first = add(taken, divideId);
        Long second = add(uniq("取水口"), divideId);
        // Adding a taken name fails, and so does renaming a different intake to it. Updating the
        // intake that already owns the name succeeds, so the uniqueness check leaves out the row's
        // own id.
        assertEquals("取水口名称已存在", post("/intake/add", JSONObject.of("name", taken, "villageId", 3)).getString("msg"));
        assertEquals("取水口名称已存在", post("/intake/update", JSONObject.of("id", second, "name", taken, "villageId", 3)).getString("msg"));
        ok(post("/intake/update", JSONObject.of("id", first, "name", taken, "villageId", 3, "remarks", "自身同名")));
        assertEquals("自身同名", rows("intakeName={n}", taken).getJSONObject(0).getString("remarks"));
    }

    @Test
    void pagesAreFiltered() {
        Long divideId = divide(5L);
        String prefix = uniq("筛选");
        add(prefix + "甲", divideId);
        add(prefix + "乙", divideId);
        // All filters combine here: both rows share the name prefix, the divide, block 5, the
        // unbound state and village 丙, so itemTotal is 2 while pageSize 1 returns one row.
        JSONObject page = ok(get("/intake/getIntakes?intakeName={n}&divideId={d}&blockId=5&isBinded=0&address=村丙&pageCurr=1&pageSize=1",
                prefix, divideId)).getJSONObject("content");
        assertEquals(2L, page.getLong("itemTotal"));
        assertEquals(1, page.getJSONArray("obj").size());
        // Changing a single filter, to isBinded=1 or to a non-matching address, drops both rows.
        assertEquals(0, rows("intakeName={n}&isBinded=1", prefix).size());
        assertEquals(0, rows("intakeName={n}&address=别处", prefix).size());
    }

    @Test
    void updateLngLat() {
        Long id = add(uniq("取水口"), divide(1L));
        ok(post("/intake/updateIntakeLngLat", JSONObject.of("id", id, "lng", 110.5, "lat", 36.5)));
        JSONObject one = ok(get("/intake/one?id=" + id)).getJSONObject("content");
        assertEquals(110.5, one.getDoubleValue("lng"));
        assertEquals(36.5, one.getDoubleValue("lat"));
    }

    @Test
    void deleteIsLogicalAndNeedsId() {
        Long id = add(uniq("取水口"), divide(1L));
        // A missing id gets its own message. After a successful delete, both a lookup and a second
        // delete treat the intake as absent.
        assertEquals("取水口编号不为空", post("/intake/delete", JSONObject.of()).getString("msg"));
        ok(post("/intake/delete", JSONObject.of("id", id)));
        assertEquals("没有符合条件的取水口数据", get("/intake/one?id=" + id).getString("msg"));
        assertEquals("取水口删除失败", post("/intake/delete", JSONObject.of("id", id)).getString("msg"));
    }

    @Test
    void exportCarriesTitleAndImportsBack() throws Exception {
        String name = uniq("导出口");
        Long id = add(name, divide(1L));
        // The export is filtered to the single new name, so the re-import is expected to return
        // that row first.
        byte[] sheet = rest.getForObject("/intake/exportIntakes?intakeName={n}", byte[].class, name);
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(sheet))) {
            assertEquals("取水口列表", book.getProperties().getCoreProperties().getTitle());
        }
        JSONObject row = ok(postFile("/intake/importIntakes", sheet)).getJSONArray("content").getJSONObject(0);
        assertEquals(id, row.getLong("id"));
        assertEquals(name, row.getString("name"));
    }

    @Test
    void regionLookUps() {
        // These service calls run outside any request, so no request sets the data source name;
        // the test sets ym itself and removes it in finally.
        DataSourceContext.set("ym");
        try {
            // For village 3 the expected results are superior ID 2, which is the town seen in the
            // other tests, the joined address, and region level 3.
            assertEquals(2L, intakeSv.getSupperByVillageId(3));
            assertEquals("县甲镇乙村丙", intakeSv.getAddressByVillageId(3));
            assertEquals(3, intakeSv.getLevelByRegionId(3));
        } finally {
            DataSourceContext.remove();
        }
    }
}
