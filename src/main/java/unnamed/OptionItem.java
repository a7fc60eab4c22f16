/*
 * Pairs a display label with an integer value for an option list.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.OptionListActivity;

public final class OptionItem {
	String label = "";
	int value = 0;

	public OptionItem(OptionListActivity activity, String labelInfo, int valueInfo) {
		label = labelInfo;
		value = valueInfo;
	}
}
