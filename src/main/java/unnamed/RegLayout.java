/*
 * Builds the registration screen. It inflates the userreg layout into itself, lets the activity
 * set up its views, then wires the back, menu and touch handlers and the submit button. The four
 * input fields go to RegSubmitListener, which reads them only when the button is clicked.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.RegActivity;

public final class RegLayout extends RelativeLayout {
	final RegActivity activity;

	public RegLayout(RegActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context,R.layout.userreg, this);

		// Runs after inflate, so any lookup it makes on the inflated userreg views can find them;
		// the activity fields used below are touched only after it.
		activity.initView();

		activity.leftLayout.setVisibility(View.VISIBLE);
		activity.titlebar.setVisibility(View.VISIBLE);
		activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
		activity.btn_left.setOnClickListener(new RegBackListener(this,activity));
		activity.btn_menu.setOnClickListener(new RegMenuListener(this,activity));
		activity.titlebar.setOnTouchListener(new RegTitleTouchListener(this,activity));
		// A touch anywhere on the form hides the menu bar, just as a touch on the title bar does.
		this.setOnTouchListener(new RegTouchListener(this,activity));

		activity.menuBar.setlistAdapter(activity,null);
		activity.titleText.setText(getResources().getString(R.string.regnewuser));

		final EditText regname = (EditText)this.findViewById(R.id.regname);
		final EditText regpassword = (EditText)this.findViewById(R.id.regpassword);
		final EditText regphone = (EditText)this.findViewById(R.id.regphone);
		final EditText regmail = (EditText)this.findViewById(R.id.regmail);

		TextView reg = (TextView) this.findViewById(R.id.reg);
		reg.setOnClickListener(new RegSubmitListener(this,activity,regname,regpassword,regphone,regmail));


	}



}
