/*
 * Parses a person's profile; absent strings are empty and isMale is false.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A person's profile with the three counters (posts, follows, friends), each opening its list.
 */
public class PersonProfile {
	public String avatarUrl;
	public String name;
	public String location;
	public String description;
	public boolean isMale;
	public Counter weiboCount;
	public Counter followCount;
	public Counter friendCount;

	public static class Counter {
		public int count;
		public String label;
		public ActionItem action;

		Counter(JSONObject o) {
			count = o.optInt("count");
			label = o.optString("label");
			action = PersonInfoBundle.action(o, "action");
		}
	}

	PersonProfile(JSONObject o) {
		avatarUrl = o.optString("avatarUrl");
		name = o.optString("name");
		location = o.optString("location");
		description = o.optString("description");
		isMale = o.optBoolean("isMale");
		weiboCount = counter(o, "weiboCount");
		followCount = counter(o, "followCount");
		friendCount = counter(o, "friendCount");
	}

	/**
	 * Swaps a missing object for an empty one, so no counter is ever null; a missing counter has
	 * count 0, an empty label and a null action.
	 */
	private static Counter counter(JSONObject o, String key) {
		return new Counter(o.optJSONObject(key) == null ? new JSONObject() : o.optJSONObject(key));
	}
}
