/*
 * Describes one thing a menu entry, a bottom-bar cell or a group item opens. It is parsed from
 * server JSON, copied field by field, and matched to a list label by actionId and sourceId.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One action item: what a menu entry, a bottom-bar cell or a group item opens.
 */
public class ActionItem implements Serializable {
	public int actionType;
	public int uiControl;
	public int actionId;
	public int zid;
	public String sourceId = "";
	public String actionParam = "";
	public int dynaId;
	public boolean keepHistory;
	public boolean launchFlag;
	public String title = "";
	public String iconUrl = "";
	public int iconType;
	// API base; "" means the default one
	public String host = "";
	// raw "&k=v" tail added to list requests
	public String extraParams = "";
	// cache seconds; the cache is used when >= 0
	public int timeout;
	// the entry a module opens when it has several
	public boolean selected;
	// a sort label's arrow: 10 up, 11 down
	public int sortState;
	public boolean enabled = true;
	public String assetPath = "";

	public ActionItem() {
	}

	public ActionItem(ActionItemRequest request) {
		// request.item must be non-null; its fields are copied, so later changes to the request's
		// item do not reach this one.
		copyFrom(request.item);
	}

	/**
	 * A missing key gives 0, "" or false, except enabled, which defaults to true here just as in
	 * its field initializer.
	 */
	ActionItem(JSONObject o) {
		actionType = o.optInt("actionType");
		uiControl = o.optInt("uiControl");
		actionId = o.optInt("actionId");
		zid = o.optInt("zid");
		sourceId = o.optString("sourceId");
		actionParam = o.optString("actionParam");
		dynaId = o.optInt("dynaId");
		keepHistory = o.optBoolean("keepHistory");
		launchFlag = o.optBoolean("launchFlag");
		title = o.optString("title");
		iconUrl = o.optString("iconUrl");
		iconType = o.optInt("iconType");
		host = o.optString("host");
		extraParams = o.optString("extraParams");
		timeout = o.optInt("timeout");
		assetPath = o.optString("assetPath");
		selected = o.optBoolean("selected");
		sortState = o.optInt("sortState");
		enabled = o.optBoolean("enabled", true);
	}

	/**
	 * Elements that are not objects are dropped, so [obj, null, obj] gives two items.
	 */
	static ArrayList<ActionItem> listOf(JSONArray a) {
		ArrayList<ActionItem> list = new ArrayList<ActionItem>();
		if (a != null) {
			for (int i = 0; i < a.length(); i++) {
				JSONObject o = a.optJSONObject(i);
				if (o != null) {
					list.add(new ActionItem(o));
				}
			}
		}
		return list;
	}

	/**
	 * The label among labels that opens the same list as item (ActionID and SourceID), or the first:
	 * each page builds its labels anew.
	 */
	public static int indexOfList(List<ActionItem> labels, ActionItem item) {
		// Labels (5, "a") and (7, "b") with an item of (7, "b") give 1. An item of (9, "") gives
		// 0, the same as a match at the first label, so a caller cannot tell the two apart.
		for (int i = 0; i < labels.size(); i++)
			if (labels.get(i).actionId == item.actionId && labels.get(i).sourceId.equals(item.sourceId))
				return i;
		return 0;
	}

	/**
	 * The copy shares only immutable Strings and primitives, so changing it never changes this
	 * item.
	 */
	public ActionItem copy() {
		ActionItem item = new ActionItem();
		item.copyFrom(this);
		return item;
	}

	/**
	 * Every field must be listed here; a field added to the class but not here is lost by copy()
	 * and by the ActionItemRequest constructor.
	 */
	private void copyFrom(ActionItem o) {
		actionType = o.actionType;
		uiControl = o.uiControl;
		actionId = o.actionId;
		zid = o.zid;
		sourceId = o.sourceId;
		actionParam = o.actionParam;
		dynaId = o.dynaId;
		keepHistory = o.keepHistory;
		launchFlag = o.launchFlag;
		title = o.title;
		iconUrl = o.iconUrl;
		iconType = o.iconType;
		host = o.host;
		extraParams = o.extraParams;
		timeout = o.timeout;
		assetPath = o.assetPath;
		selected = o.selected;
		sortState = o.sortState;
		enabled = o.enabled;
	}
}
