/*
 * Shows the option menu inside the base screen. onCreate installs an OptionListView, and initList
 * builds the six rows and sets them on listView, which has to be assigned before initList runs.
 */
package com.calnonix.jiuyuan.client1869440;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListView;

/**
 * The options: accounts, local settings, update check, sharing the app, About and payment.
 */
public class OptionListActivity extends BaseActivity {
	public ListView listView;
	/**
	 * Created on the main thread along with the activity, so work posted to it runs on the UI
	 * thread.
	 */
	public Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.init(this);
		mainview.removeAllViews();
		mainview.addView(new OptionListView(this, this));
	}

	/** The rows; each one's value picks what it opens. */
	public static void initList(OptionListActivity activity) {
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		// The numbers 1 to 6 follow the order of the rows on screen.
		items.add(new OptionItem(activity, activity.getString(R.string.accountmanagement), 1));
		items.add(new OptionItem(activity, activity.getString(R.string.localsettings), 2));
		items.add(new OptionItem(activity, activity.getString(R.string.updatesoftware), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.share), 4));
		items.add(new OptionItem(activity, activity.getString(R.string.about), 5));
		items.add(new OptionItem(activity, activity.getString(R.string.payment), 6));
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}
}
