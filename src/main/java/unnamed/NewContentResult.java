/*
 * Parses the new-content check answer from text; absent keys leave zero or empty values, and
 * lastId is kept as a string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The /content/NewCheck answer: how many contents are new since the last id, the newest one's
 * text, id and what it opens.
 */
public class NewContentResult {
	public PageResult status;
	public int newCount;
	public String lastId;
	public String content;
	public int zhuiType;
	public int zhuiId;

	/**
	 * Throws JSONException when the text is not a JSON object.
	 */
	public NewContentResult(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		// A missing status is parsed from an empty object, so status is never null and its success
		// is then false.
		status = new PageResult(o.optJSONObject("status") == null ? new JSONObject() : o.getJSONObject("status"));
		newCount = o.optInt("newCount");
		lastId = o.optString("lastId");
		content = o.optString("content");
		zhuiType = o.optInt("zhuiType");
		zhuiId = o.optInt("zhuiId");
	}
}
