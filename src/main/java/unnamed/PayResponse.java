/*
 * Parses the pay request answer from text. response is null when there is no response object;
 * absent strings are empty and an absent resultCode is 0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * /pay/PayGet's answer: the order to hand to the payer, the key its answer is checked with and
 * the result code a payment returns to the caller.
 */
public final class PayResponse {
	public PageResult response;
	public String orderInfo;
	public String signKey;
	public int resultCode;

	public PayResponse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		response = PageResult.of(o, "response");
		orderInfo = o.optString("orderInfo");
		signKey = o.optString("signKey");
		resultCode = o.optInt("resultCode");
	}
}
