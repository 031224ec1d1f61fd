// Stand-in backend for the shop app (tests and local runs): a small HTTP server on 127.0.0.1
// that answers the app's JSON API from in-memory state and serves the files under stubs/data.
package backend;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ShopServer {
    public final File dataDir = new File(System.getProperty("backend.data", "stubs/data"));
    public final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<String, Handler>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private ShopServer(int port) throws Exception {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try { serve(ex); } catch (Exception e) { e.printStackTrace(); } finally { ex.close(); }
        });
        http.setExecutor(pool);
        registerCore();
        AccountApi.register(this);
        GenericApi.register(this);
        ServicesApi.register(this);
        ContentApi.register(this);
        OrderApi.register(this);
        Handler confirm = route("/weshop/order/WsOrderFinish.json");
        SocialApi.register(this);
        ProductApi.register(this);
        Handler review = route("/weshop/order/WsOrderFinish.json");
        // one call for two jobs: a review carries its text ("msg"), a confirmed receipt does not
        on("/weshop/order/WsOrderFinish.json", r -> r.param("msg").isEmpty() ? confirm.handle(r) : review.handle(r));
    }

    /** Starts a server on the port (0 = any free port). */
    public static ShopServer start(int port) throws Exception {
        ShopServer s = new ShopServer(port);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String base() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public void on(String path, Handler h) { routes.put(path, h); }

    /** The handler of a path, for an area that adds to it. */
    public Handler route(String path) { return routes.get(path); }

    public static JSONObject ok(String msg) throws Exception { return status(true, msg); }

    public static JSONObject fail(String msg) throws Exception { return status(false, msg); }

    private static JSONObject status(boolean ok, String msg) throws Exception {
        return new JSONObject().put("StatusInfo", new JSONObject().put("success", ok).put("message", msg));
    }

    /** Adds StatusInfo success to an existing reply object. */
    public static JSONObject withOk(JSONObject o, String msg) throws Exception {
        return o.put("StatusInfo", new JSONObject().put("success", true).put("message", msg));
    }

    /** A data file as text with {SERVER} replaced by this server's base URL. */
    public String text(String rel) throws Exception {
        return new String(Files.readAllBytes(new File(dataDir, rel).toPath()), "UTF-8").replace("{SERVER}", base());
    }

    public JSONObject json(String rel) throws Exception { return new JSONObject(text(rel)); }

    private void serve(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Handler h = routes.get(path);
        if (h != null) {
            JSONObject reply;
            int code = 200;
            try {
                reply = h.handle(new Req(this, ex));
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                reply = fail("服务器错误: " + e);
            }
            send(ex, code, "application/json; charset=utf-8", reply.toString().getBytes("UTF-8"));
            return;
        }
        boolean page = path.startsWith("/page/");
        if (page || path.startsWith("/files/")) {
            String name = path.substring(page ? 6 : 7);
            File f = new File(dataDir, (page ? "pages/" : "files/") + name);
            if (!name.contains("..") && f.isFile()) {
                byte[] b = page ? text("pages/" + name).getBytes("UTF-8") : Files.readAllBytes(f.toPath());
                send(ex, 200, type(name), b);
                return;
            }
        }
        send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes("UTF-8"));
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        OutputStream o = ex.getResponseBody();
        o.write(b);
        o.close();
    }

    private void registerCore() {
        on("/passport/UserRegAuto.json", r -> {
            if (r.param("DevName").trim().isEmpty()) return fail("缺少设备名");
            Store.User u = store.register();
            return ok("注册成功").put("loginStr", u.token).put("userName", u.userName).put("password", u.password);
        });
        on("/utility/AppInfo.json", r -> withOk(json("appinfo.json"), ""));
        on("/action/ActionShow.json", r -> {
            JSONObject g = json("actions.json").optJSONObject(r.param("ZID") + "/" + r.param("ActionID"));
            return g == null ? fail("没有该功能") : withOk(g, "");
        });
    }

    public static void main(String[] a) throws Exception {
        ShopServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8089);
        System.out.println("Shop stand-in backend on " + s.base() + "/ (data: " + s.dataDir.getAbsolutePath() + ")");
    }
}
