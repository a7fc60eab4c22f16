/*
 * Share button of the option list. It builds a share address around the SCID string resource and
 * hands it, titled with the app name, to ActionIntents.shareAction.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class AppShareClickListener implements View.OnClickListener {
    private OptionListAdapter adapter;

    AppShareClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The shared text is an address built around the SCID string resource. The app name is used as
     * the share title.
     */
    public final void onClick(View view) {
        String message = "http://app.sharehost.example/m/s"+ adapter.activity.getString(R.string.SCID) +"" + ".aspx";
        String title = adapter.activity.getString(R.string.app_name);
        ActionIntents.shareAction(adapter.activity, title, message);
    }
}
