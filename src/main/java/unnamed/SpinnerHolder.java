/*
 * A plain triple filled by its constructor. The list is held as given, not copied, so later
 * changes to it show up here too.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A form's spinner with its entry and the options it shows, index for index.
 */
public class SpinnerHolder {
	public CatalogEntry entry;
	public ArrayList<CatalogItem> items;
	public View view;

	public SpinnerHolder(CatalogEntry entry, ArrayList<CatalogItem> items, View view) {
		this.entry = entry;
		this.items = items;
		this.view = view;
	}
}
