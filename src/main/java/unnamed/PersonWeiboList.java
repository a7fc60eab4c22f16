/*
 * Parses a page of a person's posts. Each object in items becomes a PersonWeiboItem, in order.
 * Entries that are not objects, or a missing array, are skipped, and moreLink is null when absent.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of a person's posts; moreLink, when there are more, opens the next page.
 */
public class PersonWeiboList {
	public ArrayList<PersonWeiboItem> items = new ArrayList<PersonWeiboItem>();
	public ActionItem moreLink;

	PersonWeiboList(JSONObject o) {
		JSONArray a = o.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optJSONObject(i) != null) {
				items.add(new PersonWeiboItem(a.optJSONObject(i)));
			}
		}
		moreLink = PersonInfoBundle.action(o, "moreLink");
	}
}
