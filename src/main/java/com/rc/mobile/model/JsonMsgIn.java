package com.rc.mobile.model;

/**
 * A request as it travels: {"token":..,"obj":..}.
 */
public class JsonMsgIn {

	public String token;

	public Object obj;
}
