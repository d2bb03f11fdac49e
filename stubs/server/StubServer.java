/*
 * Stands in, for development and tests, for the site's presstech WordPress plugin endpoints
 * (.../wp-content/plugins/presstech/app/*.php) and for the ad server (ads.example/api/v2/...).
 * It listens on port 80 and, with the key store named by javax.net.ssl.trustStore, on 443; the
 * app's *.example host names reach it through the hosts file stubs/hosts (jdk.net.hosts.file).
 * Every answer is computed from the data file stubs/data.txt (or the file named by the property
 * stubserver.data) and from the state kept in memory: sessions, new users, comments, likes and
 * play counts. Run alone, from the project folder, with:
 *   java -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=target/stub-server.p12
 *        -Djavax.net.ssl.trustStorePassword=changeit stubs/server/StubServer.java
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
	static final String APP = "/wp-content/plugins/presstech/app/";
	// The post fields copied as they stand from the data file into each post of postslistjson.php.
	static final String[] POST_TEXT = { "title", "thumbnail", "timeago", "authorname", "postcontent", "mp3_320",
			"mp3_128", "ogg", "mp4_480", "mp4_720", "mp4_1080", "allbumsongsurl", "allbumsongsname",
			"allbumsongsnamefa", "zipalbumz", "artist", "name", "artistfa", "namefa" };
	static final String[] USER_TEXT = { "username", "email", "firstname", "lastname", "displayname", "userthumbnail" };
	static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	static final int PAGE = 10;

	// Records of the data file by kind (settings, site, category, post, page, user, comment); the
	// maps are changed in place and new users and comments are added, so they also hold the state.
	static Map<String, List<Map<String, String>>> data = new HashMap<>();
	static Map<String, String> settings = new LinkedHashMap<>();
	static Map<String, String> site = new LinkedHashMap<>();
	// File names (last path segment) of every address the data names: the media, covers and apk.
	static Map<String, String> files = new HashMap<>();
	static Map<String, Map<String, String>> sessions = new HashMap<>();
	static int visits;

	public static void main(String[] args) {
		start();
		System.out.println("StubServer listening on ports 80 and 443");
	}

	/**
	 * Starts the server once per JVM and returns; later calls do nothing. The mark is a system
	 * property, so a copy of this class in another class loader (a test sandbox) sees it too.
	 */
	public static synchronized void start() {
		if (System.getProperty("stubserver.started") != null)
			return;
		try {
			load(System.getProperty("stubserver.data", "stubs/data.txt"));
			char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
				keys.load(in, password);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, password);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			// Listens where the hosts file points the site's names (127.0.0.1 in stubs/hosts).
			InetAddress site = InetAddress.getByName("site.example");
			HttpsServer https = HttpsServer.create(new InetSocketAddress(site, 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			for (HttpServer server : new HttpServer[] { HttpServer.create(new InetSocketAddress(site, 80), 0), https }) {
				server.createContext("/", StubServer::handle);
				server.start();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		System.setProperty("stubserver.started", "true");
	}

	/** Reads lines "kind | key=value | key=value ..."; blank lines and lines starting with # are skipped. */
	static void load(String file) throws IOException {
		for (String line : Files.readAllLines(Paths.get(file), UTF_8)) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			String[] parts = line.split("\\s*\\|\\s*");
			Map<String, String> record = new LinkedHashMap<>();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				record.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1));
				for (String token : parts[i].substring(eq + 1).split(","))
					if (token.startsWith("http"))
						files.put(token.substring(token.lastIndexOf('/') + 1), token);
			}
			data.computeIfAbsent(parts[0].trim(), k -> new ArrayList<>()).add(record);
		}
		all("settings").forEach(settings::putAll);
		all("site").forEach(site::putAll);
		all("post").sort(Comparator.comparing((Map<String, String> p) -> Integer.valueOf(p.get("id"))).reversed());
	}

	static List<Map<String, String>> all(String kind) {
		return data.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	static Map<String, String> find(String kind, String key, String value) {
		for (Map<String, String> r : all(kind))
			if (value.equalsIgnoreCase(r.get(key)))
				return r;
		return null;
	}

	static synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> q = params(ex.getRequestURI().getRawQuery());
		q.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
		String cookie = "";
		for (String c : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
			for (String part : c.split(";\\s*"))
				if (part.startsWith("session="))
					cookie = part.substring(8);
		Map<String, String> user = sessions.get(cookie);
		// A file the data names is served wherever its name appears last in the path, so that an
		// address put after a prefix (as the slider's cell does with post thumbnails) still works.
		if (files.containsKey(name)) {
			if (name.endsWith(".png"))
				send(ex, 200, "image/png", png(300, 300, name));
			else {
				String type = URLConnection.guessContentTypeFromName(name);
				send(ex, 200, type != null ? type : "application/octet-stream", ("stub media " + files.get(name) + "\n").getBytes(UTF_8));
			}
			return;
		}
		if (path.startsWith("/api/v2/")) {
			// The ad server stand-in: the data has no ads.
			if (name.equals("get_banner.php"))
				text(ex, 200, "[]");
			else if (name.equals("click.php") || name.equals("installs_callback.php"))
				text(ex, 200, "ok");
			else
				text(ex, 404, "not found");
			return;
		}
		if (!path.startsWith(APP)) {
			text(ex, 404, "not found");
			return;
		}
		switch (name) {
		case "postslistjson.php":
			text(ex, 200, postsList(q));
			break;
		case "settingsjson.php": {
			Map<String, String> posted = find("user", "username", q.getOrDefault("username", ""));
			if (posted != null && posted.get("password").equals(q.get("password")))
				user = login(ex, posted, q);
			List<Object> kv = new ArrayList<>();
			for (Map.Entry<String, String> e : settings.entrySet()) {
				kv.add(e.getKey());
				kv.add(e.getKey().equals("lastversion") ? (Object) Integer.valueOf(e.getValue()) : e.getValue());
			}
			text(ex, 200, obj(userFields(kv, user)));
			break;
		}
		case "pageslistjson.php": {
			List<String> list = new ArrayList<>();
			for (Map<String, String> p : all("page"))
				list.add(obj("id", p.get("id"), "title", p.get("title"), "thumbnail", "imageindex.php?sizew=300&sizeh=300&id=" + p.get("id")));
			text(ex, 200, array(list));
			break;
		}
		case "categorieslistjson.php": {
			List<String> list = new ArrayList<>();
			for (Map<String, String> c : all("category"))
				list.add(obj("id", c.get("id"), "title", c.get("title")));
			text(ex, 200, array(list));
			break;
		}
		case "viewpostappweb.php": {
			Map<String, String> p = content(q.getOrDefault("page_id", ""));
			if (p == null) {
				text(ex, 404, "not found");
				break;
			}
			boolean night = "1".equals(q.get("nightstudy"));
			send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
					+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + html(p.get("title")) + "</title>"
					+ "<style>body{font-family:sans-serif;margin:12px;background:" + (night ? "#1e1e1e;color:#ddd" : "#fff;color:#222")
					+ "}img{max-width:100%}</style>\n<script>\n// The app's font size bar calls fontsize(n).\n"
					+ "function fontsize(n){document.body.style.fontSize=n+'px';}\n</script>\n"
					+ "</head><body><h2>" + html(p.get("title")) + "</h2>\n" + p.getOrDefault("postcontent", "")
					+ "\n</body></html>\n").getBytes(UTF_8));
			break;
		}
		case "imageindex.php": {
			String id = q.getOrDefault("id", "");
			if (content(id) == null)
				text(ex, 404, "not found");
			else
				send(ex, 200, "image/png", png(size(q.get("sizew")), size(q.get("sizeh")), id));
			break;
		}
		case "statistics.php":
			visits++;
			send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + visits + " visits, " + all("post").size() + " posts, "
					+ all("comment").size() + " comments, " + all("user").size() + " users</body></html>").getBytes(UTF_8));
			break;
		case "login.php": {
			String username = q.getOrDefault("username", "").trim(), password = q.getOrDefault("password", "");
			Map<String, String> u = find("user", "username", username);
			if (username.isEmpty())
				text(ex, 200, "empty_username");
			else if (password.isEmpty())
				text(ex, 200, "empty_password");
			else if (u == null)
				text(ex, 200, "invalid_username");
			else if (!password.equals(u.get("password")))
				text(ex, 200, "incorrect_password");
			else
				text(ex, 200, obj(userFields(new ArrayList<>(), login(ex, u, q))));
			break;
		}
		case "logout.php":
			if (sessions.remove(cookie) != null) {
				ex.getResponseHeaders().add("Set-Cookie", "session=; Path=/; Max-Age=0");
				text(ex, 200, "logout");
			} else
				text(ex, 200, "nouser");
			break;
		case "register.php":
			text(ex, 200, register(q.getOrDefault("user_login", "").trim(), q.getOrDefault("user_email", "").trim()));
			break;
		case "recoverpassword.php": {
			String login = q.getOrDefault("user_login", "").trim();
			Map<String, String> u = login.isEmpty() ? null : find("user", login.contains("@") ? "email" : "username", login);
			if (u != null)
				System.out.println("StubServer: password reset mail for " + u.get("username") + " sent to " + u.get("email"));
			text(ex, 200, login.isEmpty() ? "INPUTEMPTY" : u == null ? "ERROR" : "SUCCESS");
			break;
		}
		case "commentsjson.php":
		case "allcommentsjson.php": {
			List<Map<String, String>> list = comments(q.getOrDefault("postid", ""));
			boolean paged = name.equals("commentsjson.php");
			int from = paged ? (Integer.parseInt(q.getOrDefault("pagenumber", "1")) - 1) * PAGE : 0;
			List<String> out = new ArrayList<>();
			for (int i = Math.max(from, 0); i < list.size() && (!paged || i < from + PAGE); i++) {
				Map<String, String> c = list.get(i);
				out.add(paged ? obj("id", c.get("id"), "comment", c.get("comment"), "thumbnail", c.get("thumbnail"), "author", c.get("author"), "timeago", c.get("timeago"))
						: obj("id", c.get("id"), "comment", c.get("comment"), "author", c.get("author"), "thumbnail", c.get("thumbnail")));
			}
			text(ex, 200, out.isEmpty() ? "nomoreexist" : array(out));
			break;
		}
		case "commenter.php":
			text(ex, 200, comment(q, user));
			break;
		case "likeunlike.php": {
			Map<String, String> p = find("post", "id", q.getOrDefault("postid", ""));
			if (p == null) {
				text(ex, 200, "error: no such post");
				break;
			}
			boolean liked = !"1".equals(p.get("liked"));
			p.put("liked", liked ? "1" : "0");
			p.put("likes", "" + (Integer.parseInt(p.getOrDefault("likes", "0")) + (liked ? 1 : -1)));
			text(ex, 200, p.get("liked") + "," + p.get("likes"));
			break;
		}
		case "plusplaycounter.php": {
			Map<String, String> p = find("post", "id", q.getOrDefault("postid", ""));
			if (p != null)
				p.put("views", "" + (Integer.parseInt(p.getOrDefault("views", "0")) + 1));
			text(ex, 200, p == null ? "error: no such post" : p.get("views"));
			break;
		}
		default:
			text(ex, 404, "not found");
		}
	}

	/** One page (pagenumber, 10 a page) of the posts that categoryid, s and catssettings select, newest first. */
	static String postsList(Map<String, String> q) {
		String category = q.getOrDefault("categoryid", ""), search = q.getOrDefault("s", "").trim().toLowerCase();
		boolean all = category.equals("all") || category.equals("93061") || category.equals("93060");
		List<String> limit = new ArrayList<>();
		for (String id : q.getOrDefault("catssettings", "").split(","))
			if (!id.isBlank())
				limit.add(id.trim());
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> p : all("post")) {
			boolean show;
			if (category.startsWith("{"))
				// The bookmarks: a JSON object whose keys are post ids.
				show = Pattern.compile("\"" + p.get("id") + "\"\\s*:").matcher(category).find();
			else if (all)
				// The categories chosen in the category settings limit the home listing only.
				show = limit.isEmpty() || limit.stream().anyMatch(id -> inCategory(p, id));
			else if (category.isEmpty())
				show = (p.get("title") + "\n" + p.get("artist") + "\n" + p.get("name")).toLowerCase().contains(search);
			else
				show = inCategory(p, category);
			if (show)
				found.add(p);
		}
		int from = (Integer.parseInt(q.getOrDefault("pagenumber", "1")) - 1) * PAGE;
		List<String> out = new ArrayList<>();
		for (int i = Math.max(from, 0); i < found.size() && i < from + PAGE; i++) {
			Map<String, String> p = found.get(i);
			List<Object> kv = new ArrayList<>(List.of("id", Integer.valueOf(p.get("id")),
					"countcomments", "" + comments(p.get("id")).size(),
					"categoryname", find("category", "id", p.get("category")).get("title"),
					"postlikecount", Integer.valueOf(p.getOrDefault("likes", "0")),
					"postlikestatus", "1".equals(p.get("liked")),
					"postviewscount", p.getOrDefault("views", "0")));
			for (String k : POST_TEXT) {
				kv.add(k);
				kv.add(p.getOrDefault(k, ""));
			}
			out.add(obj(kv.toArray()));
		}
		return out.isEmpty() ? "nomoreexist" : array(out);
	}

	/** A post is in its own category and in that category's parent. */
	static boolean inCategory(Map<String, String> post, String id) {
		Map<String, String> c = find("category", "id", post.get("category"));
		return id.equals(c.get("id")) || id.equals(c.get("parent"));
	}

	/** A post or a page by id. */
	static Map<String, String> content(String id) {
		Map<String, String> p = find("post", "id", id);
		return p != null ? p : find("page", "id", id);
	}

	/** The approved comments of a post, newest first. */
	static List<Map<String, String>> comments(String postId) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> c : all("comment"))
			if (c.get("post").equals(postId) && !"0".equals(c.get("approved")))
				list.add(0, c);
		return list;
	}

	/** Opens a session for the user: the cookie lasts two weeks when remember is 1, else the browser session. */
	static Map<String, String> login(HttpExchange ex, Map<String, String> user, Map<String, String> q) {
		String token = UUID.randomUUID().toString();
		sessions.put(token, user);
		ex.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/" + ("1".equals(q.get("remember")) ? "; Max-Age=1209600" : ""));
		return user;
	}

	/** Appends loginstatus and the user's fields (blank when no one is logged in) to kv. */
	static Object[] userFields(List<Object> kv, Map<String, String> user) {
		kv.add("loginstatus");
		kv.add(user != null);
		for (String k : USER_TEXT) {
			kv.add(k);
			kv.add(user == null ? "" : user.getOrDefault(k, ""));
		}
		kv.addAll(List.of("level", user == null ? 0 : Integer.valueOf(user.get("level")), "ID", user == null ? 0 : Integer.valueOf(user.get("ID"))));
		return kv.toArray();
	}

	static String register(String username, String email) {
		if (username.isEmpty())
			return "empty_username";
		if (find("user", "username", username) != null)
			return "username_exists";
		if (email.isEmpty())
			return "empty_email";
		if (!EMAIL.matcher(email).matches())
			return "invalid_email";
		if (find("user", "email", email) != null)
			return "email_exists";
		int id = 0;
		for (Map<String, String> u : all("user"))
			id = Math.max(id, Integer.parseInt(u.get("ID")));
		Map<String, String> u = new LinkedHashMap<>();
		u.put("ID", "" + (id + 1));
		u.put("username", username);
		u.put("password", UUID.randomUUID().toString().substring(0, 8));
		u.put("email", email);
		u.put("displayname", username);
		u.put("level", "0");
		u.put("userthumbnail", site.getOrDefault("avatar", ""));
		all("user").add(u);
		// The printed line stands in for the mail that tells the new user the password.
		System.out.println("StubServer: registered " + username + " <" + email + ">, password " + u.get("password"));
		return "registersuccessful";
	}

	/** Checks and stores a comment the way the site does; a logged-in user's name and e-mail are used. */
	static String comment(Map<String, String> q, Map<String, String> user) {
		String postId = q.getOrDefault("comment_post_ID", "");
		if (find("post", "id", postId) == null)
			return "errorcommentnotexist";
		if (!"open".equals(settings.get("default_comment_status")))
			return "commentgateisclosed";
		if (user == null && "1".equals(settings.get("comment_registration")))
			return "errorinlog";
		String author = user != null ? user.get("displayname") : q.getOrDefault("author", "").trim();
		String email = user != null ? user.get("email") : q.getOrDefault("email", "").trim();
		if (user == null && "1".equals(settings.get("require_name_email"))) {
			if (author.isEmpty())
				return "errorinnameexist";
			if (email.isEmpty())
				return "errorinemail";
		}
		if (!email.isEmpty() && !EMAIL.matcher(email).matches())
			return "erroremailnotvalid";
		String text = q.getOrDefault("comment", "").trim();
		if (text.isEmpty())
			return "errorinsavecomment";
		// With comment_previously_approved, a guest's comment waits for moderation unless the
		// same e-mail already has an approved comment.
		boolean approved = user != null || !"1".equals(site.get("comment_previously_approved"));
		for (Map<String, String> c : all("comment"))
			approved |= !email.isEmpty() && email.equalsIgnoreCase(c.get("email")) && !"0".equals(c.get("approved"));
		int id = 0;
		for (Map<String, String> c : all("comment"))
			id = Math.max(id, Integer.parseInt(c.get("id")));
		Map<String, String> c = new LinkedHashMap<>();
		c.put("id", "" + (id + 1));
		c.put("post", postId);
		c.put("parent", q.getOrDefault("comment_parent", "0"));
		c.put("author", author.isEmpty() ? "Anonymous" : author);
		c.put("email", email);
		c.put("url", q.getOrDefault("url", ""));
		c.put("agent", q.getOrDefault("comment_agent", ""));
		c.put("comment", text);
		c.put("timeago", "just now");
		c.put("thumbnail", user != null ? user.get("userthumbnail") : site.getOrDefault("avatar", ""));
		c.put("approved", approved ? "1" : "0");
		all("comment").add(c);
		return approved ? "commentsent" : "commentawaitingmoderation";
	}

	static Map<String, String> params(String s) {
		Map<String, String> m = new HashMap<>();
		if (s != null)
			for (String kv : s.split("&")) {
				int eq = kv.indexOf('=');
				if (!kv.isEmpty())
					m.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), UTF_8));
			}
		return m;
	}

	static int size(String s) {
		return s == null || s.isEmpty() ? 300 : Math.max(1, Math.min(2000, Integer.parseInt(s)));
	}

	/** A w x h PNG: a diagonal gradient in two colours taken from the seed. */
	static byte[] png(int w, int h, String seed) throws IOException {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		float hue = Math.floorMod(seed.hashCode(), 360) / 360f;
		g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.6f, 0.9f), w, h, Color.getHSBColor(hue + 0.15f, 0.7f, 0.4f)));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** A JSON object from key, value pairs: a String value is quoted, a number or boolean is written bare. */
	static String obj(Object... kv) {
		StringJoiner j = new StringJoiner(",", "{", "}");
		for (int i = 0; i < kv.length; i += 2)
			j.add(quote((String) kv[i]) + ":" + (kv[i + 1] instanceof String ? quote((String) kv[i + 1]) : String.valueOf(kv[i + 1])));
		return j.toString();
	}

	static String array(List<String> items) {
		return "[" + String.join(",", items) + "]";
	}

	/** A JSON string; all but printable ASCII is escaped, so the answer reads the same in any charset. */
	static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray())
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c < 0x20 || c > 0x7e)
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		return b.append('"').toString();
	}

	static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static void text(HttpExchange ex, int status, String body) throws IOException {
		send(ex, status, "text/html; charset=utf-8", body.getBytes(UTF_8));
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
