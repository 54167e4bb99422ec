// Stand-in for the app's server, which can't be had: JDK HttpServer only, state in memory, routed on the query's c and a.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> identities = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<String> invitations = ConcurrentHashMap.newKeySet();
    private final List<String> teams = Files.readAllLines(Paths.get("stubs/server/teams.csv"));
    public final HttpServer http = HttpServer.create();

    public static void main(String[] args) throws IOException {
        new ApiServer(Integer.parseInt(args[0]));
    }

    public ApiServer(int port) throws IOException {
        http.bind(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && !kv[1].isEmpty()) map.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
        }
        return map;
    }

    private static String answer(String code, String info) {
        return "{\"code\":\"" + code + "\",\"info\":\"" + info + "\"}";
    }

    private String route(String path, Map<String, String> post, String sid) {
        String phone = post.get("phone");
        String user = sessions.get(sid);
        switch (path) {
            case "login/verify_code":
                if (phone == null || !phone.matches("1[3-9]\\d{9}")) return answer("0", "手机号码错误");
                codes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
                System.out.println("SMS to " + phone + ": " + codes.get(phone));
                return answer("1", "验证码已发送");
            case "login/register":
                if (phone == null || !codes.getOrDefault(phone, "").equals(post.get("cerify_code"))) return answer("0", "验证码错误");
                if (identities.putIfAbsent(phone, "0") != null) return answer("0", "该手机号已注册");
                sessions.put(sid, phone);
                return answer("1", "注册成功");
            case "login/login_buff":
                return user == null ? answer("0", "请先登录") : "{\"code\":\"1\",\"data\":{\"phone\":\"" + user + "\"}}";
            case "Personal/change_identity":
                if (user == null) return answer("0", "请先登录");
                identities.put(user, identities.get(user).equals("0") ? "1" : "0");
                return answer("1", "切换成功");
            case "HouseMoving/team_list":
                StringJoiner data = new StringJoiner(",", "{\"code\":\"1\",\"data\":[", "]}");
                for (String line : teams) {
                    String[] team = line.split(",");
                    if (team[2].equals(post.get("city")) || (team[2] + "市").equals(post.get("city")) || team[3].equals(post.get("area"))) {
                        data.add("{\"id\":\"" + team[0] + "\",\"name\":\"" + team[1] + "\"}");
                    }
                }
                return data.toString();
            case "HouseInvite/invitation":
                if (post.get("name") == null || post.get("tel") == null || post.get("house_id") == null) return answer("0", "预约信息不全");
                if (!invitations.add(post.get("house_id") + "/" + post.get("tel"))) return answer("0", "您已预约过该房源");
                return answer("1", "预约成功");
        }
        return answer("0", "未知接口");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String sid = cookie != null && cookie.startsWith("sid=") ? cookie.substring(4) : UUID.randomUUID().toString();
        String body = route(query.get("c") + "/" + query.get("a"), form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)), sid);
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
