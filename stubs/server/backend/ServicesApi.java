// Stand-in backend for the shop app (tests and local runs): the services area - update check,
// logout, the news that background notify polls, and the web container's splash ad.
package backend;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServicesApi {
    private static final Map<ShopServer, JSONObject> STATE = new WeakHashMap<ShopServer, JSONObject>();

    /** The server's services data (update, news, adConfig), loaded once from services.json. */
    public static synchronized JSONObject state(ShopServer s) throws Exception {
        JSONObject o = STATE.get(s);
        if (o == null) STATE.put(s, o = s.json("services.json"));
        return o;
    }

    static void register(ShopServer s) {
        s.on("/utility/Update.json", r -> {
            JSONObject u = state(s).getJSONObject("update");
            File f = new File(s.dataDir, "files/" + u.optString("file"));
            if (!f.isFile()) return ShopServer.fail("暂无可用的新版本");
            return ShopServer.ok("").put("version", u.optString("version"))
                    .put("size", String.format("%.1fKB", f.length() / 1024.0))
                    .put("changeLog", u.optString("changeLog"))
                    .put("downloadUrl", s.base() + "/files/" + u.optString("file"));
        });
        s.on("/weshop/login/WsUserLogout.json", r -> {
            Store.User u = r.user();
            if (u == null) return ShopServer.fail("您还没有登录");
            s.store.logout(u);
            return ShopServer.ok("已退出登录");
        });
        s.on("/utility/CheckNew.json", r -> {
            int last = r.intParam("LastID", 0), count = 0;
            JSONObject newest = null;
            JSONArray news = state(s).getJSONArray("news");
            for (int i = 0; i < news.length(); i++) {
                JSONObject n = news.getJSONObject(i);
                if (n.getInt("id") <= last) continue;
                count++;
                if (newest == null || n.getInt("id") > newest.getInt("id")) newest = n;
            }
            JSONObject reply = ShopServer.ok("").put("count", count);
            if (newest != null)
                reply.put("lastId", newest.getInt("id")).put("title", newest.getString("title"))
                        .put("message", newest.getString("message"));
            return reply;
        });
        s.on("/utility/AdvConfig.json", r -> ShopServer.ok("").put("adConfig", state(s).getJSONObject("adConfig")));
    }
}
