/*
 * 通信中间件（RTU middleware）的替身 —— stand-in, not the real middleware.
 * 真实的中间件指挥田间的控制器（RTU），本项目不重建它。本替身只回答命令 LCD0001（各控制器地址是否在线），
 * 在线情况取自启动时给定的数据文件（每行 控制器地址=true|false）；其他命令得到失败应答。
 *
 * 启动：java stubs/RtuMiddleware.java [端口，默认8070] [数据文件，默认 stubs/rtu-online.properties]
 * 地址：POST http://127.0.0.1:端口/rtuMw/com/send ，即配置 mw.<机构标签>.comSendUrl
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RtuMiddleware {
    private static final Pattern CODE = Pattern.compile("\"code\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8070;
        String dataFile = args.length > 1 ? args[1] : "stubs/rtu-online.properties";
        Properties onLine = new Properties();
        try (FileReader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            onLine.load(reader);
        }
        StringBuilder attachment = new StringBuilder();
        for (String rtuAddr : onLine.stringPropertyNames()) {
            attachment.append(attachment.length() == 0 ? "" : ",")
                    .append('"').append(rtuAddr).append("\":").append(Boolean.parseBoolean(onLine.getProperty(rtuAddr).trim()));
        }
        String onLineAnswer = "{\"code\":\"0001\",\"msg\":\"成功\",\"content\":{\"attachment\":{" + attachment + "}}}";

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/rtuMw/com/send", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = CODE.matcher(body);
            String code = m.find() ? m.group(1) : "";
            System.out.println("命令：" + body);
            answer(exchange, "LCD0001".equals(code) ? onLineAnswer
                    : "{\"code\":\"1001\",\"msg\":\"不支持的命令：" + code + "\",\"content\":null}");
        });
        server.start();
        System.out.println("通信中间件替身已启动：http://127.0.0.1:" + port + "/rtuMw/com/send ，控制器 " + onLine.size() + " 个，数据文件 " + dataFile);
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
