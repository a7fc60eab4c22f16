/*
 * Parses a person page answer into its header and post list. A missing header is read as an empty
 * object, so header is never null, while its profile and buttons may be; weiboList is null when
 * absent.
 */
package unnamed;

import org.json.JSONObject;

/**
 * What a person page shows: the header (profile, follow and message buttons) and the person's
 * posts.
 */
public class PersonInfoBundle {
	public Header header = new Header();
	public PersonWeiboList weiboList;

	public static class Header {
		public PersonProfile profile;
		public PersonActionButton followButton;
		public PersonActionButton messageButton;
	}

	public PersonInfoBundle(JSONObject o) {
		JSONObject h = o.optJSONObject("header") == null ? new JSONObject() : o.optJSONObject("header");
		header.profile = h.optJSONObject("profile") == null ? null : new PersonProfile(h.optJSONObject("profile"));
		header.followButton = PersonActionButton.of(h.optJSONObject("followButton"));
		header.messageButton = PersonActionButton.of(h.optJSONObject("messageButton"));
		weiboList = o.optJSONObject("weiboList") == null ? null : new PersonWeiboList(o.optJSONObject("weiboList"));
	}

	/**
	 * Shared by the person page classes: null when key is absent or not an object, otherwise an
	 * ActionItem built from it.
	 */
	static ActionItem action(JSONObject o, String key) {
		return o.optJSONObject(key) == null ? null : new ActionItem(o.optJSONObject(key));
	}
}
