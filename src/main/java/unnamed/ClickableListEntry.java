package unnamed;

/**
 * The "load more" row after a page of full-list entries.
 */
public class ClickableListEntry extends ListEntry {
	public ClickableListEntry(String title) {
		this.title = title;
	}
}
