// Stands in for the app's web servers: the config bootstrap, the API (path and action style),
// the web pages and the resource files, all served from one loopback port.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests are answered in this order: a path route (key = request path without the leading
 * '/'), an action route for paths under "action/" (key = the action parameter), a tiny HTML page
 * under "page/", a file under "res/" (from the res folder beside the data file), else 404.
 */
public class StandInServer {

    /** Path prefix of webConfig.apiApart. */
    public static final String API = "api/";

    /** Handles one request; params are the query and form parameters merged (form wins). */
    public interface Handler {
        Object handle(Map<String, String> params, JsonObject data) throws Exception;
    }

    private static final String JSON = "application/json; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> paths = new ConcurrentHashMap<>();
    private final Map<String, Handler> actions = new ConcurrentHashMap<>();
    /** token -> uid, "" for a guest token. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Tokens of a user that a later log-in of the same user replaced. */
    private final Set<String> replaced = ConcurrentHashMap.newKeySet();
    private final JsonObject data;
    private final File resDir;
    private HttpServer server;
    private ExecutorService executor;

    private StandInServer(File dataFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        resDir = new File(dataFile.getAbsoluteFile().getParentFile(), "res");
        routes();
    }

    private void routes() {
        path("m/cfg.php", (p, d) -> fill(d.get("config")));
        path(API + "user/v2/sso/token_init", (p, d) -> {
            Map<String, Object> t = new LinkedHashMap<>();
            // a session's token is renewed for the same user
            t.put("token", issueToken(uidOf(p.get("token"))));
            t.put("skey", "");
            t.put("uid", 0);
            return ok(t);
        });
        ShareRoutes.register(this);
        DownloadRoutes.register(this);
        RankRoutes.register(this);
        DetailRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        MyGamesRoutes.register(this);
        ChannelRoutes.register(this);
        SocialRoutes.register(this);
        ShopRoutes.register(this);
        BackgroundRoutes.register(this);
        StartRoutes.register(this);
        SelfRoutes.register(this);
        CommentRoutes.register(this);
        FlowerRoutes.register(this);
    }

    public static StandInServer start(int port, File dataFile) throws IOException {
        StandInServer s = new StandInServer(dataFile);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    /** The folder of the files served under res/. */
    public File resDir() {
        return resDir;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public String configUrl() {
        return baseUrl() + "m/cfg.php?device=android&andriod_ver=7";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The live data (tests read what a request stored). */
    public JsonObject data() {
        return data;
    }

    public void path(String path, Handler handler) {
        paths.put(path, handler);
    }

    public void action(String name, Handler handler) {
        actions.put(name, handler);
    }

    /** Issues a fresh token for uid (null for a guest). */
    public String issueToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid == null ? "" : uid);
        return token;
    }

    /**
     * A log-in of uid: the user's earlier tokens are replaced (their next request is answered
     * -10, "signed in on another device") and a fresh token is issued.
     */
    public String logIn(String uid) {
        for (Map.Entry<String, String> e : tokens.entrySet()) {
            if (uid.equals(e.getValue())) {
                replaced.add(e.getKey());
            }
        }
        return issueToken(uid);
    }

    /** Ends a token's session: it becomes a guest token. */
    public void logOut(String token) {
        if (token != null && tokens.containsKey(token)) {
            tokens.put(token, "");
        }
    }

    /** The uid a token was issued for, or null for a guest or unknown token. */
    public String uidOf(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null || uid.isEmpty() ? null : uid;
    }

    /** A copy of e with "{base}" (baseUrl) and "{host}" (baseUrl without the last '/') filled in. */
    public JsonElement fill(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String base = baseUrl();
            return new JsonPrimitive(e.getAsString().replace("{base}", base)
                    .replace("{host}", base.substring(0, base.length() - 1)));
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(fill(x));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), fill(x.getValue()));
            }
            return o;
        }
        return e;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> r = fail(1, "ok");
        r.put("data", data);
        return r;
    }

    public static Map<String, Object> fail(int status, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        r.put("msg", msg);
        return r;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equals(ex.getRequestMethod()) && (type == null || type.contains("x-www-form-urlencoded"))) {
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            Handler h = paths.get(path);
            if (h == null && path.startsWith("action/")) {
                h = actions.get(String.valueOf(params.get("action")));
            }
            String token = params.get("token");
            if (h != null && token != null && replaced.remove(token)) {
                // the replaced session ends here: answered once, then a guest token
                logOut(token);
                send(ex, 200, JSON, GSON.toJson(fail(-10, "Signed in on another device"))
                        .getBytes(StandardCharsets.UTF_8));
            } else if (h != null) {
                Object result;
                synchronized (data) {
                    result = h.handle(params, data);
                }
                send(ex, 200, JSON, GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("page/[\\w.-]+")) {
                String name = path.substring(5);
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h1>" + name + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("res/") && !path.contains("..") && new File(resDir, path.substring(4)).isFile()) {
                File f = new File(resDir, path.substring(4));
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, f.length());
                try (InputStream in = new FileInputStream(f); OutputStream out = ex.getResponseBody()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            } else {
                System.err.println("404 " + ex.getRequestMethod() + " /" + path + " " + params);
                send(ex, 404, JSON, GSON.toJson(fail(0, "not found: /" + path)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, JSON, GSON.toJson(fail(0, e.toString())).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            if (!k.isEmpty()) {
                into.put(decode(k), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        File dataFile = new File(args.length > 1 ? args[1] : "data.json");
        if (args.length < 2 && !dataFile.isFile()) {
            dataFile = new File("stubs/server/data.json");
        }
        System.out.println(start(port, dataFile).configUrl());
    }
}
