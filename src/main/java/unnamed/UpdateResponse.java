/*
 * Parses the update answer from a JSON string. Malformed text throws JSONException, a missing
 * header becomes a PageResult built from an empty object, and missing fields read "".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The /utility/Update answer: a newer version, what is new in it and where it is, or a message.
 */
public class UpdateResponse {
	public PageResult header;
	public String version;
	public String info;
	public String url;

	public UpdateResponse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		header = new PageResult(o.optJSONObject("header") == null ? new JSONObject() : o.getJSONObject("header"));
		version = o.optString("version");
		info = o.optString("info");
		url = o.optString("url");
	}
}
