/*
 * Describes one record of identifiers, a type code and counters with getters and setters,
 * extending EntityBase; the only behaviour beyond storage is the boxing and unboxing around zqid.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class TempZhengQuan extends EntityBase{
	/**
	 * zqid is a primitive long but is exposed as Long: getZqid autoboxes, setZqid(Long) unboxes
	 * and throws NullPointerException on a null argument, and setZqid(long) takes primitives
	 * directly, so a call like setZqid(5) picks it through widening.
	 */
	private long zqid;
	private String zqbh;
	private String zqmc;
	private int zqlx;
	private String bkbh;
	/**
	 * The explicit =0 initialisers match Java's default for int, so a new object reads 0 from each
	 * of these until set.
	 */
	private int fenshiindex=0;//走势图
	private int jiaoyiindex=0;//交易明细
	/**
	 * These counts are int, so each holds at most 2147483647.
	 */
	private int zgs=0;
	private int lts=0;
	private int wrpjmfcjl=0;
	private String ssjys;
	
	private double mgsy;
	private double mgjzc;
	
	public String getZqmc() {
		return zqmc;
	}
	public void setZqmc(String zqmc) {
		this.zqmc = zqmc;
	}
	public String getZqbh() {
		return zqbh;
	}
	public void setZqbh(String zqbh) {
		this.zqbh = zqbh;
	}
	public int getZqlx() {
		return zqlx;
	}
	public void setZqlx(int zqlx) {
		this.zqlx = zqlx;
	}
	public Long getZqid() {
		return zqid;
	}
	public void setZqid(Long zqid) {
		this.zqid = zqid;
	}
	public String getSsjys() {
		return ssjys;
	}
	public void setSsjys(String ssjys) {
		this.ssjys = ssjys;
	}
	public void setZqid(long zqid) {
		this.zqid = zqid;
	}
	public String getBkbh() {
		return bkbh;
	}
	public void setBkbh(String bkbh) {
		this.bkbh = bkbh;
	}
	public int getFenshiindex() {
		return fenshiindex;
	}
	public void setFenshiindex(int fenshiindex) {
		this.fenshiindex = fenshiindex;
	}
	public int getJiaoyiindex() {
		return jiaoyiindex;
	}
	public void setJiaoyiindex(int jiaoyiindex) {
		this.jiaoyiindex = jiaoyiindex;
	}
	public int getZgs() {
		return zgs;
	}
	public void setZgs(int zgs) {
		this.zgs = zgs;
	}
	public int getLts() {
		return lts;
	}
	public void setLts(int lts) {
		this.lts = lts;
	}
	public double getMgsy() {
		return mgsy;
	}
	public void setMgsy(double mgsy) {
		this.mgsy = mgsy;
	}
	public double getMgjzc() {
		return mgjzc;
	}
	public void setMgjzc(double mgjzc) {
		this.mgjzc = mgjzc;
	}
	public int getWrpjmfcjl() {
		return wrpjmfcjl;
	}
	public void setWrpjmfcjl(int wrpjmfcjl) {
		this.wrpjmfcjl = wrpjmfcjl;
	}
	
	
}
