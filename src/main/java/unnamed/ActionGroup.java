/*
 * Parses a form's JSON into its title, display type, entries, buttons, action items and extra
 * query values. Only the result object is required. Every other part falls back to a default: an
 * empty title, display type 0, and empty lists or arrays when a key is missing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server form (/action/Show): its title, entries and buttons, or the result that refused it.
 */
public class ActionGroup implements Serializable {
	public PageResult result;
	public String title = "";
	// 0 one view per entry with a row of buttons; 1 one text to send
	public int displayType;
	public ArrayList<CatalogEntry> entries;
	public ArrayList<ActionItem> buttons;
	// display type 1 sends its text with the first of these
	public ArrayList<ActionItem> actionItems;
	// sent with every action of the form
	public ActionExtra[] queryList;

	public ActionGroup(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// A form without a readable result is refused by throwing, so a constructed group never
		// holds a null result.
		result = PageResult.of(o, "result");
		if (result == null) {
			throw new JSONException("no result in the form");
		}
		title = o.optString("title");
		displayType = o.optInt("displayType");
		entries = CatalogEntry.listOf(o.optJSONArray("entries"));
		buttons = ActionItem.listOf(o.optJSONArray("buttons"));
		actionItems = ActionItem.listOf(o.optJSONArray("actionItems"));
		queryList = ActionExtra.arrayOf(o.optJSONArray("queryList"));
	}
}
