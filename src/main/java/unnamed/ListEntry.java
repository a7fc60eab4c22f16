/*
 * A list entry read from JSON. The JSONObject constructor uses opt calls, so missing keys give
 * empty strings or 0, and listOf turns an array into entries.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A category entry of a list: choosing it loads the list of that category.
 */
public class ListEntry {
	public String title = "";
	public String iconUrl = "";
	public String imageUrl = "";
	public int type;
	// sent as the list's SourceID when the entry is chosen
	public String categoryId = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	/**
	 * Leaves every field at its default, for subclasses such as HeaderItem that set their own
	 * fields.
	 */
	ListEntry() {
	}

	ListEntry(JSONObject o) {
		title = o.optString("title");
		iconUrl = o.optString("iconUrl");
		imageUrl = o.optString("imageUrl");
		type = o.optInt("type");
		categoryId = o.optString("categoryId");
		actions = ActionItem.listOf(o.optJSONArray("actions"));
	}

	/**
	 * A null array gives an empty list. Elements that are not objects are skipped.
	 */
	static ArrayList<ListEntry> listOf(JSONArray a) {
		ArrayList<ListEntry> list = new ArrayList<ListEntry>();
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optJSONObject(i) != null) {
				list.add(new ListEntry(a.optJSONObject(i)));
			}
		}
		return list;
	}
}
