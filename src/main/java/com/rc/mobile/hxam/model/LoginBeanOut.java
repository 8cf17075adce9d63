package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * The user profile (reply of login and loadUserInfo); token is set by login.
 */
public class LoginBeanOut extends EntityBase {

	private String cnname;

	private String headurl;

	private String usertype;

	private String email;

	private String token;

	public String getCnname() {
		return cnname;
	}

	public String getHeadurl() {
		return headurl;
	}

	public String getUsertype() {
		return usertype;
	}

	public String getEmail() {
		return email;
	}

	public String getToken() {
		return token;
	}
}
