/*
 * Tests the divide endpoints: add resolving county and town from the village, update, delete,
 * paging filtered by name and block, and an export that imports back. The add helper posts a
 * unique name and reads the new ID back through the list's name filter, so each case also depends
 * on that filter.
 */
package com.dy.pipIrrProject.divide;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson2.JSONObject;
import com.dy.pipIrrProject.ApiTest;

import org.junit.jupiter.api.Test;

class DivideTest extends ApiTest {
    private JSONObject page(String query, Object... vars) {
        return ok(get("/divide/getDivides?" + query, vars)).getJSONObject("content");
    }

    private Long add(String name, Long blockId) {
        ok(post("/divide/add", JSONObject.of("name", name, "villageId", 3, "blockId", blockId, "header", "张三")));
        return page("divideName={n}", name).getJSONArray("obj").getJSONObject(0).getLong("id");
    }

    @Test
    void addFillsCountyAndTownFromVillage() {
        String name = uniq("分水房");
        // Village 3 is expected to resolve to county 1 and town 2, with the address joined from
        // the three district names.
        JSONObject one = ok(get("/divide/getone/" + add(name, 1L))).getJSONObject("content");
        assertEquals(name, one.getString("name"));
        assertEquals(1L, one.getLong("countyId"));
        assertEquals(2L, one.getLong("townId"));
        assertEquals("县甲镇乙村丙", one.getString("address"));
    }

    @Test
    void addRefusesUnknownVillageAndMissingName() {
        // Village 99 is expected to be unknown to the district data, so add refuses it; a missing
        // name is caught with its own message.
        assertEquals("区划信息有误", post("/divide/add", JSONObject.of("name", uniq("分水房"), "villageId", 99)).getString("msg"));
        assertEquals("分水房名称不能为空", post("/divide/add", JSONObject.of("villageId", 3)).getString("msg"));
    }

    @Test
    void update() {
        Long id = add(uniq("分水房"), 1L);
        String name = uniq("改名");
        ok(post("/divide/update", JSONObject.of("id", id, "name", name, "phone", "123")));
        JSONObject one = ok(get("/divide/getone/" + id)).getJSONObject("content");
        assertEquals(name, one.getString("name"));
        assertEquals("123", one.getString("phone"));
    }

    @Test
    void deleteNeedsIdAndHidesTheDivide() {
        String name = uniq("分水房");
        Long id = add(name, 1L);
        // A delete without an id fails with the same message as a repeat delete, and an itemTotal
        // of 0 shows the deleted row drops out of the list.
        assertEquals("分水房删除失败", post("/divide/delete", JSONObject.of()).getString("msg"));
        ok(post("/divide/delete", JSONObject.of("id", id)));
        assertEquals(0L, page("divideName={n}", name).getLong("itemTotal"));
        assertEquals("分水房删除失败", post("/divide/delete", JSONObject.of("id", id)).getString("msg"));
    }

    @Test
    void pagesAreFilteredByNameAndBlock() {
        // A nanoTime block ID keeps these three rows apart from other tests' data, so the counts
        // are exact: 3 rows at page size 2 give 2 pages, and page 2 holds 1 row.
        Long block = System.nanoTime();
        add(uniq("片区房"), block);
        add(uniq("片区房"), block);
        Long last = add(uniq("片区房"), block);
        JSONObject page = page("blockId={b}&pageCurr=2&pageSize=2", block);
        assertEquals(3L, page.getLong("itemTotal"));
        assertEquals(2, page.getIntValue("pageTotal"));
        assertEquals(1, page.getJSONArray("obj").size());
        // Without pageCurr and pageSize all 3 rows come back, and the last one added comes first.
        JSONObject unpaged = page("blockId={b}", block);
        assertEquals(3, unpaged.getJSONArray("obj").size());
        assertEquals(last, unpaged.getJSONArray("obj").getJSONObject(0).getLong("id"));
    }

    @Test
    void exportedSheetImportsBackTheRows() {
        String name = uniq("导出房");
        Long id = add(name, 1L);
        // The exported bytes are posted straight back to import, which returns the parsed rows
        // with the same id, name, village name and header.
        byte[] sheet = rest.getForObject("/divide/export?divideName={n}", byte[].class, name);
        JSONObject row = ok(postFile("/divide/importDivides", sheet)).getJSONArray("content").getJSONObject(0);
        assertEquals(id, row.getLong("id"));
        assertEquals(name, row.getString("name"));
        assertEquals("村丙", row.getString("villageName"));
        assertEquals("张三", row.getString("header"));
    }
}
