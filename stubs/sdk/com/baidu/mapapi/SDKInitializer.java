/*
 * Stand-in for the third-party Baidu map SDK initialiser, with only the member this app calls.
 * It loads no map engine and contacts no service.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/**
	 * The body is empty; the library needs this call before any map view is built.
	 */
	public static void initialize(Context context) {
	}
}
