/*
 * Builds the gallery screen from the uigallery layout and wires it to the activity. It sizes
 * images from the display, registers touch, click and selection listeners, shows a spinner dialog
 * and starts the first page load on a new thread. In inner mode, set by the InnerMode intent
 * extra, only a touch listener for the shared menu bar is added. Otherwise the activity's title
 * bar, back button and menu button are set up as well.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;
import com.calnonix.jiuyuan.client1869440.CheckAlarmReceiver;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyGallery;

public final class GalleryView extends RelativeLayout {
	final CListGalleryActivity activity;
	
    public GalleryView(CListGalleryActivity activity, Context context) {
    	super(context);
    	this.activity = activity;
    	RelativeLayout.inflate(context, R.layout.uigallery, this);
    	activity.innerMode = activity.getIntent().getBooleanExtra("InnerMode", false);	
    	
    	// Opening the gallery resets the new-message counter to zero.
    	CheckAlarmReceiver.newMessageCount = 0;    
    	
    	Display display = activity.getWindowManager().getDefaultDisplay(); 
    	
    	CListGalleryActivity.setScreenWidth(activity, display.getWidth());
    	CListGalleryActivity.setImageWidth(activity, display.getWidth());
    	// Images take the full display width and 60% of the height left after subtracting 120
    	// pixels; an 800-pixel-high display gives (800-120)*0.6 = 408.
    	CListGalleryActivity.setImageHeight(activity, (int)((display.getHeight()-120)*0.6));		
    	
        CListGalleryActivity.setGallery(activity, (MyGallery)this.findViewById(R.id.galleryimg));   
        
        if ( activity.innerMode ) {
	        CListGalleryActivity.getGallery(activity).setOnTouchListener(new GalleryTouchListener(this, activity));
        } else {
        	activity.initView();
        	activity.leftLayout.setVisibility(View.VISIBLE);
     		activity.titlebar.setVisibility(View.VISIBLE);
     		activity.btn_left.setImageDrawable( getResources().getDrawable(R.drawable.button_icon_back));
     		activity.btn_left.setOnClickListener(new GalleryBackClickListener(this,activity));
     		activity.btn_menu.setOnClickListener(new GalleryMenuClickListener(this,activity));
     		activity.titlebar.setOnTouchListener(new GalleryTitleTouchListener(this,activity));
     		CListGalleryActivity.getGallery(activity).setOnTouchListener(new GalleryTouchHider(this,activity));        	
        }
        
        CListGalleryActivity.getGallery(activity).setOnItemClickListener(new GalleryItemClickHandler(this, activity));		 
        
        CListGalleryActivity.getGallery(activity).setOnItemSelectedListener(new GallerySelectedListener(this, activity));	
        
        // The ActionItem extra is stored before the load thread starts below.
        activity.actionItem = (ActionItem) activity.getIntent().getSerializableExtra("ActionItem");
    	
        activity.progressDialog=new ProgressDialog(context);
	    activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setMessage(activity.getString(R.string.loadingstring1));
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setCanceledOnTouchOutside(true);
		//显示进度条
		activity.progressDialog.show();
		// The load runs off the UI thread while the dialog, which the back key or an outside touch
		// can cancel, stays on screen.
		new Thread(CListGalleryActivity.getLoadTask(activity)).start();
    }   
}
