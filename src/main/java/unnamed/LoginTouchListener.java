/*
 * Hides the login activity's menu bar on any touch on the login layout. It returns false, so the
 * event still reaches the layout's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.LoginActivity;

final class LoginTouchListener implements View.OnTouchListener {

    private LoginLayout layout;

    LoginTouchListener(LoginLayout loginLayout, LoginActivity activity) {
        this.layout = loginLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        layout.activity.menuBar.hide();
        return false;
    }

}
