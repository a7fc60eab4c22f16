/*
 * Starts the camera app to take a photo into a fixed file under the app's external files folder.
 * It first checks that external storage is mounted; any other state shows a cancelable alert
 * ending with that state string, and the method stops there.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.R;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener implements View.OnClickListener
{

	private ActionActivity activity;
	
	
	public CameraCaptureClickListener(ActionActivity activity){
		this.activity = activity;
	}
	
public final void onClick(View paramView)
{
	ActionActivity.resetState(activity);
	
	String state = Environment.getExternalStorageState();
	if (!state.equals(Environment.MEDIA_MOUNTED))
	{
		AlertDialog alertDialog = new AlertDialog.Builder(activity)
		.setMessage(activity.getString(R.string.warnstring2) + state)
		.setCancelable(true)
		.create();
		alertDialog.show();
		return;
	}
	
	// The target path is fixed, so each capture overwrites the camera.jpg left by the previous
	// one.
	String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + activity.getPackageName() + "/files/camera.jpg";
	File file = new File(path);
	try
	{
		if (!file.exists())
		{
			// Missing parent folders are created before the file. An IOException here is only
			// logged, and only when debugLog is "1", and the camera intent is still started.
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
	}
	catch (IOException e)
	{
		if (MyApplication.instance.getString(R.string.debugLog).equals("1"))
		{
			Log.e("ZhuiDebug", "Could not create file.", e);
		}
	}
	AppHelper.logDebug("ZhuiDebug", path);
	Uri uri = Uri.fromFile(file);
	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
	// Request code 1 is the code that comes back with this capture's result to the activity.
	activity.startActivityForResult(intent, 1);
}
}
