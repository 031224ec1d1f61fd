/*
 * Holds one goods detail page as plain public fields, with nested classes for the goods, its specs
 * and price, its shop and the settings. Most fields start as empty strings, lists or objects, so
 * readers can skip null checks. The exceptions are status, shareAction, the two collect targets,
 * contactAction and commentHolder.items, which all start as null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A goods' detail page: the goods, its specs, shop, other goods, pictures and first comments. */
public class WeShopDetailData implements Serializable {
	public ActionResult status;
	public long detailId;
	public String title = "";
	public Goods goods = new Goods();
	public Sku sku = new Sku();
	public Shop shop = new Shop();
	public ArrayList<ShopItem> shopItems = new ArrayList<ShopItem>();
	/** Pictures of the description, shown by "all pictures". */
	public ArrayList<String> pictures = new ArrayList<String>();
	public ArrayList<UserPicture> userPictures = new ArrayList<UserPicture>();
	public CommentHolder commentHolder = new CommentHolder();
	public Config config = new Config();
	public ActionItem shareAction;

	/**
	 * Java serialization walks every field, so each nested class implements Serializable. Any
	 * field type added here must do so too, or writing the object throws NotSerializableException.
	 */
	public static class Goods implements Serializable {
		public long id;
		public String name = "";
		public boolean collected;
		public CollectTarget collectTarget;
		public CollectTarget favorite;
		public ArrayList<String> pictures = new ArrayList<String>();
	}

	public static class CollectTarget implements Serializable {
		public long id;
	}

	public static class Sku implements Serializable {
		public boolean hasSecondSpec;
		public ArrayList<String> firstSpecs = new ArrayList<String>();
		public ArrayList<String> secondSpecs = new ArrayList<String>();
		/**
		 * Starts as a zero-length array, never null, so a loop over it simply runs no times.
		 */
		public SkuItem[] skus = new SkuItem[0];
		public Price price = new Price();
	}

	public static class Price implements Serializable {
		public String symbol = "";
		/**
		 * Kept as text, and "0" until a loaded value replaces it.
		 */
		public String value = "0";
	}

	public static class Shop implements Serializable {
		public long shopId;
		public String name = "";
		public long firstLinkUid;
		public long secondLinkUid;
		public ActionItem contactAction;
		public Logo logo = new Logo();
	}

	/** Its url is the un-collect call of this goods. */
	public static class Logo implements Serializable {
		public String url = "";
	}

	public static class CommentHolder implements Serializable {
		public ArrayList<Comment> items;
	}

	public static class Config implements Serializable {
		public boolean commentEnabled;
	}
}
