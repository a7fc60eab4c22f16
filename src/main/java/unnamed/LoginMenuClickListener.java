/*
 * Handles the menu button on the login screen by toggling the login activity's menu bar, which it
 * reaches through the owning layout.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.LoginActivity;

final class LoginMenuClickListener implements View.OnClickListener {

    private LoginLayout layout;

    LoginMenuClickListener(LoginLayout loginLayout, LoginActivity activity) {
        this.layout = loginLayout;
    }

    @Override
    public void onClick(View v) {
        layout.activity.menuBar.toggle();
    }

}
