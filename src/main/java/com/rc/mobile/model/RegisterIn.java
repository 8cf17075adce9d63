package com.rc.mobile.model;

/**
 * Request of registermobile.
 */
public class RegisterIn {

	private String nickname;

	private String phoneno;

	private String password;

	private String smscode;

	private String deviceid;

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhoneno(String phoneno) {
		this.phoneno = phoneno;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSmscode(String smscode) {
		this.smscode = smscode;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
}
