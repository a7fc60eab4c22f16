/*
 * Parses JSON text and lets PageResult.check reject a failed status. It then wraps the optional
 * "actionItem" object as an ActionItem, leaving null when it is absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The /content/Share2ActionItem answer: the shared action item, or null.
 */
public class ActionResponse {
	public ActionItem actionItem;

	public ActionResponse(String json) throws JSONException, ApiException {
		JSONObject o = PageResult.check(new JSONObject(json)).optJSONObject("actionItem");
		actionItem = o == null ? null : new ActionItem(o);
	}
}
