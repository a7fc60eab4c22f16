/*
 * Builds the root view of ActionActivity and starts its data load. InnerMode is read from the
 * launching intent. In inner mode, touches on the content only hide the shared
 * ContentActivityGroup menu bar. Otherwise the activity's own title bar and its back and menu
 * buttons are set up, and touches hide the activity's menu bar.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class ActionLayout extends RelativeLayout
{
  final ActionActivity activity;

  public ActionLayout(ActionActivity actionActivity, Context context)
  {
    super(context);
    this.activity = actionActivity;

    inflate(context, R.layout.action, this);
    // The inner-mode flag is stored before it is read below, and contentLayout is assigned before
    // any listener is attached to it.
    ActionActivity.setInnerMode(actionActivity, actionActivity.getIntent().getBooleanExtra("InnerMode", false));
    actionActivity.contentLayout = ((LinearLayout)findViewById(R.id.actionll));

    if (ActionActivity.isInnerMode(actionActivity)) {
      actionActivity.contentLayout.setOnTouchListener(new ContentGroupTouchListener(this, actionActivity));
    }
    else
    {
      // initView runs before the title bar, the left layout and the buttons are used here.
      actionActivity.initView();
      actionActivity.leftLayout.setVisibility(View.VISIBLE);
      actionActivity.titlebar.setVisibility(View.VISIBLE);

      actionActivity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
      actionActivity.btn_left.setOnClickListener(new FormBackClickListener(this, actionActivity));
      actionActivity.btn_menu.setOnClickListener(new FormMenuClickListener(this, actionActivity));
      actionActivity.titlebar.setOnTouchListener(new MenuTitleBarTouchListener(this, actionActivity));
      actionActivity.contentLayout.setOnTouchListener(new MenuLayoutTouchListener(this, actionActivity));
    }

    // The spinner is shown before the load thread starts, and loaded is reset so it reflects
    // only this load.
    actionActivity.progressDialog = new ProgressDialog(context);
    actionActivity.progressDialog.setProgressStyle(0);
    actionActivity.progressDialog.setMessage(actionActivity.getString(R.string.loadingstring1));
    actionActivity.progressDialog.setCancelable(true);
    actionActivity.progressDialog.setCanceledOnTouchOutside(true);
    actionActivity.progressDialog.show();
    actionActivity.loaded = false;
    // The load runs on a plain thread, so the constructor returns without waiting for the data.
    new Thread(ActionActivity.getLoadTask(actionActivity)).start();
  }
}
