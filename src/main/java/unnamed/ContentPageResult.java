package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The /content/Show answer: an article as HTML or as elements, with its headings and the page's
 * menu items; a failed one may list chapters to choose from.
 */
public class ContentPageResult {
	public PageResult result;
	public String title;
	public String heading;
	public String subtitle;
	public String source;
	public String html;
	public String baseUrl;
	// the page after this one, 0 when there is none
	public int nextPage;
	public ArrayList<ActionItem> menuItems;
	public ArrayList<HtmlElement> elements;
	public PageInfo pageInfo = new PageInfo();

	/** Data of a page that is not an article (a goods page's details ...). */
	public static class PageInfo {
		public JSONObject extraData = new JSONObject();
	}

	public ContentPageResult(InputStream in) throws IOException, ApiException {
		JSONObject o = PageResult.readJson(in);
		result = PageResult.of(o, "result");
		if (result == null) {
			result = new PageResult(new JSONObject());
			result.success = true;
		}
		title = o.optString("title");
		heading = o.optString("heading");
		subtitle = o.optString("subtitle");
		source = o.optString("source");
		html = o.optString("html");
		baseUrl = o.optString("baseUrl");
		nextPage = o.optInt("nextPage");
		menuItems = ActionItem.listOf(o.optJSONArray("menuItems"));
		elements = HtmlElement.listOf(o.optJSONArray("elements"));
		JSONObject info = o.optJSONObject("pageInfo");
		if (info != null && info.optJSONObject("extraData") != null) {
			pageInfo.extraData = info.optJSONObject("extraData");
		}
	}
}
