/*
 * Parses an action answer: PageResult.check rejects a failed status, then the "response" object is
 * read as a PageResult.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a server action: whether it was done, its message and the items it offers next.
 */
public class ActionResult {
	public PageResult response;

	public ActionResult(String json) throws JSONException, ApiException {
		response = PageResult.of(PageResult.check(new JSONObject(json)), "response");
		// A missing response is raised as a JSONException, so a constructed ActionResult never
		// holds a null response.
		if (response == null) {
			throw new JSONException("no response in the answer");
		}
	}
}
