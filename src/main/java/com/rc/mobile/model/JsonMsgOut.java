package com.rc.mobile.model;

/**
 * A reply: resultCode 0 is success, message explains a failure, obj is typed by HttpUtil and
 * reserved carries a JSON string (the Page of a paged list).
 */
public class JsonMsgOut {

	public int resultCode;

	public String message;

	public Object obj;

	public String reserved;

	public String getReserved() {
		return reserved;
	}
}
