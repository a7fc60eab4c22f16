/*
 * Builds the catalog list screen from the launching intent. It stores the UIControl, InnerMode and
 * ActionItem extras in CListActivity, sets up the list view with its touch and scroll listeners,
 * and starts loading the first page on a new thread. Inner mode hides the shared
 * ContentActivityGroup menu on touch. Standalone mode sets up the activity's own title bar and its
 * back and menu buttons.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.CheckAlarmReceiver;
import com.calnonix.jiuyuan.client1869440.R;

public final class CatalogLayout extends RelativeLayout
{ 
	final CListActivity activity;
	
	public CatalogLayout(CListActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
		inflate(context, R.layout.catalog, this);

		// 初始化一些值
		CListActivity.setUiControl(this.activity, this.activity.getIntent().getIntExtra("UIControl", 0));
		CListActivity.setInnerMode(this.activity, this.activity.getIntent().getBooleanExtra("InnerMode", false));
		// Opening the catalog resets the static new-message count kept by CheckAlarmReceiver to
		// zero.
		CheckAlarmReceiver.newMessageCount = 0;

		this.activity.listView = ((ListView)findViewById(R.id.catalist));
		this.activity.listView.setDividerHeight(1);

		if (CListActivity.isInnerMode(this.activity))
			this.activity.listView.setOnTouchListener(new CatalogTouchListener(this, this.activity));
		else
		{
			this.activity.initView();

			this.activity.leftLayout.setVisibility(View.VISIBLE);
			this.activity.titlebar.setVisibility(View.VISIBLE);

			this.activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));

			this.activity.btn_left.setOnClickListener(new CatalogBackListener(this, activity));

			this.activity.btn_menu.setOnClickListener(new CatalogMenuListener(this, activity));
			this.activity.titlebar.setOnTouchListener(new CatalogTitleTouchListener(this, activity));
			this.activity.listView.setOnTouchListener(new CatalogListTouchListener(this, activity));
		}

		// The scroll listener is attached in both modes, because it drives the loading of later
		// pages.
		this.activity.listView.setOnScrollListener(new CatalogScrollListener(this, activity));

		// actionItem is assigned from the intent before prepareLoad and before the load thread
		// starts, so the load uses the item passed in.
		this.activity.actionItem = ((ActionItem)this.activity.getIntent().getSerializableExtra("ActionItem"));
		CListActivity.prepareLoad(this.activity);
		new Thread(CListActivity.getLoadTask(this.activity)).start();
	}
}
