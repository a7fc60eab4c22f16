/*
 * Display settings of one module, copied from its JSON style object.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * How a module shows: its columns, picture shape, captions, search address and jigsaw layout.
 */
public class ModuleStyle implements Serializable {
	// pictures per screen width; 0 or less means one
	public int columns;
	// picture shape: 0 and 5 golden ratio, 1 square, 2 3:4, 3 1:2, 4 9:16, 6 1:6, 7 1:3
	public int type;
	public boolean hideText;
	// an action item with "{zhuiword}" where the typed words go
	public String searchUrl = "";
	// the layout a jigsaw module is cut from
	public String layout = "";

	/**
	 * A null object, or absent keys, leave zero, false and empty strings through the opt readers.
	 */
	ModuleStyle(JSONObject o) {
		if (o != null) {
			columns = o.optInt("columns");
			type = o.optInt("type");
			hideText = o.optBoolean("hideText");
			searchUrl = o.optString("searchUrl");
			layout = o.optString("layout");
		}
	}
}
