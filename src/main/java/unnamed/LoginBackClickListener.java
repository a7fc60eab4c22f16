/*
 * Handles the back button on the login screen by finishing the login activity, which it reaches
 * through the layout that created it.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.LoginActivity;

final class LoginBackClickListener implements View.OnClickListener {

    private LoginLayout layout;

    LoginBackClickListener(LoginLayout loginLayout, LoginActivity activity) {
        this.layout = loginLayout;
    }

    @Override
    public void onClick(View v) {
        layout.activity.finish();
    }

}
