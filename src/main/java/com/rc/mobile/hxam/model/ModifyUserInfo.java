package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * Request of modifyUserInfo.
 */
public class ModifyUserInfo extends EntityBase {

	private String username;

	private String cnname;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setCnname(String cnname) {
		this.cnname = cnname;
	}
}
