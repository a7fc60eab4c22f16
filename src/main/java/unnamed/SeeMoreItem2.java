package unnamed;

/**
 * The last row of a comment or forward list when there are more: tapping it loads the next page.
 */
final class SeeMoreItem2 extends CommentItem {
	SeeMoreItem2(String label) {
		this.label = label;
	}
}
