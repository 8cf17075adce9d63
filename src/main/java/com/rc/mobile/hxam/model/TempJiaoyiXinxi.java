/*
 * Records one trade entry as two Strings, a double and a long, extending EntityBase and declaring
 * Serializable itself; accessors only, with no validation.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

import java.io.Serializable;

public class TempJiaoyiXinxi extends EntityBase implements Serializable{

	/**
	 * jysj and jyfx are free-form Strings, so their format is fixed only by the caller.
	 */
	private String jysj;
	private String jyfx;
	private double jyjg;
	private long jyl;
	
	public String getJysj() {
		return jysj;
	}
	public void setJysj(String jysj) {
		this.jysj = jysj;
	}
	public double getJyjg() {
		return jyjg;
	}
	public void setJyjg(double jyjg) {
		this.jyjg = jyjg;
	}
	
	public long getJyl() {
		return jyl;
	}
	public void setJyl(long jyl) {
		this.jyl = jyl;
	}
	public String getJyfx() {
		return jyfx;
	}
	public void setJyfx(String jyfx) {
		this.jyfx = jyfx;
	}
}
