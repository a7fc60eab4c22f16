package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * The /content/Show answer.
 */
public class ContentPageResult {
	public PageResult result;

	public ContentPageResult(InputStream in) throws IOException, ApiException {
		JSONObject o = PageResult.readJson(in);
		result = PageResult.of(o, "result");
	}
}
