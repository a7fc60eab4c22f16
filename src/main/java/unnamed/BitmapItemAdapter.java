/*
 * SimpleAdapter that installs itself as its own ViewBinder. A Bitmap bound to an ImageView is set
 * directly; every other pair returns false and falls back to SimpleAdapter's default binding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter whose rows may also carry Bitmaps for their ImageViews.
 */
public final class BitmapItemAdapter extends SimpleAdapter implements SimpleAdapter.ViewBinder {
	public BitmapItemAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		setViewBinder(this);
	}

	/**
	 * Returning true tells SimpleAdapter the view is already bound; false lets it apply its own
	 * text or image rules.
	 */
	public boolean setViewValue(View view, Object data, String text) {
		if (view instanceof ImageView && data instanceof Bitmap) {
			((ImageView) view).setImageBitmap((Bitmap) data);
			return true;
		}
		return false;
	}
}
