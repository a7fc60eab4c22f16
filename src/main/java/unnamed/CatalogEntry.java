/*
 * Serializable model of one form entry, built from a JSON object. listOf turns a JSON array into
 * entries, and each entry's nested items array becomes a CatalogItem list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of a server form: a text field, check boxes, a spinner or a picture to upload.
 */
public class CatalogEntry implements Serializable {
	// 1 text, 2 text of several lines, 3 check boxes, 4 spinner, 5 picture to upload
	public int type;
	// the name its value is sent under
	public String key = "";
	public String title = "";
	// the value it starts with; check boxes: the checked values, "a,b"
	public String value = "";
	public boolean required;
	// a spinner with a catalog takes its options from /action/Catalog, for the value chosen in
	// the spinner above it
	public String catalogId = "";
	public ArrayList<CatalogItem> items;
	// a picture entry's picture on the server, shown by the picture dialog
	public String sourceId = "";

	CatalogEntry(JSONObject o) {
		// A missing key falls back to the org.json default: 0 for type, which matches none of the
		// five kinds, "" for strings and false for required.
		type = o.optInt("type");
		key = o.optString("key");
		title = o.optString("title");
		value = o.optString("value");
		required = o.optBoolean("required");
		catalogId = o.optString("catalogId");
		sourceId = o.optString("sourceId");
		items = CatalogItem.listOf(o.optJSONArray("items"));
	}

	static ArrayList<CatalogEntry> listOf(JSONArray a) {
		ArrayList<CatalogEntry> list = new ArrayList<CatalogEntry>();
		// A null array yields an empty list. Elements that are not objects are skipped, so [obj,
		// 5, obj] gives two entries and list indexes can differ from array indexes.
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optJSONObject(i) != null) {
				list.add(new CatalogEntry(a.optJSONObject(i)));
			}
		}
		return list;
	}
}
