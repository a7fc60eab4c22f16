/*
 * One tab of the content tab bar. It inflates the tab item layout into itself and exposes its
 * divider and label so the bar can set text and highlight colors.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.R;

public final class TabItemView extends LinearLayout {
	public View divider;
	public TextView label;

	public TabItemView(ContentActivityGroup group,Context context) {
		super(context);

		inflate(context, R.layout.subtabbar_item, this);

		divider = (View) this.findViewById(R.id.tabselect);
		label = (TextView) this.findViewById(R.id.tabname);
	}
}
