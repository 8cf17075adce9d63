/*
 * Stand-in for the third-party ShareSDK OnekeyShare library (theme choice); it shares nothing.
 */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	/**
	 * Only CLASSIC is defined here; the library also has SKYBLUE.
	 */
	CLASSIC
}
