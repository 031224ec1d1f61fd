// Stand-in backend for the shop app (tests and local runs): the generic action screens. Item groups
// of every kind the app builds (generic.json, ahead of the core's), executing an action (it stores
// what a form sends per user and answers with that user's entries, paged) and linked catalogs.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public class GenericApi {
    static void register(ShopServer s) {
        Handler core = s.route("/action/ActionShow.json");
        s.on("/action/ActionShow.json", r -> {
            JSONObject g = s.json("generic.json").getJSONObject("groups").optJSONObject(r.param("ZID") + "/" + r.param("ActionID"));
            return g == null ? core.handle(r) : ShopServer.withOk(g, "");
        });
        s.on("/action/ActionExec.json", r -> exec(s, r));
        s.on("/action/Catalog.json", r -> {
            JSONObject c = s.json("generic.json").getJSONObject("catalogs").optJSONObject(r.param("CataLogID"));
            JSONArray items = c == null ? null : c.optJSONArray(r.param("CataValue"));
            return items == null ? ShopServer.fail("没有该选项") : ShopServer.withOk(new JSONObject().put("items", items), "");
        });
    }

    private static JSONObject exec(ShopServer s, Req r) throws Exception {
        String key = r.param("ZID") + "/" + r.param("ActionID");
        JSONObject def = s.json("generic.json").getJSONObject("actions").optJSONObject(key);
        if (def == null) return ShopServer.fail("没有该功能");
        Store.User u = r.user();
        if (u == null) return ShopServer.fail("请先登录");
        int page = Math.max(1, r.intParam("Page", 1)), size = def.getInt("pageSize");
        JSONArray fields = def.getJSONArray("fields");
        JSONArray list;
        synchronized (u) {
            list = u.data.optJSONArray("forms " + key);
            if (list == null) u.data.put("forms " + key, list = new JSONArray());
            if (page == 1) {
                JSONObject req = def.getJSONObject("required");
                for (java.util.Iterator<String> it = req.keys(); it.hasNext(); ) {
                    String name = it.next();
                    if (r.param(name).trim().isEmpty()) return ShopServer.fail("请填写" + req.getString(name));
                }
                JSONObject entry = new JSONObject();
                for (int i = 0; i < fields.length(); i++) entry.put(fields.getString(i), r.param(fields.getString(i)));
                list.put(entry);
            }
        }
        // the user's entries, newest first, one page of them
        JSONArray items = new JSONArray();
        JSONObject open = def.getJSONObject("open");
        for (int i = (page - 1) * size; i < Math.min(page * size, list.length()); i++) {
            JSONObject entry = list.getJSONObject(list.length() - 1 - i);
            StringBuilder title = new StringBuilder();
            for (int j = 0; j < fields.length(); j++)
                if (!entry.optString(fields.getString(j)).isEmpty())
                    title.append(title.length() == 0 ? "" : " ").append(entry.getString(fields.getString(j)));
            items.put(new JSONObject().put("id", list.length() - i).put("zid", open.getInt("zid"))
                    .put("actionId", open.getInt("actionId")).put("title", title.toString()));
        }
        JSONObject reply = ShopServer.ok(def.getString("message") + "，共" + list.length() + "条");
        reply.getJSONObject("StatusInfo").put("actionItems", items).put("allLoaded", page * size >= list.length());
        return reply;
    }
}
