/*
 * Dialog button handler that opens ImageViewerActivity for one image sequence, passing the stored
 * identifier under the "SourceID" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;

/**
 * 进入图片浏览器响应事件
 */
public final class ImageViewerActivityListener implements
		DialogInterface.OnClickListener {
	/**
	 * 当前对话框的所属活动
	 */
	private Activity activity;

	/**
	 * 图片序列标识
	 */
	private String sourceId;

	public ImageViewerActivityListener(Activity current, String sid) {
		activity = current;
		sourceId = sid;
	}

	/**
	 * 进入图片浏览器
	 * 
	 * @param d
	 *            所属对话框
	 * @param i
	 *            项目编号（暂无作用）
	 */
	public final void onClick(DialogInterface d, int i) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		// The dialog and index are ignored, so every button sharing this listener opens the same
		// sequence.
		intent.putExtra("SourceID", sourceId);
		this.activity.startActivity(intent);
	}
}
