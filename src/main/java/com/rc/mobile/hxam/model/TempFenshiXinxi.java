/*
 * Bundles one record of three long fields, one String and nine doubles with getters and setters,
 * extending EntityBase; nothing is computed, so every value, the indicator columns included, must
 * be filled in by the caller.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class TempFenshiXinxi extends EntityBase{

	/**
	 * Primitive fields default to 0 or 0.0, so an unset value cannot be told apart from a genuine
	 * zero.
	 */
	private long fwqsj;
	private long bjsj;
	private String hqsj;
	private long jyl;
	private double jyjg;
	private double pjjg;
	private double zd;
	private double zf;
	/**
	 * macd, ema1, ema2, dif and dea are stored independently; no setter updates or checks the
	 * others, so keeping them consistent is the caller's job.
	 */
	private double macd;
	private double ema1;
	private double ema2;
	private double dif;
	private double dea;
	
	public long getFwqsj() {
		return fwqsj;
	}
	public void setFwqsj(long fwqsj) {
		this.fwqsj = fwqsj;
	}
	public long getBjsj() {
		return bjsj;
	}
	public void setBjsj(long bjsj) {
		this.bjsj = bjsj;
	}
	public String getHqsj() {
		return hqsj;
	}
	public void setHqsj(String hqsj) {
		this.hqsj = hqsj;
	}
	public long getJyl() {
		return jyl;
	}
	public void setJyl(long jyl) {
		this.jyl = jyl;
	}
	public double getJyjg() {
		return jyjg;
	}
	public void setJyjg(double jyjg) {
		this.jyjg = jyjg;
	}
	public double getPjjg() {
		return pjjg;
	}
	public void setPjjg(double pjjg) {
		this.pjjg = pjjg;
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


	public double getMacd() {
		return macd;
	}
	public void setMacd(double macd) {
		this.macd = macd;
	}
	public double getEma1() {
		return ema1;
	}
	public void setEma1(double ema1) {
		this.ema1 = ema1;
	}
	public double getEma2() {
		return ema2;
	}
	public void setEma2(double ema2) {
		this.ema2 = ema2;
	}
	public double getDif() {
		return dif;
	}
	public void setDif(double dif) {
		this.dif = dif;
	}
	public double getDea() {
		return dea;
	}
	public void setDea(double dea) {
		this.dea = dea;
	}
	
}
