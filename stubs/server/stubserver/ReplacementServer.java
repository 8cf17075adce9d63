/*
 * Replacement server (test side, stubs/server): a small working stand-in for the app's backend, which
 * can't be had. It speaks the app's wire format on 127.0.0.1: a POST of {"token","obj"} to /i/m/<action>
 * answered by {"resultCode","message","obj","reserved"}. Content comes from the data files in data/;
 * users, sessions and everything the requests change live in memory. Actions are registered by the
 * part that owns them (see the install calls in the constructor).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReplacementServer {

	/** System property that HttpUtil reads to send every request here instead of Global.serverurl. */
	public static final String URL_PROPERTY = "hxam.serverurl";
	public static final String ROOT = "/i/m/";

	/** One request: the action's path argument (after "action/"), the token, the obj, the raw body. */
	public static final class Call {
		public final String arg;
		public final String token;
		public final JsonElement obj;
		public final byte[] body;
		public final String contentType;
		public final String base;
		Call(String arg, String token, JsonElement obj, byte[] body, String contentType, String base) {
			this.arg = arg; this.token = token; this.obj = obj; this.body = body; this.contentType = contentType; this.base = base;
		}
		/** A string member of obj, or null. */
		public String str(String name) {
			if (obj == null || !obj.isJsonObject()) return null;
			JsonElement e = obj.getAsJsonObject().get(name);
			return e == null || e.isJsonNull() ? null : e.getAsString();
		}
	}

	/** A failure answered as resultCode 1 with the message shown to the user. */
	public static final class Fail extends RuntimeException {
		public Fail(String message) { super(message); }
	}

	/** An action's answer: obj, and reserved (a JSON string, used for paging). */
	public static final class Reply {
		public final Object obj;
		public final String reserved;
		public Reply(Object obj, String reserved) { this.obj = obj; this.reserved = reserved; }
	}

	/** Raw answer (a file download): bytes as they are. */
	public static final class Raw {
		public final byte[] bytes;
		public final String contentType;
		public Raw(byte[] bytes, String contentType) { this.bytes = bytes; this.contentType = contentType; }
	}

	public interface Action {
		/** Returns the reply obj (or a Reply, or a Raw); throws Fail for a refused request. */
		Object handle(Call call) throws Exception;
	}

	public static final Gson GSON = new GsonBuilder().serializeNulls().create();

	private static ReplacementServer running;

	private final Map<String, Action> actions = new HashMap<String, Action>();
	/** token -> username, for every logged-in session. */
	public final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private HttpServer http;
	private String url;
	private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
	private volatile long lastActivity;

	public ReplacementServer() {
		Accounts.install(this);
		Content.install(this);
		Market.install(this);
		Contest.install(this);
	}

	public void register(String action, Action a) {
		actions.put(action, a);
	}

	/** The user of a call's token, or a Fail("请先登录") when there is none. */
	public String user(Call call) {
		String u = call.token == null ? null : sessions.get(call.token);
		if (u == null) throw new Fail("请先登录");
		return u;
	}

	/** The user of a call's token, or null. */
	public String userOrNull(Call call) {
		return call.token == null ? null : sessions.get(call.token);
	}

	/** Starts (once per class loader) on 127.0.0.1 on a free port and points the app at it. */
	public static synchronized ReplacementServer start() throws IOException {
		if (running == null) {
			ReplacementServer s = new ReplacementServer();
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			s.http.createContext("/", s::serve);
			s.http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
				Thread t = new Thread(r, "replacement-server");
				t.setDaemon(true);
				return t;
			}));
			s.http.start();
			s.url = "http://127.0.0.1:" + s.http.getAddress().getPort() + ROOT;
			running = s;
		}
		System.setProperty(URL_PROPERTY, running.url);
		return running;
	}

	public String url() {
		return url;
	}

	public static Reader data(String name) {
		InputStream in = ReplacementServer.class.getResourceAsStream("data/" + name);
		if (in == null) throw new IllegalStateException("missing data file " + name);
		return new InputStreamReader(in, StandardCharsets.UTF_8);
	}

	/** True when no request is being served and none came for the given time (tests wait for this). */
	public boolean quiet(long millis) {
		return inFlight.get() == 0 && System.currentTimeMillis() - lastActivity > millis;
	}

	private void serve(HttpExchange ex) throws IOException {
		inFlight.incrementAndGet();
		lastActivity = System.currentTimeMillis();
		try {
			answer(ex);
		} finally {
			lastActivity = System.currentTimeMillis();
			inFlight.decrementAndGet();
		}
	}

	private void answer(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String base = "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
		byte[] body = readAll(ex.getRequestBody());
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		Object result;
		int code = 0;
		String message = "";
		String reserved = null;
		try {
			if (!path.startsWith(ROOT)) throw new Fail("no such page: " + path);
			String rest = path.substring(ROOT.length());
			int slash = rest.indexOf('/');
			String name = slash < 0 ? rest : rest.substring(0, slash);
			String arg = slash < 0 ? null : rest.substring(slash + 1);
			Action a = actions.get(name);
			if (a == null) throw new Fail("unknown action " + name);
			String token = null;
			JsonElement obj = null;
			if (body.length > 0 && (contentType == null || contentType.startsWith("application/json"))) {
				JsonElement in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
				if (in.isJsonObject()) {
					JsonObject o = in.getAsJsonObject();
					token = o.has("token") && !o.get("token").isJsonNull() ? o.get("token").getAsString() : null;
					obj = o.has("obj") && !o.get("obj").isJsonNull() ? o.get("obj") : null;
				}
			}
			result = a.handle(new Call(arg, token, obj, body, contentType, base));
		} catch (Fail f) {
			result = null;
			code = 1;
			message = f.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
			code = 2;
			message = "服务器错误: " + e;
		}
		if (result instanceof Raw) {
			send(ex, 200, ((Raw) result).contentType, ((Raw) result).bytes);
			return;
		}
		if (result instanceof Reply) {
			reserved = ((Reply) result).reserved;
			result = ((Reply) result).obj;
		}
		Map<String, Object> out = new HashMap<String, Object>();
		out.put("resultCode", code);
		out.put("message", message);
		out.put("obj", result);
		out.put("reserved", reserved);
		send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		return b.toByteArray();
	}
}
