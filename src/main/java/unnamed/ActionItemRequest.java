/*
 * Builds an ActionItem from JSON text; malformed text makes the constructor throw.
 */
package unnamed;

import org.json.JSONObject;

/**
 * An action item handed over as JSON text, e.g. in an "actionitem:" link.
 */
public class ActionItemRequest {
	final ActionItem item;

	public ActionItemRequest(String json) throws Exception {
		item = new ActionItem(new JSONObject(json));
	}
}
