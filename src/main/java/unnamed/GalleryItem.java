/*
 * Turns one server JSON object into an item with plain public fields, and listOf turns a JSON
 * array into a list of them. Every sub-object is optional: displayStyle, extra, content, typeInfo
 * and detail stay null unless their key holds an object. The inner objects of a parent that is
 * present are pre-built, so they are never null. The org.json opt getters give "" for a missing
 * string, 0 for a missing number and false for a missing boolean. The Weibo parsing is shared by
 * content and typeInfo and recurses into retweets.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An item row of a list, with the details of its kind (detail.type 4 info, 3 forum, 1 shop,
 * 10 map).
 */
public class GalleryItem {
	/**
	 * The strings start as "", so an item made with the no-argument constructor never holds null
	 * text.
	 */
	public String title = "";
	public String summary = "";
	public String addDate = "";
	public String iconUrl = "";
	public String imageUrl = "";
	public String sourceId = "";
	public String comment = "";
	public String description = "";
	/**
	 * The JSON constructor replaces this with whatever ActionItem.listOf returns.
	 */
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	/**
	 * These five stay null unless the JSON object has the matching key holding an object.
	 */
	public Detail detail;
	public TypeInfo typeInfo;
	public Extra extra;
	public DisplayStyle displayStyle;
	public Content content;

	/** A grid card drawn as a shop (mode 1). */
	public static class DisplayStyle {
		public int mode;
		/**
		 * Pre-built, so a displayStyle without a shopInfo key still has empty strings and a
		 * tabType of 0 here.
		 */
		public ShopInfo shopInfo = new ShopInfo();
	}

	public static class ShopInfo {
		public String image = "";
		public String title = "";
		public String promotionPrice = "";
		public String originalPrice = "";
		public String statusText = "";
		// its tab bar picture is tab_<tabType>; 1 to 4 also colour the status
		public int tabType;
	}

	/** A gallery picture that shows goods (type 1). */
	public static class Extra {
		public int type;
		/**
		 * goods is allocated up front, so a missing goods key leaves empty fields rather than
		 * null.
		 */
		public Goods goods = new Goods();
	}

	public static class Goods {
		public String imageUrl = "";
		public String title = "";
		public String promotionPrice = "";
		public String originalPrice = "";
	}

	/** A row shown as a weibo post (type 2). */
	public static class TypeInfo {
		public int type;
		public Weibo weibo = new Weibo();
	}

	public static class Weibo {
		public String userName = "";
		public String createTime = "";
		public String text = "";
		/**
		 * commentCount and forwardCount are 0 when absent.
		 */
		public int commentCount;
		public int forwardCount;
		public String avatarUrl = "";
		public String pictureUrl = "";
		// the post it passes on, or null
		public Weibo retweet;
	}

	/** A shake screen's card: goods, a post (or an album's picture) or a person. */
	public static class Content {
		/**
		 * All three are allocated up front. Parsing fills goods and person in place, but replaces
		 * weibo with a freshly built object.
		 */
		public Goods goods = new Goods();
		public Weibo weibo = new Weibo();
		public Person person = new Person();
	}

	public static class Person {
		public String avatarUrl = "";
		public String name = "";
		/**
		 * false when the key is missing, so an unknown gender reads as not male.
		 */
		public boolean isMale;
		public String location = "";
		public String description = "";
	}

	public static class Detail {
		public int type;
		public Info info = new Info();
		public Forum forum = new Forum();
		public Shop shop = new Shop();
		public Place location = new Place();
	}

	/** A place on the map (detail type 10); coordinates in decimal degrees, "" when unknown. */
	public static class Place implements Serializable {
		public String name = "";
		public String title = "";
		public String imageUrl = "";
		public String vehicle = "";
		public String address = "";
		public String phone = "";
		/**
		 * Kept as strings rather than numbers, so they pass through unchanged and must be parsed
		 * by whoever uses them.
		 */
		public String latitude = "";
		public String longitude = "";
	}

	public static class Info {
		public String createTime = "";
		public String title = "";
		public String summary = "";
	}

	public static class Forum {
		public String creator = "";
		public String createTime = "";
		public String title = "";
		/**
		 * Both come from optInt, so a missing or non-numeric value yields 0.
		 */
		public int pageView;
		public int replyNumber;
	}

	public static class Shop {
		public String imageUrl = "";
		public String title = "";
		public String promotionPrice = "";
		public String originalPrice = "";
		public String dealNumber = "";
		public int statusType;
		public String statusText = "";
		// a bundled drawable name or a picture address
		public String source = "";
	}

	/**
	 * Leaves every sub-object null and every string empty; only code in this package can call it.
	 */
	GalleryItem() {
	}

	/**
	 * Builds a Weibo from its JSON object and recurses once per level of retweet nesting. A
	 * retweet key that is missing or not an object ends the chain with null. Example: a post that
	 * retweets a post which retweets nothing gives two levels, and the inner retweet is null.
	 */
	private static Weibo weibo(JSONObject o) {
		Weibo w = new Weibo();
		w.userName = o.optString("userName");
		w.createTime = o.optString("createTime");
		w.text = o.optString("text");
		w.commentCount = o.optInt("commentCount");
		w.forwardCount = o.optInt("forwardCount");
		w.avatarUrl = o.optString("avatarUrl");
		w.pictureUrl = o.optString("pictureUrl");
		JSONObject retweet = o.optJSONObject("retweet");
		w.retweet = retweet == null ? null : weibo(retweet);
		return w;
	}

