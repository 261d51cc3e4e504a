/*
 * Stand-in for the SDK's server, which is not part of this project: a small working replacement
 * on loopback for the two calls that the SDK's jobs make.
 *   POST /qyapi/init    answers Code 0 with the posted Imei and MobileId, or new ones when empty.
 *   POST /qyapi/update  answers Code 0 with the UrId of the posted role (the same role keeps its
 *                       id), or Code 1001 with a Msg when AppId or RoleId is missing.
 * Tests start it in-process; on its own: java -cp target/test-classes stubs.server.SdkServer PORT
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServer {

    private final HttpServer server;
    private final Map<String, Integer> roleIds = new ConcurrentHashMap<>();
    private final AtomicInteger nextUrId = new AtomicInteger(1);

    public SdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/qyapi/init", exchange -> answer(exchange, init(form(exchange))));
        server.createContext("/qyapi/update", exchange -> answer(exchange, update(form(exchange))));
        server.start();
    }

    /** The host that QY_Constants.URL_HOST_BX and URL_HOST_TEST_BX are pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private String init(Map<String, String> form) {
        return "{\"Code\":0,\"Msg\":\"ok\",\"Imei\":" + quote(orNew(form.get("Imei")))
                + ",\"MobileId\":" + quote(orNew(form.get("MobileId"))) + "}";
    }

    private String update(Map<String, String> form) {
        for (String field : new String[] {"AppId", "RoleId"}) {
            if (isEmpty(form.get(field))) {
                return "{\"Code\":1001,\"Msg\":" + quote(field + " is required") + "}";
            }
        }
        String role = form.get("AppId") + "/" + form.get("ZoneId") + "/" + form.get("RoleId");
        int urId = roleIds.computeIfAbsent(role, key -> nextUrId.getAndIncrement());
        return "{\"Code\":0,\"Msg\":\"ok\",\"UrId\":" + urId + "}";
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String orNew(String value) {
        return isEmpty(value) ? UUID.randomUUID().toString() : value;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        SdkServer server = new SdkServer(Integer.parseInt(args[0]));
        System.out.println("SDK server stand-in at " + server.url());
    }
}
