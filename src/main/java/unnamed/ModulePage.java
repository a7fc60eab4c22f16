package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * A page built of modules: the /content/DynaPage answer, or the home's "module".
 */
public class ModulePage {
	public int backgroundColor;
	public String backgroundImage = "";
	public String html = "";

	public ModulePage(InputStream in) throws IOException, ApiException {
		this(PageResult.check(PageResult.readJson(in)));
	}

	ModulePage(JSONObject o) {
		backgroundColor = o.optInt("backgroundColor");
		backgroundImage = o.optString("backgroundImage");
		html = o.optString("html");
	}
}
