/*
 * Object that WebPageLayout exposes to page scripts; it keeps neither constructor argument.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.WebActivity;

final class JsBridge
{
	
	JsBridge(WebPageLayout layout, WebActivity a){}
	
}
