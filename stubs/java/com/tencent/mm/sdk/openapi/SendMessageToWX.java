// Stand-in for the WeChat SDK's SendMessageToWX: the request that sends a message (scene 0 a chat,
// 1 the timeline).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		/**
		 * The SDK names these scene values as the constants WXSceneSession and WXSceneTimeline on
		 * Req, and this stub has no such constants.
		 */
		public int scene;
	}
}
