/*
 * Builds the album screen: it inflates the album layout, stores the InnerMode flag and picture
 * list from the launching intent in AlbumActivity, and wires up the gallery, the counter and the
 * listeners. Inner mode uses the shared menu bar of ContentActivityGroup. Standalone mode sets up
 * the activity's own title bar and its back and menu buttons. The gallery gets an AlbumPicAdapter
 * over the picture list and an AlbumItemSelectedListener that keeps the counter in sync.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.AlbumActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.R;

public final class AlbumLayout extends RelativeLayout
{
	final AlbumActivity activity;
	
	public AlbumLayout(AlbumActivity albumActivity, Context context)
	{
		super(context);
		activity = albumActivity;
		// Inflation must come first, because the findViewById calls below look up the gallery and
		// counter inside this layout.
		LayoutInflater.from(context).inflate(R.layout.album, this);

		AlbumActivity.setInnerMode(activity, activity.getIntent().getBooleanExtra("InnerMode", false));
		// The intent must supply piclist, because its length is used below for the counter and the
		// adapter.
		AlbumActivity.setPicList(activity, activity.getIntent().getStringArrayExtra("piclist"));
		AlbumActivity.setGallery(activity, (Gallery)findViewById(R.id.bigpic));
		AlbumActivity.setNumberView(activity, (TextView)findViewById(R.id.number));

		if (AlbumActivity.isInnerMode(activity))
		{
			AlbumActivity.getGallery(activity).setOnTouchListener(new AlbumTouchListener(this, activity));
			ContentActivityGroup.menuBar.setlistAdapter(activity, null);
		}
		else
		{
			// Standalone mode shows the activity's own left area and title bar with a back icon.
			// It attaches listeners that finish the activity, toggle the menu, and hide the menu
			// on touch.
			activity.initView();

			activity.leftLayout.setVisibility(View.VISIBLE);
			activity.titlebar.setVisibility(View.VISIBLE);

			activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));

			activity.btn_left.setOnClickListener(new AlbumBackListener(this, activity));
			activity.btn_menu.setOnClickListener(new AlbumMenuListener(this, activity));
			activity.titlebar.setOnTouchListener(new AlbumTitleTouchListener(this, activity));
			AlbumActivity.getGallery(activity).setOnTouchListener(new AlbumPicTouchListener(this, activity));
			activity.menuBar.setlistAdapter(activity, null);
		}

		// The counter starts at the first picture before any selection event, for example "1/4"
		// for four pictures.
		AlbumActivity.getNumberView(activity).setText("1/" + AlbumActivity.getPicList(activity).length);

		AlbumActivity.setAdapter(activity, new AlbumPicAdapter(activity, activity, AlbumActivity.getPicList(activity)));
		AlbumActivity.getGallery(activity).setAdapter(AlbumActivity.getAdapter(activity));
		AlbumActivity.getGallery(activity).setOnItemSelectedListener(new AlbumItemSelectedListener(this, activity));
	}
}
