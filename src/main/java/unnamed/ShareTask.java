/*
 * Background task that shows a cancelable spinner while it reads a short URL and share text from
 * its arguments, then opens a share chooser with a plain-text message. execute must be given the
 * short URL first and the share text second. The dialog appears as soon as the task is
 * constructed.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.calnonix.jiuyuan.client1869440.R;

final class ShareTask extends AsyncTask
{
	private ProgressDialog progressDialog = null;
	private Activity activity = null;
	private String shareText = "";
	
	public ShareTask(Activity activity)
	{
		this.activity = activity;
		progressDialog = new ProgressDialog(this.activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(this.activity.getString(R.string.loadingstring1));
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		return extractShareArgs(params);
	}

	@Override
	protected void onPostExecute(Object result) 
	{
		String shorturl = (String) result;		
		progressDialog.dismiss();

		// An empty URL, which includes the case of missing arguments, ends the task without a
		// share chooser.
		if(!shorturl.equals(""))
		{
	        Intent intent = new Intent(Intent.ACTION_SEND);   
	        intent.setType("text/plain");   
	        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share2u)+this.shareText);   

			// The message is limited to 140 characters, so the text is cut to fit next to the
			// suffix and URL; for example, a 30-character suffix plus URL leaves r = 110.
			int r = 140 - (activity.getString(R.string.messagestring1)+shorturl).length();		
			String sub2 = (r<this.shareText.length())?this.shareText.substring(0, r):this.shareText;			
	        intent.putExtra(Intent.EXTRA_TEXT, sub2 + activity.getString(R.string.messagestring1)+shorturl);   
	        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.sendmail)));  
		}
	}

	private String extractShareArgs(Object ... params)
	{
		String shorturl = "";
		try
		{
			// The text is read first, so with only one argument the exception leaves shorturl
			// empty and nothing is shared.
			shareText = params[1].toString();
			shorturl = params[0].toString();
		}
		catch(Exception e)
		{}

		return shorturl;
	}
}
