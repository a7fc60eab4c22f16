/*
 * Holds the status part of a server answer, plus the shared helpers for reading one. These read an
 * answer stream into JSON, pick a status object out of it, and fail on an unsuccessful result.
 * choices builds the failure dialog rows, whose order the click handlers index into.
 */
package unnamed;

import android.content.Context;

import com.calnonix.jiuyuan.client1869440.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The status object of a server answer.
 */
public class PageResult implements Serializable {
	public boolean success;
	public String message = "";
	// what the user may do about it, offered beside Retry
	public ArrayList<ActionItem> actions;
	public boolean retryDisabled;

	/**
	 * Absent keys give success false, an empty message and retry allowed.
	 */
	PageResult(JSONObject o) {
		success = o.optBoolean("success");
		message = o.optString("message");
		actions = ActionItem.listOf(o.optJSONArray("actions"));
		retryDisabled = o.optBoolean("retryDisabled");
	}

	/** The rows of a failed page's dialog: its actions, Retry unless disabled, and Cancel. */
	public CharSequence[] choices(Context context) {
		ArrayList<CharSequence> rows = new ArrayList<CharSequence>();
		// The order here is what PageLoadCallback.onClick relies on: action i is row i, Retry
		// follows the last action, and Cancel is always last.
		for (ActionItem action : actions) {
			rows.add(action.title);
		}
		if (!retryDisabled) {
			rows.add(context.getString(R.string.retry));
		}
		rows.add(context.getString(R.string.cancel));
		return rows.toArray(new CharSequence[rows.size()]);
	}

	/** The status object under key, or null when absent. */
	static PageResult of(JSONObject parent, String key) {
		JSONObject o = parent.optJSONObject(key);
		// A key holding something other than an object also gives null.
		return o == null ? null : new PageResult(o);
	}

	/** Returns o, or throws when it carries a "result" that failed. */
	static JSONObject check(JSONObject o) throws ApiException {
		PageResult r = of(o, "result");
		// An answer with no result object passes unchanged; only a present, unsuccessful one
		// throws, carrying the server's message.
		if (r != null && !r.success) {
			throw new ApiException(r.message);
		}
		return o;
	}

	/** Reads the whole stream as UTF-8 and parses it as one JSON object. */
	static JSONObject readJson(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("no answer");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Reads 8192-byte chunks until read returns -1, so answers of any length are taken
			// whole.
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			// Closed in finally, so the stream is closed even when a read fails.
			in.close();
		}
		String text = new String(out.toByteArray(), "UTF-8");
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			// Parse errors become IOException, so callers handle bad text and a missing stream the
			// same way.
			throw new IOException("invalid JSON: " + e.getMessage());
		}
	}
}
