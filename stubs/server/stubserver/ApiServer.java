// Stand-in for the app's API server: answers the app's requests from stubs/server/data.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
	static final String DATA_FILE = "stubs/server/data.json";
	static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})\\.png$");

	/** Path and query of every request received, in order. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();

	private final HttpServer server;
	private final ExecutorService executor;
	private final JSONObject data;
	// registered users by name
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private int userCount;
	// the public key that checks the payer's answer (signKey), set by a test's own call
	private String payerKey;

	static class User {
		String name;
		String password;
		String loginInfo;
		String devName;
		String phone;
		String email;
	}

	/** An answer the request cannot get: HTTP status and message. */
	static class Failure extends Exception {
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private ApiServer(int port) throws IOException {
		System.setProperty("java.awt.headless", "true");
		// another data file, e.g. stubs/server/html-home.json, is chosen with -Dstubserver.data=<path>
		String file = System.getProperty("stubserver.data", DATA_FILE);
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(file + ": " + e.getMessage());
		}
		// users known before any request: name, password, phone, email
		JSONArray known = data.optJSONArray("users");
		for (int i = 0; known != null && i < known.length(); i++) {
			JSONObject o = known.optJSONObject(i);
			addUser(o.optString("name"), o.optString("password"), o.optString("phone"), o.optString("email"));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "ApiServer");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", this::handle);
	}

	public static ApiServer start(int port) throws IOException {
		ApiServer s = new ApiServer(port);
		s.server.start();
		return s;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** A test's own call: the public key (X.509, base64) that orders name as signKey. */
	public void setPayerKey(String publicKey) {
		payerKey = publicKey;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		String query = ex.getRequestURI().getRawQuery();
		requests.add(query == null ? path : path + "?" + query);
		Map<String, String> q = parseQuery(query);
		if (ex.getRequestMethod().equals("POST")) {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			if ("application/x-www-form-urlencoded".equals(ex.getRequestHeaders().getFirst("Content-Type"))) {
				// a form, e.g. the passwords: its fields, read as the query's
				q.putAll(parseQuery(body));
			} else {
				// an uploaded file: its bytes, a char each
				q.put("body", body);
			}
		}
		try {
			if (path.equals("/utility/ImageShow.ashx")) {
				String url = q.getOrDefault("U", "");
				int w = (int) number(q, "LimitWidth", 0);
				int h = (int) number(q, "LimitHeight", 0);
				if (w <= 0 && h <= 0) {
					w = h = 64;
				} else if (w <= 0) {
					w = h;
				} else if (h <= 0) {
					h = w;
				}
				sendPng(ex, url, w, h);
			} else if (path.startsWith("/img/") && path.endsWith(".png")) {
				// size from a "WxH" in the name, e.g. news_96x96.png
				Matcher m = SIZE.matcher(path);
				boolean sized = m.find();
				int w = sized ? Integer.parseInt(m.group(1)) : 64;
				int h = sized ? Integer.parseInt(m.group(2)) : 64;
				sendPng(ex, "http://" + ex.getRequestHeaders().getFirst("Host") + path, w, h);
			} else if (path.startsWith("/web/") && path.endsWith(".html")) {
				String page = webPage(path.substring(5, path.length() - 5), ex.getRequestHeaders().getFirst("Host"));
				send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
			} else {
				sendJson(ex, 200, answer(path, q));
			}
		} catch (Failure f) {
			sendJson(ex, f.status, failure(f.getMessage()));
		} catch (JSONException | RuntimeException e) {
			sendJson(ex, 500, failure(e.toString()));
		}
	}

	private JSONObject answer(String path, Map<String, String> q) throws Failure, JSONException {
		switch (path) {
		case "/content/ZIDList.json":
			if (number(q, "ZID", 0) != 0) {
				throw new Failure(404, "no list " + q.get("ZID"));
			}
			// another start list of the data, e.g. webHome, is chosen with -Dstubserver.home=<key>
			return data.getJSONObject(System.getProperty("stubserver.home", "home"));
		case "/content/ZIDItems.json":
			return group(number(q, "ZID", -1));
		case "/content/ZActionitem.json": {
			long id = number(q, "ID", -1);
			JSONObject item = findItem(data, id);
			if (item == null) {
				throw new Failure(404, "no action item " + id);
			}
			return new JSONObject().put("item", item);
		}
		case "/content/DynaPage.json": {
			long id = number(q, "DynaID", -1);
			JSONObject page = data.optJSONObject("dynaPages") == null ? null : data.getJSONObject("dynaPages").optJSONObject(String.valueOf(id));
			if (page == null) {
				throw new Failure(404, "no page " + id);
			}
			return page;
		}
		case "/utility/Update.json":
			return update(q.getOrDefault("SoftVersion", ""));
		case "/content/NewCheck.json":
			return newContents(number(q, "LastID", 0));
		case "/content/Show.json":
			if (q.containsKey("extid")) {
				return detailPage(number(q, "ActionID", -1), q);
			}
			return show(number(q, "ActionID", -1), q.getOrDefault("SourceID", ""), number(q, "CurrentPage", 1));
		case "/pay/PayGet.json":
			return payOrder(number(q, "ActionID", -1), number(q, "PayType", 0));
		case "/pay/Plugin.apk":
			// the pay plug-in's download: what the stand-in plug-in is
			return new JSONObject(data.getJSONObject("payPlugin").toString());
		case "/content/List.json":
			if (q.getOrDefault("UIControl", "").matches("11|12|18|19")) {
				return shake(number(q, "ActionID", -1));
			}
			return list(number(q, "ActionID", -1), q.getOrDefault("SourceID", ""), number(q, "CurrentPage", 1), number(q, "PageSize", 10));
		case "/action/Show.json":
			return form(number(q, "ActionID", -1));
		case "/action/Catalog.json":
			return catalog(q.getOrDefault("CataLogID", ""), q.getOrDefault("CataValue", ""));
		case "/action/Submit.json":
			return submit(number(q, "ActionID", -1), q);
		case "/files/camera.json":
			return storeFile(q.getOrDefault("FileName", ""), q.getOrDefault("body", ""));
		case "/content/Share2ActionItem.json":
			return sharedItem(number(q, "AIID", -1));
		case "/utility/Notify.json":
			return notices(number(q, "LastID", 0), number(q, "PageSize", Integer.MAX_VALUE));
		case "/passport/UserRegAuto.json":
			return register(q.getOrDefault("DevName", ""));
		case "/passport/UserLogin.json":
			return login(q.getOrDefault("u", ""), q.getOrDefault("p", ""));
		case "/passport/UserReg.json":
			return registerUser(q.getOrDefault("UserName", ""), q.getOrDefault("PassWord", ""), q.getOrDefault("UserPhone", ""), q.getOrDefault("UserEmail", ""));
		case "/content/share2aiidnew.json":
			return shareForm(q);
		case "/passport/UserPswEdit.json":
			return changePassword(q.getOrDefault("EncryptUserInfo", ""), q.getOrDefault("OldPassWord", ""), q.getOrDefault("NewPassWord", ""));
		case "/passport/UserNameEdit.json":
			return changeName(q.getOrDefault("EncryptUserInfo", ""), q.getOrDefault("PassWord", ""), q.getOrDefault("NewUserName", ""));
		case "/content/ClickReport.json": {
			// a goods page's click, for goods of a content's goods page; the request log keeps which goods, shop and remark it came from
			String goodsId = q.getOrDefault("GoodsID", "");
			for (Iterator<String> it = data.getJSONObject("contents").keys(); it.hasNext();) {
				JSONObject page = data.getJSONObject("contents").getJSONObject(it.next()).optJSONObject("pageInfo");
				JSONObject goods = page == null || page.optJSONObject("extraData") == null ? null : page.getJSONObject("extraData").optJSONObject("goodsInfo");
				if (goods != null && !goodsId.equals("") && goods.optString("goodsId").equals(goodsId)) {
					return new JSONObject().put("result", new JSONObject().put("success", true).put("message", ""));
				}
			}
			throw new Failure(404, "no goods " + goodsId);
		}
		case "/apns/Bind.json": {
			boolean ok = !q.getOrDefault("TOKEN", "").equals("");
			JSONObject result = new JSONObject().put("success", ok).put("message", ok ? "bound" : "TOKEN missing");
			return new JSONObject().put("result", result);
		}
		default:
			throw new Failure(404, "unknown path " + path);
		}
	}

	private JSONObject group(long groupId) throws Failure, JSONException {
		JSONArray groups = data.getJSONObject("home").optJSONArray("groups");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			if (groups.getJSONObject(i).optLong("groupId", -1) == groupId) {
				return groups.getJSONObject(i);
			}
		}
		throw new Failure(404, "no group " + groupId);
	}

	/**
	 * A person or post page (the app asks for these with extid): a person's profile with a page of
	 * their posts (PostPage), or a post with a page each of its forwards (ForwardPage) and comments
	 * (CommentPage); PageSize rows a page, and while there are more, the link to the next page.
	 */
	private JSONObject detailPage(long id, Map<String, String> q) throws Failure, JSONException {
		long size = Math.max(1, number(q, "PageSize", 20));
		JSONObject person = entry("people", id);
		JSONObject post = entry("posts", id);
		JSONObject from = person != null ? person : post;
		if (from == null) {
			throw new Failure(404, "no page " + id);
		}
		if (from.has("result")) {
			return new JSONObject().put("result", from.getJSONObject("result"));
		}
		JSONObject extra = new JSONObject();
		if (person != null) {
			JSONArray ids = person.optJSONArray("posts") == null ? new JSONArray() : person.getJSONArray("posts");
			JSONObject profile = new JSONObject(person.getJSONObject("profile").toString());
			profile.getJSONObject("weiboCount").put("count", ids.length());
			extra.put("header", new JSONObject().put("profile", profile).put("followButton", person.opt("followButton")).put("messageButton", person.opt("messageButton")));
			JSONArray rows = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				JSONObject p = entry("posts", ids.getLong(i));
				rows.put(new JSONObject().put("avatar", p.optString("avatar")).put("name", p.optString("userName")).put("content", p.optString("content")).put("picture", p.optString("picture"))
						.put("createTime", p.optString("createTime")).put("retweet", p.opt("retweet")).put("action", link(3, ids.getLong(i), p.optString("title"), "")));
			}
			extra.put("weiboList", pageOf(rows, "items", "moreLink", link(301, id, person.optString("title"), "&PostPage="), number(q, "PostPage", 1), size));
		} else {
			for (String key : new String[] { "userName", "avatar", "content", "picture", "createTime", "retweet" }) {
				extra.put(key, post.opt(key));
			}
			JSONArray forwards = comments(post.optJSONArray("forwards"));
			JSONArray comments = comments(post.optJSONArray("comments"));
			extra.put("forwardCount", forwards.length()).put("commentCount", comments.length());
			extra.put("forwards", pageOf(forwards, "list", "nextPage", link(3, id, post.optString("title"), "&ForwardPage="), number(q, "ForwardPage", 1), size));
			extra.put("comments", pageOf(comments, "list", "nextPage", link(3, id, post.optString("title"), "&CommentPage="), number(q, "CommentPage", 1), size));
		}
		return new JSONObject().put("result", new JSONObject().put("success", true).put("message", "")).put("title", from.optString("title"))
				.put("menuItems", from.optJSONArray("menuItems") == null ? new JSONArray() : from.getJSONArray("menuItems")).put("pageInfo", new JSONObject().put("extraData", extra));
	}

	private JSONObject entry(String key, long id) {
		return data.optJSONObject(key) == null ? null : data.optJSONObject(key).optJSONObject(String.valueOf(id));
	}

	/** The page of action type 2 with this screen (301 person, 3 post); extraParams ends where a page number follows. */
	private static JSONObject link(int uiControl, long id, String title, String extraParams) throws JSONException {
		return new JSONObject().put("actionType", 2).put("uiControl", uiControl).put("actionId", id).put("zid", 1).put("title", title).put("extraParams", extraParams);
	}

	/** Page page of rows under key, and under nextKey the next page's link when rows go on. */
	private static JSONObject pageOf(JSONArray rows, String key, String nextKey, JSONObject next, long page, long size) throws JSONException {
		long first = (Math.max(1, page) - 1) * size;
		JSONArray part = new JSONArray();
		for (long i = first; i < rows.length() && i < first + size; i++) {
			part.put(rows.get((int) i));
		}
		JSONObject o = new JSONObject().put(key, part);
		if (first + size < rows.length()) {
			o.put(nextKey, next.put("extraParams", next.getString("extraParams") + (Math.max(1, page) + 1)));
		}
		return o;
	}

	/** Comments as the app reads them: who wrote each (a person of the data) and its text, a mentioned person as a link. */
	private JSONArray comments(JSONArray stored) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; stored != null && i < stored.length(); i++) {
			JSONObject c = stored.getJSONObject(i);
			JSONObject by = entry("people", c.optLong("by")).getJSONObject("profile");
			JSONObject user = new JSONObject().put("avatarUrl", by.optString("avatarUrl")).put("name", by.optString("name")).put("action", link(301, c.optLong("by"), by.optString("name"), ""));
			JSONArray spans = new JSONArray().put(new JSONObject().put("text", c.optString("text")));
			if (c.has("mention")) {
				String name = entry("people", c.optLong("mention")).getJSONObject("profile").optString("name");
				spans.put(new JSONObject().put("text", "@" + name).put("link", link(301, c.optLong("mention"), name, "")));
			}
			list.put(new JSONObject().put("user", user).put("contentSpans", spans));
		}
		return list;
	}

	/** The data's version when it is newer than the app's; versions compare number by number. */
	private JSONObject update(String appVersion) throws JSONException {
		JSONObject update = data.optJSONObject("update");
		if (update == null || compareVersions(update.optString("version"), appVersion) <= 0) {
			return new JSONObject().put("header", new JSONObject().put("success", false).put("message", "No new version"));
		}
		return new JSONObject(update.toString()).put("header", new JSONObject().put("success", true).put("message", ""));
	}

	/** A shake screen's draw: one item of the list picked at random, or the list's failure. */
	private JSONObject shake(long id) throws Failure, JSONException {
		JSONObject list = data.optJSONObject("lists") == null ? null : data.getJSONObject("lists").optJSONObject(String.valueOf(id));
		if (list == null) {
			throw new Failure(404, "no list " + id);
		}
		if (list.has("result")) {
			return new JSONObject().put("result", list.getJSONObject("result"));
		}
		JSONArray all = list.optJSONArray("items");
		if (all == null || all.length() == 0) {
			throw new Failure(404, "nothing to draw in list " + id);
		}
		JSONObject item = all.getJSONObject(java.util.concurrent.ThreadLocalRandom.current().nextInt(all.length()));
		return new JSONObject().put("result", new JSONObject().put("success", true).put("message", "")).put("items", new JSONArray().put(item));
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && !x[i].equals("") ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && !y[i].equals("") ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	/** Adds a content, as the site's editors would: /content/NewCheck counts it and the push stand-in sends it. */
	public long addContent(String content, int zhuiType, int zhuiId) throws JSONException {
		synchronized (data) {
			long id = newContents(0).optLong("lastId", 0) + 1;
			if (data.optJSONArray("newContents") == null) {
				data.put("newContents", new JSONArray());
			}
			data.getJSONArray("newContents").put(new JSONObject().put("id", id).put("content", content).put("zhuiType", zhuiType).put("zhuiId", zhuiId));
			return id;
		}
	}

	/** The data's contents newer than lastId, in the data's order (the push stand-in sends each), read while none is being added. */
	JSONArray contentsSince(long lastId) throws JSONException {
		synchronized (data) {
			JSONArray all = data.optJSONArray("newContents"), news = new JSONArray();
			for (int i = 0; all != null && i < all.length(); i++) {
				if (all.getJSONObject(i).optLong("id") > lastId) {
					news.put(all.getJSONObject(i));
				}
			}
			return news;
		}
	}

	/** Contents newer than lastId: how many, and the newest one. */
	private JSONObject newContents(long lastId) throws JSONException {
		JSONArray news = contentsSince(lastId);
		JSONObject newest = null;
		for (int i = 0; i < news.length(); i++) {
			if (newest == null || news.getJSONObject(i).optLong("id") > newest.optLong("id")) {
				newest = news.getJSONObject(i);
			}
		}
		JSONObject answer = new JSONObject().put("status", new JSONObject().put("success", true)).put("newCount", news.length());
		if (newest != null) {
			answer.put("lastId", String.valueOf(newest.optLong("id"))).put("content", newest.optString("content"))
					.put("zhuiType", newest.optInt("zhuiType")).put("zhuiId", newest.optInt("zhuiId"));
		}
		return answer;
	}

	/**
	 * The share form of an item (ActionItem, its action item's JSON text) for a share type: the
	 * type's form with the title and the item's link from shareLinks as its text; a WeChat form's
	 * action carries the link. An item with no link cannot be shared (a failed result).
	 */
	private JSONObject shareForm(Map<String, String> q) throws Failure, JSONException {
		JSONObject type = data.optJSONObject("shareTypes") == null ? null : data.getJSONObject("shareTypes").optJSONObject(q.getOrDefault("sharetype", ""));
		if (type == null) {
			throw new Failure(404, "no share type " + q.getOrDefault("sharetype", ""));
		}
		long id = new JSONObject(q.getOrDefault("ActionItem", "{}")).optLong("actionId");
		String link = data.optJSONObject("shareLinks") == null ? "" : data.getJSONObject("shareLinks").optString(String.valueOf(id));
		if (link.equals("")) {
			return failure("Nothing to share for " + id);
		}
		String title = q.getOrDefault("title", "");
		JSONObject form = form(type.getLong("form")).put("title", title);
		form.getJSONArray("entries").getJSONObject(0).put("value", title + " " + link);
		if (type.optBoolean("wechat")) {
			form.getJSONArray("actionItems").getJSONObject(0).put("actionParam", link);
		}
		return form;
	}

	/**
	 * An article: the content's page named by SourceID, or the content itself; a content of
	 * chapters answers them two a page, as a choice (a failed result with actions).
	 */
	private JSONObject show(long id, String source, long page) throws Failure, JSONException {
		JSONObject content = data.optJSONObject("contents") == null ? null : data.getJSONObject("contents").optJSONObject(String.valueOf(id));
		if (content == null) {
			throw new Failure(404, "no content " + id);
		}
		if (content.has("result")) {
			return new JSONObject().put("result", content.getJSONObject("result"));
		}
		JSONArray chapters = content.optJSONArray("chapters");
		if (chapters != null) {
			long first = (Math.max(1, page) - 1) * 2;
			JSONArray part = new JSONArray();
			for (long i = first; i < chapters.length() && i < first + 2; i++) {
				part.put(chapters.get((int) i));
			}
			boolean last = first + 2 >= chapters.length();
			JSONObject result = new JSONObject().put("success", false).put("message", content.optString("title")).put("actions", part).put("retryDisabled", last);
			return new JSONObject().put("result", result).put("nextPage", last ? 0 : Math.max(1, page) + 1);
		}
		JSONObject from = content.optJSONObject("pages") == null ? null : content.getJSONObject("pages").optJSONObject(source);
		JSONObject answer = new JSONObject(from != null ? from.toString() : content.toString());
		answer.remove("pages");
		return answer.put("result", new JSONObject().put("success", true).put("message", ""));
	}

	/**
	 * One page of a list. SourceID names a category of the list (its "sub" lists) or an order:
	 * "az" by title, "new" newest first; any other keeps the data's order.
	 */
	private JSONObject list(long id, String source, long page, long pageSize) throws Failure, JSONException {
		JSONObject list = data.optJSONObject("lists") == null ? null : data.getJSONObject("lists").optJSONObject(String.valueOf(id));
		if (list == null) {
			throw new Failure(404, "no list " + id);
		}
		if (list.has("result")) {
			return new JSONObject().put("result", list.getJSONObject("result"));
		}
		JSONObject sub = list.optJSONObject("sub") == null ? null : list.getJSONObject("sub").optJSONObject(source);
		JSONObject from = sub != null ? sub : list;
		String key = from.has("entries") ? "entries" : "items";
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray all = from.optJSONArray(key);
		for (int i = 0; all != null && i < all.length(); i++) {
			rows.add(all.getJSONObject(i));
		}
		if (source.equals("az")) {
			rows.sort((a, b) -> a.optString("title").compareTo(b.optString("title")));
		} else if (source.equals("new")) {
			rows.sort((a, b) -> b.optString("addDate").compareTo(a.optString("addDate")));
		}
		long size = Math.max(1, pageSize);
		long pageCount = Math.max(1, (rows.size() + size - 1) / size);
		long first = (Math.max(1, page) - 1) * size;
		JSONArray part = new JSONArray();
		for (long i = first; i < rows.size() && i < first + size; i++) {
			part.put(rows.get((int) i));
		}
		JSONObject result = new JSONObject().put("success", true).put("message", "");
		JSONObject paging = new JSONObject().put("page", Math.max(1, page)).put("pageCount", pageCount);
		return new JSONObject().put("result", result).put("paging", paging).put(key, part)
				.put("actions", list.optJSONArray("actions") == null ? new JSONArray() : list.getJSONArray("actions")).put("title", from.optString("title"));
	}

	/**
	 * An item's order for a way of paying, signed with a key made for it, with the key that checks
	 * the payer's answer (a test's own, else one whose private half is dropped) and the result
	 * code a payment returns to the app.
	 */
	private JSONObject payOrder(long id, long payType) throws Failure, JSONException {
		JSONObject order = data.optJSONObject("payOrders") == null ? null : data.getJSONObject("payOrders").optJSONObject(String.valueOf(id));
		if (order == null) {
			throw new Failure(404, "no order for " + id);
		}
		if (order.has("result")) {
			return new JSONObject().put("response", order.getJSONObject("result"));
		}
		JSONArray types = order.optJSONArray("payTypes");
		boolean offered = false;
		for (int i = 0; types != null && i < types.length(); i++) {
			offered |= types.getLong(i) == payType;
		}
		if (!offered) {
			return new JSONObject().put("response", new JSONObject().put("success", false).put("message", "Pay type " + payType + " is not offered"));
		}
		String info = "out_trade_no=\"" + id + "-" + requests.size() + "\"&subject=\"" + order.optString("subject") + "\"&total_fee=\"" + order.optString("price")
				+ "\"&pay_type=\"" + payType + "\"";
		String signKey = payerKey;
		try {
			java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
			keys.initialize(1024);
			java.security.Signature sig = java.security.Signature.getInstance("SHA1WithRSA");
			sig.initSign(keys.generateKeyPair().getPrivate());
			sig.update(info.getBytes(StandardCharsets.UTF_8));
			info += "&sign_type=\"RSA\"&sign=\"" + java.util.Base64.getEncoder().encodeToString(sig.sign()) + "\"";
			if (signKey == null) {
				signKey = java.util.Base64.getEncoder().encodeToString(keys.generateKeyPair().getPublic().getEncoded());
			}
		} catch (java.security.GeneralSecurityException e) {
			throw new Failure(500, "cannot sign: " + e);
		}
		return new JSONObject().put("response", new JSONObject().put("success", true).put("message", "")).put("orderInfo", info)
				.put("signKey", signKey).put("resultCode", order.optInt("resultCode"));
	}

	/** The first object anywhere in v that is an action item with this actionId. */
	private static JSONObject findItem(Object v, long actionId) {
		if (v instanceof JSONObject) {
			JSONObject o = (JSONObject) v;
			if (o.has("actionType") && o.optLong("actionId", -1) == actionId) {
				return o;
			}
			for (Iterator<String> it = o.keys(); it.hasNext();) {
				JSONObject found = findItem(o.opt(it.next()), actionId);
				if (found != null) {
					return found;
				}
			}
		} else if (v instanceof JSONArray) {
			JSONArray a = (JSONArray) v;
			for (int i = 0; i < a.length(); i++) {
				JSONObject found = findItem(a.opt(i), actionId);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Notices newer than lastId, newest first, at most pageSize. */
	private JSONObject notices(long lastId, long pageSize) throws JSONException {
		List<JSONObject> newer = new ArrayList<JSONObject>();
		JSONArray all = data.optJSONArray("notices");
		for (int i = 0; all != null && i < all.length(); i++) {
			if (all.getJSONObject(i).optLong("id") > lastId) {
				newer.add(all.getJSONObject(i));
			}
		}
		newer.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
		JSONArray items = new JSONArray();
		for (int i = 0; i < newer.size() && i < pageSize; i++) {
			items.put(newer.get(i));
		}
		return new JSONObject().put("items", items);
	}

	// pictures uploaded from the camera or a file, by the name they are kept under
	private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	// the values of each server action received
	private final List<Map<String, String>> submissions = new ArrayList<Map<String, String>>();

	/** A form by its ActionID, as the data gives it, or the result that refuses it. */
	private JSONObject form(long id) throws Failure, JSONException {
		JSONObject form = data.optJSONObject("forms") == null ? null : data.getJSONObject("forms").optJSONObject(String.valueOf(id));
		if (form == null) {
			throw new Failure(404, "no form " + id);
		}
		if (form.has("result")) {
			return new JSONObject().put("result", form.getJSONObject("result"));
		}
		return new JSONObject(form.toString()).put("result", new JSONObject().put("success", true).put("message", ""));
	}

	/** The options of a linked spinner for the value chosen in the spinner above it. */
	private JSONObject catalog(String catalogId, String value) throws JSONException {
		JSONObject byValue = data.optJSONObject("catalogs") == null ? null : data.getJSONObject("catalogs").optJSONObject(catalogId);
		JSONArray items = byValue == null ? null : byValue.optJSONArray(value);
		JSONObject status = new JSONObject().put("success", items != null).put("message", items != null ? "" : "No " + catalogId + " for " + value);
		return new JSONObject().put("status", status).put("items", items == null ? new JSONArray() : items);
	}

	/**
	 * A server action. The values of its form are checked (a required one must not be empty, a
	 * picture must have been uploaded), then stored; the answer says what was received and offers
	 * the action's items.
	 */
	private JSONObject submit(long id, Map<String, String> q) throws Failure, JSONException {
		JSONObject action = data.optJSONObject("serverActions") == null ? null : data.getJSONObject("serverActions").optJSONObject(String.valueOf(id));
		if (action == null) {
			throw new Failure(404, "no action " + id);
		}
		JSONObject form = data.optJSONObject("forms") == null ? null : data.getJSONObject("forms").optJSONObject(action.optString("form"));
		JSONArray entries = form == null ? null : form.optJSONArray("entries");
		Map<String, String> values = new LinkedHashMap<String, String>();
		List<String> received = new ArrayList<String>();
		for (int i = 0; entries != null && i < entries.length(); i++) {
			JSONObject entry = entries.getJSONObject(i);
			// check boxes send their values comma-terminated
			String value = q.getOrDefault(entry.optString("key"), "").replaceAll(",$", "");
			if (value.equals("") && entry.optBoolean("required")) {
				return actionAnswer(false, entry.optString("title") + " is required", null);
			}
			if (!value.equals("") && entry.optInt("type") == 5) {
				byte[] file;
				synchronized (files) {
					file = files.get(value);
				}
				if (file == null) {
					return actionAnswer(false, "No picture " + value, null);
				}
				value += " (" + file.length + " bytes)";
			}
			values.put(entry.optString("key"), value);
			if (!value.equals("")) {
				received.add(entry.optString("title") + ": " + value);
			}
		}
		int count;
		synchronized (submissions) {
			submissions.add(values);
			count = submissions.size();
		}
		String message = action.optString("message") + " (no. " + count + ")" + (received.isEmpty() ? "" : ". " + String.join(", ", received));
		return actionAnswer(true, message, action.optJSONArray("actions"));
	}

	private static JSONObject actionAnswer(boolean success, String message, JSONArray actions) throws JSONException {
		JSONObject response = new JSONObject().put("success", success).put("message", message).put("actions", actions == null ? new JSONArray() : actions);
		return new JSONObject().put("response", response);
	}

	/** An uploaded picture, kept under a new name that the form's submit then sends. */
	private JSONObject storeFile(String name, String body) throws Failure, JSONException {
		if (body.equals("")) {
			throw new Failure(400, "no file in the request");
		}
		String kept;
		synchronized (files) {
			kept = (files.size() + 1) + "-" + (name.equals("") ? "picture" : name);
			files.put(kept, body.getBytes(StandardCharsets.ISO_8859_1));
		}
		return new JSONObject().put("result", new JSONObject().put("success", true).put("message", "Stored " + kept)).put("fileName", kept);
	}

	/** A shared action item: the item of the data with that actionId. */
	private JSONObject sharedItem(long id) throws Failure, JSONException {
		JSONObject item = findItem(data, id);
		if (item == null) {
			throw new Failure(404, "no action item " + id);
		}
		return new JSONObject().put("result", new JSONObject().put("success", true).put("message", "")).put("actionItem", item);
	}

	private JSONObject register(String devName) throws JSONException {
		JSONObject status = new JSONObject();
		if (devName.equals("")) {
			status.put("success", false).put("message", "DevName missing");
			return new JSONObject().put("data", status);
		}
		User u = new User();
		synchronized (users) {
			// the next free name: a user may have registered one of these names
			do {
				userCount++;
				u.name = "auto" + userCount;
			} while (users.containsKey(u.name));
			u.devName = devName;
			u.password = String.format("%06d", Math.floorMod((devName + "/" + u.name).hashCode(), 1000000));
			u.loginInfo = loginInfo(u);
			users.put(u.name, u);
		}
		status.put("success", true).put("message", "Registered as " + u.name);
		return new JSONObject().put("data", status).put("loginInfo", u.loginInfo).put("userName", u.name).put("password", u.password);
	}

	/** The login string of a user: the app stores it and sends it back as EncryptUserInfo. */
	private static String loginInfo(User u) {
		return u.name + "-" + Integer.toHexString((u.name + ":" + u.password).hashCode());
	}

	private User addUser(String name, String password, String phone, String email) {
		User u = new User();
		u.name = name;
		u.password = password;
		u.phone = phone;
		u.email = email;
		u.loginInfo = loginInfo(u);
		users.put(name, u);
		return u;
	}

	/** The answer of the passport requests, read by the app's PassportResponse. */
	private static JSONObject passport(boolean success, String message, String loginString) throws JSONException {
		JSONObject result = new JSONObject().put("success", success).put("message", message);
		return new JSONObject().put("result", result).put("loginString", success ? loginString : "");
	}

	private JSONObject login(String name, String password) throws JSONException {
		synchronized (users) {
			User u = users.get(name);
			if (u == null) {
				return passport(false, "No user named " + name, null);
			}
			if (!u.password.equals(password)) {
				return passport(false, "Wrong password for " + name, null);
			}
			return passport(true, "Welcome, " + name, u.loginInfo);
		}
	}

	private JSONObject registerUser(String name, String password, String phone, String email) throws JSONException {
		if (name.equals("") || password.equals("")) {
			return passport(false, "User name and password are needed", null);
		}
		synchronized (users) {
			if (users.containsKey(name)) {
				return passport(false, "The user name " + name + " is taken", null);
			}
			return passport(true, "Registered as " + name, addUser(name, password, phone, email).loginInfo);
		}
	}

	/** The user whose login string the request carries, or null. */
	private User loggedIn(String loginInfo) {
		for (User u : users.values()) {
			if (u.loginInfo.equals(loginInfo)) {
				return u;
			}
		}
		return null;
	}

	/** A new password; the login string stays, so the app stays logged in. */
	private JSONObject changePassword(String loginInfo, String oldPassword, String newPassword) throws JSONException {
		synchronized (users) {
			User u = loggedIn(loginInfo);
			if (u == null) {
				return passport(false, "Not logged in", null);
			}
			if (!u.password.equals(oldPassword)) {
				return passport(false, "The old password is wrong", null);
			}
			if (newPassword.equals("")) {
				return passport(false, "The new password is empty", null);
			}
			u.password = newPassword;
			return passport(true, "Password changed", u.loginInfo);
		}
	}

	/** A new name, confirmed with the password; it comes with a new login string. */
	private JSONObject changeName(String loginInfo, String password, String newName) throws JSONException {
		synchronized (users) {
			User u = loggedIn(loginInfo);
			if (u == null) {
				return passport(false, "Not logged in", null);
			}
			if (!u.password.equals(password)) {
				return passport(false, "Wrong password", null);
			}
			if (newName.equals("") || users.containsKey(newName)) {
				return passport(false, newName.equals("") ? "The new user name is empty" : "The user name " + newName + " is taken", null);
			}
			users.remove(u.name);
			u.name = newName;
			u.loginInfo = loginInfo(u);
			users.put(newName, u);
			return passport(true, "User name changed to " + newName, u.loginInfo);
		}
	}

	/**
	 * A web page of the data (webPages) as HTML: its title, text, picture, links and alert. A link
	 * to another page of the data becomes its address on this host; other links stay as written.
	 */
	private String webPage(String name, String host) throws Failure, JSONException {
		JSONObject page = data.optJSONObject("webPages") == null ? null : data.getJSONObject("webPages").optJSONObject(name);
		if (page == null) {
			throw new Failure(404, "no page " + name);
		}
		StringBuilder html = new StringBuilder("<html><head><title>").append(page.optString("title")).append("</title></head><body>");
		html.append("<h3>").append(page.optString("title")).append("</h3><p>").append(page.optString("text")).append("</p>");
		if (!page.optString("picture").equals("")) {
			html.append("<p><img src=\"http://").append(host).append("/img/").append(page.optString("picture")).append("\"></p>");
		}
		JSONArray links = page.optJSONArray("links");
		for (int i = 0; links != null && i < links.length(); i++) {
			JSONObject link = links.optJSONObject(i);
			String href = link.optString("href");
			if (data.getJSONObject("webPages").has(href)) {
				href = "http://" + host + "/web/" + href + ".html";
			}
			html.append("<p><a href=\"").append(href).append("\">").append(link.optString("title")).append("</a></p>");
		}
		if (!page.optString("alert").equals("")) {
			html.append("<script>alert(\"").append(page.optString("alert")).append("\")</script>");
		}
		return html.append("</body></html>").toString();
	}

	private static JSONObject failure(String message) {
		try {
			return new JSONObject().put("result", new JSONObject().put("success", false).put("message", message));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The number under key, def when absent or empty; anything else is a bad request. */
	private static long number(Map<String, String> q, String key, long def) throws Failure {
		String v = q.get(key);
		if (v == null || v.equals("")) {
			return def;
		}
		try {
			return Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			throw new Failure(400, key + " is not a number: " + v);
		}
	}

	static Map<String, String> parseQuery(String query) {
		Map<String, String> q = new HashMap<String, String>();
		if (query == null) {
			return q;
		}
		for (String pair : query.split("&")) {
			if (pair.equals("")) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				value = URLDecoder.decode(value, "UTF-8");
			} catch (IllegalArgumentException | UnsupportedEncodingException e) {
				// left as sent
			}
			q.putIfAbsent(key, value);
		}
		return q;
	}

	private static void sendPng(HttpExchange ex, String url, int w, int h) throws IOException {
		w = Math.max(1, Math.min(w, 1024));
		h = Math.max(1, Math.min(h, 1024));
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(url.hashCode() & 0xFFFFFF));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		send(ex, 200, "image/png", out.toByteArray());
	}

	private static void sendJson(HttpExchange ex, int status, JSONObject body) throws IOException {
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
				gz.write(bytes);
			}
			bytes = out.toByteArray();
			ex.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		send(ex, status, "application/json; charset=utf-8", bytes);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}
