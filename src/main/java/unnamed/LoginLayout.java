/*
 * Builds the login screen view by inflating the login layout into itself, preparing the activity's
 * shared title bar and menu bar, and wiring the username and password fields to the login button.
 * The back button closes the activity and the menu button toggles the menu bar. Touches on the
 * title bar or on this layout hide the menu bar.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.LoginActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class LoginLayout extends RelativeLayout {

    final LoginActivity activity;

    public LoginLayout(LoginActivity loginActivity, Context context) {
        super(context);
        this.activity = loginActivity;

        inflate(context, R.layout.login, this);
        // initView is called after inflation and before any of the activity's title-bar fields are
        // used below.
        activity.initView();
        activity.leftLayout.setVisibility(View.VISIBLE);
        activity.titlebar.setVisibility(View.VISIBLE);
        activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
        activity.btn_left.setOnClickListener(new LoginBackClickListener(this, loginActivity));
        activity.btn_menu.setOnClickListener(new LoginMenuClickListener(this, loginActivity));
        activity.titlebar.setOnTouchListener(new LoginTitleTouchListener(this, loginActivity));
        setOnTouchListener(new LoginTouchListener(this, loginActivity));
        // The menu bar is given no item list here.
        activity.menuBar.setlistAdapter(loginActivity, null);
        activity.titleText.setText(getResources().getString(R.string.userlogin));

        EditText usernameEditText = (EditText) findViewById(R.id.username);
        EditText pwdEditText = (EditText) findViewById(R.id.password);
        TextView login = (TextView) findViewById(R.id.login);
        // login button click listener
        login.setOnClickListener(new LoginClickListener(this, loginActivity, usernameEditText, pwdEditText));
    }
}
