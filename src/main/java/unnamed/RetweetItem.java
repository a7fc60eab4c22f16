/*
 * Copies one forwarded post's fields from JSON. optString and optInt make absent keys read as ""
 * and 0 instead of failing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The post a post forwards, with its comment and forward counts.
 */
public class RetweetItem {
	public String name;
	public String content;
	public String picture;
	public int commentCount;
	public int forwardCount;

	RetweetItem(JSONObject o) {
		name = o.optString("name");
		content = o.optString("content");
		picture = o.optString("picture");
		commentCount = o.optInt("commentCount");
		forwardCount = o.optInt("forwardCount");
	}
}
