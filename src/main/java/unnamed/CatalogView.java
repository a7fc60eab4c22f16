/*
 * Sets up the file-browser screen of a FileListActivity. It inflates the catalog layout, stores
 * the list view on the activity and wires touch and click handlers according to the InnerMode
 * intent extra. It then lists the filesystem root. In inner mode the list's touches go to
 * GroupTouchListener and the shared ContentActivityGroup menu bar gets the adapter; otherwise the
 * activity's own title bar, back button and menu button are set up.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.FileListActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.io.File;

public final class CatalogView extends RelativeLayout{

    public CatalogView(FileListActivity filelistactivity, Context context) {
        super(context);
        
        activity = filelistactivity;
    	
        inflate(context, R.layout.catalog, this);

        // The mode is stored before the check below reads it back; a missing extra counts as
        // standalone mode.
        FileListActivity.setInnerMode(activity, activity.getIntent().getBooleanExtra("InnerMode", false));
        
        activity.catalogList = (ListView)this.findViewById(R.id.catalist);
        if(FileListActivity.isInnerMode(activity))
        {
        	activity.catalogList.setOnTouchListener(new GroupTouchListener(this, activity));
        	ContentActivityGroup.menuBar.setlistAdapter(activity,null);
        }
        else
        {
            activity.initView();
            activity.leftLayout.setVisibility(View.VISIBLE);
            activity.titlebar.setVisibility(View.VISIBLE);
            activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
            activity.btn_left.setOnClickListener(new FileListBackClickListener(this,activity));
            activity.btn_menu.setOnClickListener(new FileListMenuClickListener(this,activity));
            activity.titlebar.setOnTouchListener(new FileListTitleTouchListener(this,activity));
            
            activity.catalogList.setOnTouchListener(new MenuBarDismissTouchListener(this,activity));
        }
        
        activity.menuBar.setlistAdapter(activity,null);
        
        // Runs last, after catalogList and the menu adapter are in place, so the root listing has
        // a list to fill.
        FileListActivity.showFiles(activity, "/", new File("/").listFiles());
    }

    final FileListActivity activity;
}
