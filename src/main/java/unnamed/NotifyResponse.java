/*
 * Reads the notify answer stream, fails through PageResult.check on a failed result, and turns
 * each object in items into a Notice, keeping the server's order.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The /utility/Notify answer: notices newer than the last one seen, newest first.
 */
public class NotifyResponse {
	public List<Notice> items = new ArrayList<Notice>();

	public NotifyResponse(InputStream in) throws IOException, ApiException {
		JSONArray a = PageResult.check(PageResult.readJson(in)).optJSONArray("items");
		// No items array gives an empty list; entries that are not objects are skipped.
		if (a != null) {
			for (int i = 0; i < a.length(); i++) {
				JSONObject o = a.optJSONObject(i);
				if (o != null) {
					items.add(new Notice(o));
				}
			}
		}
	}

	public static class Notice {
		public String message;
		public String updateUrl;
		public long id;

		/**
		 * Absent keys give empty strings and an id of 0.
		 */
		Notice(JSONObject o) {
			message = o.optString("message");
			updateUrl = o.optString("updateUrl");
			id = o.optLong("id");
		}
	}
}
