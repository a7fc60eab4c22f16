/*
 * Parses a person page button. of returns null for a missing object, and an absent action object
 * leaves action null. Text is empty and active is false when absent.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The follow or message button of a person page and the action it runs.
 */
public class PersonActionButton {
	public String text = "";
	public boolean active;
	public ActionItem action;

	static PersonActionButton of(JSONObject o) {
		if (o == null) {
			return null;
		}
		PersonActionButton button = new PersonActionButton();
		button.text = o.optString("text");
		button.active = o.optBoolean("active");
		button.action = PersonInfoBundle.action(o, "action");
		return button;
	}
}
