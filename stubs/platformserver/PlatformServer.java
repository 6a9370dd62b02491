// Stand-in for the platform's own server (not built here): a plain HTTP server on this machine
// (JDK com.sun.net.httpserver) that answers the SDK's JSON posts from what they carry. Started by
// the tests and the start command on the port of the manifest's YZX_SERVER_URL.
package platformserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevio.platfrom.utils.MD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PlatformServer {

    private final HttpServer server;
    private final Map<String, Long> userIds = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(10000);

    private PlatformServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PlatformServer start(int port) throws IOException {
        return new PlatformServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            JsonObject request = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            answer = answer(exchange.getRequestURI().getPath(), request);
        } catch (Exception e) {
            answer = null;
        }
        byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 400 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The answer to a request, or null for one that lacks what its path needs.
     */
    private JsonObject answer(String path, JsonObject request) throws Exception {
        JsonObject answer = new JsonObject();
        long now = System.currentTimeMillis();
        switch (path) {
            case "/user/info": {
                // the channel user of a session token: the same id for the same token
                String token = request.get("sessionToken").getAsString();
                long userId = userIds.computeIfAbsent(token, t -> ids.incrementAndGet());
                JsonObject info = new JsonObject();
                info.addProperty("userId", userId);
                info.addProperty("timestamp", now / 1000);
                info.addProperty("expired", now / 1000 + 86400);
                info.addProperty("sign", MD5.getStringMD5String(userId + "&" + now / 1000 + "&" + token));
                info.addProperty("accessToken", token);
                info.addProperty("event", "login");
                JsonObject userInfo = new JsonObject();
                userInfo.add("data", info);
                JsonObject data = new JsonObject();
                data.addProperty("data", URLEncoder.encode(userInfo.toString(), "UTF-8"));
                answer.add("data", data);
                return answer;
            }
            case "/user/login": {
                // the game's token for a channel user
                String userId = request.get("userId").getAsString();
                String openid = MD5.getStringMD5String("openid&" + userId);
                answer.addProperty("openid", openid);
                answer.addProperty("timeStamp", String.valueOf(now));
                answer.addProperty("sign", MD5.getStringMD5String(openid + "&" + now));
                answer.addProperty("channelid", request.get("channelid").getAsString());
                answer.addProperty("antiAddictionStatus", 0);
                answer.addProperty("supportAuth", false);
                return answer;
            }
            case "/pay/order":
                request.getAsJsonObject("order").getAsJsonObject();
                answer.addProperty("orderId", "NT" + now + ids.incrementAndGet());
                return answer;
            case "/role/submit":
                request.getAsJsonObject("role").getAsJsonObject();
                answer.addProperty("code", 0);
                return answer;
            default:
                return null;
        }
    }
}
