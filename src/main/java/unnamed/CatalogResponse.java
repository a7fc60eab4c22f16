package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The /action/Catalog answer: the options of a linked spinner.
 */
public class CatalogResponse {
	public PageResult status;
	public ArrayList<CatalogItem> items;

	public CatalogResponse(InputStream in) throws IOException, JSONException {
		JSONObject o = PageResult.readJson(in);
		status = PageResult.of(o, "status");
		if (status == null) {
			throw new JSONException("no status in the catalog");
		}
		items = CatalogItem.listOf(o.optJSONArray("items"));
	}
}
