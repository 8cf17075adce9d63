/*
 * Holds the session in static fields that any screen reads directly. readCacheUserInfo fills them
 * from the userinfo preferences, writeCacheUserInfo stores them after a change, and
 * cleanCacheUserInfo empties both. Every write uses commit, so the file is written before the
 * method returns.
 */
package com.rc.mobile.global;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's global state: the logged-in user, the server address and the tab host. The user
 * fields are cached in the SharedPreferences file "userinfo", beside Setting's own keys.
 */
public class Global {

	private static final String PREFS = "userinfo";

	/**
	 * The keys that cleanCacheUserInfo removes; they must match the keys read and written below.
	 */
	private static final String[] USER_KEYS = { "username", "token", "cnname", "headurl", "usertype" };

	public static String username;

	public static String token;

	public static String cnname;

	public static String headurl;

	public static String usertype;

	/** Base of every request and relative page address; it ends with "/". */
	public static String serverurl;

	public static String serverHttpsUrl;

	/** The tab host activity, used for screenshots and to start screens from embedded tabs. */
	public static Activity tabActivity;

	public static boolean hasLogin() {
		// Logged in means a non-empty token; a user name alone does not count.
		return token != null && token.length() > 0;
	}

	public static void readCacheUserInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// A missing key gives null, so fields left from an earlier session are overwritten.
		username = sp.getString("username", null);
		token = sp.getString("token", null);
		cnname = sp.getString("cnname", null);
		headurl = sp.getString("headurl", null);
		usertype = sp.getString("usertype", null);
	}

	public static void writeCacheUserInfo(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("username", username)
				.putString("token", token).putString("cnname", cnname).putString("headurl", headurl)
				.putString("usertype", usertype).commit();
	}

	/** Logs out: clears the user fields and their cached copy (other keys of the file stay). */
	public static void cleanCacheUserInfo(Context context) {
		username = token = cnname = headurl = usertype = null;
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		for (String key : USER_KEYS) {
			editor.remove(key);
		}
		editor.commit();
	}

	/** Whether the app was opened before; records that it now has been. */
	public static boolean isHasOpened(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Only the first call ever sees false and writes the flag; cleanCacheUserInfo leaves
		// hasopened in place.
		boolean opened = sp.getBoolean("hasopened", false);
		if (!opened) {
			sp.edit().putBoolean("hasopened", true).commit();
		}
		return opened;
	}
}
