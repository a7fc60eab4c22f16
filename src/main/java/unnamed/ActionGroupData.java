/*
 * Holds a titled group of action items. It is built empty for entries made in code, from an HTTP
 * stream, or from one JSON object. The stream constructor reads the JSON and passes it through
 * PageResult.check, which may throw ApiException, before the object constructor fills the fields.
 * Missing keys give empty strings, 0 and an empty item list.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A group of action items: a home entry, or the /content/ZIDItems answer.
 */
public class ActionGroupData implements Serializable {
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	public String title = "";
	public String comment = "";
	public int groupId;
	// may hold "{0}" for the icon size
	public String iconUrl = "";
	public String cacheKey = "";

	public ActionGroupData() {
	}

	public ActionGroupData(InputStream in) throws IOException, ApiException {
		// Reading and checking happen inside the this(...) call because it must be the
		// constructor's first statement.
		this(PageResult.check(PageResult.readJson(in)));
	}

	ActionGroupData(JSONObject o) {
		items = ActionItem.listOf(o.optJSONArray("items"));
		title = o.optString("title");
		comment = o.optString("comment");
		groupId = o.optInt("groupId");
		iconUrl = o.optString("iconUrl");
		cacheKey = o.optString("cacheKey");
	}

	/**
	 * Elements that are not objects are skipped, so list positions can differ from array
	 * positions: [obj, 5, obj] gives two groups.
	 */
	static ArrayList<ActionGroupData> listOf(JSONArray a) {
		ArrayList<ActionGroupData> list = new ArrayList<ActionGroupData>();
		if (a != null) {
			for (int i = 0; i < a.length(); i++) {
				JSONObject o = a.optJSONObject(i);
				if (o != null) {
					list.add(new ActionGroupData(o));
				}
			}
		}
		return list;
	}
}
