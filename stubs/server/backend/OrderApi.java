// Stand-in backend for the shop app (tests and local runs): carts, orders, payment, logistics,
// disputes and receiver addresses, kept per user in Store.User.data; goods, shops, cities and pay
// types come from stubs/data/order.json.
package backend;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderApi {
    static final String EXT = ".json";
    final ShopServer s;
    final JSONObject data;
    private int seq = 1000;
    private static final java.util.Map<ShopServer, OrderApi> APIS = new java.util.WeakHashMap<ShopServer, OrderApi>();

    /** The order API of a server (tests reach its test-only calls through it). */
    public static OrderApi of(ShopServer s) { return APIS.get(s); }

    private OrderApi(ShopServer s) throws Exception {
        this.s = s;
        data = s.json("order.json");
    }

    static void register(ShopServer s) throws Exception {
        OrderApi a = new OrderApi(s);
        APIS.put(s, a);
        a.on("/weshop/order/WsShopCartModify", a::cartModify);
        a.on("/weshop/order/WsOrderCartShow", a::cartShow);
        a.on("/weshop/order/WsOrderCartYunfeiCalculator", a::freight);
        a.on("/weshop/order/WsOrderCartSubmit", a::submit);
        a.on("/weshop/order/WsOrderSubmitShow", a::buyNowShow);
        a.on("/weshop/order/WsOrderSubmitCalc", a::buyNowCalc);
        a.on("/weshop/order/WsOrderPay", a::pay);
        a.on("/pay/PayGet", a::payGet);
        a.on("/weshop/order/WsOrderPayCheck", a::payCheck);
        a.on("/weshop/order/WsMyOrderList", a::myOrders);
        a.on("/weshop/order/WsOrderDetail", a::detail);
        a.on("/weshop/order/WsOrderLogistic", a::logistics);
        a.on("/weshop/order/WsOrderFinish", a::finish);
        a.on("/weshop/order/WsOrderArgue", a::argue);
        a.on("/weshop/user/WsReceiverAdd", a::receiverAdd);
        a.on("/weshop/user/WsReceiverModify", a::receiverModify);
        a.on("/weshop/user/WsReceiverDelete", a::receiverDelete);
        a.on("/weshop/user/WsReceiverDefault", a::receiverDefault);
        a.on("/weshop/user/WsCityList", (r, u) -> ShopServer.withOk(new JSONObject().put("showCityPicker", true)
                .put("cities", a.data.getJSONArray("cities")), ""));
    }

    interface UserHandler { JSONObject handle(Req r, Store.User u) throws Exception; }

    /** Every call but the city list needs a logged-in user. */
    private void on(String path, UserHandler h) throws Exception {
        s.on(path + EXT, r -> {
            Store.User u = r.user();
            if (u == null) return ShopServer.fail("请先登录");
            synchronized (u) { return h.handle(r, u); }
        });
    }

    // ---- catalogue ----

    JSONObject goods(long id) throws Exception {
        JSONArray a = data.getJSONArray("goods");
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getLong("id") == id) return a.getJSONObject(i);
        // goods of the product pages (product.json), which "add to cart" puts in the cart
        JSONObject g = productGoods(id);
        if (g == null) return null;
        int stock = 0;
        JSONArray skus = g.getJSONArray("skus");
        for (int j = 0; j < skus.length(); j++) if (!skus.isNull(j)) stock += skus.getJSONObject(j).getInt("stock");
        return new JSONObject().put("id", id).put("name", g.getString("name")).put("price", g.getDouble("price"))
                .put("stock", skus.length() == 0 ? 99 : stock).put("shopId", g.getInt("shopId"))
                .put("image", g.getJSONArray("pictures").optString(0));
    }

    /** The product pages' goods (product.json) with the id, or null. */
    private JSONObject productGoods(long id) throws Exception {
        JSONArray p = s.json("product.json").getJSONArray("goods");
        for (int i = 0; i < p.length(); i++) if (p.getJSONObject(i).getLong("id") == id) return p.getJSONObject(i);
        return null;
    }

    /** The goods of a cart line, at the price and stock of the line's spec (skuId) when it has one. */
    JSONObject goodsOf(JSONObject line) throws Exception {
        JSONObject g = new JSONObject(goods(line.getLong("itemId")).toString()), page = productGoods(g.getLong("id"));
        JSONArray skus = page == null ? new JSONArray() : page.getJSONArray("skus");
        for (int j = 0; j < skus.length(); j++)
            if (!skus.isNull(j) && skus.getJSONObject(j).getLong("id") == line.optLong("skuId", -1))
                g.put("price", skus.getJSONObject(j).getDouble("price")).put("stock", skus.getJSONObject(j).getInt("stock"));
        return g;
    }

    JSONObject shop(int id) throws Exception {
        JSONArray a = data.getJSONArray("shops");
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getInt("id") == id) return a.getJSONObject(i);
        JSONArray p = s.json("product.json").getJSONArray("shops");
        for (int i = 0; i < p.length(); i++)
            if (p.getJSONObject(i).getInt("shopId") == id)
                return new JSONObject().put("id", id).put("name", p.getJSONObject(i).getString("name"))
                        .put("uid", p.getJSONObject(i).getLong("ownerUid")).put("freight", 0.0)
                        .put("freeCities", new JSONArray()).put("coupons", new JSONArray());
        return null;
    }

    static String money(double v) { return String.format("%.2f", v); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static JSONArray arr(Store.User u, String key) throws Exception {
        if (!u.data.has(key)) u.data.put(key, new JSONArray());
        return u.data.getJSONArray(key);
    }

    // ---- carts: "cart" is the user's cart, "b<n>" a buy-now cart of one goods ----

    /** The lines ({itemId, num, couponId}) of a cart, or null. */
    JSONArray lines(Store.User u, String cartId) throws Exception {
        if (cartId.isEmpty() || cartId.equals("cart")) return arr(u, "cart");
        JSONObject b = u.data.optJSONObject("buyNow");
        return b != null && b.getString("id").equals(cartId) ? b.getJSONArray("lines") : null;
    }

    /** A new count of a cart's goods; the answer is the cart as WsOrderCartShow gives it. */
    JSONObject cartModify(Req r, Store.User u) throws Exception {
        JSONArray lines = lines(u, r.param("CartID"));
        JSONObject line = lines == null ? null : find(lines, "itemId", r.intParam("ItemID", 0));
        int num = r.intParam("Num", 0);
        if (line == null) return ShopServer.fail("购物车里没有该商品");
        if (num < 1 || num > goodsOf(line).getInt("stock")) return ShopServer.fail("数量不正确");
        line.put("num", num);
        return cartShow(r, u);
    }

    static JSONObject find(JSONArray a, String key, long value) throws Exception {
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).optLong(key) == value) return a.getJSONObject(i);
        return null;
    }

    /** The shops of a cart's lines, each with its lines, subtotal and promotion discount. */
    JSONArray byShop(JSONArray lines) throws Exception {
        JSONArray shops = new JSONArray();
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i), g = goodsOf(line);
            JSONObject sh = find(shops, "shopId", g.getInt("shopId"));
            if (sh == null) shops.put(sh = new JSONObject().put("shopId", g.getInt("shopId")).put("lines", new JSONArray()).put("subtotal", 0.0).put("count", 0));
            sh.getJSONArray("lines").put(line);
            sh.put("subtotal", sh.getDouble("subtotal") + g.getDouble("price") * line.getInt("num"));
            sh.put("count", sh.getInt("count") + line.getInt("num"));
        }
        for (int i = 0; i < shops.length(); i++) {
            JSONObject sh = shops.getJSONObject(i), p = shop(sh.getInt("shopId")).optJSONObject("promotion");
            sh.put("promotion", p != null && sh.getDouble("subtotal") >= p.getDouble("threshold") ? p.getDouble("discount") : 0.0);
        }
        return shops;
    }

    /** The discount of a shop's coupon for its subtotal; -1 when it does not apply. */
    double couponDiscount(int shopId, int couponId, double subtotal) throws Exception {
        JSONObject c = find(shop(shopId).getJSONArray("coupons"), "id", couponId);
        if (c == null) return -1;
        if (c.getInt("type") == 1 && subtotal < Double.parseDouble(c.getString("threshold"))) return -1;
        return Double.parseDouble(c.getString("discount"));
    }

    JSONObject cartShow(Req r, Store.User u) throws Exception {
        String cartId = r.param("CartID").isEmpty() ? "cart" : r.param("CartID");
        JSONArray lines = lines(u, cartId);
        if (lines == null || lines.length() == 0) return ShopServer.fail("购物车是空的");
        String identity = UUID.randomUUID().toString();
        u.data.put("orderIdentity", identity);
        JSONArray shops = new JSONArray();
        double goodsAmount = 0, discount = 0;
        JSONArray grouped = byShop(lines);
        for (int i = 0; i < grouped.length(); i++) {
            JSONObject sh = grouped.getJSONObject(i), info = shop(sh.getInt("shopId"));
            int shopId = sh.getInt("shopId");
            JSONArray entries = new JSONArray().put(new JSONObject().put("code", "运费").put("displayName", "待计算"));
            if (info.has("promotion"))
                entries.put(new JSONObject().put("code", "促销").put("displayName", info.getJSONObject("promotion").getString("title")));
            JSONArray coupons = new JSONArray().put(new JSONObject().put("id", 0).put("type", 0).put("discount", "0"));
            int chosen = sh.getJSONArray("lines").getJSONObject(0).optInt("couponId", -1);
            JSONArray own = info.getJSONArray("coupons");
            for (int j = 0; j < own.length(); j++) {
                JSONObject c = new JSONObject(own.getJSONObject(j).toString()).put("selected", own.getJSONObject(j).getInt("id") == chosen);
                coupons.put(c);
                if (c.getBoolean("selected")) discount += Double.parseDouble(c.getString("discount"));
            }
            JSONArray items = new JSONArray();
            for (int j = 0; j < sh.getJSONArray("lines").length(); j++) {
                JSONObject line = sh.getJSONArray("lines").getJSONObject(j), g = goodsOf(line);
                items.put(new JSONObject().put("itemId", g.getLong("id")).put("name", g.getString("name"))
                        .put("price", g.getDouble("price")).put("quantity", line.getInt("num")).put("groupId", shopId));
            }
            double promotion = sh.getDouble("promotion");
            items.put(new JSONObject().put("specs", info.getString("name")).put("quantity", sh.getInt("count"))
                    .put("hint", "") .put("subtotal", sh.getDouble("subtotal")).put("hasPromotion", true).put("groupId", shopId)
                    .put("discountType", promotion > 0 ? 1 : 0).put("discount", "-" + money(promotion)));
            goodsAmount += sh.getDouble("subtotal");
            discount += promotion;
            shops.put(new JSONObject().put("shopId", shopId).put("shopName", info.getString("name"))
                    .put("entries", entries).put("coupons", coupons).put("items", items));
        }
        JSONObject def = defaultReceiver(u);
        JSONObject o = new JSONObject().put("cartId", cartId).put("orderIdentity", identity)
                .put("hasReceiver", arr(u, "receivers").length() > 0).put("currency", data.getString("currency"))
                .put("goodsAmount", goodsAmount).put("discount", discount).put("shops", shops);
        if (def != null) o.put("receiver", def);
        return ShopServer.withOk(o, "");
    }

    JSONObject freight(Req r, Store.User u) throws Exception {
        JSONArray lines = lines(u, r.param("cartId"));
        JSONObject rc = find(arr(u, "receivers"), "id", r.intParam("receiverId", 0));
        if (lines == null) return ShopServer.fail("购物车不存在");
        if (rc == null) return ShopServer.fail("收货地址不存在");
        JSONArray entries = new JSONArray(), shops = byShop(lines);
        for (int i = 0; i < shops.length(); i++) {
            int shopId = shops.getJSONObject(i).getInt("shopId");
            double fee = freightOf(shopId, r.intParam("cityId", rc.getInt("cityId")));
            JSONObject f = fee == 0 ? new JSONObject().put("type", 0).put("text", "包邮")
                    : new JSONObject().put("type", 1).put("text", "运费")
                            .put("fee", new JSONObject().put("amount", money(fee)).put("text", data.getString("currency") + money(fee)));
            entries.put(new JSONObject().put("shopId", shopId).put("freight", f));
        }
        return ShopServer.withOk(new JSONObject().put("entries", entries), "");
    }

    double freightOf(int shopId, int cityId) throws Exception {
        JSONObject sh = shop(shopId);
        JSONArray free = sh.getJSONArray("freeCities");
        for (int i = 0; i < free.length(); i++) if (free.getInt(i) == cityId) return 0;
        return sh.getDouble("freight");
    }

    JSONObject submit(Req r, Store.User u) throws Exception {
        String cartId = r.param("CartID");
        JSONArray lines = lines(u, cartId);
        JSONObject rc = find(arr(u, "receivers"), "id", r.intParam("ReceiverId", 0));
        if (lines == null || lines.length() == 0) return ShopServer.fail("购物车是空的");
        if (rc == null) return ShopServer.fail("请填写收货地址！");
        if (!r.param("OrderIdentity").equals(u.data.optString("orderIdentity"))) return ShopServer.fail("订单已提交，请勿重复提交");
        JSONArray shops = byShop(lines), made = new JSONArray();
        for (int i = 0; i < shops.length(); i++) {
            JSONObject sh = shops.getJSONObject(i);
            int shopId = sh.getInt("shopId");
            double discount = sh.getDouble("promotion");
            int couponId = r.intParam("counponId_" + shopId, -1);
            if (couponId > 0) {
                double d = couponDiscount(shopId, couponId, sh.getDouble("subtotal"));
                if (d < 0) return ShopServer.fail("优惠券不可用");
                discount += d;
            }
            made.put(newOrder(u, shopId, sh.getJSONArray("lines"), discount, freightOf(shopId, rc.getInt("cityId")),
                    r.param("sellerComment_" + shopId), rc));
        }
        StringBuilder tids = new StringBuilder();
        double total = 0;
        for (int i = 0; i < made.length(); i++) {
            arr(u, "orders").put(made.getJSONObject(i));
            tids.append(i == 0 ? "" : ",").append(made.getJSONObject(i).getLong("id"));
            total += made.getJSONObject(i).getDouble("total");
        }
        if (cartId.isEmpty() || cartId.equals("cart")) u.data.put("cart", new JSONArray()); else u.data.remove("buyNow");
        u.data.remove("orderIdentity");
        if (total <= 0) for (int i = 0; i < made.length(); i++) made.getJSONObject(i).put("state", 1);
        return ShopServer.withOk(new JSONObject().put("needPay", total > 0).put("tids", tids.toString())
                .put("payTypes", data.getJSONArray("payTypes")), "下单成功");
    }

    /** An order of one shop: unpaid, its first tracking step its submit. */
    public JSONObject newOrder(Store.User u, int shopId, JSONArray lines, double discount, double freight, String remark, JSONObject rc) throws Exception {
        JSONArray items = new JSONArray();
        double goodsAmount = 0;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject g = goodsOf(lines.getJSONObject(i));
            int num = lines.getJSONObject(i).getInt("num");
            items.put(new JSONObject().put("itemId", g.getLong("id")).put("name", g.getString("name")).put("image", g.getString("image"))
                    .put("price", g.getDouble("price")).put("quantity", num));
            goodsAmount += g.getDouble("price") * num;
        }
        long id;
        synchronized (this) { id = ++seq; }
        String time = now();
        return new JSONObject().put("id", id).put("shopId", shopId).put("toUid", shop(shopId).getLong("uid")).put("items", items)
                .put("goodsAmount", goodsAmount).put("discount", discount).put("freight", freight)
                .put("total", Math.max(0, goodsAmount - discount) + freight).put("remark", remark).put("receiver", rc)
                .put("state", 0).put("created", time)
                .put("logistics", new JSONArray().put(new JSONObject().put("time", time).put("content", "订单已提交")));
    }

    // ---- buy now ----

    JSONObject buyNowShow(Req r, Store.User u) throws Exception {
        JSONObject line = new JSONObject().put("itemId", r.intParam("ItemID", 0)).put("skuId", r.intParam("SkuID", -1));
        JSONObject g = goods(line.getLong("itemId")) == null ? null : goodsOf(line);
        if (g == null) return ShopServer.fail("商品不存在");
        int num = Math.max(1, Math.min(g.getInt("stock"), r.intParam("BuyCount", 1)));
        String id = "b" + (++seq);
        u.data.put("buyNow", new JSONObject().put("id", id).put("lines", new JSONArray().put(line.put("num", num))));
        JSONArray coupons = new JSONArray().put(new JSONObject().put("id", 0).put("type", 0).put("discount", "0"));
        JSONArray own = shop(g.getInt("shopId")).getJSONArray("coupons");
        for (int i = 0; i < own.length(); i++) coupons.put(own.getJSONObject(i));
        JSONObject action = new JSONObject().put("actionType", 241).put("title", "确认订单").put("actionParam", "&CartID=" + id);
        return ShopServer.withOk(new JSONObject().put("cartId", id).put("name", g.getString("name")).put("price", g.getDouble("price"))
                .put("count", num).put("max", g.getInt("stock")).put("currency", data.getString("currency"))
                .put("coupons", coupons).put("actionItem", action), "");
    }

    /** A new count or coupon for the buy-now cart: its promotion and coupon discounts now; a refused one changes nothing. */
    JSONObject buyNowCalc(Req r, Store.User u) throws Exception {
        JSONArray lines = lines(u, r.param("CartID"));
        if (lines == null) return ShopServer.fail("订单已失效");
        JSONObject line = lines.getJSONObject(0), g = goodsOf(line);
        int num = r.intParam("BuyCount", 1);
        if (num < 1 || num > g.getInt("stock")) return ShopServer.fail("库存不足");
        int couponId = r.intParam("CouponId", -1);
        double coupon = couponId > 0 ? couponDiscount(g.getInt("shopId"), couponId, g.getDouble("price") * num) : 0;
        if (coupon < 0) return ShopServer.fail("未达到优惠条件");
        line.put("num", num).put("couponId", couponId);
        JSONObject sh = byShop(lines).getJSONObject(0);
        boolean promoted = shop(sh.getInt("shopId")).has("promotion");
        return ShopServer.withOk(new JSONObject()
                .put("promotion", new JSONObject().put("count", promoted ? 1 : 0).put("price", money(sh.getDouble("promotion"))))
                .put("coupon", new JSONObject().put("count", couponId > 0 ? 1 : 0).put("price", money(coupon))), "");
    }

    // ---- payment ----

    /** The user's orders of a TIDs list, or null when one is not the user's. */
    JSONArray orders(Store.User u, String tids) throws Exception {
        JSONArray a = new JSONArray();
        for (String t : tids.split(",")) {
            JSONObject o = t.trim().isEmpty() ? null : find(arr(u, "orders"), "id", Long.parseLong(t.trim()));
            if (o == null) return null;
            a.put(o);
        }
        return a;
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x & 0xff));
        return b.toString();
    }

    /** The body each pay plug-in takes for the orders. */
    String payBody(int type, String tids, double total) throws Exception {
        switch (type) {
            case 1:
                String order = "partner=\"shop\"&out_trade_no=\"" + tids + "\"&total_fee=\"" + money(total) + "\"";
                return order + "&sign=\"" + md5(order + data.getString("payKey")) + "\"";
            case 2: return "tn" + md5(tids).substring(0, 16);
            case 3: case 4: return s.base() + "/page/pay.html?type=" + type + "&TIDs=" + tids;
            case 5: return "shop|" + tids + "|" + money(total);
            default: return null;
        }
    }

    JSONObject pay(Req r, Store.User u) throws Exception {
        return pay(u, r.param("TIDs"), r.intParam("PayType", 0));
    }

    JSONObject pay(Store.User u, String tids, int type) throws Exception {
        JSONArray os = orders(u, tids);
        if (os == null) return ShopServer.fail("订单不存在");
        double total = 0;
        for (int i = 0; i < os.length(); i++) {
            if (os.getJSONObject(i).getInt("state") > 0) return ShopServer.fail("订单已支付");
            total += os.getJSONObject(i).getDouble("total");
        }
        String body = payBody(type, tids, total);
        if (body == null) return ShopServer.fail("不支持的支付方式");
        return ShopServer.withOk(new JSONObject().put("body", body).put("key", data.getString("payKey")), "");
    }

    /** A pay action of the menus: SourceID names the orders. */
    JSONObject payGet(Req r, Store.User u) throws Exception {
        JSONObject o = pay(u, r.param("SourceID"), r.intParam("PayType", 0));
        if (o.getJSONObject("StatusInfo").getBoolean("success"))
            o.put("payData", o.remove("body")).put("signKey", o.remove("key"));
        return o;
    }

    JSONObject payCheck(Req r, Store.User u) throws Exception {
        JSONArray os = orders(u, r.param("TIDs"));
        if (os == null) return ShopServer.fail("订单不存在");
        boolean paid = true;
        for (int i = 0; i < os.length(); i++) paid &= os.getJSONObject(i).getInt("state") > 0;
        return ShopServer.withOk(new JSONObject().put("paid", paid), "");
    }

    /** For tests only: the payment of the order arrived. */
    public void markPaid(Store.User u, long tid) throws Exception {
        JSONObject o = find(arr(u, "orders"), "id", tid);
        o.put("state", 1);
        o.getJSONArray("logistics").put(new JSONObject().put("time", now()).put("content", "已付款，等待发货"));
    }

    // ---- my orders ----

    static final String[] STATES = {"待付款", "已付款", "交易完成"};

    JSONArray actions(JSONObject o) throws Exception {
        long id = o.getLong("id");
        JSONArray a = new JSONArray();
        if (o.getInt("state") >= 1) a.put(action("查看物流", 244, "&OID=" + id));
        if (o.getInt("state") == 1) a.put(action("确认收货", 246, "&OID=" + id));
        if (o.getInt("state") == 2 && !o.optBoolean("reviewed"))
            a.put(action("评价", 249, "&OrderID=" + id + "&ItemID=" + o.getJSONArray("items").getJSONObject(0).getLong("itemId")));
        a.put(action("申诉", 245, "&OID=" + id));
        return a;
    }

    static JSONObject action(String title, int type, String param) throws Exception {
        return new JSONObject().put("title", title).put("actionType", type).put("actionParam", param);
    }

    JSONObject myOrders(Req r, Store.User u) throws Exception {
        JSONArray all = arr(u, "orders"), page = new JSONArray();
        int size = Math.max(1, r.intParam("PageSize", 20)), index = Math.max(1, r.intParam("PageIndex", 1));
        for (int i = all.length() - 1 - (index - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
            JSONObject o = all.getJSONObject(i), shop = shop(o.getInt("shopId"));
            JSONArray items = new JSONArray();
            for (int j = 0; j < o.getJSONArray("items").length(); j++) {
                JSONObject it = o.getJSONArray("items").getJSONObject(j);
                items.put(new JSONObject().put("itemId", it.getLong("itemId")).put("orderId", o.getLong("id"))
                        .put("image", it.getString("image")).put("name", it.getString("name")));
            }
            page.put(new JSONObject().put("id", o.getLong("id")).put("title", shop.getString("name"))
                    .put("statusText", STATES[o.getInt("state")]).put("time", o.getString("created")).put("toUid", o.getLong("toUid"))
                    .put("items", items).put("actions", actions(o)));
        }
        return ShopServer.withOk(new JSONObject().put("orders", page).put("totalPages", (all.length() + size - 1) / size), "");
    }

    JSONObject order(Req r, Store.User u) throws Exception {
        try { return find(arr(u, "orders"), "id", Long.parseLong(r.param("OID").trim())); } catch (NumberFormatException e) { return null; }
    }

    JSONObject detail(Req r, Store.User u) throws Exception {
        JSONObject o = order(r, u);
        if (o == null) return ShopServer.fail("订单不存在");
        String c = data.getString("currency");
        JSONArray items = new JSONArray();
        for (int j = 0; j < o.getJSONArray("items").length(); j++) {
            JSONObject it = o.getJSONArray("items").getJSONObject(j);
            items.put(new JSONObject().put("orderInfo", new JSONObject().put("id", String.valueOf(o.getLong("id"))))
                    .put("itemId", it.getLong("itemId")).put("orderId", o.getLong("id")).put("image", it.getString("image"))
                    .put("title", it.getString("name")).put("statusText", STATES[o.getInt("state")]).put("currency", c)
                    .put("price", money(it.getDouble("price"))).put("quantity", it.getInt("quantity")));
        }
        items.put(new JSONObject());
        JSONObject rc = o.getJSONObject("receiver");
        return ShopServer.withOk(new JSONObject().put("items", items).put("actions", actions(o))
                .put("summary", new JSONObject().put("first", "商品金额：" + c + money(o.getDouble("goodsAmount")))
                        .put("second", "运费：" + c + money(o.getDouble("freight"))).put("third", "优惠：" + c + money(o.getDouble("discount"))))
                .put("footer", new JSONObject().put("first", "实付：" + c + money(o.getDouble("total")))
                        .put("second", rc.getString("receiverName") + " " + rc.getString("fullAddress"))), "");
    }

    /** The order's tracking steps, newest first. */
    JSONObject logistics(Req r, Store.User u) throws Exception {
        JSONObject o = order(r, u);
        if (o == null) return ShopServer.fail("订单不存在");
        java.util.List<JSONObject> steps = new java.util.ArrayList<JSONObject>();
        for (int i = 0; i < o.getJSONArray("logistics").length(); i++) steps.add(o.getJSONArray("logistics").getJSONObject(i));
        steps.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
        return ShopServer.withOk(new JSONObject().put("info", new JSONObject().put("items", new JSONArray(steps))), "");
    }

    JSONObject finish(Req r, Store.User u) throws Exception {
        JSONObject o = order(r, u);
        if (o == null) return ShopServer.fail("订单不存在");
        if (o.getInt("state") != 1) return ShopServer.fail(o.getInt("state") == 0 ? "订单尚未付款" : "订单已完成");
        o.put("state", 2);
        o.getJSONArray("logistics").put(new JSONObject().put("time", now()).put("content", "已确认收货"));
        return ShopServer.withOk(new JSONObject().put("toUid", o.getLong("toUid")), "交易完成");
    }

    JSONObject argue(Req r, Store.User u) throws Exception {
        JSONObject o = order(r, u);
        if (o == null) return ShopServer.fail("订单不存在");
        if (r.param("msg").trim().isEmpty()) return ShopServer.fail("请填写申诉内容");
        o.put("argue", r.param("msg"));
        return ShopServer.ok("申诉已提交");
    }

    // ---- receivers ----

    JSONObject defaultReceiver(Store.User u) throws Exception {
        JSONArray a = arr(u, "receivers");
        for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getBoolean("isDefault")) return a.getJSONObject(i);
        return null;
    }

    /** The place's name when id is a child of parent's list, else null. */
    static String place(JSONArray list, int id, JSONArray[] children) throws Exception {
        for (int i = 0; list != null && i < list.length(); i++)
            if (list.getJSONObject(i).getInt("id") == id) {
                children[0] = list.getJSONObject(i).optJSONArray("children");
                return list.getJSONObject(i).getString("name");
            }
        return null;
    }

    /** Fills rc from the request; an error message, or null. */
    String fill(Req r, JSONObject rc) throws Exception {
        JSONArray[] next = {data.getJSONArray("cities")};
        String p = place(next[0], r.intParam("Province", 0), next), c = place(next[0], r.intParam("City", 0), next),
                d = place(next[0], r.intParam("District", 0), next);
        if (p == null || c == null || d == null) return "请选择省市区";
        for (String k : new String[]{"address", "receiverName", "mobileNumber", "postCode"})
            if (r.param(k).trim().isEmpty()) return "请填写完整的收货信息";
        for (String k : new String[]{"areaCode", "phoneNumber", "phoneExt"})
            rc.put(k, r.param(k).equals("null") ? "" : r.param(k));
        rc.put("provinceId", r.intParam("Province", 0)).put("cityId", r.intParam("City", 0)).put("districtId", r.intParam("District", 0))
                .put("address", r.param("address")).put("receiverName", r.param("receiverName")).put("mobileNumber", r.param("mobileNumber"))
                .put("postCode", r.param("postCode")).put("fullAddress", p + " " + c + " " + d + " " + r.param("address"));
        return null;
    }

    void makeDefault(Store.User u, JSONObject rc) throws Exception {
        JSONArray a = arr(u, "receivers");
        for (int i = 0; i < a.length(); i++) a.getJSONObject(i).put("isDefault", a.getJSONObject(i) == rc);
    }

    JSONObject receiverAdd(Req r, Store.User u) throws Exception {
        JSONObject rc = new JSONObject();
        String error = fill(r, rc);
        if (error != null) return ShopServer.fail(error);
        int id;
        synchronized (this) { id = ++seq; }
        arr(u, "receivers").put(rc.put("id", id).put("isDefault", false));
        if ("true".equals(r.param("IsDefault")) || defaultReceiver(u) == null) makeDefault(u, rc);
        return ShopServer.withOk(new JSONObject().put("id", id), "保存成功");
    }

    JSONObject receiverModify(Req r, Store.User u) throws Exception {
        JSONObject rc = find(arr(u, "receivers"), "id", r.intParam("ReceiverId", 0));
        if (rc == null) return ShopServer.fail("收货地址不存在");
        JSONObject changed = new JSONObject(rc.toString());
        String error = fill(r, changed);
        if (error != null) return ShopServer.fail(error);
        for (java.util.Iterator<String> k = changed.keys(); k.hasNext(); ) { String key = k.next(); rc.put(key, changed.get(key)); }
        if ("true".equals(r.param("IsDefault"))) makeDefault(u, rc);
        return ShopServer.ok("保存成功");
    }

    JSONObject receiverDelete(Req r, Store.User u) throws Exception {
        JSONArray a = arr(u, "receivers");
        for (int i = 0; i < a.length(); i++)
            if (a.getJSONObject(i).getInt("id") == r.intParam("ReceiverId", 0)) {
                boolean wasDefault = a.getJSONObject(i).getBoolean("isDefault");
                a.remove(i);
                if (wasDefault && a.length() > 0) makeDefault(u, a.getJSONObject(0));
                return ShopServer.ok("已删除");
            }
        return ShopServer.fail("收货地址不存在");
    }

    JSONObject receiverDefault(Req r, Store.User u) throws Exception {
        JSONObject rc = defaultReceiver(u);
        return rc == null ? ShopServer.fail("没有收货地址") : ShopServer.withOk(new JSONObject().put("receiver", rc), "");
    }
}
