// Stands in for the servers the app talks to: the official one (media-api.example:20081 and
// service.videoapp.example:20081) and every resource server the user adds (any other host). It runs
// in-process on a loopback port; the app reaches it through the JVM proxy setting
// (http.proxyHost/http.proxyPort), so each request line carries the host and path the app asked for.
// State is kept in memory; the catalogue comes from stubs/stubserver/catalogue.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer implements HttpHandler {

    public static final String API_HOST = "media-api.example:20081";
    public static final String SERVICE_HOST = "service.videoapp.example:20081";
    static final int ERR_TOKEN = 20001;
    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject cat;
    private final byte[] apk = bytes("eep-apk", 8192);

    private final Map<String, JsonObject> users = new HashMap<>();      // username -> user (with password)
    private final Map<String, String> tokens = new HashMap<>();          // token -> username
    private final Map<String, byte[]> uploads = new HashMap<>();         // path -> stored file
    private final Map<String, List<JsonObject>> purchases = new HashMap<>(); // username -> reported purchases
    private final Map<String, JsonObject> orders = new LinkedHashMap<>(); // orderNo -> order
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> replies = new ArrayList<>();
    private final Map<Integer, List<JsonObject>> danmaku = new HashMap<>(); // movie id -> danmaku
    public final List<JsonObject> reports = new ArrayList<>();   // resource reports
    public final List<JsonObject> feedback = new ArrayList<>();  // suggestions
    private int seq = 1;

    /** Starts the server on the loopback interface; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        cat = GSON.fromJson(new String(Files.readAllBytes(new File("stubs/stubserver/catalogue.json").toPath()),
                StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getRawAuthority() : ex.getRequestHeaders().getFirst("Host");
            byte[] body = read(ex.getRequestBody());
            Map<String, String> f = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(uri.getRawQuery(), f);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), f, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), f);
            }
            String token = ex.getRequestHeaders().getFirst("user_token");
            if (token != null) {
                f.put("token", token);
            }
            byte[] out;
            String mime = "application/json; charset=utf-8";
            synchronized (this) {
                Object reply = route(host, uri.getPath(), f, files);
                if (reply == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (reply instanceof byte[]) {
                    out = (byte[]) reply;
                    String p = uri.getPath();
                    mime = p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") ? "image/jpeg" : p.endsWith(".xml") ? "text/xml; charset=utf-8"
                            : p.endsWith(".html") ? "text/html; charset=utf-8" : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
                } else {
                    out = (reply instanceof String ? (String) reply : GSON.toJson((JsonElement) reply)).getBytes(StandardCharsets.UTF_8);
                }
            }
            send(ex, 200, mime, out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String host, String path, Map<String, String> f, Map<String, byte[]> files) {
        boolean official = API_HOST.equals(host) || SERVICE_HOST.equals(host);
        String base = "http://" + host;
        if (path.startsWith("/uploads/poster/")) {
            return png(180, 240, path.hashCode() & 0x7f7f7f | 0x404040);
        } else if (path.startsWith("/uploads/avatar/")) {
            return uploads.get(path);
        } else if (path.startsWith("/media/")) {
            return bytes(path, 4096);
        } else if (path.startsWith("/ad/")) {
            return ("<html><body style=\"margin:0;background:#FFE0B2\"><h3>广告 " + path.substring(4) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/danmu/") && path.endsWith(".xml")) {
            return danmuXml(Integer.parseInt(path.substring(7, path.length() - 4)));
        } else if (official) {
            switch (path) {
                case "/api/app/user/register": return register(f);
                case "/api/app/user/login": return login(f);
                case "/api/app/user/update": return nickname(f);
                case "/api/app/user/changePassword": return changePassword(f);
                case "/api/app/user/uploadAvatar": return avatar(f, files);
                case "/api/app/myvip/report": return report(f);
                case "/api/app/myvip/index": return myVip(f);
                case "/api/source_status/info": return allow(f);
                case "/api/source_status/report": return sourceReport(f);
                case "/api/support/suggest": return suggest(f);
                case "/api/update/check/android": return updateCheck(f);
                case "/download/eep-1.1.apk": return apk;
                default: return null;
            }
        }
        switch (path) {
            case "/api/status": return status(host);
            case "/api/types/all": return ok(abs(cat.get("categories"), base));
            case "/api/zt/all": return topics(f, base);
            case "/api/zt/detail": return topicMovies(f, base);
            case "/api/movies": return movies(f, base);
            case "/api/search/search": return search(f, base);
            case "/api/recommend/all": return ok(cat.get("hot"));
            case "/api/movies/detail": return detail(f, base);
            case "/api/comments": return commentList(f);
            case "/api/comments/post": return commentPost(f);
            case "/api/comments/reply": return commentReply(f);
            case "/api/comments/replies": return replyList(f);
            case "/api/playlist/checkperm": return checkPerm(f);
            case "/api/vip/plans": return ok(cat.get("plans"));
            case "/api/vip/buy": return buy(f, host);
            case "/api/pay/buildQuery": return payQuery(f);
            case "/api/orders": return orderList(f);
            case "/api/orders/detail": return orderDetail(f);
            case "/danmu/free/list": return danmuList(f, base);
            case "/danmu/free/send": return danmuSend(f);
            default: return null;
        }
    }

    // ---- users (official host) ----

    private Object register(Map<String, String> f) {
        String name = f.get("username");
        if (name == null || name.isEmpty() || f.get("password") == null || f.get("password").isEmpty()) {
            return fail(10001, "用户名和密码不能为空");
        }
        if (users.containsKey(name)) {
            return fail(10002, "该用户名已被注册");
        }
        if (!f.get("password").equals(f.get("repassword"))) {
            return fail(10003, "两次输入的密码不一致");
        }
        JsonObject u = obj("id", seq++, "username", name, "nickname", "", "avatar", "", "status", 1);
        u.addProperty("password", f.get("password"));
        users.put(name, u);
        return ok(pub(u));
    }

    private Object login(Map<String, String> f) {
        JsonObject u = users.get(f.get("username"));
        if (u == null || !u.get("password").getAsString().equals(f.get("password"))) {
            return fail(10004, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.get("username").getAsString());
        JsonObject data = pub(u);
        data.addProperty("authorizationToken", token);
        return ok(data);
    }

    private Object nickname(Map<String, String> f) {
        JsonObject u = user(f);
        if (u == null) {
            return fail(ERR_TOKEN, "登陆失效，请重新登陆");
        }
        if (f.get("nickname") == null || f.get("nickname").trim().isEmpty()) {
            return fail(10005, "昵称不能为空");
        }
        u.addProperty("nickname", f.get("nickname").trim());
        return ok(pub(u));
    }

    private Object changePassword(Map<String, String> f) {
        JsonObject u = user(f);
        if (u == null) {
            return fail(ERR_TOKEN, "登陆失效，请重新登陆");
        }
        if (!u.get("password").getAsString().equals(f.get("old_password"))) {
            return fail(10006, "原密码错误");
        }
        String pw = f.get("newpassword");
        if (pw == null || pw.isEmpty() || !pw.equals(f.get("newpassword_repeat"))) {
            return fail(10003, "两次输入的密码不一致");
        }
        u.addProperty("password", pw);
        tokens.values().removeIf(n -> n.equals(u.get("username").getAsString()));
        return ok(obj());
    }

    private Object avatar(Map<String, String> f, Map<String, byte[]> files) {
        JsonObject u = user(f);
        if (u == null) {
            return fail(ERR_TOKEN, "登陆失效，请重新登陆");
        }
        if (files.isEmpty()) {
            return fail(10007, "请选择图片");
        }
        String path = "/uploads/avatar/" + u.get("id").getAsInt() + "_" + (seq++) + ".jpg";
        uploads.put(path, files.values().iterator().next());
        u.addProperty("avatar", "http://" + SERVICE_HOST + path);
        return ok(obj("avatar", u.get("avatar").getAsString()));
    }

    private Object report(Map<String, String> f) {
        String name = f.get("username");
        if (name == null || !users.containsKey(name)) {
            return fail(10008, "用户不存在");
        }
        JsonObject p = obj("source_name", f.get("source_name"), "source_addr", f.get("source_addr"),
                "order_subject", f.get("order_subject"), "order_price", f.get("order_price"),
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        purchases.computeIfAbsent(name, k -> new ArrayList<>()).add(0, p);
        return ok(p);
    }

    private Object myVip(Map<String, String> f) {
        JsonObject u = user(f);
        if (u == null) {
            return fail(ERR_TOKEN, "登陆失效，请重新登陆");
        }
        return ok(GSON.toJsonTree(purchases.getOrDefault(u.get("username").getAsString(), new ArrayList<JsonObject>())));
    }

    private Object allow(Map<String, String> f) {
        return obj("status", 1, "allow", f.get("source_addr") == null || f.get("source_addr").isEmpty() ? 0 : 1);
    }

    private Object sourceReport(Map<String, String> f) {
        if (f.get("content") == null || f.get("content").trim().isEmpty()) {
            return fail(10009, "请填写举报内容");
        }
        reports.add(obj("source_addr", f.get("source_addr"), "phone", f.get("phone"), "content", f.get("content")));
        return ok(obj());
    }

    private Object suggest(Map<String, String> f) {
        if (f.get("content") == null || f.get("content").trim().isEmpty()) {
            return fail(10012, "请填写反馈内容");
        }
        feedback.add(obj("content", f.get("content").trim()));
        return ok(obj());
    }

    /** Answers the update agent's GET: the data file's version when it is newer than v, else an empty body. */
    private Object updateCheck(Map<String, String> f) {
        JsonObject app = cat.getAsJsonObject("app");
        if (Integer.parseInt(f.get("v")) >= app.get("versionCode").getAsInt()) {
            return "";
        }
        return obj("packagename", app.get("packagename").getAsString(), "memo", app.get("memo").getAsString(),
                "versionname", app.get("versionname").getAsString(), "filesize", String.valueOf(apk.length),
                "download", app.get("download").getAsString(), "md5", md5(apk));
    }

    // ---- resource host: catalogue ----

    private Object status(String host) {
        JsonObject r = cat.getAsJsonObject("resource");
        String name = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
        return obj("status", 1, "name", name, "description", r.get("description").getAsString() + " " + host,
                "version", r.get("version").getAsString(), "p2p", "http://" + host + r.get("p2p").getAsString(),
                "p2s", "http://" + host + r.get("p2s").getAsString(), "danmu_open", r.get("danmu_open").getAsString(),
                "danmu_addr", "http://" + host, "comments_open", r.get("comments_open").getAsString(),
                "notice", r.get("notice").getAsString());
    }

    private JsonObject movie(int id) {
        for (JsonElement m : cat.getAsJsonArray("movies")) {
            if (m.getAsJsonObject().get("id").getAsInt() == id) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> movies(JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : ids) {
            l.add(movie(id.getAsInt()));
        }
        return l;
    }

    private Object topics(Map<String, String> f, String base) {
        int len = num(f, "list_len", 6);
        JsonArray out = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            List<JsonObject> list = movies(t.getAsJsonArray("movies"));
            out.add(obj("id", t.get("id").getAsInt(), "name", t.get("name").getAsString(),
                    "description", t.get("description").getAsString(),
                    "slides", movies(t.getAsJsonArray("slides")), "list", list.subList(0, Math.min(len, list.size()))));
        }
        return ok(abs(out, base));
    }

    private Object topicMovies(Map<String, String> f, String base) {
        for (JsonElement e : cat.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("id").getAsInt() == num(f, "id", 0)) {
                return page(movies(e.getAsJsonObject().getAsJsonArray("movies")), f, base);
            }
        }
        return fail(40401, "专题不存在");
    }

    private Object movies(Map<String, String> f, String base) {
        int typeid = num(f, "typeid", 0);
        String tag = f.get("tag");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            if ((typeid == 0 || m.get("typeid").getAsInt() == typeid)
                    && (tag == null || tag.isEmpty() || m.getAsJsonArray("tags").contains(new JsonPrimitive(tag)))) {
                l.add(m);
            }
        }
        final String sort = "pubdate".equals(f.get("sortby")) ? "pubdate" : "clicks";
        Comparator<JsonObject> c = Comparator.comparingLong(m -> m.get(sort).getAsLong());
        l.sort("asc".equals(f.get("sorttype")) ? c : c.reversed());
        return page(l, f, base);
    }

    private Object search(Map<String, String> f, String base) {
        String k = f.get("keyword") == null ? "" : f.get("keyword").trim();
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            if (!k.isEmpty() && (m.get("name").getAsString().contains(k) || m.get("description").getAsString().contains(k))) {
                l.add(m);
            }
        }
        return page(l, f, base);
    }

    /** One page of a movie list: data.list and data.total. */
    private Object page(List<?> all, Map<String, String> f, String base) {
        return ok(obj("list", abs(GSON.toJsonTree(slice(all, f)), base), "total", all.size()));
    }

    private List<?> slice(List<?> all, Map<String, String> f) {
        int pernum = num(f, "pernum", 10);
        int from = Math.max(0, (num(f, "page", 1) - 1) * pernum);
        return all.subList(Math.min(from, all.size()), Math.min(from + pernum, all.size()));
    }

    private Object detail(Map<String, String> f, String base) {
        JsonObject m = movie(num(f, "id", 0));
        if (m == null) {
            return fail(40402, "影片不存在");
        }
        JsonObject d = abs(m, base).getAsJsonObject();
        d.addProperty("clicks", m.get("clicks").getAsInt() + 1);
        m.addProperty("clicks", m.get("clicks").getAsInt() + 1);
        return ok(d);
    }

    // ---- resource host: comments ----

    private Object commentList(Map<String, String> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments) {
            if (c.get("movieId").getAsInt() == num(f, "movie_id", 0)) {
                l.add(0, c);
            }
        }
        return ok(obj("list", slice(l, f), "total", l.size()));
    }

    private Object commentPost(Map<String, String> f) {
        JsonObject u = user(f);
        if (u == null) {
            return fail(ERR_TOKEN, "登陆失效，请重新登陆");
        }
        String text = f.get("content") == null ? "" : f.get("content").trim();
        if (text.isEmpty()) {
            return fail(10010, "请填写回复内容");
        }
        if (movie(num(f, "topic_id", 0)) == null) {
            return fail(40402, "影片不存在");
        }
        JsonObject c = obj("id", seq++, "movieId", num(f, "topic_id", 0), "username", u.get("username").getAsString(),
                "nickname", u.get("nickname").getAsString(), "createTime", System.currentTimeMillis() / 1000,
                "shortContent", text, "replies", 0);
        comments.add(c);
        return ok(c);
    }

    private JsonObject comment(int id) {
        for (JsonObject c : comments) {
            if (c.get("id").getAsInt() == id) {
                return c;
            }
        }
        return null;
    }

    private Object commentReply(Map<String, String> f) {
        JsonObject u = user(f);
        if (u == null) {
            return fail(ERR_TOKEN, "登陆失效，请重新登陆");
        }
        String text = f.get("content") == null ? "" : f.get("content").trim();
        JsonObject c = comment(num(f, "topic_id", 0));
        if (c == null) {
            return fail(40403, "评论不存在");
        }
        if (text.isEmpty()) {
            return fail(10010, "请填写回复内容");
        }
        JsonObject r = obj("id", seq++, "commentId", c.get("id").getAsInt(), "username", u.get("username").getAsString(),
                "nickname", u.get("nickname").getAsString(), "content", text, "createTime", System.currentTimeMillis() / 1000);
        replies.add(r);
        c.addProperty("replies", c.get("replies").getAsInt() + 1);
        return ok(r);
    }

    private Object replyList(Map<String, String> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : replies) {
            if (r.get("commentId").getAsInt() == num(f, "comment_id", 0)) {
                l.add(0, r);
            }
        }
        return ok(obj("list", slice(l, f), "total", l.size()));
    }

    // ---- resource host: VIP and orders ----

    private Object checkPerm(Map<String, String> f) {
        String name = f.get("username");
        boolean valid = name != null && !purchases.getOrDefault(name, Collections.emptyList()).isEmpty();
        return ok(obj("valid", valid));
    }

    private Object buy(Map<String, String> f, String host) {
        JsonObject plan = null;
        for (JsonElement e : cat.getAsJsonArray("plans")) {
            if (e.getAsJsonObject().get("id").getAsInt() == num(f, "plan_id", 0)) {
                plan = e.getAsJsonObject();
            }
        }
        if (plan == null) {
            return fail(40404, "套餐不存在");
        }
        if (!users.containsKey(f.get("username"))) {
            return fail(10008, "用户不存在");
        }
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (seq++);
        JsonObject o = obj("orderNo", no, "subject", plan.get("title").getAsString(), "status", 0,
                "seller", host.contains(":") ? host.substring(0, host.indexOf(':')) : host,
                "createTime", System.currentTimeMillis() / 1000, "price", plan.get("price").getAsString(),
                "channel", "", "username", f.get("username"));
        orders.put(no, o);
        return ok(o);
    }

    private Object payQuery(Map<String, String> f) {
        JsonObject o = orders.get(f.get("order_no"));
        if (o == null) {
            return fail(40405, "订单不存在");
        }
        int channel = num(f, "plat_channel", 12);
        o.addProperty("channel", channel == 13 ? "微信" : "支付宝");
        String req = "mhtOrderNo=" + enc(o.get("orderNo").getAsString()) + "&mhtOrderName=" + enc(o.get("subject").getAsString())
                + "&mhtOrderAmt=" + Math.round(Double.parseDouble(o.get("price").getAsString()) * 100) + "&payChannelType=" + channel;
        return ok(obj("req", req + "&mhtSignature=" + md5((req + "&key").getBytes(StandardCharsets.UTF_8))));
    }

    private Object orderList(Map<String, String> f) {
        JsonObject u = user(f);
        if (u == null) {
            return fail(ERR_TOKEN, "登陆失效，请重新登陆");
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (o.get("username").getAsString().equals(u.get("username").getAsString())) {
                l.add(0, o);
            }
        }
        return ok(GSON.toJsonTree(l));
    }

    private Object orderDetail(Map<String, String> f) {
        JsonObject o = orders.get(f.get("order_no"));
        return o == null ? fail(40405, "订单不存在") : ok(o);
    }

    // ---- resource host: danmaku ----

    private List<JsonObject> danmaku(int movieId) {
        return danmaku.computeIfAbsent(movieId, k -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : cat.getAsJsonArray("danmaku")) {
                l.add(e.getAsJsonObject().deepCopy());
            }
            return l;
        });
    }

    /** The movie that holds the episode (media file) with this id. */
    private JsonObject movieOf(int episodeId) {
        for (JsonElement m : cat.getAsJsonArray("movies")) {
            for (JsonElement e : m.getAsJsonObject().getAsJsonArray("playurls")) {
                if (e.getAsJsonObject().get("id").getAsInt() == episodeId) {
                    return m.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private Object danmuList(Map<String, String> f, String base) {
        JsonObject m = movieOf(num(f, "id", 0));
        if (m == null) {
            return fail(40402, "影片不存在");
        }
        return obj("status", 1, "data", base + "/danmu/" + m.get("id").getAsInt() + ".xml");
    }

    /** Adds a sent danmaku (time in seconds) to the movie's XML. */
    private Object danmuSend(Map<String, String> f) {
        JsonObject m = movieOf(num(f, "id", 0));
        String text = f.get("text") == null ? "" : f.get("text").trim();
        if (m == null || text.isEmpty()) {
            return fail(10011, "弹幕发送失败");
        }
        danmaku(m.get("id").getAsInt()).add(obj("time", Double.parseDouble(f.getOrDefault("time", "0")), "text", text));
        return obj("status", 1);
    }

    private byte[] danmuXml(int id) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<i>\n");
        int n = 1;
        for (JsonObject d : danmaku(id)) {
            b.append("<d p=\"").append(d.get("time").getAsDouble()).append(",1,25,16777215,0,0,0,").append(n++).append("\">")
                    .append(d.get("text").getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</d>\n");
        }
        return b.append("</i>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- helpers ----

    private JsonObject user(Map<String, String> f) {
        String name = f.get("token") == null ? null : tokens.get(f.get("token"));
        return name == null ? null : users.get(name);
    }

    /** The user as the app sees it: everything but the password. */
    private static JsonObject pub(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        return c;
    }

    static JsonObject ok(Object data) {
        return obj("status", 1, "data", data);
    }

    static JsonObject fail(int errno, String info) {
        return obj("status", 0, "errno", errno, "info", info);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** A copy of e with every string that is a path (starts with /) made absolute on base. */
    static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), abs(en.getValue(), base));
            }
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(abs(x, base));
            }
            return a;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    static int num(Map<String, String> f, String key, int def) {
        String v = f.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static void form(String s, Map<String, String> f) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** Splits a multipart/form-data body into text fields and files (by field name). */
    static void multipart(byte[] body, String boundary, Map<String, String> f, Map<String, byte[]> files) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split("--" + boundary.replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            String head = part.substring(0, h);
            String content = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            int n = head.indexOf("name=\"");
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                f.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    static void send(HttpExchange ex, int code, String mime, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", mime);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** A few KB of bytes that stand for a media or package file, the same for the same name. */
    static byte[] bytes(String name, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            b[i] = (byte) (name.hashCode() * 31 + i * 7);
        }
        return b;
    }

    static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A w x h PNG of one solid colour (0xRRGGBB). */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }
}
