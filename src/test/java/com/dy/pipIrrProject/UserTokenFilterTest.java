/*
 * Checks, with dev mode turned off, that the tag header picks the data source: tag ym gets code
 * 0001, while an unknown tag or a missing header gets 1003.
 */
package com.dy.pipIrrProject;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson2.JSON;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.TestPropertySource;

/**
 * 非开发阶段：请求头 tag 指明机构（数据源）
 */
@TestPropertySource(properties = "pipIrr.global.dev=false")
class UserTokenFilterTest extends ApiTest {
    /**
     * Calls the divide list endpoint and returns only the reply code; a null tag leaves the header
     * out entirely instead of sending it empty.
     */
    private String codeWithTag(String tag) {
        HttpHeaders headers = new HttpHeaders();
        if (tag != null) {
            headers.set("tag", tag);
        }
        String body = rest.exchange("/divide/getDivides", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody();
        return JSON.parseObject(body).getString("code");
    }

    @Test
    void requestUsesTheDataSourceOfItsTag() {
        assertEquals("0001", codeWithTag("ym"));
        assertEquals("1003", codeWithTag("other"));
        assertEquals("1003", codeWithTag(null));
    }
}
