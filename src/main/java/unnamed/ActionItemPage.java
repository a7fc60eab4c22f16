/*
 * Reads a JSON answer from a stream and lets PageResult.check reject a failed status. It then
 * keeps the optional "item" object as an ActionItem.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * The /content/ZActionitem answer: one action item, or null.
 */
public class ActionItemPage {
	public ActionItem item;

	public ActionItemPage(InputStream in) throws IOException, ApiException {
		// A missing "item" key, or one that is not an object, gives a null item rather than an
		// error.
		JSONObject o = PageResult.check(PageResult.readJson(in)).optJSONObject("item");
		item = o == null ? null : new ActionItem(o);
	}
}
