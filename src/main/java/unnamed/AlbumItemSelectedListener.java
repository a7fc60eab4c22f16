/*
 * Reacts to a new picture being selected in the album gallery. Touch handling on the surrounding
 * views is turned on only while the first picture is shown, and the counter text is updated to the
 * selected position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.calnonix.jiuyuan.client1869440.AlbumActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class AlbumItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	private AlbumLayout layout;

	AlbumItemSelectedListener(AlbumLayout aL, AlbumActivity albumActivity)
	{
		layout = aL;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// In inner mode, the shared content layout of ContentActivityGroup is switched together
		// with the activity's own main view.
		if (AlbumActivity.isInnerMode(layout.activity))
		{
			if (position == 0)
			{
				ContentActivityGroup.contentLayout.setTouchable(true);
				layout.activity.mainview.setTouchable(true);
			}
			else
			{
				ContentActivityGroup.contentLayout.setTouchable(false);
				layout.activity.mainview.setTouchable(false);
			}
		}
		else if (position == 0)
			layout.activity.mainview.setTouchable(true);
		else
			layout.activity.mainview.setTouchable(false);

		// Position is zero-based, so selecting the third of 5 pictures shows "3/5".
		AlbumActivity.getNumberView(layout.activity).setText(position + 1 + "/" + AlbumActivity.getPicList(layout.activity).length);
	}

	public final void onNothingSelected(AdapterView<?> parent)
	{
	}
}
