package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * The /content/List answer.
 */
public class ListPageResult {
	public PageResult result;

	public ListPageResult(InputStream in) throws IOException, ApiException {
		JSONObject o = PageResult.readJson(in);
		result = PageResult.of(o, "result");
	}
}
