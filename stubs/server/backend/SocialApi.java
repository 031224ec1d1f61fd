// Stand-in backend for the shop app (tests and local runs): coupons (list, redeem a code, accept or
// reject an offer), nearby shops and their detail, conversations and chat messages.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialApi {
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static void register(ShopServer s) throws Exception {
        final JSONObject data = s.json("social.json");
        final Set<String> usedCodes = new HashSet<String>();
        final int[] seq = {1000};
        // the seeded conversations, kept by both of their users
        JSONArray seed = data.getJSONArray("messages");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject m = seed.getJSONObject(i);
            store(s.store.byName(m.getString("from")), s.store.byName(m.getString("to")), m.getString("content"),
                    m.getString("time"), ++seq[0]);
        }

        s.on("/weshop/coupon/wsusercouponlist.json", r -> {
            Store.User u = r.user();
            if (u == null) return ShopServer.fail("请先登录");
            JSONArray all = coupons(r, data, seq);
            if (r.param("ft").equals("-2")) {
                JSONArray usable = new JSONArray();
                String today = TIME.format(new Date()).substring(0, 10);
                for (int i = 0; i < all.length(); i++) {
                    JSONObject c = all.getJSONObject(i);
                    if (c.optInt("mode") == 0 && c.optInt("current") < c.optInt("total")
                            && (!c.optBoolean("hasValidity") || c.optString("validTo").compareTo(today) >= 0))
                        usable.put(c);
                }
                return ShopServer.ok("").put("coupons", usable);
            }
            return page(all, r, 20, "coupons", "pageInfo");
        });
        s.on("/weshop/coupon/WsDrawCoupon.json", r -> {
            Store.User u = r.user();
            if (u == null) return ShopServer.fail("请先登录");
            String key = r.param("key").trim().toUpperCase();
            String kind = data.getJSONObject("codes").optString(key, null);
            if (kind == null) return ShopServer.fail("兑换码无效");
            synchronized (usedCodes) {
                if (!usedCodes.add(key)) return ShopServer.fail("该兑换码已被使用");
            }
            JSONObject c = coupon(data, kind, ++seq[0]);
            JSONArray all = coupons(r, data, seq);
            synchronized (all) { insert(all, firstOwned(all), c); }
            return ShopServer.ok("兑换成功").put("data", c);
        });
        s.on("/weshop/coupon/WsAcceptCoupon.json", r -> offer(r, data, seq, true));
        s.on("/weshop/coupon/WsRejectCoupon.json", r -> offer(r, data, seq, false));

        s.on("/weshop/shoploc/wsloclist.json", r -> {
            int cat = r.intParam("CategoryID", 0);
            String key = r.param("Keyword").trim();
            double[] here = location(r.param("Location"));
            List<JSONObject> found = new ArrayList<JSONObject>();
            JSONArray shops = data.getJSONArray("shops");
            for (int i = 0; i < shops.length(); i++) {
                JSONObject sh = shops.getJSONObject(i);
                if ((cat == 0 || sh.getInt("categoryId") == cat)
                        && (key.isEmpty() || sh.getString("name").contains(key) || sh.getString("address").contains(key)))
                    found.add(sh);
            }
            if (here != null)
                found.sort((a, b) -> Double.compare(meters(here, a), meters(here, b)));
            JSONArray items = new JSONArray();
            for (JSONObject sh : found)
                items.put(new JSONObject().put("id", sh.getInt("id")).put("name", sh.getString("name"))
                        .put("imageUrl", s.base() + "/files/icon_64x64.png").put("openHours", sh.getString("openHours"))
                        .put("discountType", sh.getInt("discountType")).put("distance", here == null ? "" : distance(meters(here, sh))));
            JSONObject reply = page(items, r, 10, "items", "paging");
            return reply.put("categories", data.getJSONArray("categories")).put("info", found.isEmpty() ? "附近没有找到店铺" : "");
        });
        s.on("/weshop/shoploc/wslocdetails.json", r -> {
            JSONArray shops = data.getJSONArray("shops");
            for (int i = 0; i < shops.length(); i++) {
                JSONObject sh = shops.getJSONObject(i);
                if (sh.getInt("id") == r.intParam("locId", -1))
                    return ShopServer.ok("").put("shop", new JSONObject().put("id", sh.getInt("id"))
                            .put("name", sh.getString("name")).put("logoUrl", s.base() + "/files/icon_64x64.png")
                            .put("businessHours", sh.getString("openHours")).put("address", sh.getString("address"))
                            .put("summary", sh.getString("summary")).put("phone", sh.getString("phone"))
                            .put("detailUrl", s.base() + "/page/shop.html").put("discountInfo", sh.getString("discountInfo"))
                            .put("discountType", sh.getInt("discountType")));
            }
            return ShopServer.fail("没有该店铺");
        });

        s.on("/weshop/user/WsMsgAdd.json", r -> {
            Store.User u = r.user();
            if (u == null) return ShopServer.fail("请先登录");
            Store.User to = byUid(s, r.intParam("toUID", 0));
            if (to == null) return ShopServer.fail("没有该用户");
            if (r.param("Msg").trim().isEmpty()) return ShopServer.fail("消息不能为空");
            JSONObject m;
            synchronized (seq) { m = store(u, to, r.param("Msg"), TIME.format(new Date()), ++seq[0]); }
            return ShopServer.ok("").put("item", item(s, u, m));
        });
        s.on("/weshop/user/WsMsgList.json", r -> {
            Store.User u = r.user();
            if (u == null) return ShopServer.fail("请先登录");
            Store.User to = byUid(s, r.intParam("toUID", 0));
            if (to == null) return ShopServer.fail("没有该用户");
            JSONArray chat = new JSONArray();
            synchronized (u) {
                JSONArray mine = messages(u);
                for (int i = mine.length() - 1; i >= 0; i--) {
                    JSONObject m = mine.getJSONObject(i);
                    if (m.getString("partner").equals(to.userName)) {
                        m.put("read", true);
                        chat.put(item(s, u, m));
                    }
                }
            }
            JSONArray users = new JSONArray().put(user(s, u)).put(user(s, to));
            return page(chat, r, 10, "items", "pageInfo").put("users", users);
        });
        s.on("/weshop/user/WsMsgLast.json", r -> {
            Store.User u = r.user();
            if (u == null) return ShopServer.fail("请先登录");
            Map<String, JSONObject> last = new LinkedHashMap<String, JSONObject>();
            synchronized (u) {
                JSONArray mine = messages(u);
                for (int i = mine.length() - 1; i >= 0; i--) {
                    JSONObject m = mine.getJSONObject(i);
                    String p = m.getString("partner");
                    Store.User partner = s.store.byName(p);
                    if (!last.containsKey(p))
                        last.put(p, new JSONObject().put("id", uid(s, partner)).put("title", name(partner))
                                .put("content", m.getString("content")).put("timeText", m.getString("time"))
                                .put("avatarUrl", "/files/icon_48x48.png").put("unreadCount", 0));
                    if (!m.getBoolean("self") && !m.getBoolean("read"))
                        last.get(p).put("unreadCount", last.get(p).getInt("unreadCount") + 1);
                }
            }
            List<JSONObject> rows = new ArrayList<JSONObject>(last.values());
            rows.sort((a, b) -> b.optString("timeText").compareTo(a.optString("timeText")));
            return page(new JSONArray(rows), r, 20, "items", "pageInfo");
        });
    }

    /** One page of rows (CurrentPage, PageSize, at most max) with its paging. */
    static JSONObject page(JSONArray rows, Req r, int max, String key, String pagingKey) throws Exception {
        int size = Math.max(1, Math.min(max, r.intParam("PageSize", max)));
        int count = Math.max(1, (rows.length() + size - 1) / size);
        int current = Math.max(1, Math.min(count, r.intParam("CurrentPage", 1)));
        JSONArray part = new JSONArray();
        for (int i = (current - 1) * size; i < Math.min(rows.length(), current * size); i++)
            part.put(rows.get(i));
        return ShopServer.ok("").put(key, part)
                .put(pagingKey, new JSONObject().put("currentPage", current).put("pageCount", count));
    }

    /** The user's coupons, offers first; seeded from social.json on first use. */
    static JSONArray coupons(Req r, JSONObject data, int[] seq) throws Exception {
        Store.User u = r.user();
        synchronized (u) {
            if (!u.data.has("coupons")) {
                JSONArray all = new JSONArray();
                JSONArray offers = data.getJSONObject("userOffers").optJSONArray(u.userName);
                for (int i = 0; offers != null && i < offers.length(); i++) {
                    JSONObject c = coupon(data, offers.getString(i), ++seq[0]);
                    all.put(c.put("mode", c.getInt("id")));
                }
                JSONObject owned = data.getJSONObject("userCoupons").optJSONObject(u.userName);
                for (Iterator<String> k = owned == null ? new HashSet<String>().iterator() : owned.keys(); k.hasNext();) {
                    String kind = k.next();
                    for (int n = owned.getInt(kind); n > 0; n--)
                        all.put(coupon(data, kind, ++seq[0]));
                }
                u.data.put("coupons", all);
            }
            return u.data.getJSONArray("coupons");
        }
    }

    static JSONObject coupon(JSONObject data, String kind, int id) throws Exception {
        return new JSONObject(data.getJSONObject("couponKinds").getJSONObject(kind).toString()).put("id", id).put("mode", 0);
    }

    static int firstOwned(JSONArray all) {
        for (int i = 0; i < all.length(); i++)
            if (all.optJSONObject(i).optInt("mode") == 0) return i;
        return all.length();
    }

    static void insert(JSONArray a, int at, Object o) throws Exception {
        for (int i = a.length(); i > at; i--) a.put(i, a.get(i - 1));
        a.put(at, o);
    }

    /** Accepts (it becomes the user's) or rejects (it goes) the offer logId. */
    static JSONObject offer(Req r, JSONObject data, int[] seq, boolean accept) throws Exception {
        if (r.user() == null) return ShopServer.fail("请先登录");
        JSONArray all = coupons(r, data, seq);
        synchronized (all) {
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                if (c.optInt("mode") != 0 && c.optInt("mode") == r.intParam("logId", -1)) {
                    all.remove(i);
                    if (accept) insert(all, firstOwned(all), c.put("mode", 0));
                    return ShopServer.ok(accept ? "已接受" : "已拒绝");
                }
            }
        }
        return ShopServer.fail("该优惠券已处理");
    }

    static double[] location(String v) {
        try {
            String[] p = v.split(",");
            return new double[] {Double.parseDouble(p[0]), Double.parseDouble(p[1])};
        } catch (Exception e) {
            return null;
        }
    }

    static double meters(double[] here, JSONObject shop) {
        double r = Math.PI / 180, lat1 = here[0] * r, lat2 = shop.optDouble("lat") * r;
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((shop.optDouble("lng") - here[1]) * r / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    static String distance(double m) {
        return m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    /** Keeps the message with both of its users. */
    static JSONObject store(Store.User from, Store.User to, String content, String time, int id) throws Exception {
        JSONObject mine = new JSONObject().put("id", id).put("partner", to.userName).put("self", true)
                .put("content", content).put("time", time).put("read", true);
        synchronized (from) { messages(from).put(mine); }
        synchronized (to) {
            messages(to).put(new JSONObject().put("id", id).put("partner", from.userName).put("self", false)
                    .put("content", content).put("time", time).put("read", false));
        }
        return mine;
    }

    static JSONArray messages(Store.User u) throws Exception {
        if (!u.data.has("messages")) u.data.put("messages", new JSONArray());
        return u.data.getJSONArray("messages");
    }

    static JSONObject item(ShopServer s, Store.User u, JSONObject m) throws Exception {
        Store.User from = m.getBoolean("self") ? u : s.store.byName(m.getString("partner"));
        return new JSONObject().put("id", m.getInt("id")).put("isSelf", m.getBoolean("self"))
                .put("avatarUrl", "/files/icon_48x48.png").put("content", m.getString("content"))
                .put("sendTime", m.getString("time")).put("userId", uid(s, from));
    }

    static JSONObject user(ShopServer s, Store.User u) throws Exception {
        return new JSONObject().put("id", uid(s, u)).put("name", name(u)).put("avatarUrl", "/files/icon_96x96.png")
                .put("time", "注册于 " + u.regTime);
    }

    static String name(Store.User u) {
        return u.nickName.isEmpty() ? u.userName : u.nickName;
    }

    /** A user's id: the member's id. */
    static int uid(ShopServer s, Store.User u) {
        return (int) u.id;
    }

    static Store.User byUid(ShopServer s, int id) {
        return s.store.byId(id);
    }
}
