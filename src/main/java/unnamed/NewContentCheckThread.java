/*
 * Checks the server for new content on a background thread and raises a notification when some has
 * arrived. It reads the last seen ID and the vibrate setting from shared preferences. It then
 * downloads a NewCheck reply, parses it into NewContentResult and copies the fields into a
 * ContentNoticeInfo. On success it stores the newer last ID, adds to CheckAlarmReceiver's shared
 * message count and posts a notification that opens AlarmAlert with the notice in its extras.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.calnonix.jiuyuan.client1869440.AlarmAlert;
import com.calnonix.jiuyuan.client1869440.CheckAlarmReceiver;
import com.calnonix.jiuyuan.client1869440.R;

public final class NewContentCheckThread extends Thread{
	
	private Context context;
	private CheckAlarmReceiver receiver; 

	public NewContentCheckThread(CheckAlarmReceiver receiver,Context context){
		super();
		this.receiver=receiver;
		this.context=context;
	}
	
	public void run() {
		try{
			AppHelper.logDebug("CheckNewService", "Checking new content...");
			SharedPreferences settings=context.getSharedPreferences("com.calnonix.jiuyuan.client1869440_preferences", 0);
			boolean vibrateMode=settings.getBoolean("vibrate", false);
			String LastID=settings.getString("lastID", "0");
			// The ZID sent with this check is always 0.
			String ZhuiType="0";
			String requestUrl=ApiRequestBuilder.resolveApiUrl(context,"")
						+"/content/NewCheck."+ApiRequestBuilder.format
						+"?ZID="+ZhuiType+"&LastID="+LastID
						+ApiRequestBuilder.buildRequestParams(context);
			
			String str=FileDownloader.downloadString(context, requestUrl, 0, false, true);
			NewContentResult result = new NewContentResult(str);
			
			ContentNoticeInfo notice=new ContentNoticeInfo();
			notice.newContent=result.content;
			// An empty last ID becomes 0. A non-numeric one throws and ends the run in the catch
			// block, with nothing stored or notified.
			notice.newLastId=result.lastId.equals("")?0:Long.parseLong(result.lastId);
			notice.newContent=result.content;
			notice.zhuiType=result.zhuiType;
			notice.zhuiId=result.zhuiId;
			AppHelper.logDebug("CheckNewService", "OK,LastID:"+result.lastId+",newCount:"+result.newCount);
			int newCount=0;
			if (result.status.success) {
				// The saved ID is replaced only by a non-empty, non-zero reply. A reply of "0" or
				// "" keeps the old ID for the next check.
				if(!(result.lastId.equals("0")||result.lastId.equals(""))){
					LastID=result.lastId;
					final SharedPreferences.Editor edit = settings.edit();
					edit.putString("lastID",LastID);
					edit.commit();
				}
				newCount=result.newCount;
				AppHelper.logDebug("CheckNewService", "OK,LastID:"+LastID+",newCount:"+newCount);
				if(newCount!=0){
					// The static count adds up across runs: for example, checks returning 2 and
					// then 3 leave it at 5.
					CheckAlarmReceiver.newMessageCount=CheckAlarmReceiver.newMessageCount+newCount;
					String appName=context.getString(R.string.app_name);
					long when=System.currentTimeMillis();
					CharSequence contentTitle=context.getString(R.string.new_)
								+context.getString(R.string.app_name)
								+context.getString(R.string.message);
					CharSequence contentText=result.content;
					Intent notifyIntent=new Intent(context,AlarmAlert.class);
					Bundle bundle=new Bundle();
					bundle.putInt("SCID", notice.scId);
					bundle.putInt("SoftID", notice.softId);
					bundle.putLong("NewLastID", notice.newLastId);
					bundle.putString("NewContent", notice.newContent);
					bundle.putInt("ZhuiType", notice.zhuiType);
					bundle.putInt("ZhuiID", notice.zhuiId);
					notifyIntent.putExtras(bundle);
					PendingIntent contentIntent=PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
					Notification notification=new Notification.Builder(context).setSmallIcon(R.drawable.icon32x32).setTicker(appName).setWhen(when).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).build();
					// Sound is always added and vibration only when the vibrate setting is on.
					// Auto-cancel removes the notification once it is tapped.
					notification.defaults|=Notification.DEFAULT_SOUND;
					if(vibrateMode){
						notification.defaults|=Notification.DEFAULT_VIBRATE;
					}
					notification.flags|=Notification.FLAG_AUTO_CANCEL;
					AppHelper.logDebug("CheckNewService", "Ready notify:"+newCount);
					// ID 1 is reused, so a new notice replaces any earlier one still showing.
					receiver.notificationManager.notify(1, notification);
				}
			}
		}catch(Exception e){
			// Any failure, whether in the download or the parsing, is only logged.
			AppHelper.logDebug("CheckNewService", "error2:"+e.getMessage());
		}
	}
}
