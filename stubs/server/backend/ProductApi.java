// Stand-in backend for the shop app (tests and local runs): goods pages, add to cart, collect,
// comments (paged, "only mine", post, reply, delete, approve), reviews with uploaded pictures,
// the friend feed, shop home pages and the filter list. Starting data: stubs/data/product.json;
// carts and favourites are kept on each user, comments and pictures in memory.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductApi {
    private final ShopServer s;
    private final JSONObject data;
    private final List<JSONObject> comments = new ArrayList<JSONObject>();
    private final Map<Long, byte[]> pictures = new HashMap<Long, byte[]>();
    private long nextId = 1000;

    private ProductApi(ShopServer s) throws Exception {
        this.s = s;
        data = s.json("product.json");
        JSONArray a = data.getJSONArray("comments");
        for (int i = 0; i < a.length(); i++) comments.add(0, a.getJSONObject(i));
    }

    static void register(ShopServer s) throws Exception {
        ProductApi p = new ProductApi(s);
        s.on("/weshop/item/WsItemDetail.json", p::detail);
        s.on("/weshop/order/WsShopCartAdd.json", p::cartAdd);
        s.on("/weshop/order/WsShopCartCount.json", r -> { Store.User u = r.user(); return u == null ? ShopServer.fail("请先登录") : ShopServer.ok("").put("count", cartCount(u)); });
        s.on("/weshop/item/WsCollect.json", p::collect);
        s.on("/weshop/item/WsUnCollect.json", p::uncollect);
        s.on("/weshop/item/WsCommentList.json", r -> p.commentPage(r, false));
        s.on("/weshop/item/WsUserCommentList.json", r -> p.commentPage(r, true));
        s.on("/weshop/item/WsCommentAdd.json", p::commentAdd);
        s.on("/weshop/item/WsCommentDelete.json", p::commentDelete);
        s.on("/weshop/item/WsCommentApproval.json", p::approve);
        s.on("/weshop/order/WsOrderFinish.json", p::orderFinish);
        s.on("/api/PicUpload.json", p::upload);
        s.on("/weshop/sns/WsFriendDynamic.json", p::dynamics);
        s.on("/weshop/shop/wsindex.json", p::shopHome);
        s.on("/weshop/item/WsFilter.json", p::filter);
    }

    private JSONObject goods(long id) throws Exception {
        JSONArray a = data.getJSONArray("goods");
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getLong("id") == id) return a.getJSONObject(i);
        return null;
    }

    private JSONObject shop(long id) throws Exception {
        JSONArray a = data.getJSONArray("shops");
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getLong("shopId") == id) return a.getJSONObject(i);
        return null;
    }

    private static long longParam(Req r, String name) throws Exception {
        try { return Long.parseLong(r.param(name).trim()); } catch (NumberFormatException e) { return -1; }
    }

    private static JSONObject action(int type, String title, String param) throws Exception {
        return new JSONObject().put("actionType", type).put("title", title).put("actionParam", param).put("keepHistory", true);
    }

    private JSONArray shopItems(long shopId) throws Exception {
        JSONArray items = new JSONArray(), a = data.getJSONArray("goods");
        for (int i = 0; i < a.length(); i++) {
            JSONObject g = a.getJSONObject(i);
            if (g.getLong("shopId") == shopId)
                items.put(new JSONObject().put("title", g.getString("name")).put("price", g.getString("price"))
                        .put("imageUrl", g.getJSONArray("pictures").get(0)).put("action", action(250, g.getString("name"), "&ItemID=" + g.getLong("id"))));
        }
        return items;
    }

    private static int indexOf(JSONArray a, Object v) throws Exception {
        for (int i = 0; i < a.length(); i++) if (String.valueOf(a.opt(i)).equals(String.valueOf(v))) return i;
        return -1;
    }

    private static JSONArray list(Store.User u, String key) throws Exception {
        if (!u.data.has(key)) u.data.put(key, new JSONArray());
        return u.data.getJSONArray(key);
    }

    static int cartCount(Store.User u) throws Exception {
        int n = 0;
        JSONArray cart = list(u, "cart");
        for (int i = 0; i < cart.length(); i++) n += cart.getJSONObject(i).getInt("num");
        return n;
    }

    private JSONObject comment(JSONObject c, Store.User u) throws Exception {
        JSONObject o = new JSONObject(c.toString());
        o.put("replyable", u != null && c.optLong("userId") == u.id).put("headImageUrl", "/files/icon_48x48.png");
        o.remove("likers");
        return o;
    }

    private JSONObject detail(Req r) throws Exception {
        JSONObject g = goods(longParam(r, "ItemID"));
        if (g == null) return ShopServer.fail("没有该商品");
        Store.User u = r.user();
        JSONObject shop = shop(g.getLong("shopId"));
        boolean collected = u != null && indexOf(list(u, "favorites"), g.getLong("id")) >= 0;
        JSONArray preview = new JSONArray(), userPictures = new JSONArray();
        synchronized (this) {
            for (JSONObject c : comments)
                if (c.getLong("itemId") == g.getLong("id")) {
                    if (preview.length() < 3) preview.put(comment(c, u));
                    JSONArray pics = c.optJSONArray("pictures");
                    for (int i = 0; pics != null && i < pics.length(); i++)
                        userPictures.put(new JSONObject().put("imageUrl", pics.get(i)).put("userId", c.getLong("userId")));
                }
        }
        JSONArray skus = g.getJSONArray("skus");
        JSONObject o = ShopServer.ok("").put("detailId", g.getLong("id")).put("title", g.getString("name"))
                .put("goods", new JSONObject().put("id", g.getLong("id")).put("name", g.getString("name")).put("pictures", g.get("pictures"))
                        .put("collected", collected).put("collectTarget", new JSONObject().put("id", g.getLong("id"))))
                .put("sku", new JSONObject().put("hasSecondSpec", g.getJSONArray("secondSpecs").length() > 0)
                        .put("firstSpecs", g.get("firstSpecs")).put("secondSpecs", g.get("secondSpecs")).put("skus", skus)
                        .put("price", new JSONObject().put("symbol", "¥").put("value", g.getString("price"))))
                .put("shop", new JSONObject().put("shopId", shop.getLong("shopId")).put("name", shop.getString("name"))
                        .put("firstLinkUid", shop.getLong("ownerUid")).put("secondLinkUid", shop.getLong("serviceUid"))
                        .put("contactAction", action(240, "联系卖家", "&toUID=" + shop.getLong("ownerUid")))
                        .put("logo", new JSONObject().put("url", "/weshop/item/WsUnCollect.json?ItemID=" + g.getLong("id"))))
                .put("shopItems", shopItems(shop.getLong("shopId"))).put("pictures", g.get("descPictures"))
                .put("userPictures", userPictures).put("commentHolder", new JSONObject().put("items", preview))
                .put("config", new JSONObject().put("commentEnabled", true))
                .put("shareAction", action(134, g.getString("name"), "&ItemID=" + g.getLong("id")));
        return o;
    }

    private JSONObject cartAdd(Req r) throws Exception {
        Store.User u = r.user();
        if (u == null) return ShopServer.fail("请先登录");
        JSONObject g = goods(longParam(r, "ItemID"));
        if (g == null) return ShopServer.fail("没有该商品");
        long sku = longParam(r, "SkuId");
        int num = r.intParam("Num", 0), stock = Integer.MAX_VALUE;
        String price = g.getString("price");
        JSONArray skus = g.getJSONArray("skus");
        if (skus.length() > 0) {
            JSONObject chosen = null;
            for (int i = 0; i < skus.length(); i++)
                if (!skus.isNull(i) && skus.getJSONObject(i).getLong("id") == sku) chosen = skus.getJSONObject(i);
            if (chosen == null) return ShopServer.fail("请选择商品规格");
            stock = chosen.getInt("stock");
            price = chosen.getString("price");
        }
        if (num < 1) return ShopServer.fail("请选择购买数量");
        synchronized (u) {
            JSONArray cart = list(u, "cart");
            JSONObject line = null;
            for (int i = 0; i < cart.length(); i++)
                if (cart.getJSONObject(i).getLong("itemId") == g.getLong("id") && cart.getJSONObject(i).getLong("skuId") == sku) line = cart.getJSONObject(i);
            int have = line == null ? 0 : line.getInt("num");
            if (have + num > stock) return ShopServer.fail("库存不足");
            if (line == null)
                cart.put(line = new JSONObject().put("itemId", g.getLong("id")).put("skuId", sku).put("shopId", g.getLong("shopId"))
                        .put("name", g.getString("name")).put("price", price).put("num", 0));
            line.put("num", have + num);
            return ShopServer.ok("已加入购物车").put("count", cartCount(u));
        }
    }

    private JSONObject collect(Req r) throws Exception {
        Store.User u = r.user();
        if (u == null) return ShopServer.fail("请先登录");
        long id = longParam(r, "TargetID");
        if (goods(id) == null) return ShopServer.fail("没有该商品");
        JSONArray fav = list(u, "favorites");
        if (indexOf(fav, id) < 0) fav.put(id);
        return ShopServer.ok("收藏成功").put("favorite", new JSONObject().put("id", id));
    }

    private JSONObject uncollect(Req r) throws Exception {
        Store.User u = r.user();
        if (u == null) return ShopServer.fail("请先登录");
        long id = longParam(r, "ItemID");
        JSONArray fav = list(u, "favorites");
        int at = indexOf(fav, id);
        if (at < 0) return ShopServer.fail("没有收藏该商品");
        fav.remove(at);
        return ShopServer.ok("已取消收藏").put("collectTarget", new JSONObject().put("id", id));
    }

    /** Newest first; own: the user's comments on every goods; self=1: the user's on this goods. */
    private synchronized JSONObject commentPage(Req r, boolean own) throws Exception {
        Store.User u = r.user();
        if ((own || r.param("self").equals("1")) && u == null) return ShopServer.fail("请先登录");
        long item = longParam(r, "ItemID");
        List<JSONObject> hits = new ArrayList<JSONObject>();
        for (JSONObject c : comments)
            if ((own || c.getLong("itemId") == item) && (!(own || r.param("self").equals("1")) || c.getLong("userId") == u.id))
                hits.add(c);
        int size = Math.max(1, r.intParam("PageSize", 20)), page = Math.max(1, r.intParam("PageIndex", 1));
        int count = Math.max(1, (hits.size() + size - 1) / size);
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) out.put(comment(hits.get(i), u));
        return ShopServer.ok("").put("comments", out)
                .put("paging", new JSONObject().put("currentPage", page).put("pageCount", count).put("loading", false));
    }

    private JSONObject commentAdd(Req r) throws Exception {
        Store.User u = r.user();
        if (u == null) return ShopServer.fail("请先登录");
        String msg = r.param("msg").trim();
        List<Object> pics = new ArrayList<Object>();
        for (String id : r.param("PicIds").split(","))
            if (!id.trim().isEmpty()) {
                if (!pictures.containsKey(Long.parseLong(id.trim()))) return ShopServer.fail("图片不存在");
                pics.add("/api/Pic/" + id.trim() + ".jpg");
            }
        if (msg.isEmpty() && pics.isEmpty()) return ShopServer.fail("请输入评论内容");
        if (msg.length() > 140) return ShopServer.fail("评论最多140字");
        JSONObject g = OrderApi.of(s).goods(longParam(r, "ItemID"));
        if (g == null) return ShopServer.fail("没有该商品");
        JSONObject c;
        synchronized (this) {
            c = new JSONObject().put("commentId", ++nextId).put("itemId", g.getLong("id")).put("shopId", g.getLong("shopId"))
                    .put("userId", u.id).put("replyId", longParam(r, "ReplyUID") > 0 ? longParam(r, "ReplyUID") : 0)
                    .put("nickname", u.nickName.isEmpty() ? u.userName : u.nickName).put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
                    .put("content", msg).put("pictures", new JSONArray(pics)).put("badge", 0).put("replyCount", 0).put("likers", new JSONArray());
            comments.add(0, c);
        }
        return ShopServer.ok("评论成功").put("comment", comment(c, u));
    }

    private synchronized JSONObject find(long id) throws Exception {
        for (JSONObject c : comments) if (c.getLong("commentId") == id) return c;
        return null;
    }

    private JSONObject commentDelete(Req r) throws Exception {
        Store.User u = r.user();
        if (u == null) return ShopServer.fail("请先登录");
        JSONObject c = find(longParam(r, "commentId"));
        if (c == null) return ShopServer.fail("评论不存在");
        if (c.getLong("userId") != u.id) return ShopServer.fail("只能删除自己的评论");
        synchronized (this) { comments.remove(c); }
        return ShopServer.ok("已删除");
    }

    private JSONObject approve(Req r) throws Exception {
        Store.User u = r.user();
        if (u == null) return ShopServer.fail("请先登录");
        JSONObject c = find(longParam(r, "commentId"));
        if (c == null) return ShopServer.fail("评论不存在");
        synchronized (this) {
            if (!c.has("likers")) c.put("likers", new JSONArray());
            if (indexOf(c.getJSONArray("likers"), u.userName) >= 0) return ShopServer.fail("您已经赞过了");
            c.getJSONArray("likers").put(u.userName);
            c.put("replyCount", c.optInt("replyCount") + 1);
        }
        return ShopServer.ok("点赞成功");
    }

    /** The buyer reviews a finished order's goods (ItemID) with text and pictures. */
    private JSONObject orderFinish(Req r) throws Exception {
        Store.User u = r.user();
        if (u == null) return ShopServer.fail("请先登录");
        JSONObject order = OrderApi.find(list(u, "orders"), "id", longParam(r, "OrderID"));
        if (order == null) return ShopServer.fail("订单不存在");
        if (order.getInt("state") != 2) return ShopServer.fail("订单尚未完成");
        if (order.optBoolean("reviewed")) return ShopServer.fail("该订单已评价");
        if (!r.param("ItemID").isEmpty()) {
            JSONObject reply = commentAdd(r);
            if (!reply.getJSONObject("StatusInfo").getBoolean("success")) return reply;
        }
        order.put("reviewed", true);
        return ShopServer.ok("评价成功");
    }

    /** Keeps each multipart file; answers the stored pictures' ids. */
    private JSONObject upload(Req r) throws Exception {
        if (r.user() == null) return ShopServer.fail("请先登录");
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return ShopServer.fail("没有图片");
        byte[] body = Req.readAll(r.ex.getRequestBody());
        String text = new String(body, "ISO-8859-1"), boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        JSONArray items = new JSONArray();
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf(boundary, at + boundary.length());
            int start = text.indexOf("\r\n\r\n", at);
            if (next < 0 || start < 0 || start > next) break;
            byte[] file = java.util.Arrays.copyOfRange(body, start + 4, next - 2);
            synchronized (this) {
                long id = ++nextId;
                pictures.put(id, file);
                items.put(new JSONObject().put("id", id).put("url", "/api/Pic/" + id + ".jpg"));
            }
            at = next;
        }
        return items.length() == 0 ? ShopServer.fail("没有图片") : ShopServer.ok("上传成功").put("items", items);
    }

    private JSONObject dynamics(Req r) throws Exception {
        JSONArray all = data.getJSONArray("dynamics"), out = new JSONArray();
        int size = Math.max(1, r.intParam("PageSize", 20)), page = Math.max(1, r.intParam("PageIndex", 1));
        for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) out.put(all.get(i));
        return ShopServer.ok("").put("items", out)
                .put("paging", new JSONObject().put("currentPage", page).put("pageCount", Math.max(1, (all.length() + size - 1) / size)));
    }

    private JSONObject shopHome(Req r) throws Exception {
        JSONObject shop = shop(longParam(r, "shopId"));
        if (shop == null) return ShopServer.fail("没有该店铺");
        return ShopServer.ok("").put("name", shop.getString("name")).put("description", shop.getString("description"))
                .put("logoUrl", shop.getString("logoUrl")).put("items", shopItems(shop.getLong("shopId")));
    }

    /** FilterType 3: the goods by category (spec-less ones under "其他"). */
    private JSONObject filter(Req r) throws Exception {
        if (r.param("FilterType").isEmpty()) return ShopServer.fail("缺少筛选类型");
        JSONArray items = new JSONArray(), a = data.getJSONArray("goods");
        for (int i = 0; i < a.length(); i++) {
            JSONObject g = a.getJSONObject(i);
            String cat = g.getJSONArray("firstSpecs").length() > 0 ? "多规格" : "其他";
            items.put(action(250, cat + " · " + g.getString("name"), "&ItemID=" + g.getLong("id")));
        }
        return ShopServer.ok("").put("type", 1).put("title", "商品分类").put("items", items);
    }
}
