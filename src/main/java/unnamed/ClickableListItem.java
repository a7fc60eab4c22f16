package unnamed;

/**
 * The "load more" row after a page of full-list items.
 */
public class ClickableListItem extends GalleryItem {
	public ClickableListItem(String title) {
		this.title = title;
	}
}
