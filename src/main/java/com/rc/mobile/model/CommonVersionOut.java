package com.rc.mobile.model;

/**
 * Latest app version (reply of checkAndroidVersion).
 */
public class CommonVersionOut {

	private String version;

	public String getVersion() {
		return version;
	}
}
