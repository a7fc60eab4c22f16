/*
 * Saves one image to external storage in the background: the constructor picks the target file and
 * reports whether storage is ready, doInBackground fetches the image into it, and onPostExecute
 * reports the outcome. The success flag and result message are written on the worker thread and
 * read afterwards in onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.R;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageDownloadTask extends AsyncTask<Object, Object, Object> {
	private String resultMessage;
	private boolean succeeded = false;
	private String imageId;
	private String savePath;
	private Context context;

	public ImageDownloadTask(Context con, String id) {
		context = con;
		imageId = id;

		// When storage isn't mounted, savePath stays null, so creating the FileOutputStream in
		// doInBackground throws, the exception is caught, and no second toast follows.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(Environment.getExternalStorageDirectory(), "Downloads");
			file.mkdirs();
			// The file name comes from DensityUtil.toFileKey applied to the image id, inside a
			// Downloads folder at the storage root.
			savePath = new File(file, DensityUtil.toFileKey(imageId)).getPath();
			Toast.makeText(con, con.getString(R.string.ready2save), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(con, con.getString(R.string.errorstring8), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String sparem = "";
		try {
			sparem = "?ShowOrg=1&U=" + imageId;
			// The query names the image by id, then the shared request parameters are appended;
			// the bytes go straight into savePath.
			FileDownloader.download(context, "http://images.appmaker.example/utility/ImageShow.ashx" + sparem
					+ ApiRequestBuilder.buildRequestParams(context), new FileOutputStream(savePath));
			resultMessage = savePath;
			succeeded = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return succeeded;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Success shows where the image was saved; a failed download says the image could not be
		// saved (unmounted storage has said so already).
		if (succeeded) {
			Toast.makeText(context, context.getString(R.string.messagestring3) + "：" + resultMessage,
					Toast.LENGTH_LONG).show();
		} else if (savePath != null) {
			Toast.makeText(context, context.getString(R.string.errorstring8), Toast.LENGTH_LONG).show();
		}
		super.onPostExecute(result);
	}
}
