/*
 * A key and value pair sent with a server action. arrayOf builds these from server JSON, and the
 * public constructor builds them in code with the upload flag chosen.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A value sent with a server action beside the form's fields: one the form names, or a picture.
 */
public class ActionExtra implements Serializable {
	public String key = "";
	public String value = "";
	// the value is the path of a picture: it is uploaded first and its stored name is sent
	public boolean upload;

	public ActionExtra(String key, String value, boolean upload) {
		this.key = key;
		this.value = value;
		this.upload = upload;
	}

	static ActionExtra[] arrayOf(JSONArray a) {
		// A null array gives an empty array. An element that is not an object still takes its slot
		// with an empty key and value, so indexes match the JSON, and upload is always false here.
		ActionExtra[] extras = new ActionExtra[a == null ? 0 : a.length()];
		for (int i = 0; i < extras.length; i++) {
			JSONObject o = a.optJSONObject(i);
			extras[i] = new ActionExtra(o == null ? "" : o.optString("key"), o == null ? "" : o.optString("value"), false);
		}
		return extras;
	}
}
