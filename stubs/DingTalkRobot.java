/*
 * 钉钉机器人 webhook 的替身 —— stand-in, not the DingTalk service.
 * 真实的钉钉消息服务在此不可得。本替身在启动时得到访问令牌（access_token），
 * 检查每次发来消息的令牌：令牌正确则打印收到的文本，应答 errcode 0；令牌不对则应答错误码 300001。
 *
 * 启动：java stubs/DingTalkRobot.java [端口，默认8071] [访问令牌，默认 pipIrrYmToken]
 * 地址：POST http://127.0.0.1:端口/robot/send?access_token=令牌 ，即配置 dingtalk.<机构标签>.webhook
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DingTalkRobot {
    private static final Pattern CONTENT = Pattern.compile("\"content\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern TOKEN = Pattern.compile("(?:^|&)access_token=([^&]*)");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8071;
        String accessToken = args.length > 1 ? args[1] : "pipIrrYmToken";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/robot/send", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            Matcher t = TOKEN.matcher(query == null ? "" : query);
            String token = t.find() ? URLDecoder.decode(t.group(1), StandardCharsets.UTF_8) : "";
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only the access token is checked here; DingTalk also applies the robot's configured
            // security setting, such as a keyword, signature or IP range, before accepting a
            // message.
            if (!accessToken.equals(token)) {
                System.out.println("令牌不对，拒绝：" + token);
                answer(exchange, "{\"errcode\":300001,\"errmsg\":\"token is not exist\"}");
                return;
            }
            Matcher c = CONTENT.matcher(body);
            // The stub only prints the text and answers errcode 0; DingTalk instead posts the
            // message to the robot's group chat.
            System.out.println("收到消息：" + (c.find() ? unescape(c.group(1)) : body));
            answer(exchange, "{\"errcode\":0,\"errmsg\":\"ok\"}");
        });
        server.start();
        System.out.println("钉钉机器人替身已启动：http://127.0.0.1:" + port + "/robot/send?access_token=" + accessToken);
    }

    /** JSON 字符串的转义还原 */
    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch != '\\' || i + 1 >= s.length()) {
                sb.append(ch);
                continue;
            }
            char e = s.charAt(++i);
            switch (e) {
                case 'n' -> sb.append('\n');
                case 't' -> sb.append('\t');
                case 'r' -> sb.append('\r');
                case 'u' -> { sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
                default -> sb.append(e);
            }
        }
        return sb.toString();
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
