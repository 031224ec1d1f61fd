// Stand-in backend for the shop app (tests and local runs): the account calls on the store's users.
// Password login, registration, password and name changes, the personal center and its visit
// counter, and the phone-code login. The SMS sign-in service is a stand-in: it sends nothing and
// keeps the code it made for each phone in AccountApi.codes, where a test can read it.
package backend;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountApi {
    /** The last code "sent" to each phone number. */
    public static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private static final SecureRandom rnd = new SecureRandom();

    static void register(ShopServer s) {
        Store store = s.store;
        s.on("/passport/UserLogin.json", r -> {
            Store.User u = store.byName(r.param("u"));
            if (u == null || !u.password.equals(r.param("p"))) return ShopServer.fail("会员名或密码错误");
            return ShopServer.ok("登录成功").put("message", store.login(u));
        });
        s.on("/passport/UserPswEdit.json", r -> {
            Store.User u = r.user();
            if (u == null) return ShopServer.fail("请先登录");
            if (!u.password.equals(r.param("OldPassWord"))) return ShopServer.fail("原密码错误");
            if (r.param("NewPassWord").isEmpty()) return ShopServer.fail("新密码不能为空");
            u.password = r.param("NewPassWord");
            return ShopServer.ok("密码已修改");
        });
        s.on("/passport/UserNameEdit.json", r -> {
            Store.User u = r.user();
            String name = r.param("NewUserName");
            if (u == null) return ShopServer.fail("请先登录");
            if (!u.userName.equals(r.param("OldUserName"))) return ShopServer.fail("原会员名错误");
            if (name.isEmpty()) return ShopServer.fail("新会员名不能为空");
            synchronized (store) {
                if (store.users.containsKey(name)) return ShopServer.fail("该会员名已被使用");
                store.users.remove(u.userName);
                u.userName = name;
                store.users.put(name, u);
            }
            return ShopServer.ok("会员名已修改");
        });
        s.on("/passport/UserReg.json", r -> {
            String mobile = r.param("Mobile"), code = r.param("Code");
            if (!mobile.matches("\\d{11}")) return ShopServer.fail("手机号码不正确");
            if (r.param("PassWord").isEmpty()) return ShopServer.fail("密码不能为空");
            if (!code.isEmpty() && !code.equals(codes.get(mobile))) return ShopServer.fail("验证码错误");
            Store.User u;
            synchronized (store) {
                if (store.byName(mobile) != null || byPhone(store, mobile) != null) return ShopServer.fail("该手机号已注册");
                u = store.add(mobile, r.param("PassWord"), "");
            }
            u.data.put("phone", mobile).put("promoter", r.param("Promoter"));
            return ShopServer.ok("注册成功").put("loginStr", store.login(u)).put("userName", u.userName);
        });
        s.on("/weshop/login/WsUserLoginSendPhoneCode.json", r -> {
            String phone = r.param("phone");
            if (!phone.matches("\\d{11}")) return ShopServer.fail("手机号码不正确");
            codes.put(phone, String.format("%06d", rnd.nextInt(1000000)));
            return ShopServer.ok("验证码已发送");
        });
        s.on("/weshop/login/WsUserLoginByPhone.json", r -> {
            String phone = r.param("phone"), code = r.param("code");
            if (code.isEmpty() || !codes.remove(phone, code)) return ShopServer.fail("验证码错误");
            Store.User u;
            synchronized (store) {
                u = byPhone(store, phone);
                if (u == null) (u = store.add(phone, "", "")).data.put("phone", phone);
            }
            // The device's session now belongs to the phone's member.
            if (r.param("LoginStr").isEmpty()) store.login(u);
            else store.bind(u, r.param("LoginStr"));
            u.data.put("phoneLogin", true);
            return ShopServer.ok("登录成功").put("a", true);
        });
        s.on("/weshop/home/WsHomePage.json", r -> {
            Store.User u = r.param("hpUid").isEmpty() ? r.user() : store.byId(r.intParam("hpUid", 0));
            if (u == null) return ShopServer.fail(r.param("hpUid").isEmpty() ? "请先登录" : "没有该会员");
            JSONArray all = s.json("account_center.json").getJSONArray("items"), page = new JSONArray();
            int size = Math.max(1, r.intParam("size", 20)), from = (Math.max(1, r.intParam("page", 1)) - 1) * size;
            for (int i = from; i < all.length() && i < from + size; i++) page.put(all.get(i));
            JSONObject user = new JSONObject().put("account", account(u)).put("count", u.data.optInt("visits"));
            return ShopServer.ok("").put("user", user).put("items", page);
        });
        s.on("/weshop/home/WsHomeVisit.json", r -> {
            Store.User u = store.byName(r.param("uid"));
            if (r.user() == null) return ShopServer.fail("请先登录");
            if (u == null) return ShopServer.fail("没有该会员");
            synchronized (u) { u.data.put("visits", u.data.optInt("visits") + 1); }
            return ShopServer.ok("").put("detail", account(u));
        });
    }

    static JSONObject account(Store.User u) throws Exception {
        return new JSONObject().put("id", u.userName).put("nickName", u.nickName);
    }

    /** The member whose phone (or user name) is phone, or null. */
    static Store.User byPhone(Store store, String phone) {
        synchronized (store) {
            for (Store.User u : store.users.values())
                if (phone.equals(u.data.optString("phone")) || phone.equals(u.userName)) return u;
        }
        return null;
    }
}
