/*
 * Caches the title, summary and creation-time TextViews of one ItemAdapter row.
 */
package unnamed;

import android.widget.TextView;

final class InfoViewHolder {
	final ItemAdapter adapter;
	TextView title, summary, createTime;

	InfoViewHolder(ItemAdapter adapter, byte kind) {
		this.adapter = adapter;
	}
}
