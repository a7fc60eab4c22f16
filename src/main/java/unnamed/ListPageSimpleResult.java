/*
 * Reads only the result block. Unlike ListPageResult, it makes no default result when the block is
 * absent.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * The /content/List answer in its simple form.
 */
public class ListPageSimpleResult {
	public PageResult result;

	public ListPageSimpleResult(InputStream in) throws IOException, ApiException {
		JSONObject o = PageResult.readJson(in);
		result = PageResult.of(o, "result");
	}
}
