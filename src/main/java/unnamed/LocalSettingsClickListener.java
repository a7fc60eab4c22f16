/*
 * Click handler for the option row with value 2, which starts LocalSettingsActivity from the
 * option list's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.LocalSettingsActivity;

final class LocalSettingsClickListener implements View.OnClickListener {
    private OptionListAdapter adapter;

    LocalSettingsClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, LocalSettingsActivity.class);
        adapter.activity.startActivity(intent);
    }
}
