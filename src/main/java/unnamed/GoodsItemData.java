/*
 * Builds a goods page's related items from a JSON array, skipping entries that are not objects; a
 * null array gives an empty list.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A related goods item of a goods page.
 */
public class GoodsItemData {
	public String imageUrl = "";
	public String title = "";
	public ActionItem action;

	static ArrayList<GoodsItemData> listOf(JSONArray a) {
		ArrayList<GoodsItemData> list = new ArrayList<GoodsItemData>();
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			if (o != null) {
				GoodsItemData goods = new GoodsItemData();
				goods.imageUrl = o.optString("imageUrl");
				goods.title = o.optString("title");
				// action is null when the entry has no object under "action"; otherwise a new
				// ActionItem is built from it.
				goods.action = o.optJSONObject("action") == null ? null : new ActionItem(o.optJSONObject("action"));
				list.add(goods);
			}
		}
		return list;
	}
}
