/*
 * Parses a passport answer from text. result is null when the answer has no result object, and
 * loginString is empty when absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of the passport requests (login, register, password and name change): the result
 * and the login string that the app stores and sends back as EncryptUserInfo.
 */
public class PassportResponse {
	public PageResult result;
	public String loginString = "";

	/**
	 * Throws JSONException when the text is not a JSON object.
	 */
	public PassportResponse(String text) throws JSONException {
		JSONObject o = new JSONObject(text);
		result = PageResult.of(o, "result");
		loginString = o.optString("loginString");
	}
}
