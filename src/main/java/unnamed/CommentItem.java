package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A comment or forward of a post: who wrote it and its text in parts, some of which link to a
 * user. An empty label marks a comment row.
 */
public class CommentItem {
	public String label = "";
	public User user = new User();
	public ArrayList<Span> contentSpans = new ArrayList<Span>();

	public static class User {
		public String avatarUrl = "";
		public String name = "";
		public ActionItem action;
	}

	/** A part of the text; link, when set, is the user it opens. */
	public static class Span {
		public String text = "";
		public ActionItem link;
	}

	CommentItem() {
	}

	CommentItem(JSONObject o) {
		JSONObject u = o.optJSONObject("user") == null ? new JSONObject() : o.optJSONObject("user");
		user.avatarUrl = u.optString("avatarUrl");
		user.name = u.optString("name");
		user.action = PersonInfoBundle.action(u, "action");
		JSONArray a = o.optJSONArray("contentSpans");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject s = a.optJSONObject(i);
			if (s != null) {
				Span span = new Span();
				span.text = s.optString("text");
				span.link = PersonInfoBundle.action(s, "link");
				contentSpans.add(span);
			}
		}
	}
}
