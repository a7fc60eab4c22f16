/*
 * Parses a goods page's JSON into the goods, shop, bottom-bar and remark sections plus a list of
 * related goods. Each section is read from its own key with the same pattern. Two helpers build
 * the nested buttons and actions, and they return null whenever their object is missing, so views
 * must check for null before use.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What a goods page shows: the goods, its shop, the bottom bar, a remark and related goods; each
 * button carries the action it runs.
 */
public class ShopDetailData {
	public GoodsInfo goodsInfo = new GoodsInfo();
	public ShopInfo shopInfo = new ShopInfo();
	public BottomBar bottomBar = new BottomBar();
	public RemarkInfo remarkInfo = new RemarkInfo();
	public ArrayList<GoodsItemData> goodsList = new ArrayList<GoodsItemData>();

	public static class GoodsInfo {
		public String goodsId = "";
		/**
		 * Defaults to one empty url, so pictureUrls is never empty, even when the JSON has no
		 * pictures.
		 */
		public String[] pictureUrls = { "" };
		public String title = "";
		public String shopName = "";
		public String price = "";
		public String originalPrice = "";
		public String expressFee = "";
		public String volume = "";
		public String deadline = "";
		public Button buyButton;
	}

	public static class ShopInfo {
		public String shopId = "";
		public String title = "";
		public String subtitle = "";
		public String detail = "";
		public ActionItem action;
	}

	public static class BottomBar {
		public String label = "";
		public Button button;
	}

	public static class RemarkInfo {
		public String relateId = "";
		public String imageUrl = "";
		public String userName = "";
		public String avatar = "";
		public ActionItem action;
	}

	/** style 0 plain, 1 buy, 2 info. */
	public static class Button {
		public boolean visible;
		public boolean disabled;
		public String text = "";
		public int style;
		public ActionItem action;
	}

	public ShopDetailData(JSONObject o) {
		// A missing section becomes an empty object, so its strings read "" instead of the
		// constructor throwing on null.
		JSONObject g = o.optJSONObject("goodsInfo") == null ? new JSONObject() : o.optJSONObject("goodsInfo");
		goodsInfo.goodsId = g.optString("goodsId");
		JSONArray pictures = g.optJSONArray("pictureUrls");
		// Only a non-empty array replaces the default. With three urls, the array becomes length 3
		// and entry i is copied from index i.
		if (pictures != null && pictures.length() > 0) {
			goodsInfo.pictureUrls = new String[pictures.length()];
			for (int i = 0; i < pictures.length(); i++) {
				goodsInfo.pictureUrls[i] = pictures.optString(i);
			}
		}
		goodsInfo.title = g.optString("title");
		goodsInfo.shopName = g.optString("shopName");
		goodsInfo.price = g.optString("price");
		goodsInfo.originalPrice = g.optString("originalPrice");
		goodsInfo.expressFee = g.optString("expressFee");
		goodsInfo.volume = g.optString("volume");
		goodsInfo.deadline = g.optString("deadline");
		// The buy button sits inside goodsInfo, unlike the bottom bar's button, which has a
		// section of its own.
		goodsInfo.buyButton = button(g.optJSONObject("buyButton"));
		JSONObject s = o.optJSONObject("shopInfo") == null ? new JSONObject() : o.optJSONObject("shopInfo");
		shopInfo.shopId = s.optString("shopId");
		shopInfo.title = s.optString("title");
		shopInfo.subtitle = s.optString("subtitle");
		shopInfo.detail = s.optString("detail");
		// Shop and remark actions are read from the section object itself, not from a button.
		shopInfo.action = action(s);
		JSONObject b = o.optJSONObject("bottomBar") == null ? new JSONObject() : o.optJSONObject("bottomBar");
		bottomBar.label = b.optString("label");
		bottomBar.button = button(b.optJSONObject("button"));
		JSONObject r = o.optJSONObject("remarkInfo") == null ? new JSONObject() : o.optJSONObject("remarkInfo");
		remarkInfo.relateId = r.optString("relateId");
		remarkInfo.imageUrl = r.optString("imageUrl");
		remarkInfo.userName = r.optString("userName");
		remarkInfo.avatar = r.optString("avatar");
		remarkInfo.action = action(r);
		// Replaces the empty list set at the declaration with whatever listOf returns for the
		// array, which may be absent.
		goodsList = GoodsItemData.listOf(o.optJSONArray("goodsList"));
	}

	/**
	 * Shared by sections and buttons: it looks for an "action" object inside o.
	 */
	private static ActionItem action(JSONObject o) {
		return o.optJSONObject("action") == null ? null : new ActionItem(o.optJSONObject("action"));
	}

	/**
	 * A button object with no keys reads visible=false, disabled=false, text "" and style 0.
	 */
	private static Button button(JSONObject o) {
		if (o == null) {
			return null;
		}
		Button button = new Button();
		button.visible = o.optBoolean("visible");
		button.disabled = o.optBoolean("disabled");
		button.text = o.optString("text");
		button.style = o.optInt("style");
		button.action = action(o);
		return button;
	}
}
