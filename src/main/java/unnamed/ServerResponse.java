/*
 * Reads the JSON body from the stream and keeps its "result" object. Construction throws
 * ApiException when that object is absent or unsuccessful, so any instance that gets built holds a
 * success.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * An answer that is only a status, e.g. /apns/Bind. A failed or missing status throws.
 */
public class ServerResponse {
	public PageResult result;

	public ServerResponse(InputStream in) throws IOException, ApiException {
		result = PageResult.of(PageResult.readJson(in), "result");
		if (result == null) {
			throw new ApiException("no result");
		}
		if (!result.success) {
			throw new ApiException(result.message);
		}
	}
}
