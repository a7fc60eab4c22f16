/*
 * Shows the About dialog for an option-list row. It reads the saved user name from the "login"
 * preferences and joins six "label：value" lines taken from string resources. The dialog's positive
 * button goes to AccountManageClickListener, which reaches back through this listener's adapter to
 * the activity to open account management.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class AboutClickListener implements View.OnClickListener {
    /**
     * Package-visible so AccountManageClickListener can reach the activity through it.
     */
    final OptionListAdapter adapter;

    AboutClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        SharedPreferences localSettings = adapter.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Falls back to an empty string when no name is stored, so the account line then shows
        // only its label.
        String userName = localSettings.getString("username", "");

        String SWSID = adapter.activity.getString(R.string.currentaccount) + "："+ userName + "\n";
        String Version = adapter.activity.getString(R.string.currentversion) + "：" + adapter.activity.getString(R.string.softversionshow) + "\n";
        String UpdateTime = adapter.activity.getString(R.string.publishedtime) + "：" + adapter.activity.getString(R.string.softupdatetime) + "\n";
        String WebSite = adapter.activity.getString(R.string.websiteaddress) + "："+ adapter.activity.getString(R.string.WebSite) + "\n";
        String DevelopBy = adapter.activity.getString(R.string.developby) + "："+ adapter.activity.getString(R.string.DevelopName) + "\n";
        // Every earlier line ends in "\n" but this last one does not, so the message has no
        // trailing blank line.
        String CopyRight = adapter.activity.getString(R.string.copyrightby) + "："+ adapter.activity.getString(R.string.CopyRight) + "";

        new AlertDialog.Builder(adapter.activity)
                .setIcon(R.drawable.icon32x32).setTitle(R.string.about)
                .setMessage(SWSID+Version+UpdateTime+WebSite+DevelopBy+CopyRight)
                .setNegativeButton(R.string.ensure, new NoOpDialogListener())
                .setPositiveButton(R.string.accountmanagement, new AccountManageClickListener(AboutClickListener.this))
                .show();
    }
}
