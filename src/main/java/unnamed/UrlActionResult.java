/*
 * A mutable result whose defaults are: load in the WebView, no action type, empty strings, and
 * unhandled false.
 */
package unnamed;

/**
 * What AppHelper.handleUrl made of a link a web page followed.
 */
public class UrlActionResult {
	public boolean loadInWebView = true;
	public UrlActionType actionType;
	public String actionParam = "";
	public boolean unhandled;
	public String linkUrl = "";
	public String navUrl = "";
}
