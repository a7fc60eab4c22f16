/*
 * A plain value holder for one navigation step. All fields are public: the constructor sets them,
 * and callers may change them later.
 */
package unnamed;

/**
 * A page a reader has been on: the address it was asked with, whether it came back from the
 * history, and whether the web view itself loaded it.
 */
public class HistoryItem {
	public String url;
	public boolean fromHistory;
	public boolean web;

	public HistoryItem(String url, boolean fromHistory, boolean web) {
		this.url = url;
		this.fromHistory = fromHistory;
		this.web = web;
	}
}
