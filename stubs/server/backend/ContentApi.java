// Stand-in backend for the shop app (tests and local runs): the content pages, module pages,
// paged lists, feed lists, map cards and picture sets, from stubs/data/content.json.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentApi {
    static void register(ShopServer s) {
        s.on("/content/ContentShow.json", r -> {
            JSONObject a = data(s, "articles").optJSONObject(r.param("ItemID"));
            if (a == null) return fail("内容不存在", true);
            JSONArray pages = a.getJSONArray("pages");
            int page = r.intParam("Page", 1);
            if (page < 1 || page > pages.length()) return fail("没有第 " + page + " 页", false);
            String html = pages.getString(page - 1);
            if (r.intParam("NoOptimize", 0) == 0) html = optimize(html, r.intParam("ScreenWidth", 0));
            return ShopServer.withOk(new JSONObject()
                    .put("page", new JSONObject().put("title", a.optString("title")).put("content", html))
                    .put("orgUrl", a.optString("orgUrl")).put("webUrl", a.opt("webUrl"))
                    .put("pageCount", pages.length()), "");
        });
        s.on("/content/ModulePage.json", r -> {
            JSONObject m = data(s, "modules").optJSONObject(r.param("ModuleID"));
            return m == null ? fail("模块不存在", false) : ShopServer.withOk(m, "");
        });
        s.on("/content/List.json", r -> {
            JSONArray all = data(s, "lists").optJSONArray(r.param("ListID"));
            if (all == null) return ShopServer.fail("列表不存在");
            int size = Math.max(1, r.intParam("PageSize", 20)), page = Math.max(1, r.intParam("Page", 1));
            int count = Math.max(1, (all.length() + size - 1) / size);
            return ShopServer.withOk(new JSONObject().put("items", slice(all, page, size))
                    .put("paging", new JSONObject().put("page", page).put("pageCount", count)), "");
        });
        s.on("/content/FeedList.json", r -> {
            JSONObject l = data(s, "feedLists").optJSONObject(r.param("ZID") + "/" + r.param("ActionID"));
            if (l == null) return ShopServer.fail("没有动态");
            String key = l.has("feeds") ? "feeds" : "topics";
            JSONArray all = l.getJSONArray(key);
            int size = Math.max(1, r.intParam("PageSize", 10)), page = Math.max(1, r.intParam("Page", 1));
            return ShopServer.withOk(new JSONObject().put(key, slice(all, page, size))
                    .put("pageCount", Math.max(1, (all.length() + size - 1) / size)), "");
        });
        s.on("/content/MapCard.json", r -> {
            JSONObject c = data(s, "cards").optJSONObject(r.param("CardID"));
            if (c == null) return ShopServer.fail("名片不存在");
            double lat = Double.parseDouble(r.param("Lat").isEmpty() ? "0" : r.param("Lat"));
            double lng = Double.parseDouble(r.param("Lng").isEmpty() ? "0" : r.param("Lng"));
            String sub = lat == 0 && lng == 0 ? c.optString("category")
                    : String.format("距您 %.1f 公里", km(lat, lng, c.getDouble("lat"), c.getDouble("lng")));
            return ShopServer.withOk(new JSONObject().put("card", new JSONObject(c.toString()).put("subtitle", sub))
                    .put("lat", c.getDouble("lat")).put("lng", c.getDouble("lng")), "");
        });
        s.on("/content/ImageList.json", r -> {
            JSONArray images = data(s, "imageSets").optJSONArray(r.param("SourceID"));
            return images == null ? ShopServer.fail("图集不存在") : ShopServer.withOk(new JSONObject().put("images", images), "");
        });
    }

    private static JSONObject data(ShopServer s, String key) throws Exception {
        return s.json("content.json").getJSONObject(key);
    }

    /** A failure; with home, it offers the way back to the shop's guide page, and no retry. */
    private static JSONObject fail(String msg, boolean home) throws Exception {
        JSONObject o = ShopServer.fail(msg);
        if (home)
            o.getJSONObject("StatusInfo").put("allLoaded", true).put("actionItems", new JSONArray()
                    .put(new JSONObject().put("id", 121).put("actionType", 121).put("url", "home").put("title", "本店导航")));
        return o;
    }

    private static JSONArray slice(JSONArray all, int page, int size) {
        JSONArray a = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) a.put(all.opt(i));
        return a;
    }

    /** The reading version: no scripts or inline styles, pictures no wider than the screen. */
    static String optimize(String html, int width) {
        html = html.replaceAll("(?s)<script.*?</script>", "").replaceAll(" style=\"[^\"]*\"", "");
        return width > 0 ? html.replace("<img ", "<img width=\"" + width + "\" ") : html;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
