/*
 * A comment row that sets only the label it is given.
 */
package unnamed;

/**
 * The last row of a comment or forward list when there are more: tapping it loads the next page.
 */
final class SeeMoreComment extends CommentItem {
	SeeMoreComment(String label) {
		this.label = label;
	}
}
