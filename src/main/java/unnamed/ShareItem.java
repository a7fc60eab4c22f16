/*
 * One share target: its icon drawable resource, display label and the share type number sent with
 * the request.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.ShareActivity;

public final class ShareItem {
	Integer iconRes;
	String label;
	int type;
	public ShareItem(ShareActivity activity, Integer iconRes, String label, int type) {
		this.iconRes = iconRes;
		this.label = label;
		this.type = type;
	}
}
