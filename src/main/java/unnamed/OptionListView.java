/*
 * Builds the option screen inside a RelativeLayout. It inflates the option layout, hands its
 * ListView to the activity, lets the activity set up its views, shows the title bar with a back
 * button, and finally fills the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.OptionListActivity;
import com.calnonix.jiuyuan.client1869440.R;

/**
 * 配置 View
 */
public final class OptionListView extends RelativeLayout {
    final OptionListActivity activity;

    public OptionListView(final OptionListActivity activity, Context context) {
        super(context);

        this.activity = activity;

        inflate(context, R.layout.option, this);

        // Must be set before initList below, because OptionListAdapter.getView sets the background
        // of activity.listView.
        activity.listView = (ListView) findViewById(R.id.optionlist);
        activity.listView.setDividerHeight(1);

        activity.initView();

        // The title-bar widgets are used only after activity.initView() has run.
        activity.leftLayout.setVisibility(View.VISIBLE);
        activity.titlebar.setVisibility(View.VISIBLE);
        activity.menuBar.setVisibility(View.GONE);
        activity.btn_menu.setVisibility(View.GONE);

        activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
        activity.btn_left.setOnClickListener(new OptionListBackClickListener(this, activity));

        OptionListActivity.initList(activity);
    }
}
