/*
 * Builds the full-list screen around the catalog layout and wires it into the activity. It stores
 * the list view and the InnerMode flag on the activity, attaches touch, click and scroll
 * listeners, and reads the ActionItem extra. It runs prepareLoad and only then starts the load
 * task on a new thread.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.CheckAlarmReceiver;
import com.calnonix.jiuyuan.client1869440.R;

public final class FullListLayout extends RelativeLayout {
	final CListFullActivity activity;

	public FullListLayout(CListFullActivity activity, Context c) {
		super(c);
		this.activity = activity;
		inflate(c, R.layout.catalog, this);
		activity.innerMode = activity.getIntent().getBooleanExtra("InnerMode", false);
		// Opening this screen resets the static new-message counter to 0.
		CheckAlarmReceiver.newMessageCount = 0;
		activity.listView = (ListView) findViewById(R.id.catalist);
		activity.listView.setDividerHeight(1);
		// Inner mode only adds a list touch listener; otherwise initView runs before the title
		// bar, left layout and buttons are shown and wired.
		if (activity.innerMode) {
			activity.listView.setOnTouchListener(new FullListInnerModeTouchListener(this, activity));
		} else {
			activity.initView();
			activity.leftLayout.setVisibility(View.VISIBLE);
			activity.titlebar.setVisibility(View.VISIBLE);
			activity.btn_left.setImageDrawable(this.getResources().getDrawable(
					R.drawable.button_icon_back));
			activity.btn_left.setOnClickListener(new FullListBackClickListener(this, activity));
			activity.btn_menu.setOnClickListener(new FullListMenuClickListener(this, activity));
			activity.titlebar.setOnTouchListener(new FullListTitleTouchListener(this, activity));
			activity.listView.setOnTouchListener(new FullListTouchListener(this, activity));
		}
		activity.listView.setOnScrollListener(new ScrollLoadListener(this, activity));
		activity.actionItem = (ActionItem) activity.getIntent().getSerializableExtra("ActionItem");
		CListFullActivity.prepareLoad(activity);
		Thread t = new Thread(CListFullActivity.getLoadTask(activity));
		t.start();
	}
}
