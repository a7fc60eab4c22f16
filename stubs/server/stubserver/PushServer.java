// Stand-in for the app's socket push server (cn.zhui.push): speaks the frames TuisongMessage reads,
// answers each app message by echoing its random id, and, once an app has registered, sends every
// connected app a notice for each content of the API stand-in's data (newContents, and those that
// ApiServer.addContent adds).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushServer {
	static final int MESSAGE = 2, ANSWER = 3;
	static final short REGISTER = 1, NOTICE = 2;

	/** Tokens the apps registered, in order; one per connection. */
	public final List<String> tokens = Collections.synchronizedList(new ArrayList<String>());
	/** Notice ids the apps answered. */
	public final List<Long> answered = Collections.synchronizedList(new ArrayList<Long>());
	/** Random ids of the app messages received, in order. */
	public final List<Short> received = Collections.synchronizedList(new ArrayList<Short>());

	private final ApiServer api;
	private final ServerSocket server;
	private final List<DataOutputStream> clients = new ArrayList<DataOutputStream>();
	// answers kept back while held, with the stream each goes to
	private final List<Object[]> held = new ArrayList<Object[]>();
	private boolean holding;
	private final Random random = new Random();
	private volatile boolean stopped;
	private long lastSent;

	private PushServer(ApiServer api, int port) throws IOException {
		this.api = api;
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public static PushServer start(ApiServer api, int port) throws IOException {
		PushServer s = new PushServer(api, port);
		daemon(s::accept);
		daemon(s::watch);
		return s;
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "PushServer");
		t.setDaemon(true);
		t.start();
	}

	public void stop() {
		stopped = true;
		try {
			server.close();
		} catch (IOException e) {
			// closing anyway
		}
		synchronized (clients) {
			for (DataOutputStream out : clients) {
				try {
					out.close();
				} catch (IOException e) {
					// closing anyway
				}
			}
			clients.clear();
		}
	}

	/** Apps connected now. */
	public int connected() {
		synchronized (clients) {
			return clients.size();
		}
	}

	/** While on, answers to the apps' messages are kept back; turning it off sends them. */
	public void hold(boolean on) throws IOException {
		List<Object[]> release = new ArrayList<Object[]>();
		synchronized (held) {
			holding = on;
			if (!on) {
				release.addAll(held);
				held.clear();
			}
		}
		for (Object[] a : release) {
			send((DataOutputStream) a[0], ANSWER, (Short) a[1], (Short) a[2], new byte[0]);
		}
	}

	private void accept() {
		while (!stopped) {
			try {
				Socket s = server.accept();
				daemon(() -> serve(s));
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Reads the app's frames: header 2 is a message to answer, 3 an answer to a notice. */
	private void serve(Socket s) {
		DataOutputStream out = null;
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			out = new DataOutputStream(s.getOutputStream());
			synchronized (clients) {
				clients.add(out);
			}
			while (!stopped) {
				int hand = in.readByte();
				in.readShort();
				short cmd = in.readShort();
				short randomId = in.readShort();
				in.readFully(new byte[32]);
				in.readInt();
				byte[] body = new byte[Math.max(0, in.readShort())];
				in.readFully(body);
				if (hand == MESSAGE) {
					received.add(randomId);
					if (cmd == REGISTER) {
						tokens.add(new String(body, StandardCharsets.US_ASCII));
					}
					synchronized (held) {
						if (holding) {
							held.add(new Object[] { out, cmd, randomId });
							continue;
						}
					}
					send(out, ANSWER, cmd, randomId, new byte[0]);
				} else if (hand == ANSWER && cmd == NOTICE && body.length == 8) {
					answered.add(ByteBuffer.wrap(body).getLong());
				}
			}
		} catch (IOException e) {
			// the app went away
		} finally {
			synchronized (clients) {
				clients.remove(out);
			}
			try {
				s.close();
			} catch (IOException e) {
				// closing anyway
			}
		}
	}

	/** Once an app has registered, sends every app each content of the API data newer than the last sent, oldest first. */
	private void watch() {
		while (!stopped) {
			try {
				Thread.sleep(100);
				JSONArray news = tokens.isEmpty() ? new JSONArray() : api.contentsSince(lastSent);
				for (int i = 0; i < news.length(); i++) {
					JSONObject content = news.getJSONObject(i);
					lastSent = Math.max(lastSent, content.optLong("id"));
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream body = new DataOutputStream(bytes);
					body.writeLong(content.optLong("id"));
					body.writeInt(content.optInt("zhuiType"));
					body.writeInt(content.optInt("zhuiId"));
					body.writeUTF(content.optString("content"));
					List<DataOutputStream> to;
					synchronized (clients) {
						to = new ArrayList<DataOutputStream>(clients);
					}
					for (DataOutputStream out : to) {
						try {
							send(out, MESSAGE, NOTICE, (short) random.nextInt(), bytes.toByteArray());
						} catch (IOException e) {
							// that app went away; serve drops it
						}
					}
				}
			} catch (InterruptedException | JSONException | IOException e) {
				return;
			}
		}
	}

	private static void send(DataOutputStream out, int hand, short cmd, short randomId, byte[] body) throws IOException {
		synchronized (out) {
			out.writeByte(hand);
			out.writeShort(1);
			out.writeShort(cmd);
			out.writeShort(randomId);
			out.write(md5(body));
			out.writeInt((int) (System.currentTimeMillis() / 1000));
			out.writeShort(body.length);
			out.write(body);
			out.flush();
		}
	}

	private static byte[] md5(byte[] body) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString().getBytes(StandardCharsets.US_ASCII);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
