/*
 * Replacement server (test side, stubs/server): the accounts part of the stand-in for the app's backend.
 * Users (phone number as username), sessions, SMS codes, mails, head photos, system notices,
 * feedback and the latest app version. Users live in memory; one demo user and the notices come from
 * data/accounts.json. Nothing is really sent: an SMS code or a mail is recorded and printed on the
 * console, where a test (smsCode, mails) or a person reads it. A code is checked and used once.
 */
package stubserver;

import stubserver.ReplacementServer.Call;
import stubserver.ReplacementServer.Fail;
import stubserver.ReplacementServer.Raw;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Accounts {

	private static final long SMS_LIFETIME = 10 * 60 * 1000L;

	static final class User {
		String username, password, cnname, email, headurl, deviceid;
		String usertype = "0";
	}

	static final class Notice {
		String objid, biaoti, tongzhineirong;
	}

	private static final class Seed {
		String version;
		List<User> users;
		List<Notice> messages;
	}

	private static Accounts current;

	private final ReplacementServer s;
	private final Map<String, User> users = new HashMap<String, User>();
	/** phone -> {code, expiry ms} */
	private final Map<String, String[]> sms = new HashMap<String, String[]>();
	/** mailed link code -> {kind, username, email} */
	private final Map<String, String[]> links = new HashMap<String, String[]>();
	private final Map<String, List<String>> mails = new HashMap<String, List<String>>();
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private final List<String> suggestions = new ArrayList<String>();
	private final List<Notice> notices;
	private final SecureRandom random = new SecureRandom();
	private String version;

	private Accounts(ReplacementServer s) {
		this.s = s;
		Seed seed = ReplacementServer.GSON.fromJson(ReplacementServer.data("accounts.json"), Seed.class);
		for (User u : seed.users) {
			u.password = hash(u.password);
			users.put(u.username, u);
		}
		notices = seed.messages;
		Collections.sort(notices, (a, b) -> Integer.parseInt(b.objid) - Integer.parseInt(a.objid));
		version = seed.version;
	}

	static void install(ReplacementServer s) {
		Accounts a = new Accounts(s);
		current = a;
		s.register("login", a::login);
		s.register("getsmscode", a::getsmscode);
		s.register("registermobile", a::registermobile);
		s.register("loadUserInfo", a::loadUserInfo);
		s.register("modifyLoginPassword", a::modifyLoginPassword);
		s.register("modifyPasswordWithPhone", a::modifyPasswordWithPhone);
		s.register("modifyPasswordWithEmail", a::modifyPasswordWithEmail);
		s.register("resetPassword", a::resetPassword);
		s.register("bangdingEmail", a::bangdingEmail);
		s.register("verifyEmail", a::verifyEmail);
		s.register("modifyUserInfo", a::modifyUserInfo);
		s.register("uploadHeadPhotoFile", a::uploadHeadPhotoFile);
		s.register("uploads", a::uploadedFile);
		s.register("requestPushMsg", a::requestPushMsg);
		s.register("requestPushMsgCount", a::requestPushMsgCount);
		s.register("submitSuggestion", a::submitSuggestion);
		s.register("checkAndroidVersion", a::checkAndroidVersion);
		s.register("mobile", a::downloadPage);
	}

	/** The SMS code last "sent" to a phone and not used yet, or null (what a person reads on the console). */
	public static String smsCode(String phone) {
		synchronized (current) {
			String[] e = current.sms.get(phone);
			return e == null ? null : e[0];
		}
	}

	/** The mails "sent" to an address, oldest first. */
	public static List<String> mails(String address) {
		synchronized (current) {
			List<String> l = current.mails.get(address);
			return l == null ? new ArrayList<String>() : new ArrayList<String>(l);
		}
	}

	/** Sets the latest app version that checkAndroidVersion reports. */
	public static void setLatestVersion(String v) {
		synchronized (current) {
			current.version = v;
		}
	}

	// ---- session and registration

	/** obj {username, password (as typed, or its MD5 hex), deviceid?}: a new session; obj is the profile with its token. */
	private synchronized Object login(Call c) {
		User u = users.get(c.str("username"));
		String p = c.str("password");
		if (u == null || p == null || !(u.password.equals(hash(p)) || u.password.equals(sha256(p.toLowerCase(Locale.ROOT)))))
			throw new Fail("用户名或密码错误");
		if (c.str("deviceid") != null) u.deviceid = c.str("deviceid");
		String token = hex(randomBytes(16));
		s.sessions.put(token, u.username);
		return profile(u, token);
	}

	private synchronized Object getsmscode(Call c) {
		String phone = phone(c.str("objid"));
		String code = String.format("%06d", random.nextInt(1000000));
		sms.put(phone, new String[] { code, String.valueOf(System.currentTimeMillis() + SMS_LIFETIME) });
		System.out.println("[replacement server] SMS to " + phone + ": 验证码 " + code);
		return ok();
	}

	private synchronized Object registermobile(Call c) {
		String phone = phone(c.str("phoneno"));
		if (users.containsKey(phone)) throw new Fail("该手机号已注册");
		String password = password(c.str("password"));
		useSms(phone, c.str("smscode"));
		User u = new User();
		u.username = phone;
		u.password = hash(password);
		u.cnname = c.str("nickname") == null ? "" : c.str("nickname");
		u.deviceid = c.str("deviceid");
		users.put(phone, u);
		return ok();
	}

	private synchronized Object loadUserInfo(Call c) {
		return profile(users.get(s.user(c)), null);
	}

	// ---- passwords

	/** ModifyPasswordIn {username, reserved: old password, password: new}, by the logged-in user. */
	private synchronized Object modifyLoginPassword(Call c) {
		User u = users.get(s.user(c));
		if (c.str("username") != null && !c.str("username").equals(u.username)) throw new Fail("请先登录");
		if (c.str("reserved") == null || !u.password.equals(hash(c.str("reserved")))) throw new Fail("原密码错误");
		u.password = hash(password(c.str("password")));
		return ok();
	}

	/** ModifyPasswordIn {username: phone, smscode, password}. */
	private synchronized Object modifyPasswordWithPhone(Call c) {
		User u = existing(c.str("username"));
		String password = password(c.str("password"));
		useSms(u.username, c.str("smscode"));
		u.password = hash(password);
		return ok();
	}

	/** ModifyPasswordIn {username: phone, email}: mails a one-time link that sets a new password. */
	private synchronized Object modifyPasswordWithEmail(Call c) {
		User u = existing(c.str("username"));
		String email = c.str("email");
		if (email == null || u.email == null || !u.email.equalsIgnoreCase(email.trim())) throw new Fail("邮箱与绑定的邮箱不符");
		String code = link("reset", u.username, u.email);
		mail(u.email, "示例理财：重置密码", "请打开以下链接重置密码：" + c.base + "resetPassword/" + code);
		return ok();
	}

	private synchronized Object resetPassword(Call c) {
		String[] l = links.get(c.arg);
		if (l == null || !l[0].equals("reset")) return page("重置密码", "链接无效或已使用。");
		links.remove(c.arg);
		String password = String.format("%08d", random.nextInt(100000000));
		users.get(l[1]).password = hash(password);
		return page("重置密码", "您的新密码是 " + password + "，请登录后修改。");
	}

	// ---- profile

	/** CRI {objid: email}: the address stays pending until the mailed link is opened. */
	private synchronized Object bangdingEmail(Call c) {
		verifyMail(c, users.get(s.user(c)), c.str("objid"));
		return ok();
	}

	private synchronized Object verifyEmail(Call c) {
		String[] l = links.get(c.arg);
		if (l == null || !l[0].equals("email")) return page("绑定邮箱", "链接无效或已使用。");
		links.remove(c.arg);
		users.get(l[1]).email = l[2];
		return page("绑定邮箱", "邮箱 " + l[2] + " 已绑定。");
	}

	/** ModifyUserInfo {cnname (or nickname), email?}: the name changes at once, an e-mail after verification. */
	private synchronized Object modifyUserInfo(Call c) {
		User u = users.get(s.user(c));
		String name = c.str("cnname") != null ? c.str("cnname") : c.str("nickname");
		if (name != null) u.cnname = name.trim();
		String email = c.str("email");
		if (email != null && !email.trim().isEmpty() && !email.trim().equalsIgnoreCase(String.valueOf(u.email)))
			verifyMail(c, u, email);
		return ok();
	}

	/** multipart/form-data, part "file" (and "token" if the client sends one): the user's new head photo. */
	private synchronized Object uploadHeadPhotoFile(Call c) {
		User u = users.get(c.arg);
		if (u == null) throw new Fail("用户不存在");
		Map<String, byte[]> parts = multipart(c);
		String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : c.token;
		if (token != null && !u.username.equals(s.sessions.get(token))) throw new Fail("请先登录");
		String name = "head-" + u.username + "-" + (uploads.size() + 1);
		uploads.put(name, file(parts));
		u.headurl = c.base + "uploads/" + name;
		Map<String, Object> r = ok();
		r.put("headurl", u.headurl);
		return r;
	}

	private synchronized Object uploadedFile(Call c) throws IOException {
		byte[] b = c.arg == null ? null : uploads.get(c.arg);
		if (b == null) throw new Fail("文件不存在");
		String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(b));
		return new Raw(b, type == null ? "application/octet-stream" : type);
	}

	// ---- notices, feedback, version

	/** All notices, newest first (the client keeps the first objid as the last one seen). */
	private Object requestPushMsg(Call c) {
		s.user(c);
		return new ArrayList<Notice>(notices);
	}

	/** CRI {objid: last seen notice id or null}: {"count": number of newer notices}. */
	private Object requestPushMsgCount(Call c) {
		s.user(c);
		int last = 0;
		String id = c.str("objid");
		if (id != null && id.matches("\\d{1,9}")) last = Integer.parseInt(id);
		int n = 0;
		for (Notice m : notices)
			if (Integer.parseInt(m.objid) > last) n++;
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("count", String.valueOf(n));
		return r;
	}

	private synchronized Object submitSuggestion(Call c) {
		String content = c.str("content");
		if (content == null || content.trim().isEmpty()) throw new Fail("请输入反馈内容");
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + s.userOrNull(c) + ": " + content.trim();
		suggestions.add(line);
		System.out.println("[replacement server] feedback " + line);
		return ok();
	}

	private synchronized Object checkAndroidVersion(Call c) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("version", version);
		return r;
	}

	/** mobile/client: the app's download page. */
	private synchronized Object downloadPage(Call c) {
		if (!"client".equals(c.arg)) throw new Fail("页面不存在");
		return page("示例理财 Android 客户端", "最新版本：" + version);
	}

	// ---- helpers

	private Map<String, Object> profile(User u, String token) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("username", u.username);
		r.put("cnname", u.cnname);
		r.put("headurl", u.headurl);
		r.put("usertype", u.usertype);
		r.put("email", u.email);
		if (token != null) r.put("token", token);
		return r;
	}

	private User existing(String phone) {
		User u = phone == null ? null : users.get(phone.trim());
		if (u == null) throw new Fail("该手机号未注册");
		return u;
	}

	private void useSms(String phone, String code) {
		String[] e = sms.get(phone);
		if (e == null || code == null || Long.parseLong(e[1]) < System.currentTimeMillis() || !e[0].equals(code.trim()))
			throw new Fail("验证码错误或已过期");
		sms.remove(phone);
	}

	private void verifyMail(Call c, User u, String email) {
		if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("邮箱格式不正确");
		String code = link("email", u.username, email.trim());
		mail(email.trim(), "示例理财：验证邮箱", "请打开以下链接完成邮箱绑定：" + c.base + "verifyEmail/" + code);
	}

	private String link(String kind, String username, String email) {
		String code = hex(randomBytes(12));
		links.put(code, new String[] { kind, username, email });
		return code;
	}

	private void mail(String to, String subject, String text) {
		List<String> box = mails.get(to);
		if (box == null) mails.put(to, box = new ArrayList<String>());
		box.add(subject + "\n" + text);
		System.out.println("[replacement server] mail to " + to + ": " + subject + " / " + text);
	}

	private static String phone(String p) {
		if (p == null || !p.trim().matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
		return p.trim();
	}

	private static String password(String p) {
		if (p == null || p.length() < 6 || p.length() > 20) throw new Fail("密码长度为6-20位");
		return p;
	}

	private static Map<String, Object> ok() {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("result", "ok");
		return r;
	}

	private static Raw page(String title, String text) {
		return new Raw(Content.html(title, "<p>" + text + "</p>"), "text/html; charset=UTF-8");
	}

	private static byte[] file(Map<String, byte[]> parts) {
		byte[] b = parts.get("file");
		if (b == null || b.length == 0) throw new Fail("没有上传文件");
		return b;
	}

	/** The parts of a multipart/form-data body by their names. */
	private static Map<String, byte[]> multipart(Call c) {
		Matcher bm = c.contentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(c.contentType);
		if (bm == null || !bm.find()) throw new Fail("需要 multipart/form-data 上传");
		byte[] body = c.body;
		byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] next = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		int at = indexOf(body, delim, 0);
		while (at >= 0) {
			int head = at + delim.length;
			int start = indexOf(body, gap, head);
			int end = start < 0 ? -1 : indexOf(body, next, start + gap.length);
			if (end < 0) break;
			Matcher m = name.matcher(new String(body, head, start - head, StandardCharsets.UTF_8));
			if (m.find()) parts.put(m.group(1), Arrays.copyOfRange(body, start + gap.length, end));
			at = end + 2;
		}
		return parts;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** Stored form of a password: SHA-256 of its MD5 hex, so a login that sends the MD5 matches too. */
	private static String hash(String password) {
		return sha256(hex(digest("MD5", password)));
	}

	private static String sha256(String s) {
		return hex(digest("SHA-256", s));
	}

	private static byte[] digest(String algorithm, String s) {
		try {
			return MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private byte[] randomBytes(int n) {
		byte[] b = new byte[n];
		random.nextBytes(b);
		return b;
	}

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) sb.append(String.format("%02x", x));
		return sb.toString();
	}
}
