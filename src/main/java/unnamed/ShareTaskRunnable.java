/*
 * Runs one share request off the UI thread. The activity's sharing flag stops a second request
 * from starting while one is running. The reply is parsed into an ActionGroup and stored on the
 * activity. On success it opens ActionActivity with that result and closes the share screen. On
 * failure or an exception it clears the flag, dismisses the spinner and posts a message to the
 * activity's handler.
 */
package unnamed;

import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.ShareActivity;

import java.net.URLEncoder;

final class ShareTaskRunnable implements Runnable {
	final ShareItemClickListener owner;
	private int index;

	ShareTaskRunnable(ShareItemClickListener owner, int value) {
		this.owner = owner;
		this.index = value;
	}

	@Override
	public final void run() {
		try {
			// If a share is already running, this call does nothing at all.
			if (!ShareActivity.isSharing(owner.activity)) {
				ShareActivity.setSharing(owner.activity, true);
					// Source, title and description are URL-encoded; the image URL is appended
					// exactly as stored.
					String weburl = ApiRequestBuilder.resolveApiUrl(owner.activity.getBaseContext(),"") +
							"/content/share2aiidnew" + "." + ApiRequestBuilder.format + "?ActionItem="+URLEncoder.encode(ShareActivity.getShareSource(owner.activity))+"&title="+ URLEncoder.encode(ShareActivity.getShareTitle(owner.activity))+"&sharetype="+ ((ShareItem) ShareActivity.getShareItems(owner.activity).get(index)).type +"&imgurl="+ ShareActivity.getImageUrl(owner.activity) +"&description="+URLEncoder.encode(ShareActivity.getDescription(owner.activity))  + ApiRequestBuilder.buildRequestParams(owner.activity.getBaseContext());
					String DownLoadString =FileDownloader.downloadString(owner.activity.getBaseContext(), weburl, 0, true, false);
					ShareActivity.setShareResult(owner.activity, new ActionGroup(DownLoadString));
				if (ShareActivity.getShareResult(owner.activity).result.success)
				{
					Intent intent = new Intent(owner.activity.getBaseContext(), ActionActivity.class);
					// The whole ActionGroup travels in the intent, along with IsForShare and the
					// chosen item's share type.
					intent.putExtra("ApiFormShowList", ShareActivity.getShareResult(this.owner.activity));
					intent.putExtra("IsForShare",true);
					intent.putExtra("ShareType", ((ShareItem) ShareActivity.getShareItems(owner.activity).get(index)).type);
					owner.activity.startActivity(intent);
					ShareActivity.getProgressDialog(this.owner.activity).dismiss();
					// On success the sharing flag is left true, because the activity finishes
					// here.
					this.owner.activity.finish();
				} else {
					ShareActivity.getProgressDialog(this.owner.activity).dismiss();
					ShareActivity.setSharing(owner.activity, false);
					ShareActivity.getHandler(owner.activity).post(new ShareSuccessRunnable(this));
				}
			}
		} catch (Exception e) {
			ShareActivity.getProgressDialog(owner.activity).dismiss();
			ShareActivity.setSharing(owner.activity, false);
			ShareActivity.getHandler(owner.activity).post(new ShareErrorRunnable(this,e));
			e.printStackTrace();
		}
	}
}
