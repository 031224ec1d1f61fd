/*
 * Reads a reply into its status, a User, and one PersonalCenterItem per element of "items". user
 * is always created; its loaded flag and its detail are not set here.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A member's personal center: the member, its visit count and its entries. */
public final class HomePageData implements Serializable {
	public ActionResult status;
	public User user;
	public ArrayList items = new ArrayList();

	public HomePageData(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		JSONObject u = r.json.optJSONObject("user");
		user = new User();
		// Without a "user" object, the account is built from an empty object, so it exists with
		// empty fields. When "user" has no "account", Account.of returns null.
		user.account = Account.of(u == null ? new JSONObject() : u.optJSONObject("account"));
		user.count = u == null ? 0 : u.optInt("count");
		JSONArray list = r.json.optJSONArray("items");
		for (int i = 0; list != null && i < list.length(); i++)
			items.add(new PersonalCenterItem(list.optJSONObject(i)));
	}

	public static final class User implements Serializable {
		public Account account;
		public boolean loaded;
		public int count;
		public Account detail;
	}

	public static final class Account implements Serializable {
		public String id;
		public String nickName;

		/** The account of o, or null when there is none. */
		static Account of(JSONObject o) {
			if (o == null)
				return null;
			Account account = new Account();
			account.id = o.optString("id");
			account.nickName = o.optString("nickName");
			return account;
		}
	}
}
