package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An option of a form's check boxes or spinner: the name shown and the value sent.
 */
public class CatalogItem implements Serializable {
	public String name = "";
	public String value = "";

	CatalogItem(JSONObject o) {
		name = o.optString("name");
		value = o.optString("value");
	}

	static ArrayList<CatalogItem> listOf(JSONArray a) {
		ArrayList<CatalogItem> list = new ArrayList<CatalogItem>();
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optJSONObject(i) != null) {
				list.add(new CatalogItem(a.optJSONObject(i)));
			}
		}
		return list;
	}
}
