// Stand-in for the WeChat SDK's WXMediaMessage: a message around its media object.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	/**
	 * This field only takes a web page here, but the SDK types it as the IMediaObject interface,
	 * which all its media kinds implement.
	 */
	public WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
