/*
 * Fills ActionActivity once its form group has loaded. It sets the menu and title, then builds
 * either an entry list with a row of buttons or a single detail view. Finally it marks the
 * activity loaded and replays any action deferred during loading. Everything is reached through
 * the ActionLoadTask passed in, whose activity field holds both the views and the actionGroup
 * data.
 */
package unnamed;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

/**
 * Fills ActionActivity from its loaded form. Inside ContentActivityGroup the title and menu bar
 * are the group's shared static views.
 */
final class DetailRefresher implements Runnable {
    final ActionLoadTask holder;

    DetailRefresher(ActionLoadTask task) {
        holder = task;
    }

    @Override
    public final void run() {
        // The title text is parsed as HTML, and the menu bar gets a null list adapter in both
        // modes.
        if (!ActionActivity.isInnerMode(holder.activity)) {
            holder.activity.menuBar.setlistAdapter(holder.activity, null);
            holder.activity.titleText.setText(Html.fromHtml(holder.activity.actionGroup.title));
        } else {
            ContentActivityGroup.menuBar.setlistAdapter(holder.activity, null);
            ContentActivityGroup.titleText.setText(Html.fromHtml(holder.activity.actionGroup.title));
        }

        // Display type 0 lists the entries one by one; any other type hands the whole group to
        // addDetailView.
        if (holder.activity.actionGroup.displayType == 0) {
            int i = holder.activity.actionGroup.entries.size();

            for (int i2 = 0; i2 < i; i2++) {
                // An entry that throws is skipped without a message, so one bad entry does not
                // stop the rest from being added.
                try {
                    ActionActivity.addEntryView(holder.activity, holder.activity.contentLayout, (CatalogEntry) holder.activity.actionGroup.entries.get(i2), i2);
                } catch (Exception e) {
                }
            }

            ActionActivity.onEntriesAdded(holder.activity);
            LinearLayout btnParentView = new LinearLayout(holder.activity);
            btnParentView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            btnParentView.setOrientation(0);
            btnParentView.setGravity(53);

            // The button row is attached only when there is at least one button.
            if (holder.activity.actionGroup.buttons != null && holder.activity.actionGroup.buttons.size() > 0) {
                for (int i2 = 0; i2 < holder.activity.actionGroup.buttons.size(); i2++) {
                    Button button = new Button(holder.activity);
                    button.setBackgroundResource(R.drawable.detail_button);
                    button.setTextColor(holder.activity.getResources().getColor(R.color.btncolor));
                    button.setText(((ActionItem) holder.activity.actionGroup.buttons.get(i2)).title);
                    ActionItem menuItem = (ActionItem) holder.activity.actionGroup.buttons.get(i2);
                    ArrayList menuItems = holder.activity.actionGroup.entries;
                    
                    // Each listener gets this runnable, its own ActionItem and the full entry
                    // list.
                    button.setOnClickListener(new FormButtonClickListener(this, menuItem, menuItems));
                    
                    btnParentView.addView(button, new LinearLayout.LayoutParams(-2, -2));
                    // The row is removed before it is added because adding a view that already has
                    // a parent throws, while removing a view that is not a child does nothing.
                    // Repeating this for each button leaves the row attached once, as the last
                    // child.
                    holder.activity.contentLayout.removeView(btnParentView);
                    holder.activity.contentLayout.addView(btnParentView, new LinearLayout.LayoutParams(-1, -2));
                }
            }
        } else {
            ActionActivity.addDetailView(holder.activity, holder.activity.contentLayout, holder.activity.actionGroup);
        }

        // loaded is set before the deferred action runs. The pending flag is cleared only after
        // performAction returns.
        holder.activity.loaded = true;

        if (ActionActivity.hasPendingAction(holder.activity)) {
            holder.activity.performAction(ActionActivity.getPendingContext(holder.activity), ActionActivity.getPendingItem(holder.activity), ActionActivity.getPendingExtras(holder.activity));
            ActionActivity.setHasPendingAction(holder.activity, Boolean.valueOf(false));
        }
    }
}
