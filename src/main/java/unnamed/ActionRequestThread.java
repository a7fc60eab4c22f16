/*
 * Background thread that submits one server action. It first uploads any extras marked for upload,
 * replacing each file path with the name the server returns. It then appends every extra to the
 * encoded input, calls /action/Submit and parses the answer as an ActionResult. Either way the
 * progress dialog is dismissed and a runnable is posted through ActionIntents.handler:
 * ActionDialogRunnable with the result, or ErrorDialogRunnable with the exception.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Runs a server action (type 4) off the UI thread: uploads the pictures it carries, sends the
 * action with its values, and shows the answer or the error once the spinner is gone.
 */
public class ActionRequestThread extends Thread {
	Activity activity;
	ActionItem actionItem;
	private ActionExtra[] extras;
	private String encodedInput;
	private ProgressDialog progressDialog;

	public ActionRequestThread(ActionExtra[] extras, Activity activity, ActionItem actionItem, String encodedInput, ProgressDialog progressDialog) {
		this.extras = extras;
		this.activity = activity;
		this.actionItem = actionItem;
		this.encodedInput = encodedInput;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			String input = encodedInput;
			// Extras are appended in array order as "&key=value" with the value URL-encoded, and a
			// null array adds nothing. For example, encodedInput "&a=1" with note="hi there" and
			// an upload extra pic gives "&a=1&note=hi+there&pic=" followed by the server's file
			// name.
			for (int i = 0; extras != null && i < extras.length; i++) {
				// An upload extra's value is a local file path. If that upload throws, the catch
				// below takes over and the action is never submitted.
				String value = extras[i].upload ? upload(extras[i].value) : extras[i].value;
				input += "&" + extras[i].key + "=" + URLEncoder.encode(value, "UTF-8");
			}
			// Only SourceID is URL-encoded here. actionParam and extraParams are appended exactly
			// as the item holds them, and the request parameters from ApiRequestBuilder come last.
			String url = ApiRequestBuilder.resolveApiUrl(activity, actionItem.host) + "/action/Submit." + ApiRequestBuilder.format
					+ "?ActionID=" + actionItem.actionId + "&ZID=" + actionItem.zid + "&SourceID=" + URLEncoder.encode(actionItem.sourceId, "UTF-8")
					+ actionItem.actionParam + actionItem.extraParams + input + ApiRequestBuilder.buildRequestParams(activity);
			// ActionResult throws on a failed status or a missing response object, and that
			// exception routes to the error dialog instead of the result dialog.
			ActionResult result = new ActionResult(FileDownloader.downloadString(activity, url, 0, false, false));
			progressDialog.dismiss();
			ActionIntents.handler.post(new ActionDialogRunnable(this, result));
		} catch (Exception e) {
			progressDialog.dismiss();
			ActionIntents.handler.post(new ErrorDialogRunnable(this, e));
		}
	}

	/** Posts the picture to /files/camera; returns the name the server keeps it under. */
	private String upload(String path) throws Exception {
		File file = new File(path);
		URL url = new URL(ApiRequestBuilder.resolveApiUrl(activity, actionItem.host) + "/files/camera." + ApiRequestBuilder.format
				+ "?FileName=" + URLEncoder.encode(file.getName(), "UTF-8") + ApiRequestBuilder.buildRequestParams(activity));
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			// The body length is declared up front from the file size, so the bytes written below
			// have to add up to exactly that length.
			conn.setFixedLengthStreamingMode((int) file.length());
			InputStream in = new FileInputStream(file);
			OutputStream out = conn.getOutputStream();
			try {
				// Copies the file in 8 KB chunks. The finally closes both streams even when a read
				// or write fails part way.
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			// a refused upload answers with its message, which check throws
			InputStream answer = conn.getResponseCode() == 200 ? conn.getInputStream() : conn.getErrorStream();
			// The stored name is read from "fileName"; a missing key makes getString throw, which
			// fails the whole action.
			return PageResult.check(PageResult.readJson(answer)).getString("fileName");
		} finally {
			// Disconnecting in finally releases the connection whether the answer parsed or an
			// exception was thrown.
			conn.disconnect();
		}
	}
}
