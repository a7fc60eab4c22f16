/*
 * Builds the catalog grid screen for a CListGridActivity and stores its widgets and state in
 * fields of that activity. The listeners it attaches each receive both this view and the activity.
 * The InnerMode extra decides the wiring: inner mode adds only a grid touch listener, while the
 * other mode also sets up the activity's title bar, back button and menu button. The constructor
 * ends by showing a progress dialog and starting the activity's load task on a new thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.CheckAlarmReceiver;
import com.calnonix.jiuyuan.client1869440.R;

public final class CatalogGridView extends RelativeLayout {
	final CListGridActivity activity;

	public CatalogGridView(CListGridActivity listActivity, Context context) {
		super(context);
		this.activity = listActivity;
		inflate(context, R.layout.uigrid, this);
		// innerMode has to be read before the branch below, which depends on it.
		this.activity.innerMode = this.activity.getIntent().getBooleanExtra("InnerMode", false);
		CheckAlarmReceiver.newMessageCount = 0;
		this.activity.gridView = ((GridView) findViewById(R.id.gridcatalist));
		if (this.activity.innerMode){
			this.activity.gridView.setOnTouchListener(new CatalogGridInnerModeTouchListener(this, this.activity));
		}
		else {
			// initView runs before the title bar and buttons below are used.
			this.activity.initView();
			this.activity.leftLayout.setVisibility(View.VISIBLE);
			this.activity.titlebar.setVisibility(View.VISIBLE);
			this.activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
			this.activity.btn_left.setOnClickListener(new CatalogGridBackClickListener(this, this.activity));
			this.activity.btn_menu.setOnClickListener(new CatalogGridMenuClickListener(this, this.activity));
			this.activity.titlebar.setOnTouchListener(new CatalogGridTitleTouchListener(this, this.activity));
			this.activity.gridView.setOnTouchListener(new CatalogGridTouchListener(this, this.activity));
		}
		this.activity.actionItem = ((ActionItem) this.activity.getIntent().getSerializableExtra("ActionItem"));
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int widthPixels = displayMetrics.widthPixels;
		// The column width is a third of getScreenWidth's result, less 10, passed through dipToPx.
		// For 360 that is 110 before conversion. Both grid adapters size each cell and each image
		// request to this value.
		this.activity.columnWidth = DensityUtil.dipToPx(context,DensityUtil.getScreenWidth(this.activity) / 3 - 10);
		this.activity.gridView.setColumnWidth(this.activity.columnWidth);
		this.activity.gridView.setOnItemSelectedListener(new ItemSelectionListener(this, this.activity));
		this.activity.gridView.setOnScrollListener(new LoadMoreScrollListener(this, this.activity));
		this.activity.progressDialog = new ProgressDialog(context);
		this.activity.progressDialog.setProgressStyle(0);
		this.activity.progressDialog.setMessage(this.activity.getString(R.string.loadingstring1));
		this.activity.progressDialog.setCancelable(true);
		this.activity.progressDialog.setCanceledOnTouchOutside(true);
		// The dialog is shown before the load thread starts, so it is already on screen when
		// loading begins.
		this.activity.progressDialog.show();
		new Thread(CListGridActivity.getLoadTask(this.activity)).start();
	}

}
