/*
 * Builds a module page from a server JSON answer. The stream constructor reads the answer and
 * checks its status, then hands it to the object constructor, which copies the background, the
 * html and each module's kind, style and items.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page built of modules: the /content/DynaPage answer, or the home's "module".
 */
public class ModulePage {
	public int backgroundColor;
	public String backgroundImage = "";
	public String html = "";
	public ArrayList<Module> modules = new ArrayList<Module>();

	/** One module: its kind (the widget: CarouselsAuto, Jigsaw, Search, ...), style and entries. */
	public static class Module {
		public String kind = "";
		public ModuleStyle style;
		public ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	}

	/**
	 * Throws ApiException when the answer carries a failed result, and IOException when the stream
	 * is missing or not JSON.
	 */
	public ModulePage(InputStream in) throws IOException, ApiException {
		this(PageResult.check(PageResult.readJson(in)));
	}

	ModulePage(JSONObject o) {
		backgroundColor = o.optInt("backgroundColor");
		backgroundImage = o.optString("backgroundImage");
		html = o.optString("html");
		JSONArray list = o.optJSONArray("modules");
		// A missing modules array leaves the list empty; entries that are not objects are skipped.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject m = list.optJSONObject(i);
			if (m != null) {
				Module module = new Module();
				module.kind = m.optString("kind");
				// A style is always made, so style is never null; a missing style object gives all
				// defaults.
				module.style = new ModuleStyle(m.optJSONObject("style"));
				module.items = ItemInfo.listOf(m.optJSONArray("items"));
				modules.add(module);
			}
		}
	}
}
