// Stand-in backend for the shop app (tests and local runs): one incoming request's parameters.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

public class Req {
    public final ShopServer server;
    public final HttpExchange ex;
    public final Map<String, String> params = new HashMap<String, String>();

    Req(ShopServer server, HttpExchange ex) throws Exception {
        this.server = server;
        this.ex = ex;
        parse(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct == null || ct.startsWith("application/x-www-form-urlencoded"))
                parse(new String(readAll(ex.getRequestBody()), "UTF-8"));
        }
    }

    private void parse(String q) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            params.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** The parameter's value, or "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int intParam(String name, int def) {
        try { return Integer.parseInt(param(name).trim()); } catch (NumberFormatException e) { return def; }
    }

    /** The user whose session token is the LoginStr parameter, or null. */
    public Store.User user() {
        return server.store.byToken(param("LoginStr"));
    }
}
