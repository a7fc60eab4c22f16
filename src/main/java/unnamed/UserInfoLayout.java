/*
 * Builds the user info screen. It inflates the cuser layout, sets up the title bar with back, menu
 * and touch handlers, then shows the stored username and password from the login preferences. The
 * bottom button keeps its layout text when a login string is stored and reads as register
 * otherwise. LogoutClickListener receives that same login string to choose which dialog to show.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.UserInfoActivity;

public final class UserInfoLayout extends RelativeLayout {
	final UserInfoActivity activity;

	public UserInfoLayout(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context,R.layout.cuser, this);
		activity.initView();
		activity.leftLayout.setVisibility(View.VISIBLE);
		activity.titlebar.setVisibility(View.VISIBLE);
		activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
		activity.btn_left.setOnClickListener(new UserInfoBackListener(this,activity));
		activity.btn_menu.setOnClickListener(new UserInfoMenuListener(this,activity));
		activity.titlebar.setOnTouchListener(new UserInfoTitleTouchListener(this,activity));
		this.setOnTouchListener(new UserInfoTouchListener(this,activity));

		activity.menuBar.setlistAdapter(activity,null);
		activity.titleText.setText(getResources().getString(R.string.userinfo));

		//读取存储中的用户登录信息
		SharedPreferences loginPreferences = activity.getSharedPreferences("login", 0);
		String username  = loginPreferences.getString("username", "");
		String password = loginPreferences.getString("password", "");
		TextView cusertxt = (TextView)this.findViewById(R.id.cusertxt);
		cusertxt.setText(activity.getString(R.string.currentuser)+"："+username);
		TextView cpswtxt = (TextView)this.findViewById(R.id.cpswtxt);
		// An empty stored password is replaced by the messagestring7 text; RegTaskRunnable and
		// LogoutConfirmListener both write the password as empty.
		if("".equals(password)){password = activity.getString(R.string.messagestring7);}
		cpswtxt.setText(activity.getString(R.string.currentpassword)+"："+password);
		TextView userLogout = (TextView)this.findViewById(R.id.userlogout);
		// Reads the same login preference file again, this time for the login string that decides
		// the button's role.
		SharedPreferences sharedPreferences = activity.getSharedPreferences("login", 0);
		final String isLoginString  = sharedPreferences.getString("loginstr", "");
		if(isLoginString.equals("")){
			userLogout.setText(getResources().getString(R.string.reg));
		}
		// The login string is captured once here, so a login change while this screen is open is
		// not seen by the listener.
		userLogout.setOnClickListener(new LogoutClickListener(this,activity,isLoginString));
		
		
	}



}
