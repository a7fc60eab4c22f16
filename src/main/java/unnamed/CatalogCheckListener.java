/*
 * Keeps the activity's selectedItems in step with a checkbox. Each pair holds a catalog key and a
 * comma-terminated list of checked values, such as "1,10,". Checking adds the value at most once,
 * and unchecking removes it.
 */
package unnamed;

import android.widget.CompoundButton;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

public final class CatalogCheckListener implements CompoundButton.OnCheckedChangeListener{
	private CatalogEntry item;
	private ActionActivity activity;
	public CatalogCheckListener(ActionActivity activity,CatalogEntry item ) {
		this.activity=activity;
		this.item=item;
	}
	
	public final void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		ActionActivity.resetState(activity);
		
		CatalogItem net = (CatalogItem) button.getTag();
		if (isChecked)
		{
			boolean found = false;
			for (int p = 0; p < activity.selectedItems.size(); p++)
			{
				if (activity.selectedItems.get(p).label.equals(item.key))
				{
					found = true;
					// Values are matched whole, so "1" is not taken for part of "10,".
					if (("," + activity.selectedItems.get(p).value).indexOf("," + net.value + ",") < 0)
					{
						activity.selectedItems.get(p).value += net.value + ",";
					}
				}
			}
			if (!found)
			{
				// The first checked value for a key starts a new pair, already carrying its
				// trailing comma.
				activity.selectedItems.add(new StringPair(activity,item.key, net.value + ","));
			}
		} else
		{
			for (int p = 0; p < activity.selectedItems.size(); p++)
			{
				if (activity.selectedItems.get(p).label.equals(this.item.key))
				{
					// A leading comma is added so the first value also matches. For "1,10,",
					// unchecking 1 gives ",1,10," then ",10," after the replace, and "10," after
					// substring(1).
					activity.selectedItems.get(p).value = ("," + activity.selectedItems.get(p).value).replace("," + net.value + ",", ",").substring(1);
				}
			}
		}
	}

	
}
