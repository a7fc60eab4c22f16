/*
 * Builds the strip of channel tabs for a ContentActivityGroup and wires its controls. The
 * constructor inflates the contenttab layout and reads the channel list from the group's intent.
 * It creates one TabItemView per entry with the first one highlighted, then asks the group to
 * select tab 0. Listeners created here reach the group back through this view's group field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.R;

public final class ContentTabBar extends RelativeLayout {
 
 final ContentActivityGroup group;

	public ContentTabBar(ContentActivityGroup group,Context context) {
		super(context);
		this.group=group;

		inflate(context, R.layout.contenttab, this);

		// The action group is preferred, and itemInfo is used only when the zidinfo extra is
		// missing, so at least one of the two extras must be present.
		group.actionGroup = (ActionGroupData) group.getIntent().getSerializableExtra("zidinfo");
		group.itemInfo = (ItemInfo) group.getIntent().getSerializableExtra("mitem");

		group.container = (LinearLayout) this.findViewById(R.id.Container);

		// contentLayout, backButton, menuButton and tabLayout are read from the group, so they
		// must already be assigned before this view is built.
		group.contentLayout.setOnTouchListener(new ContentTouchListener(this,group));

		group.backButton.setOnClickListener(new ContentBackListener(this,group));
		group.menuButton.setOnClickListener(new ContentMenuListener(this,group));

		// Set before the loop so the comparison below highlights index 0 and colors every other
		// tab as inactive.
		group.currentTab = 0;

		if (group.actionGroup != null) {
			group.tabItems = new TabItemView[group.actionGroup.items.size()];
			for (int i = 0; i < group.actionGroup.items.size(); i++) {
				group.tabItems[i] = new TabItemView(group,context);

				RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				group.tabItems[i].setLayoutParams(pa);
				// A blank title is replaced on the item itself with the channel string, so the
				// change persists in the group's data.
				if (((ActionItem) group.actionGroup.items.get(i)).title.equals("")) {
					((ActionItem) group.actionGroup.items.get(i)).title = this.getResources().getString(R.string.channel);
				}
				group.tabItems[i].label.setText(((ActionItem) group.actionGroup.items.get(i)).title);
				if (group.currentTab == i) {
					group.tabItems[i].label.setTextColor(this.getResources().getColor(
							R.color.submenuCurrentColor));
					group.tabItems[i].divider.setBackgroundColor(this.getResources().getColor(
							R.color.submenuCurrentColor));
				} else {
					group.tabItems[i].divider.setBackgroundColor(this.getResources().getColor(
							R.color.navitemunpressColor));

					group.tabItems[i].label.setTextColor(this.getResources().getColor(
							R.color.submenuOtherColor));
				}

				group.tabItems[i].setOnClickListener(new TabClickListener(this,group,i));

				group.tabLayout.addView(group.tabItems[i]);
			}

		} else {
			// Same construction as above, except that clicks go to TabItemClickListener.
			group.tabItems = new TabItemView[group.itemInfo.items.size()];
			for (int i = 0; i < group.itemInfo.items.size(); i++) {
				group.tabItems[i] = new TabItemView(group,context);

				RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				group.tabItems[i].setLayoutParams(pa);
				if (((ActionItem) group.itemInfo.items.get(i)).title.equals("")) {
					((ActionItem) group.itemInfo.items.get(i)).title = this.getResources().getString(R.string.channel);
				}
				group.tabItems[i].label.setText(((ActionItem) group.itemInfo.items.get(i)).title);
				if (group.currentTab == i) {
					group.tabItems[i].label.setTextColor(this.getResources().getColor(
							R.color.submenuCurrentColor));
					group.tabItems[i].divider.setBackgroundColor(this.getResources().getColor(
							R.color.submenuCurrentColor));
				} else {
					group.tabItems[i].divider.setBackgroundColor(this.getResources().getColor(
							R.color.navitemunpressColor));

					group.tabItems[i].label.setTextColor(this.getResources().getColor(
							R.color.submenuOtherColor));
				}

				group.tabItems[i].setOnClickListener(new TabItemClickListener(this,group,i));

				group.tabLayout.addView(group.tabItems[i]);
			}
		}
		// With no entries the array is empty, but selectTab(0) is still called.
		group.selectTab(group.currentTab);
	}
}