	/**
	 * Every read here goes through an opt getter, which returns a fallback instead of throwing on
	 * a missing or mistyped key.
	 */
	GalleryItem(JSONObject o) {
		title = o.optString("title");
		summary = o.optString("summary");
		addDate = o.optString("addDate");
		iconUrl = o.optString("iconUrl");
		imageUrl = o.optString("imageUrl");
		sourceId = o.optString("sourceId");
		comment = o.optString("comment");
		description = o.optString("description");
		// Replaces the pre-built empty list with ActionItem.listOf's result for the "actions"
		// array; optJSONArray passes null when that key is absent.
		actions = ActionItem.listOf(o.optJSONArray("actions"));
		JSONObject ds = o.optJSONObject("displayStyle");
		// displayStyle is created even when shopInfo is missing, which leaves the pre-built empty
		// ShopInfo.
		if (ds != null) {
			displayStyle = new DisplayStyle();
			displayStyle.mode = ds.optInt("mode");
			JSONObject si = ds.optJSONObject("shopInfo");
			if (si != null) {
				displayStyle.shopInfo.image = si.optString("image");
				displayStyle.shopInfo.title = si.optString("title");
				displayStyle.shopInfo.promotionPrice = si.optString("promotionPrice");
				displayStyle.shopInfo.originalPrice = si.optString("originalPrice");
				displayStyle.shopInfo.statusText = si.optString("statusText");
				displayStyle.shopInfo.tabType = si.optInt("tabType");
			}
		}
		JSONObject e = o.optJSONObject("extra");
		if (e != null) {
			extra = new Extra();
			extra.type = e.optInt("type");
			JSONObject g = e.optJSONObject("goods");
			if (g != null) {
				extra.goods.imageUrl = g.optString("imageUrl");
				extra.goods.title = g.optString("title");
				extra.goods.promotionPrice = g.optString("promotionPrice");
				extra.goods.originalPrice = g.optString("originalPrice");
			}
		}
		JSONObject c = o.optJSONObject("content");
		// content exists as soon as its key does. Each of goods, weibo and person is filled only
		// if present; otherwise it keeps its empty default.
		if (c != null) {
			content = new Content();
			JSONObject g = c.optJSONObject("goods");
			if (g != null) {
				content.goods.imageUrl = g.optString("imageUrl");
				content.goods.title = g.optString("title");
				// originalPrice is not read for content goods, so content.goods.originalPrice
				// stays "".
				content.goods.promotionPrice = g.optString("promotionPrice");
			}
			// weibo() returns a new object, which replaces the empty default rather than filling
			// it.
			if (c.optJSONObject("weibo") != null) {
				content.weibo = weibo(c.optJSONObject("weibo"));
			}
			JSONObject p = c.optJSONObject("person");
			if (p != null) {
				content.person.avatarUrl = p.optString("avatarUrl");
				content.person.name = p.optString("name");
				content.person.isMale = p.optBoolean("isMale");
				content.person.location = p.optString("location");
				content.person.description = p.optString("description");
			}
		}
		JSONObject t = o.optJSONObject("typeInfo");
		// typeInfo.weibo keeps its empty default when the typeInfo object has no weibo object.
		if (t != null) {
			typeInfo = new TypeInfo();
			typeInfo.type = t.optInt("type");
			if (t.optJSONObject("weibo") != null) {
				typeInfo.weibo = weibo(t.optJSONObject("weibo"));
			}
		}
		JSONObject d = o.optJSONObject("detail");
		// All four sub-objects are parsed whenever they are present, whatever detail.type holds.
		if (d != null) {
			detail = new Detail();
			detail.type = d.optInt("type");
			JSONObject info = d.optJSONObject("info");
			if (info != null) {
				detail.info.createTime = info.optString("createTime");
				detail.info.title = info.optString("title");
				detail.info.summary = info.optString("summary");
			}
			JSONObject forum = d.optJSONObject("forum");
			if (forum != null) {
				detail.forum.creator = forum.optString("creator");
				detail.forum.createTime = forum.optString("createTime");
				detail.forum.title = forum.optString("title");
				detail.forum.pageView = forum.optInt("pageView");
				detail.forum.replyNumber = forum.optInt("replyNumber");
			}
			JSONObject shop = d.optJSONObject("shop");
			if (shop != null) {
				detail.shop.imageUrl = shop.optString("imageUrl");
				detail.shop.title = shop.optString("title");
				detail.shop.promotionPrice = shop.optString("promotionPrice");
				detail.shop.originalPrice = shop.optString("originalPrice");
				detail.shop.dealNumber = shop.optString("dealNumber");
				detail.shop.statusType = shop.optInt("statusType");
				detail.shop.statusText = shop.optString("statusText");
				detail.shop.source = shop.optString("source");
			}
			JSONObject location = d.optJSONObject("location");
			if (location != null) {
				detail.location.name = location.optString("name");
				detail.location.title = location.optString("title");
				detail.location.imageUrl = location.optString("imageUrl");
				detail.location.vehicle = location.optString("vehicle");
				detail.location.address = location.optString("address");
				detail.location.phone = location.optString("phone");
				detail.location.latitude = location.optString("latitude");
				detail.location.longitude = location.optString("longitude");
			}
		}
	}

	/**
	 * Entries that are not objects are skipped, so the list can be shorter than the array, and a
	 * null array gives an empty list. Example: [{...}, 5, {...}] yields two items.
	 */
	static ArrayList<GalleryItem> listOf(JSONArray a) {
		ArrayList<GalleryItem> list = new ArrayList<GalleryItem>();
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optJSONObject(i) != null) {
				list.add(new GalleryItem(a.optJSONObject(i)));
			}
		}
		return list;
	}
}
