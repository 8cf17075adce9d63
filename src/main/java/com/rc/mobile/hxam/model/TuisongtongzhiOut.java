/*
 * Holds one record as three String fields with plain accessors, extending EntityBase and declaring
 * Serializable; nothing is validated or derived.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

import java.io.Serializable;

public class TuisongtongzhiOut extends EntityBase implements Serializable{
	/**
	 * All three fields stay null until their setters run.
	 */
	private String tongzhineirong;
	private String objid;
	private String biaoti;
	
	public String getObjid() {
		return objid;
	}
	public void setObjid(String objid) {
		this.objid = objid;
	}
	public String getTongzhineirong() {
		return tongzhineirong;
	}
	public void setTongzhineirong(String tongzhineirong) {
		this.tongzhineirong = tongzhineirong;
	}
	public String getBiaoti() {
		return biaoti;
	}
	public void setBiaoti(String biaoti) {
		this.biaoti = biaoti;
	}
	
	

}
