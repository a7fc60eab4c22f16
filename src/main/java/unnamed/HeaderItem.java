/*
 * A ListEntry made from a title alone. Every other field keeps ListEntry's defaults.
 */
package unnamed;

/**
 * The "see more" row after a page of entries.
 */
public class HeaderItem extends ListEntry {
	public HeaderItem(String title) {
		this.title = title;
	}
}
