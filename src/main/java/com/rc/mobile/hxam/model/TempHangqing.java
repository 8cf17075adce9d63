/*
 * Holds one row as three double values and four Strings behind plain accessors; unlike the other
 * classes shown it does not extend EntityBase, so it inherits nothing from that base.
 */
package com.rc.mobile.hxam.model;

public class TempHangqing {
	
	private String zqbh;
	/**
	 * These doubles read 0.0 until their setters run.
	 */
	private double xj;
	private double zd;
	private double zf;
	private String zqmc;
	private String bkid;
	private String type;
	public String getZqbh() {
		return zqbh;
	}
	public void setZqbh(String zqbh) {
		this.zqbh = zqbh;
	}
	public double getXj() {
		return xj;
	}
	public void setXj(double xj) {
		this.xj = xj;
	}
	public double getZd() {
		return zd;
	}
	public void setZd(double zd) {
		this.zd = zd;
	}
	public double getZf() {
		return zf;
	}
	public void setZf(double zf) {
		this.zf = zf;
	}
	public String getZqmc() {
		return zqmc;
	}
	public void setZqmc(String zqmc) {
		this.zqmc = zqmc;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getBkid() {
		return bkid;
	}
	public void setBkid(String bkid) {
		this.bkid = bkid;
	}
	

	

}
