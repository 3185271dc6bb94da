package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN of the account and payment server both SDKs post to (a sign-in and billing service, not rebuilt here).
 * A plain HTTP server on 127.0.0.1. Requests carry param=Base64(fields joined by ",", MD5 signature last);
 * the RSA-encrypted field is opaque to it, so it accepts any well-formed request, issues its own
 * uid / tokenid / uname and codes, remembers the tokens it issued, and answers {"ret":int,"msg":...}.
 * Start: java stubs/stub/AccountServer.java [port]   (default 8080)
 */
public class AccountServer {

    static final String[] SALTS = {"SIGN_SALT_PLACEHOLDER", "YOUR_SIGN_SECRET", "YOUR_SIGN_KEY"};

    /** What the init answer carries; a test may change it before init. */
    public final Map<String, Object> initConfig = new HashMap<>();
    /** Paths received, in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** token -> {uid, uname} of the tokens it issued. */
    final Map<String, String[]> tokens = new HashMap<>();
    final Map<String, Integer> refusals = new HashMap<>();
    final AtomicInteger ids = new AtomicInteger(10000);
    final HttpServer server;

    public AccountServer(int port) throws Exception {
        initConfig.put("phone_register", 0);
        initConfig.put("service", 1);
        initConfig.put("email", 1);
        initConfig.put("notice_title", "公告");
        initConfig.put("notice_content", "欢迎来到游戏");
        initConfig.put("service_phone", "400-000-0000");
        initConfig.put("service_qq", "10000");
        initConfig.put("service_wechat", "game_service");
        initConfig.put("service_time", "9:00-21:00");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        AccountServer s = new AccountServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("account server stand-in on " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: the next request to path is answered with this ret (e.g. a wrong password). */
    public synchronized void refuseNext(String path, int ret) {
        refusals.put(path, ret);
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        calls.add(path);
        String answer;
        try {
            answer = answer(path, form(read(ex.getRequestBody())));
        } catch (Exception e) {
            answer = reply(-100, "bad request: " + e.getMessage());
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized String answer(String path, Map<String, String> form) throws Exception {
        Integer refused = refusals.remove(path);
        if (refused != null) {
            return reply(refused, "refused");
        }
        List<String> f = fields(form.get("param"));
        switch (path) {
            case "sdk/init":
                return need(f, 5) ? reply(0, json(initConfig)) : missing();
            case "user/login": {
                if (!need(f, 6)) {
                    return reply(-2, "account or password empty");
                }
                String[] user = newUser();
                return reply(0, json(Map.of("uid", user[0], "tokenid", user[2], "uname", user[1])));
            }
            case "nav/lists": {
                if (!need(f, 5)) {
                    return missing();
                }
                StringBuilder list = new StringBuilder("[");
                for (String type : new String[]{"msg", "gift", "zone", "bbs"}) {
                    list.append(list.length() > 1 ? "," : "").append(json(Map.of("name", type, "title", type,
                            "type", type, "url", baseUrl() + "page/" + type)));
                }
                return reply(0, list.append("]").toString());
            }
            default:
                return reply(-404, "unknown path " + path);
        }
    }

    /** Issues a new account: {uid, uname, tokenid}. */
    String[] newUser() {
        int id = ids.incrementAndGet();
        String[] user = {String.valueOf(id), "n" + (1000000 + id), "tk" + Long.toHexString(System.nanoTime()) + id};
        tokens.put(user[2], new String[]{user[0], user[1]});
        return user;
    }

    /** At least n fields, the first (game id or token) and the n-th (the credential or value asked for) filled. */
    static boolean need(List<String> f, int n) {
        return f != null && f.size() >= n && !f.get(0).isEmpty() && !f.get(n - 1).isEmpty();
    }

    static String missing() {
        return reply(-100, "param missing");
    }

    /** Decodes param: Base64, split on ",", checks the MD5 signature last, URL-decodes each field; null when malformed. */
    static List<String> fields(String param) throws Exception {
        if (param == null) {
            return null;
        }
        String raw = new String(Base64.getDecoder().decode(param), StandardCharsets.UTF_8);
        int cut = raw.lastIndexOf(',');
        if (cut < 0) {
            return null;
        }
        String body = raw.substring(0, cut);
        String sign = raw.substring(cut + 1);
        boolean signed = false;
        for (String salt : SALTS) {
            signed |= md5(body + salt).equals(sign);
        }
        if (!signed) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (String s : body.split(",", -1)) {
            out.add(URLDecoder.decode(s, "UTF-8"));
        }
        return out;
    }

    static Map<String, String> form(String body) throws Exception {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return m;
    }

    static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toString(StandardCharsets.UTF_8);
    }

    static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String reply(int ret, String msg) {
        boolean structured = msg.startsWith("{") || msg.startsWith("[");
        return "{\"ret\":" + ret + ",\"msg\":" + (structured ? msg : quote(msg)) + "}";
    }

    static String json(Map<String, ?> m) {
        StringBuilder s = new StringBuilder("{");
        for (Map.Entry<String, ?> e : m.entrySet()) {
            s.append(s.length() > 1 ? "," : "").append(quote(e.getKey())).append(':');
            s.append(e.getValue() instanceof Number || e.getValue() instanceof Boolean ? e.getValue().toString() : quote(String.valueOf(e.getValue())));
        }
        return s.append('}').toString();
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
