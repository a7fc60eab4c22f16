/*
 * Same as the activity-based image viewer handler but holds only a Context; the identifier travels
 * under the "SourceID" extra.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;

/**
 * 进入图片浏览器响应事件
 */
public final class ImageViewerContextListener implements
		DialogInterface.OnClickListener {
	/**
	 * 当前上下文环境，一般用作启动页面转向
	 */
	private Context context;

	/**
	 * 图片序列标识
	 */
	private String sourceId;

	public ImageViewerContextListener(Context c4, String sid) {
		context = c4;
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
		Intent intent = new Intent(context, ImageViewerActivity.class);
		intent.putExtra("SourceID", sourceId);
		// Starts from the stored context, not the dialog's owner, and nothing is finished
		// afterwards.
		this.context.startActivity(intent);
	}
}
