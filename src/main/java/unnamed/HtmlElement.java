/*
 * Each field is read with an opt call, so a missing key gives 0, false or an empty string, and the
 * string fields are never null after parsing.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One piece of an article given as elements: text, a link, a picture, a rule ... (type).
 */
public class HtmlElement {
	public int type;
	public boolean block;
	public boolean bold;
	public String color = "";
	public String backgroundColor = "";
	public String link = "";
	public String imageUrl = "";
	public String text = "";
	public String anchor = "";

	HtmlElement(JSONObject o) {
		type = o.optInt("type");
		block = o.optBoolean("block");
		bold = o.optBoolean("bold");
		color = o.optString("color");
		backgroundColor = o.optString("backgroundColor");
		link = o.optString("link");
		imageUrl = o.optString("imageUrl");
		text = o.optString("text");
		anchor = o.optString("anchor");
	}

	/**
	 * A null array gives an empty list. Elements that are not JSON objects are skipped, so list
	 * indexes can differ from array indexes.
	 */
	static ArrayList<HtmlElement> listOf(JSONArray a) {
		ArrayList<HtmlElement> list = new ArrayList<HtmlElement>();
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optJSONObject(i) != null) {
				list.add(new HtmlElement(a.optJSONObject(i)));
			}
		}
		return list;
	}
}
