package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * Request of requestLocationInfo.
 */
public class LocationRequest extends EntityBase {

	private String jingdu;

	private String weidu;

	public void setJingdu(String jingdu) {
		this.jingdu = jingdu;
	}

	public void setWeidu(String weidu) {
		this.weidu = weidu;
	}
}
