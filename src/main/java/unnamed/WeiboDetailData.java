/*
 * Parses a post page's JSON. Absent strings and counts read as "" and 0. retweet, forwards and
 * comments stay null unless their object is present, so callers must check those three. Each
 * Comments page builds its list from the objects in "list" and reads its next-page action through
 * PersonInfoBundle.action.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A post page: the post with its picture or retweet, and a page each of its forwards and
 * comments.
 */
public class WeiboDetailData {
	public String avatar;
	public String userName;
	public String content;
	public String picture;
	public RetweetItem retweet;
	public int commentCount;
	public int forwardCount;
	public String createTime;
	public Comments forwards;
	public Comments comments;

	/** A page of forwards or comments; nextPage, when there are more, loads the next one. */
	public static class Comments {
		public ArrayList<CommentItem> list = new ArrayList<CommentItem>();
		public ActionItem nextPage;

		Comments(JSONObject o) {
			JSONArray a = o.optJSONArray("list");
			// A missing list leaves the page empty, and non-object entries are skipped. For
			// example, [{...}, 5, {...}] gives two items.
			for (int i = 0; a != null && i < a.length(); i++) {
				if (a.optJSONObject(i) != null) {
					list.add(new CommentItem(a.optJSONObject(i)));
				}
			}
			nextPage = PersonInfoBundle.action(o, "nextPage");
		}
	}

	public WeiboDetailData(JSONObject o) {
		avatar = o.optString("avatar");
		userName = o.optString("userName");
		content = o.optString("content");
		picture = o.optString("picture");
		retweet = o.optJSONObject("retweet") == null ? null : new RetweetItem(o.optJSONObject("retweet"));
		commentCount = o.optInt("commentCount");
		forwardCount = o.optInt("forwardCount");
		createTime = o.optString("createTime");
		forwards = o.optJSONObject("forwards") == null ? null : new Comments(o.optJSONObject("forwards"));
		comments = o.optJSONObject("comments") == null ? null : new Comments(o.optJSONObject("comments"));
	}
}
