package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The home page: the /content/ZIDList answer.
 */
public class ContentList {
	// set when the home is a web page (actionId 1 HTML mode, 2 PhoneGap)
	public ActionItem menuItem;
	public ArrayList<ActionGroupData> groups;
	public String listId;
	public Object extra;
	// the list title
	public String assetPath;
	public String html;
	// 0 icon grid, otherwise a list
	public int mode;
	// bottom bar
	public ArrayList<ActionItem> menuItems;
	public ModulePage module;

	public ContentList(InputStream in) throws IOException, ApiException {
		JSONObject o = PageResult.check(PageResult.readJson(in));
		JSONObject item = o.optJSONObject("menuItem");
		menuItem = item == null ? null : new ActionItem(item);
		groups = ActionGroupData.listOf(o.optJSONArray("groups"));
		listId = o.optString("listId");
		extra = o.isNull("extra") ? null : o.opt("extra");
		assetPath = o.optString("assetPath");
		html = o.optString("html");
		mode = o.optInt("mode");
		menuItems = ActionItem.listOf(o.optJSONArray("menuItems"));
		JSONObject page = o.optJSONObject("module");
		module = page == null ? null : new ModulePage(page);
	}
}
