/*
 * A gallery row that sets only the title it is given.
 */
package unnamed;

/**
 * The "see more" row after a page of items.
 */
public class SeeMoreItem extends GalleryItem {
	public SeeMoreItem(String title) {
		this.title = title;
	}
}
