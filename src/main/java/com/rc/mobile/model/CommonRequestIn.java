package com.rc.mobile.model;

/**
 * The common request obj; its slots are reused (objid carries an email or phone, username a stock code). password is sent by login.
 */
public class CommonRequestIn {

	private String username;

	private String objid;

	private String reserved;

	private String password;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setObjid(String objid) {
		this.objid = objid;
	}

	public void setReserved(String reserved) {
		this.reserved = reserved;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
