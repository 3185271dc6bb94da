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

    static final String[] SALTS = {"SIGN_SALT_PLACEHOLDER", "YOUR_SIGN_SECRET", "YOUR_SIGN_KEY", "YOUR_SIGN_SALT"};

    /** What the init answer carries; a test may change it before init. */
    public final Map<String, Object> initConfig = new HashMap<>();
    /** Paths received, in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** token -> {uid, uname, bound mail, bound phone} of the tokens it issued. */
    final Map<String, String[]> tokens = new HashMap<>();
    /** order id -> paid. */
    public final Map<String, Boolean> orders = new HashMap<>();
    /** Role reports received (JSON). */
    public final List<String> roles = Collections.synchronizedList(new ArrayList<>());
    final java.util.Set<String> verified = new java.util.HashSet<>();
    /** The last code sent; the token of the last account signed in (binds without a token apply to it). */
    public volatile String lastCode;
    String lastToken;
    final Map<String, Integer> refusals = new HashMap<>();
    final AtomicInteger ids = new AtomicInteger(10000);
    final HttpServer server;

    public AccountServer(int port) throws Exception {
        initConfig.put("third_login", 0);
        initConfig.put("third_pay", 0);
        initConfig.put("phone_register", 0);
        initConfig.put("second_ui", 0);
        initConfig.put("certification_state", "1");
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
            answer = ex.getRequestMethod().equals("GET") ? page(path, ex.getRequestURI().getQuery())
                    : answer(path, form(read(ex.getRequestBody())));
        } catch (Exception e) {
            answer = reply(-100, "bad request: " + e.getMessage());
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (answer.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(answer.startsWith("{\"ret\":-404,") ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized String answer(String path, Map<String, String> form) throws Exception {
        Integer refused = refusals.remove(path);
        if (refused != null) {
            return reply(refused, refused == -4 ? "USER_EXISTS" : "refused");
        }
        if (path.equals("pay/notify")) {
            return orders.containsKey(form.get("order_id")) ? reply(0, "notified") : reply(-1, "unknown order");
        }
        if (path.equals("api/role_info.php")) {
            return roleInfo(form);
        }
        List<String> f = fields(form.get("param"));
        switch (path) {
            case "sdk/init":
                return need(f, 5) ? reply(0, json(initConfig)) : missing();
            case "user/login":
            case "user/register": {
                if (!need(f, 6)) {
                    return reply(-2, "account or password empty");
                }
                return account(newUser());
            }
            case "package/login": {
                if (!need(f, 7)) {
                    return missing();
                }
                String[] user = newUser();
                return reply(0, json(Map.of("uid", user[0], "tokenid", user[2])));
            }
            case "user/phone_register":
                if (!need(f, 7)) {
                    return missing();
                }
                return verified.remove(f.get(6)) ? account(newUser()) : reply(-1, "phone not verified");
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
            case "user/get_pin2":
            case "user/phone_bind2":
                if (!need(f, 3)) {
                    return missing();
                }
                sendCode();
                return reply(0, json(Map.of("token", "pin" + ids.incrementAndGet())));
            case "user/verify_pin": {
                if (!need(f, 3)) {
                    return missing();
                }
                if (!f.get(2).equals(lastCode)) {
                    return reply(-1, "wrong code");
                }
                String token = "vt" + ids.incrementAndGet();
                verified.add(token);
                return reply(0, json(Map.of("token", token)));
            }
            case "user/pwd_getback2":
                return need(f, 4) ? reply(0, "sent by " + f.get(3)) : missing();
            case "user/pwd_change":
                return need(f, 1) ? reply(0, "changed") : missing();
            case "user/mail_bind":
            case "user/phone_bind_verify": {
                String[] user = tokens.get(lastToken);
                if (!need(f, 1)) {
                    return missing();
                }
                if (user != null) {
                    user[path.equals("user/mail_bind") ? 2 : 3] = "bound";
                }
                return reply(0, "bound");
            }
            default:
                return userExt(path, f);
        }
    }

    /** Calls that carry a token: it must be one this server issued. */
    String userExt(String path, List<String> f) throws Exception {
        int at = path.equals("userExt/unPhone2") || path.equals("pay/order") || path.startsWith("userExt/act_")
                || path.equals("userExt/bind_phone_pin") ? 2 : 0;
        String[] user = f == null || f.size() <= at ? null : tokens.get(f.get(at));
        if (user == null) {
            return path.startsWith("userExt/") || path.equals("pay/order") ? reply(-2, "unknown token") : reply(-404, "unknown path " + path);
        }
        switch (path) {
            case "userExt/info":
                return reply(0, json(Map.of("uid", user[0], "uname", user[1], "bMailBind", user[2] != null,
                        "bPhoneBind", user[3] != null, "mail", user[2] == null ? "" : "m***@mail.example",
                        "phone", user[3] == null ? "" : "138****0000")));
            case "userExt/unMail":
                user[2] = null;
                return reply(0, "unbound");
            case "userExt/unPhone2":
                if (user[3] == null) {
                    return reply(-11, "no phone bound");
                }
                sendCode();
                return reply(0, "sent");
            case "userExt/unPhoneVerify":
                if (f.size() < 2 || !f.get(1).equals(lastCode)) {
                    return reply(-1, "wrong code");
                }
                user[3] = null;
                return reply(0, "unbound");
            case "userExt/bind_phone_pin":
                if (!need(f, 4)) {
                    return missing();
                }
                sendCode();
                return reply(0, "sent");
            case "userExt/act_bind_phone":
                if (f.size() < 5 || !f.get(4).equals(lastCode)) {
                    return reply(-1, "wrong code");
                }
                user[3] = "bound";
                return reply(0, "certified");
            case "userExt/act_realname":
                return need(f, 4) ? reply(0, "certified") : reply(-1, "name or id missing");
            case "pay/order": {
                String order = "od" + ids.incrementAndGet();
                orders.put(order, false);
                return reply(0, json(Map.of("order_id", order, "url", baseUrl() + "pay/page?order_id=" + order)));
            }
            default:
                return reply(-404, "unknown path " + path);
        }
    }

    /** Role report: role_info = URL-encoded Base64 of a JSON object, sign = MD5 of its fields in key order. */
    String roleInfo(Map<String, String> form) throws Exception {
        String info = form.get("role_info");
        if (info == null) {
            return missing();
        }
        String role = new String(Base64.getDecoder().decode(URLDecoder.decode(info, "UTF-8")), StandardCharsets.UTF_8);
        StringBuilder signed = new StringBuilder();
        for (String key : new String[]{"channel_code", "game_code", "level", "role_id", "role_name", "server_id", "uname"}) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(role);
            if (!m.find() || m.group(1).isEmpty()) {
                return missing();
            }
            signed.append(signed.length() > 0 ? "&" : "").append(key).append('=').append(m.group(1));
        }
        if (!md5(signed.toString()).equals(form.get("sign"))) {
            return missing();
        }
        roles.add(role);
        return reply(0, "saved");
    }

    /** Web pages: the floating menu's pages, and the pay page, whose link back carries pay_result 1 once paid. */
    synchronized String page(String path, String query) {
        if (path.equals("pay/page")) {
            String order = query == null ? "" : query.replace("order_id=", "");
            boolean paid = Boolean.TRUE.equals(orders.get(order));
            return "<html><body><p>order " + order + (paid ? " paid" : " unpaid") + "</p><a href=\"/pay/done?order_id="
                    + order + "&pay_result=" + (paid ? 1 : 0) + "\">back to the game</a></body></html>";
        }
        return "<html><body><p>" + path + "</p></body></html>";
    }

    /** A test's own call: the order is paid. */
    public synchronized void markPaid(String orderId) {
        orders.put(orderId, true);
    }

    /** The code "sent by SMS"; a test reads it as the player reads the message. */
    void sendCode() {
        lastCode = String.valueOf(100000 + (int) (Math.random() * 900000));
    }

    String account(String[] user) throws Exception {
        return reply(0, json(Map.of("uid", user[0], "tokenid", user[2], "uname", user[1], "realname", "1")));
    }

    /** Issues a new account: {uid, uname, tokenid}; the token is remembered with {uid, uname, mail, phone}. */
    String[] newUser() {
        int id = ids.incrementAndGet();
        String[] user = {String.valueOf(id), "n" + (1000000 + id), "tk" + Long.toHexString(System.nanoTime()) + id};
        tokens.put(user[2], new String[]{user[0], user[1], null, null});
        lastToken = user[2];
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
