/*
 * Builds the grid screen of CListGridImgTxtActivity by inflating the grid layout and then writing
 * the grid view, the passed ActionItem, the inner-mode flag, the image size and a progress dialog
 * into the activity's fields. The InnerMode intent extra decides which touch and click listeners
 * are wired. The constructor ends by showing the dialog and starting the activity's loader on a
 * new thread, after all of those fields have been set.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;
import com.calnonix.jiuyuan.client1869440.CheckAlarmReceiver;
import com.calnonix.jiuyuan.client1869440.R;

public final class CListGridLayout extends RelativeLayout {
   final CListGridImgTxtActivity activity;

   public CListGridLayout(CListGridImgTxtActivity activity, Context context) {
      super(context);
      this.activity = activity;
      inflate(context, R.layout.uigridtxt, this);
      activity.innerMode = activity.getIntent().getBooleanExtra("InnerMode", false);
      // Opening this screen resets the shared static unread count on CheckAlarmReceiver to zero.
      CheckAlarmReceiver.newMessageCount = 0;
      activity.gridView = (GridView)this.findViewById(R.id.gridcdatalist);
      activity.currentItem = (ActionItem)activity.getIntent().getSerializableExtra("ActionItem");
      DisplayMetrics dm = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
      int x = dm.widthPixels;
      // A zero width falls back to 280 pixels, which gives an image size of 140.
      if(x == 0) {
         x = 280;
      }

      // Grid cells are half the screen width, so a 720-pixel display gives imageSize 360.
      activity.imageSize = x / 2;
      // Inner mode skips the title bar setup. Touching the grid then hides
      // ContentActivityGroup.menuBar instead of the menu bar.
      if(activity.innerMode) {
         activity.gridView.setOnTouchListener(new InnerModeTouchListener(this, activity));
      } else {
         // initView is called before leftLayout, titlebar and the two buttons are used below.
         activity.initView();
         activity.leftLayout.setVisibility(View.VISIBLE);
         activity.titlebar.setVisibility(View.VISIBLE);
         activity.btn_left.setImageDrawable(this.getResources().getDrawable(R.drawable.button_icon_back));
         activity.btn_left.setOnClickListener(new GridBackClickListener(this, activity));
         activity.btn_menu.setOnClickListener(new GridMenuClickListener(this, activity));
         activity.titlebar.setOnTouchListener(new GridTitleTouchListener(this, activity));
         activity.gridView.setOnTouchListener(new GridListTouchListener(this, activity));
      }

      // Paging on scroll is wired in both modes.
      activity.gridView.setOnScrollListener(new GridScrollListener(this, activity));
      activity.progressDialog = new ProgressDialog(context);
      // Style 0 is the spinner style, and the dialog is shown before the first load thread starts.
      activity.progressDialog.setProgressStyle(0);
      activity.progressDialog.setMessage(activity.getString(R.string.loadingstring1));
      activity.progressDialog.setCancelable(true);
      activity.progressDialog.setCanceledOnTouchOutside(true);
      activity.progressDialog.show();
      (new Thread(CListGridImgTxtActivity.createLoader(activity))).start();
   }
}
