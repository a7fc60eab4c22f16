/*
 * Login button handler. It reads and trims the username and password fields and, only when both
 * are non-empty, runs LoginTask on a new thread so the network call stays off the click thread.
 * Empty input does nothing and shows no message.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.calnonix.jiuyuan.client1869440.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    final LoginLayout owner;

    LoginClickListener( LoginLayout loginlayout, LoginActivity loginactivity,
                       EditText edittext, EditText edittext1) {
        owner = loginlayout;
        userField = edittext;
        passField = edittext1;
    }

    @Override
    public final void onClick(View view) {

        String userStr = userField.getText().toString().trim();
        String passStr = passField.getText().toString().trim();
        if (userStr != null && passStr != null && !userStr.equals("") && !passStr.equals(""))
        {
            Thread thread = new Thread(new LoginTask(this, userStr, passStr));

            thread.start();
        }
    }


    private EditText userField,passField;
}
