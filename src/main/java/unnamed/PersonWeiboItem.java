/*
 * Parses one post of a person's list from its JSON object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One post in a person's list: its own picture or a retweet, and the post page it opens.
 */
public class PersonWeiboItem {
	public String avatar;
	public String name;
	public String content;
	public String picture;
	public String createTime;
	public RetweetItem retweet;
	public ActionItem action;

	/**
	 * Absent strings become empty; retweet is null unless a retweet object is present, and action
	 * is null unless an action object is.
	 */
	PersonWeiboItem(JSONObject o) {
		avatar = o.optString("avatar");
		name = o.optString("name");
		content = o.optString("content");
		picture = o.optString("picture");
		createTime = o.optString("createTime");
		retweet = o.optJSONObject("retweet") == null ? null : new RetweetItem(o.optJSONObject("retweet"));
		action = PersonInfoBundle.action(o, "action");
	}
}
