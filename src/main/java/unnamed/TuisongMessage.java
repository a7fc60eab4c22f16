/*
 * Decodes one big-endian push frame with DataInputStream. For head byte 2 or 3 it reads the
 * version, command id, random id, a 32-byte ASCII digest, the time and a body length, then a
 * MessageBody from the same stream when that length is positive. It then removes every pending
 * message in TuisongService whose messageId equals the random id.
 */
package unnamed;

import cn.zhui.push.TuisongService;

import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.R;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class TuisongMessage {
	
	//帧头
	private byte hand;
	//版本
	public short version;
	//业务ID
	short cmdId;
	//随机数
	public short randomId;
	//MD5
	public String md5;
	//时间
	public int time;
	//长度
	private short length;
	//消息体
	MessageBody body;
	
	
	public final void parse(byte[] bytes)
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			AppHelper.logDebug("TuisongService", "getMsgData");
			hand = dis.readByte();
			AppHelper.logDebug("TuisongService", "hand = " + hand);
			// Any other head byte decodes nothing more; the stream is closed and the fields keep
			// their earlier values.
			if(hand==2||hand==3){
				version = dis.readShort();
				AppHelper.logDebug("TuisongService", "vison = " + version);
				cmdId = dis.readShort();
				AppHelper.logDebug("TuisongService", "cmdID = " + cmdId);
				randomId = dis.readShort();
				AppHelper.logDebug("TuisongService", "randomID = " + randomId);
				// A frame too short for the 32 digest bytes ends with an EOFException, printed by
				// the outer catch, and the later fields are not updated.
				byte[] md5bytes = new byte[32];
				for(int i=0;i<md5bytes.length;i++)
				{
					md5bytes[i]=dis.readByte();
				}
				if(MyApplication.instance.getString(R.string.debugLog).equals("1"))
				{
				System.out.println();
				}
				try {
					md5 =new String (md5bytes,"US-ASCII");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				AppHelper.logDebug("TuisongService", "MD5 = " + md5);
				time = dis.readInt();
				AppHelper.logDebug("TuisongService", "time = " + time);
				length = dis.readShort();
				AppHelper.logDebug("TuisongService", "length = " + length);
				if(length>0)
				{
					body = new MessageBody(this,dis, cmdId, length);
				}
				for(int i=0;i<TuisongService.pendingMessages.size();i++)
				{
					if(randomId==((AppHelper)TuisongService.pendingMessages.elementAt(i)).messageId)
					{
						AppHelper.logDebug("TuisongService", "removeMsg");
						TuisongService.pendingMessages.remove(i);
						// Stepping back rechecks the element that shifted into slot i, so adjacent
						// matches at 3 and 4 are both removed.
						i--;
					}
				}
				AppHelper.logDebug("TuisongService", "MSG size = " + TuisongService.pendingMessages.size());
				AppHelper.logDebug("TuisongService", "--------------华丽丽的分割线--------------");
			}
			else
			{
				dis.close();
				bais.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
