/*
 * Builds the change-username screen inside ChangeUsernameActivity: it inflates the form, shows the
 * title bar with a back button, wires menu toggling and hiding, and sets the title text. The
 * confirm text view gets a ChangeUsernameClickListener that holds both input fields, so reading
 * and submitting the entered values happens in that listener when it is tapped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.ChangeUsernameActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class ChangeUsernameView extends RelativeLayout {
   final ChangeUsernameActivity activity;

   public ChangeUsernameView(ChangeUsernameActivity activity, Context context) {
      super(context);
      this.activity = activity;
      inflate(context, R.layout.cname, this);
      activity.initView();
      activity.leftLayout.setVisibility(View.VISIBLE);
      activity.titlebar.setVisibility(View.VISIBLE);
      activity.btn_left.setImageDrawable(this.getResources().getDrawable(R.drawable.button_icon_back));
      activity.btn_left.setOnClickListener(new UsernameBackClickListener(this, activity));
      activity.btn_menu.setOnClickListener(new UsernameMenuClickListener(this, activity));
      activity.titlebar.setOnTouchListener(new UsernameTitleTouchListener(this, activity));
      // Touching the form itself hides the menu bar without consuming the touch.
      this.setOnTouchListener(new UsernameTouchListener(this, activity));
      activity.menuBar.setlistAdapter(activity, null);
      activity.titleText.setText(this.getResources().getString(R.string.changeusername));
      EditText passwordInput = (EditText)this.findViewById(R.id.cpwd);
      EditText usernameInput = (EditText)this.findViewById(R.id.newname);
      ((TextView)this.findViewById(R.id.mnameconfirm)).setOnClickListener(new ChangeUsernameClickListener(this, activity, passwordInput, usernameInput));
   }
}
