/*
 * Shows a group's items as tabs in one screen. onCreate binds the title, menu bar, back and menu
 * buttons, tab row and content area, and puts a ContentTabBar first in the content area. selectTab
 * colours the chosen tab, sets the title, clears the menu bar's list, starts the item's activity
 * in inner mode inside the group and shows its window in container. Items come from actionGroup
 * when it is set, otherwise from itemInfo.
 */
package com.calnonix.jiuyuan.client1869440;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.component.LayoutRelative;
import com.calnonix.jiuyuan.client1869440.view.BaseMenuBar;

import java.util.ArrayList;

import unnamed.ActionGroupData;
import unnamed.ActionIntents;
import unnamed.ActionItem;
import unnamed.ContentTabBar;
import unnamed.ItemInfo;
import unnamed.TabItemView;

/**
 * A group of items shown as tabs; each tab's screen runs inside the group in inner mode and
 * shares the group's title and menu bar.
 */
public class ContentActivityGroup extends BaseActivityGroup {
	/**
	 * Static, so they hold the views of the most recently created group, and every caller sees
	 * those.
	 */
	public static TextView titleText;
	// the tabs' screens sit in it
	public static LayoutRelative contentLayout;

	public ActionGroupData actionGroup;
	public ItemInfo itemInfo;
	public LinearLayout container;
	public View backButton;
	public View menuButton;
	public int currentTab;
	public TabItemView[] tabItems;
	public ViewGroup tabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contentgroup);
		titleText = (TextView) findViewById(R.id.titleText);
		menuBar = (BaseMenuBar) findViewById(R.id.menuBar);
		contentLayout = (LayoutRelative) findViewById(R.id.contentLayout);
		backButton = findViewById(R.id.btn_left);
		menuButton = findViewById(R.id.btn_menu);
		tabLayout = (ViewGroup) findViewById(R.id.tabLayout);
		// Index 0 makes the tab bar the first child, drawn before any views added later.
		contentLayout.addView(new ContentTabBar(this, this), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	public void selectTab(int index) {
		ArrayList<ActionItem> items = actionGroup != null ? actionGroup.items : itemInfo.items;
		// tabItems and container must be set before the first call, and index must be below the
		// item count, or the get below throws.
		for (int i = 0; i < tabItems.length; i++) {
			int color = getResources().getColor(i == index ? R.color.submenuCurrentColor : R.color.submenuOtherColor);
			tabItems[i].label.setTextColor(color);
			tabItems[i].divider.setBackgroundColor(i == index ? color : getResources().getColor(R.color.navitemunpressColor));
		}
		currentTab = index;
		ActionItem item = items.get(index);
		titleText.setText(item.title);
		menuBar.setlistAdapter(this, null);
		Intent intent = ActionIntents.createIntent(this, item, "");
		// With no intent for the item, the title and tab colours change but the previous tab's
		// screen stays.
		if (intent == null) {
			return;
		}
		intent.putExtra("InnerMode", true);
		// The id "tab" + index names each tab's activity in the group's LocalActivityManager.
		Window window = getLocalActivityManager().startActivity("tab" + index, intent);
		container.removeAllViews();
		container.addView(window.getDecorView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}
}
