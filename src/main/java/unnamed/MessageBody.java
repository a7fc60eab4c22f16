/*
 * Reads the body of one push frame from the frame's stream. For any command other than NOTICE, the
 * body is skipped by its length so that the stream stays lined up with the next frame. For a
 * notice, the fields are read in a fixed order and a notification is posted. The server is then
 * answered with the command id, the frame's random id and the message id as bytes.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.push.TuisongService;

import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The body of a push frame, read from the frame's own stream. A notice (server message id, zhui
 * type, zhui id, text) becomes the new-content notification, which opens main with the notice's
 * extras, and is answered with its id.
 */
final class MessageBody {
	/**
	 * Null when the frame was not a notice.
	 */
	ContentNoticeInfo notice;

	MessageBody(TuisongMessage message, DataInputStream in, short cmdId, short length) throws IOException {
		if (cmdId != TuisongService.NOTICE) {
			in.skipBytes(length);
			return;
		}
		// Reads the message id first; the two ints and the UTF text must follow in this order,
		// since the reads follow the frame's field layout.
		AppHelper id = new AppHelper(in);
		notice = new ContentNoticeInfo();
		notice.newLastId = id.messageId;
		notice.zhuiType = in.readInt();
		notice.zhuiId = in.readInt();
		notice.newContent = in.readUTF();
		show(MyApplication.instance, notice);
		// Sent only after show returns, so an exception while posting leaves the message
		// unanswered.
		TuisongService.answer(cmdId, message.randomId, AppHelper.longToBytes(id.messageId));
	}

	private static void show(Context context, ContentNoticeInfo notice) {
		Intent open = new Intent(context, main.class);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		// scId and softId are not read from the frame, so they carry whatever ContentNoticeInfo
		// starts with.
		bundle.putInt("SCID", notice.scId);
		bundle.putInt("SoftID", notice.softId);
		bundle.putLong("NewLastID", notice.newLastId);
		bundle.putString("NewContent", notice.newContent);
		bundle.putInt("ZhuiType", notice.zhuiType);
		bundle.putInt("ZhuiID", notice.zhuiId);
		open.putExtras(bundle);
		// Request code 0 with FLAG_UPDATE_CURRENT means a later notice replaces the extras of the
		// earlier pending intent instead of making a second one.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		CharSequence title = context.getString(R.string.new_) + context.getString(R.string.app_name) + context.getString(R.string.message);
		Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon32x32).setTicker(context.getString(R.string.app_name))
				.setWhen(System.currentTimeMillis()).setContentTitle(title).setContentText(notice.newContent).setContentIntent(contentIntent).build();
		notification.defaults |= Notification.DEFAULT_SOUND;
		// The vibrate setting is read from the app's default preferences file and counts as off
		// when it was never set.
		if (context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getBoolean("vibrate", false)) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		// Auto cancel removes the entry when it is tapped; the fixed id 1 used next makes each new
		// notice replace the previous one rather than stack.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
	}
}
