// Stand-in for the WeChat SDK's WXWebpageObject: a web page to send, by its address.
package com.tencent.mm.sdk.openapi;

/**
 * Unlike the SDK's class, this one does not implement IMediaObject.
 */
public class WXWebpageObject {
	public String webpageUrl;
}
