/*
 * Keeps a socket open to the push server, registers the device's push token on it and passes each
 * incoming frame to TuisongMessage for parsing. onStartCommand starts one connection thread.
 * connect builds the token, opens the socket on the API host at the API port plus one and sends
 * REGISTER. It then reads frames until an IOException, closes, waits five seconds and tries again.
 * send and answer write frames through the static stream out. close sets out to null, so both fail
 * with "not connected" between connections. onDestroy sets stopped, interrupts the thread and
 * closes the socket, which ends the loop.
 */
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Random;
import java.util.Vector;

import unnamed.ApiRequestBuilder;
import unnamed.AppHelper;
import unnamed.DensityUtil;
import unnamed.PreferenceStore;
import unnamed.PushServiceStarter;
import unnamed.TuisongMessage;

/**
 * The socket push client. It connects to the push server on the ApiURL host, one port above the
 * API, registers the device's token, and hands each frame the server sends to TuisongMessage.
 * Frame hand 2 is a message, which the other side answers with hand 3 and the same random id.
 */
public class TuisongService extends Service {
	/**
	 * Command ids written into a frame's cmdId field; REGISTER carries the push token as ASCII
	 * bytes.
	 */
	public static final short REGISTER = 1;
	public static final short NOTICE = 2;
	// messages sent and not yet answered by the server; TuisongMessage drops the answered ones
	public static Vector pendingMessages = new Vector();

	/**
	 * Shared by the static send and answer. connect sets it for each new socket, and it is null
	 * while disconnected.
	 */
	private static DataOutputStream out;
	/**
	 * Starts at a random value and wraps around within the short range as send increments it.
	 */
	private static short nextId = (short) new Random().nextInt();

	private Thread connection;
	private Socket socket;
	/**
	 * Written by onDestroy on the main thread and read by the connection thread, hence volatile.
	 */
	private volatile boolean stopped;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onStartCommand runs again on every start request; this check keeps a single connection
		// thread.
		if (connection == null) {
			connection = new Thread(new Runnable() {
				public void run() {
					connect();
				}
			}, "TuisongService");
			connection.start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		stopped = true;
		if (connection != null) {
			// Interrupting ends the five-second wait between attempts. Closing the socket below
			// makes a blocked read throw, so the loop reaches that wait.
			connection.interrupt();
		}
		close();
		super.onDestroy();
	}

	/** Binds the token, then keeps a connection open until the service stops, reconnecting after a failure. */
	private void connect() {
		if (main.prefs == null) {
			main.prefs = new PreferenceStore(getSharedPreferences(getPackageName() + "_preferences", 0));
		}
		// The token is the md5 of the SoftID string followed by the device's ANDROID_ID.
		main.pushToken = DensityUtil.md5(getString(R.string.SoftID) + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		new Thread(new PushServiceStarter(this)).start();
		Uri api = Uri.parse(ApiRequestBuilder.resolveApiUrl(this, ""));
		while (!stopped) {
			try {
				// A URL with no port counts as 80, so the push port is 81; a URL with port 8080
				// gives 8081.
				socket = new Socket(api.getHost(), (api.getPort() > 0 ? api.getPort() : 80) + 1);
				out = new DataOutputStream(socket.getOutputStream());
				send(REGISTER, main.pushToken.getBytes("US-ASCII"));
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (!stopped) {
					// The 45-byte header is hand 1, version 2, cmdId 2, id 2, md5 hex 32,
					// timestamp 4 and body length 2 bytes. That puts the length at offset 43; a
					// negative length reads as no body.
					byte[] head = new byte[45];
					in.readFully(head);
					byte[] frame = new byte[45 + Math.max(0, ByteBuffer.wrap(head, 43, 2).getShort())];
					System.arraycopy(head, 0, frame, 0, head.length);
					in.readFully(frame, head.length, frame.length - head.length);
					new TuisongMessage().parse(frame);
				}
			} catch (IOException e) {
				AppHelper.logDebug("TuisongService", "connection: " + e);
			}
			// Runs after any failure, so out is null and the pending messages are dropped before
			// the next attempt.
			close();
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				// Interrupted during the wait: the thread ends without reconnecting.
				return;
			}
		}
	}

	/** Messages the closed connection left unanswered are dropped: the next connection registers anew. */
	private void close() {
		out = null;
		pendingMessages.clear();
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Sends a message; it stays in pendingMessages until the server answers its id. */
	public static synchronized void send(short cmdId, byte[] payload) throws IOException {
		// send and answer are both static synchronized, so frames from different threads never
		// interleave on out.
		AppHelper message = new AppHelper(nextId++, (short) 1, payload);
		pendingMessages.add(message);
		try {
			write(2, cmdId, message);
		} catch (IOException e) {
			// A failed write leaves nothing pending for this message.
			pendingMessages.remove(message);
			throw e;
		}
	}

	/** Answers the server's message randomId. */
	public static synchronized void answer(short cmdId, short randomId, byte[] payload) throws IOException {
		write(3, cmdId, new AppHelper(randomId, (short) 1, payload));
	}

	/** One frame as TuisongMessage reads it; the md5 is that of the body. */
	private static void write(int hand, short cmdId, AppHelper message) throws IOException {
		if (out == null) {
			throw new IOException("not connected");
		}
		StringBuilder md5 = new StringBuilder();
		try {
			// The hex digest is 32 lowercase characters, which fill their fixed 32 bytes of the
			// header.
			for (byte b : MessageDigest.getInstance("MD5").digest(message.payload)) {
				md5.append(String.format("%02x", b & 0xff));
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		// Field order and sizes must match the 45-byte header that connect reads.
		out.writeByte(hand);
		out.writeShort(message.version);
		out.writeShort(cmdId);
		out.writeShort((short) message.messageId);
		out.write(md5.toString().getBytes("US-ASCII"));
		out.writeInt(message.timestamp);
		out.writeShort(message.payload.length);
		out.write(message.payload);
		out.flush();
	}
}
