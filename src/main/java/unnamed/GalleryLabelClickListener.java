/*
 * GalleryLabelAdapter creates one of these per bind, with that row's label. A tap makes that
 * ActionItem the activity's current actionItem and asks CListGalleryActivity.reloadLabel to load
 * it, using the adapter's context.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

/**
 * Switches the gallery to another label.
 */
final class GalleryLabelClickListener implements View.OnClickListener {
	private GalleryLabelAdapter adapter;
	private ActionItem label;
	
	GalleryLabelClickListener(GalleryLabelAdapter adapter, ActionItem label){
		this.adapter = adapter;
		this.label = label;
	}

	@Override
	public final void onClick(View view) {
		// The running load is cancelled before actionItem changes and the label reloads.
		CListGalleryActivity.cancelLoading(adapter.activity);
		//更换当前标签
		adapter.activity.actionItem = label;
		CListGalleryActivity.reloadLabel(adapter.activity, adapter.context );
	 }
}
