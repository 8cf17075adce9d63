package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * Request of modifyLoginPassword (reserved = old password) and modifyPasswordWithPhone/Email (type 1 = email).
 */
public class ModifyPasswordIn extends EntityBase {

	private int type;

	private String username;

	private String smscode;

	private String password;

	private String email;

	private String reserved;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setSmscode(String smscode) {
		this.smscode = smscode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setReserved(String reserved) {
		this.reserved = reserved;
	}
}
