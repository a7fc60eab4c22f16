/*
 * Reads the registration answer stream. Unlike ModulePage and NotifyResponse it does not call
 * check, so a failed status arrives in data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * The /passport/UserRegAuto answer.
 */
public class RegResponse {
	public PageResult data;
	public String loginInfo;
	public String userName;
	public String password;

	/**
	 * Throws IOException when the stream is null or not JSON; data is null when absent, and absent
	 * strings are empty.
	 */
	public RegResponse(InputStream in) throws IOException, ApiException {
		JSONObject o = PageResult.readJson(in);
		data = PageResult.of(o, "data");
		loginInfo = o.optString("loginInfo");
		userName = o.optString("userName");
		password = o.optString("password");
	}
}
