/*
 * Caches a share grid cell's icon and label views; ShareGridAdapter keeps it in the cell's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.ShareActivity;

public final class ShareViewHolder {
	ImageView icon;
	TextView label;
	ShareViewHolder(ShareActivity activity) {}
}
