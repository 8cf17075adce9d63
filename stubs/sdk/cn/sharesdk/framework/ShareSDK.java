/*
 * Stand-in for the third-party ShareSDK library, with only the members this app calls.
 * It connects to no service and shares nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * The body is empty, while the library's initSDK prepares ShareSDK for later shares.
	 */
	public static void initSDK(Context context) {
	}
}
