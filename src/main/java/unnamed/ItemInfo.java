/*
 * Parses one module entry from JSON and is Serializable, together with its nested types. The link,
 * target and cover objects are built only when their JSON is present. So link is never null, but
 * link.target and link.target.cover may be, and readers must check each level.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An entry of a module: its picture and text, and the items it opens (as tabs when several).
 */
public class ItemInfo implements Serializable {
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	public String imageUrl = "";
	public String text = "";
	public Link link;

	/** What the entry points at; linkType 2 is a content whose picture stands in for a missing one. */
	public static class Link implements Serializable {
		public int linkType;
		public Target target;
	}

	public static class Target implements Serializable {
		public Cover cover;
		public String imageUrl = "";
	}

	public static class Cover implements Serializable {
		public String picUrl = "";
	}

	ItemInfo(JSONObject o) {
		items = ActionItem.listOf(o.optJSONArray("items"));
		imageUrl = o.optString("imageUrl");
		text = o.optString("text");
		// link is always created. If the JSON has no link object, linkType stays 0 and target
		// stays null.
		link = new Link();
		JSONObject l = o.optJSONObject("link");
		if (l != null) {
			link.linkType = l.optInt("linkType");
			JSONObject t = l.optJSONObject("target");
			if (t != null) {
				// For example, {"link":{"linkType":2}} gives linkType 2 with a null target.
				link.target = new Target();
				link.target.imageUrl = t.optString("imageUrl");
				JSONObject c = t.optJSONObject("cover");
				if (c != null) {
					link.target.cover = new Cover();
					link.target.cover.picUrl = c.optString("picUrl");
				}
			}
		}
	}

	/**
	 * A null array gives an empty list. Elements that are not objects are skipped.
	 */
	static ArrayList<ItemInfo> listOf(JSONArray a) {
		ArrayList<ItemInfo> list = new ArrayList<ItemInfo>();
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optJSONObject(i) != null) {
				list.add(new ItemInfo(a.optJSONObject(i)));
			}
		}
		return list;
	}
}
