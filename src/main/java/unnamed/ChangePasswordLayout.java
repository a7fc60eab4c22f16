/*
 * Root view of the change-password screen. It inflates the cpwd layout and lets the activity bind
 * its title-bar fields, then sets the back icon and title. It attaches handlers that finish the
 * activity, toggle the menu or hide it on touch, and gives both password fields to the submit
 * handler.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.ChangePasswordActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class ChangePasswordLayout extends RelativeLayout {
	final ChangePasswordActivity activity;
	public ChangePasswordLayout(ChangePasswordActivity owner, Context context) {
		super(context);
		activity=owner;
		inflate(context, R.layout.cpwd, this);
		// initView runs after inflate and before leftLayout, titlebar, btn_left, btn_menu, menuBar
		// and titleText are used below, so this order must be kept.
		activity.initView();
		activity.leftLayout.setVisibility(View.VISIBLE);
		activity.titlebar.setVisibility(View.VISIBLE);
		activity.btn_left.setImageDrawable(getResources().getDrawable(
				R.drawable.button_icon_back));
		activity.btn_left.setOnClickListener(new ChangePasswordBackClickListener(this,activity));
		activity.btn_menu.setOnClickListener(new ChangePasswordMenuClickListener(this,activity));
		activity.titlebar.setOnTouchListener(new ChangePasswordTitleTouchListener(this,activity));
		this.setOnTouchListener(new ChangePasswordContentTouchListener(this,activity));
		activity.menuBar.setlistAdapter(activity, null);
		
		activity.titleText.setText(getResources().getString(R.string.changepassword));
		final EditText oldPwdEdittext = (EditText) findViewById(R.id.oldpwd);
		final EditText newPwdEdittext = (EditText) findViewById(R.id.newpwd);
		
		TextView pwdConfirm = (TextView) findViewById(R.id.mpwdconfirm);
		// The submit handler keeps the EditText views themselves, not their text, so it reads
		// whatever is typed at the moment of the tap.
		pwdConfirm.setOnClickListener(new SubmitClickListener(this,activity,oldPwdEdittext,newPwdEdittext));
	}
	

	
}
