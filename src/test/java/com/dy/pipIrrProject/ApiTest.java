/*
 * Base for the HTTP integration tests. Its static initializer rebuilds the pipIrr_test database
 * from classpath SQL scripts and starts a JDK HttpServer on a free local port.
 * @DynamicPropertySource then points the app's ym data source, middleware send URL and DingTalk
 * webhook at them. Subclasses drive the running app through TestRestTemplate with get, post and
 * postFile, and all three parse the reply as a JSONObject. The static answer fields are shared by
 * every subclass in the JVM, so a test that changes mwAnswer or robotToken affects requests made
 * after it.
 */
package com.dy.pipIrrProject;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.LinkedMultiValueMap;

/**
 * 测试基类：新建测试库 pipIrr_test（表结构与测试用区划），启动应用，经 HTTP 调用接口。
 * 测试内的 hosts 代替通信中间件（应答 mwAnswer，为 null 时报错）与钉钉机器人（令牌 robotToken）
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTest {
    /**
     * Body the /mw handler returns for the next middleware call; null makes answer reply with
     * status 503 and no body.
     */
    protected static volatile String mwAnswer;
    /**
     * Token the robot handler accepts. The webhook always sends testToken, so changing this value
     * makes the handler refuse the call, and the value must be restored afterwards.
     */
    protected static volatile String robotToken = "testToken";
    /**
     * Raw UTF-8 body of the last request the robot handler received, read before the reply is
     * sent.
     */
    protected static volatile String robotReceived;
    /**
     * Counter behind uniq, shared by all subclasses, so generated names do not collide across test
     * classes in one JVM.
     */
    private static final AtomicInteger seq = new AtomicInteger();
    private static final HttpServer hosts;

    static {
        // Connects with no schema selected, then drops and recreates pipIrr_test so each run
        // starts only from the scripts; a failure in any step is rethrown as
        // IllegalStateException, which stops the class from initializing.
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "root", "")) {
            c.createStatement().execute("DROP DATABASE IF EXISTS pipIrr_test");
            c.createStatement().execute("CREATE DATABASE pipIrr_test DEFAULT CHARACTER SET utf8mb4");
            c.setCatalog("pipIrr_test");
            // The schema script must run before districts.sql, which fills in the district rows
            // the tests use, such as village 3.
            ScriptUtils.executeSqlScript(c, new ClassPathResource("sql/pipIrr.sql"));
            ScriptUtils.executeSqlScript(c, new ClassPathResource("districts.sql"));
            // Port 0 lets the OS choose a free port; settings reads it back from getAddress.
            hosts = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        hosts.createContext("/mw", ex -> answer(ex, mwAnswer));
        hosts.createContext("/robot/send", ex -> {
            robotReceived = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Errcode 0 comes back only when the query is exactly access_token= followed by
            // robotToken; any other query gets a non-zero errcode.
            boolean ok = ex.getRequestURI().getQuery().equals("access_token=" + robotToken);
            answer(ex, ok ? "{\"errcode\":0,\"errmsg\":\"ok\"}" : "{\"errcode\":300001,\"errmsg\":\"token\"}");
        });
        hosts.start();
    }

    /**
     * Runs before the Spring context is built; hosts is already started by the static block, so
     * its port is known here.
     */
    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) {
        String host = "http://127.0.0.1:" + hosts.getAddress().getPort();
        registry.add("pipIrr.datasources.ym.url", () -> "jdbc:mariadb://127.0.0.1:3306/pipIrr_test");
        registry.add("mw.ym.comSendUrl", () -> host + "/mw");
        registry.add("dingtalk.ym.webhook", () -> host + "/robot/send?access_token=testToken");
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        // A null answer becomes an empty 503 reply. A length of -1 tells HttpServer there is no
        // body, whereas 0 would mean chunked encoding.
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(json == null ? 503 : 200, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    @Autowired
    protected TestRestTemplate rest;

    /** 测试数据的唯一名称 */
    protected static String uniq(String prefix) {
        // Example: the first call in the JVM, uniq("RTU"), returns RTU1, and the next call from
        // any test returns RTU2.
        return prefix + seq.incrementAndGet();
    }

    /** 断言成功，返回应答 */
    protected static JSONObject ok(JSONObject response) {
        // On any code other than "0001" the assertion fails with the whole reply as its message;
        // otherwise the reply is passed through, so calls can be chained.
        assertEquals("0001", response.getString("code"), response.toString());
        return response;
    }

    /** 新取水口（操作人 operator）的ID */
    protected Long intake(Long operator) {
        String name = uniq("取水口");
        // Village 3 and block 1 come from the district script. The new ID is then read back from
        // the first row returned by a search on the unique name.
        ok(post("/intake/add", JSONObject.of("name", name, "villageId", 3, "blockId", 1, "operator", operator)));
        return ok(get("/intake/getIntakes?intakeName={n}", name)).getJSONObject("content").getJSONArray("obj").getJSONObject(0).getLong("id");
    }

    protected JSONObject get(String uri, Object... vars) {
        // TestRestTemplate expands {n}-style variables from vars and URL-encodes them, so names
        // with Chinese characters are passed in encoded form.
        return JSON.parseObject(rest.getForObject(uri, String.class, vars));
    }

    protected JSONObject post(String uri, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The body is serialized with fastjson2 into a JSON string instead of being left to
        // Spring's converters, so field names follow fastjson2's rules.
        return JSON.parseObject(rest.postForObject(uri, new HttpEntity<>(JSON.toJSONString(body), headers), String.class));
    }

    protected JSONObject postFile(String uri, byte[] file) {
        LinkedMultiValueMap<String, Object> parts = new LinkedMultiValueMap<>();
        // Overriding getFilename gives the multipart part a filename, rows.xlsx, as an uploaded
        // file has; a bare ByteArrayResource has none.
        parts.add("file", new ByteArrayResource(file) {
            @Override
            public String getFilename() {
                return "rows.xlsx";
            }
        });
        return JSON.parseObject(rest.postForObject(uri, parts, String.class));
    }
}
