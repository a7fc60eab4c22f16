/*
 * Hides the login activity's menu bar whenever the title bar is touched. It returns false, so the
 * touch is not consumed and the title bar still handles it normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.LoginActivity;

final class LoginTitleTouchListener implements View.OnTouchListener {

    private LoginLayout layout;

    LoginTitleTouchListener(LoginLayout loginLayout, LoginActivity activity) {
        this.layout = loginLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        layout.activity.menuBar.hide();
        return false;
    }

}
