// Stand-in backend for the shop app (tests and local runs): users and sessions, kept in memory.
package backend;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Store {
    public static class User {
        public String userName, password, nickName = "", token;
        /** The day the backend registered the user (yyyy-MM-dd). */
        public String regTime;
        /** The member's id (the uid that other members, comments and orders name). */
        public long id;
        /** Free-form per-user state for later areas (cart, addresses, ...). */
        public final JSONObject data = new JSONObject();
    }

    public final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, User> sessions = new LinkedHashMap<String, User>();
    private final SecureRandom rnd = new SecureRandom();
    private int seq = 10000;
    private long lastId;

    /** Loads seeded users from users.json in the data dir, if present. */
    public Store(File dataDir) throws Exception {
        File f = new File(dataDir, "users.json");
        if (!f.exists()) return;
        JSONArray a = new JSONArray(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            User u = add(o.optString("userName"), o.optString("password"), o.optString("nickName"));
            u.id = o.optLong("id", u.id);
            lastId = Math.max(lastId, u.id);
        }
    }

    public synchronized User add(String name, String pwd, String nick) {
        User u = new User();
        u.userName = name;
        u.password = pwd;
        u.nickName = nick == null ? "" : nick;
        u.regTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        u.id = ++lastId;
        users.put(name, u);
        return u;
    }

    /** Creates a user with a fresh "m" name and a 6-digit password, already logged in. */
    public synchronized User register() {
        String name;
        do { name = "m" + (++seq); } while (users.containsKey(name));
        User u = add(name, String.format("%06d", rnd.nextInt(1000000)), "");
        login(u);
        return u;
    }

    /** Gives the user a new session token (the old one stops working). */
    public synchronized String login(User u) {
        if (u.token != null) sessions.remove(u.token);
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        u.token = s.toString();
        sessions.put(u.token, u);
        return u.token;
    }

    /** Makes token u's session: the device that holds it is now logged in as u. */
    public synchronized void bind(User u, String token) {
        User old = sessions.remove(token);
        if (old != null) old.token = null;
        if (u.token != null) sessions.remove(u.token);
        u.token = token;
        sessions.put(token, u);
    }

    public synchronized void logout(User u) {
        if (u.token != null) sessions.remove(u.token);
        u.token = null;
    }

    public synchronized User byName(String name) {
        return users.get(name);
    }

    public synchronized User byId(long id) {
        for (User u : users.values()) if (u.id == id) return u;
        return null;
    }

    public synchronized User byToken(String token) {
        return token == null || token.isEmpty() ? null : sessions.get(token);
    }
}
