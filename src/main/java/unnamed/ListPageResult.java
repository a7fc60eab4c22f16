/*
 * Reads one JSON object from the stream and splits it into result, paging, items, entries, actions
 * and title. Errors from reading or from the result block are thrown to the caller.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The /content/List answer: a page of item rows or of category entries, with the list's actions
 * (its sort labels among them) and title.
 */
public class ListPageResult {
	public PageResult result;
	public Paging paging = new Paging();
	public ArrayList<GalleryItem> items;
	public ArrayList<ListEntry> entries;
	public ArrayList<ActionItem> actions;
	public String title;

	public static class Paging {
		public int page = 1;
		public int pageCount = 1;
	}

	public ListPageResult(InputStream in) throws IOException, ApiException {
		JSONObject o = PageResult.readJson(in);
		result = PageResult.of(o, "result");
		// A missing result block is taken as success, so a page without one still counts as
		// loaded.
		if (result == null) {
			result = new PageResult(new JSONObject());
			result.success = true;
		}
		JSONObject p = o.optJSONObject("paging");
		if (p != null) {
			// Both default to 1. For example, {"paging":{"page":3}} gives page 3 and pageCount 1,
			// and a missing paging object leaves page 1 of 1.
			paging.page = p.optInt("page", 1);
			paging.pageCount = p.optInt("pageCount", 1);
		}
		items = GalleryItem.listOf(o.optJSONArray("items"));
		entries = ListEntry.listOf(o.optJSONArray("entries"));
		actions = ActionItem.listOf(o.optJSONArray("actions"));
		title = o.optString("title");
	}
}
