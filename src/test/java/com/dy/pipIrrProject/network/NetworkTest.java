/*
 * Tests saving and reading the pipe network. A save posts a type and a list of polylines; reading
 * all back gives one entry per polyline, in the order saved, each with data of type Polyline and
 * its points. A later save replaces everything saved before, even under another type.
 */
package com.dy.pipIrrProject.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.pipIrrProject.ApiTest;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class NetworkTest extends ApiTest {
    /**
     * Arguments go in lat, lng pairs, so (35.1, 110.2, 35.2, 110.3) makes two points; an odd count
     * reads past the end of the array and throws.
     */
    private static JSONObject polyline(double... latLng) {
        JSONArray points = new JSONArray();
        for (int i = 0; i < latLng.length; i += 2) {
            points.add(JSONObject.of("lat", latLng[i], "lng", latLng[i + 1]));
        }
        return JSONObject.of("coordinates", points);
    }

    @Test
    void savedNetworkComesBackPointForPointAndIsReplaced() {
        ok(post("/network/save", JSONObject.of("type", "main", "data", JSONArray.of(
                polyline(35.1, 110.2, 35.2, 110.3, 35.25, 110.1), polyline(36.0, 111.0)))));
        JSONArray networks = ok(get("/network/all")).getJSONArray("content");
        assertEquals(2, networks.size());
        JSONObject first = networks.getJSONObject(0).getJSONObject("data");
        assertEquals("Polyline", first.getString("type"));
        JSONArray points = first.getJSONArray("coordinates");
        assertEquals(3, points.size());
        // compareTo ignores scale, so a lat that comes back as 35.250 still matches 35.25, where
        // BigDecimal.equals would not.
        assertEquals(0, new BigDecimal("35.25").compareTo(points.getJSONObject(2).getBigDecimal("lat")));
        assertEquals(0, new BigDecimal("110.1").compareTo(points.getJSONObject(2).getBigDecimal("lng")));

        ok(post("/network/save", JSONObject.of("type", "branch", "data", JSONArray.of(polyline(37.5, 112.5)))));
        networks = ok(get("/network/all")).getJSONArray("content");
        // Only the single branch polyline is left, so the main polylines saved above are gone.
        assertEquals(1, networks.size());
        assertEquals(1, networks.getJSONObject(0).getJSONObject("data").getJSONArray("coordinates").size());
    }

    @Test
    void bodyWithoutTypeIsRefused() {
        assertEquals("管网类型不能为空", post("/network/save", JSONObject.of("data", JSONArray.of(polyline(1, 1)))).getString("msg"));
    }
}
