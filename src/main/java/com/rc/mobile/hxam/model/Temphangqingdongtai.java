/*
 * Gathers a snapshot for one security code: totals, prices, ratios, five levels of buy and sell
 * counts with prices, and a list of TempJiaoyiXinxi trade entries. It extends EntityBase and
 * declares Serializable, and its methods only read or write fields, except that setMacd is
 * overloaded for double and float. Primitive fields start at 0, zixuan explicitly so, and the
 * trade list starts as an empty ArrayList rather than null. Getter and setter pairs are not always
 * adjacent, as with cjl, so search by name when editing.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

import java.io.Serializable;
import java.util.ArrayList;

public class Temphangqingdongtai extends EntityBase implements Serializable{

	/**
	 * These and cjzl are long, reaching 9223372036854775807, while cjl below is int and holds at
	 * most 2147483647.
	 */
	private long wtmrsl;
	private long wtmcsl;
	private double cjje;
	private long cjzl;
	private double hs;//换手
	private double zz;//	总值
	private double lz;	//流值
	private String hqsj;//行情时间
	private double lb;//量比
	private double syl;//市盈率
	private double sjl;//市净率
	private String zqmc;//中文名称
	private String zqdm;//证券代码
	/**
	 * zixuan starts at 0 and no method restricts which int values it may take.
	 */
	private int zixuan=0;//自选
	/**
	 * Package-private rather than private, so classes in the same package can read or replace it
	 * directly, bypassing the accessors. It starts as an empty list, so getJiaoyimingxi returns
	 * non-null until a setter call passes null.
	 */
	ArrayList<TempJiaoyiXinxi> jiaoyimingxi = new ArrayList<TempJiaoyiXinxi>();//交易明细

	/**
	 * rq is an int whose encoding is chosen by the caller and not checked here.
	 */
	private int rq;
	private double kpj;
	private double zd;
	private double zf;
	private double macd;
	private int cjl;

	/**
	 * These five doubles are stored as given; no method derives one from another.
	 */
	private double zrspj;
	private double dqjg;
	private double jrzgj;
	private double jrzdj;
	private double cjzje;  //成交总金额

	
	/**
	 * Each of the five buy and five sell levels is an int count and a double price set separately;
	 * nothing keeps a count and its price in step or orders the levels by price.
	 */
	private int firstbuycnt;
	private double firstbuyprice;
	private int secondbuycnt;
	private double secondbuyprice;
	private int thirdbuycnt;
	private double thirdbuyprice;
	private int fourthbuycnt;
	private double fourthbuyprice;
	private int fifthbuycnt;
	private double fifthbuyprice;
	private int firstsellcnt;
	private double firstsellprice;
	private int secondsellcnt;
	private double secondsellprice;
	private int thirdsellcnt;
	private double thirdsellprice;
	private int fourthsellcnt;
	private double fourthsellprice;
	private int fifthsellcnt;
	private double fifthsellprice;
	
	
	
	
	
	
	public String getZqdm() {
		return zqdm;
	}
	public void setZqdm(String zqdm) {
		this.zqdm = zqdm;
	}
	public String getZqmc() {
		return zqmc;
	}
	public void setZqmc(String zqmc) {
		this.zqmc = zqmc;
	}
	public double getKpj() {
		return kpj;
	}
	public void setKpj(double kpj) {
		this.kpj = kpj;
	}
	
	public double getZrspj() {
		return zrspj;
	}
	public void setZrspj(double zrspj) {
		this.zrspj = zrspj;
	}
	public double getDqjg() {
		return dqjg;
	}
	public void setDqjg(double dqjg) {
		this.dqjg = dqjg;
	}
	public double getJrzgj() {
		return jrzgj;
	}
	public void setJrzgj(double jrzgj) {
		this.jrzgj = jrzgj;
	}
	public double getJrzdj() {
		return jrzdj;
	}
	public void setJrzdj(double jrzdj) {
		this.jrzdj = jrzdj;
	}
	public double getCjje() {
		return cjje;
	}
	public void setCjje(double cjje) {
		this.cjje = cjje;
	}
	/**
	 * Like every level accessor below, this one only reads or writes its field; a level never set
	 * reads 0 for both count and price.
	 */
	public int getFirstbuycnt() {
		return firstbuycnt;
	}
	public void setFirstbuycnt(int firstbuycnt) {
		this.firstbuycnt = firstbuycnt;
	}
	public double getFirstbuyprice() {
		return firstbuyprice;
	}
	public void setFirstbuyprice(double firstbuyprice) {
		this.firstbuyprice = firstbuyprice;
	}
	public int getSecondbuycnt() {
		return secondbuycnt;
	}
	public void setSecondbuycnt(int secondbuycnt) {
		this.secondbuycnt = secondbuycnt;
	}
	public double getSecondbuyprice() {
		return secondbuyprice;
	}
	public void setSecondbuyprice(double secondbuyprice) {
		this.secondbuyprice = secondbuyprice;
	}
	public int getThirdbuycnt() {
		return thirdbuycnt;
	}
	public void setThirdbuycnt(int thirdbuycnt) {
		this.thirdbuycnt = thirdbuycnt;
	}
	public double getThirdbuyprice() {
		return thirdbuyprice;
	}
	public void setThirdbuyprice(double thirdbuyprice) {
		this.thirdbuyprice = thirdbuyprice;
	}
	public int getFourthbuycnt() {
		return fourthbuycnt;
	}
	public void setFourthbuycnt(int fourthbuycnt) {
		this.fourthbuycnt = fourthbuycnt;
	}
	public double getFourthbuyprice() {
		return fourthbuyprice;
	}
	public void setFourthbuyprice(double fourthbuyprice) {
		this.fourthbuyprice = fourthbuyprice;
	}
	public int getFifthbuycnt() {
		return fifthbuycnt;
	}
	public void setFifthbuycnt(int fifthbuycnt) {
		this.fifthbuycnt = fifthbuycnt;
	}
	public double getFifthbuyprice() {
		return fifthbuyprice;
	}
	public void setFifthbuyprice(double fifthbuyprice) {
		this.fifthbuyprice = fifthbuyprice;
	}
	public int getFirstsellcnt() {
		return firstsellcnt;
	}
	public void setFirstsellcnt(int firstsellcnt) {
		this.firstsellcnt = firstsellcnt;
	}
	public double getFirstsellprice() {
		return firstsellprice;
	}
	public void setFirstsellprice(double firstsellprice) {
		this.firstsellprice = firstsellprice;
	}
	public int getSecondsellcnt() {
		return secondsellcnt;
	}
	public void setSecondsellcnt(int secondsellcnt) {
		this.secondsellcnt = secondsellcnt;
	}
	public double getSecondsellprice() {
		return secondsellprice;
	}
	public void setSecondsellprice(double secondsellprice) {
		this.secondsellprice = secondsellprice;
	}
	public int getThirdsellcnt() {
		return thirdsellcnt;
	}
	public void setThirdsellcnt(int thirdsellcnt) {
		this.thirdsellcnt = thirdsellcnt;
	}
	public double getThirdsellprice() {
		return thirdsellprice;
	}
	public void setThirdsellprice(double thirdsellprice) {
		this.thirdsellprice = thirdsellprice;
	}
	public int getFourthsellcnt() {
		return fourthsellcnt;
	}
	public void setFourthsellcnt(int fourthsellcnt) {
		this.fourthsellcnt = fourthsellcnt;
	}
	public double getFourthsellprice() {
		return fourthsellprice;
	}
	public void setFourthsellprice(double fourthsellprice) {
		this.fourthsellprice = fourthsellprice;
	}
	public int getFifthsellcnt() {
		return fifthsellcnt;
	}
	public void setFifthsellcnt(int fifthsellcnt) {
		this.fifthsellcnt = fifthsellcnt;
	}
	public double getFifthsellprice() {
		return fifthsellprice;
	}
	public void setFifthsellprice(double fifthsellprice) {
		this.fifthsellprice = fifthsellprice;
	}
	public int getRq() {
		return rq;
	}
	public void setRq(int rq) {
		this.rq = rq;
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
	/**
	 * Called with a double argument; a float argument instead selects the float overload further
	 * down, which writes the same field.
	 */
	public void setMacd(double macd) {
		this.macd = macd;
	}
	public double getCjzje() {
		return cjzje;
	}
	public void setCjzje(double cjzje) {
		this.cjzje = cjzje;
	}
	/**
	 * Returns the int field; its setter appears separately after setJiaoyimingxi.
	 */
	public int getCjl() {
		return cjl;
	}
	/**
	 * Float overload: the argument widens to double exactly, but the float's own rounding remains,
	 * so setMacd(0.1f) stores 0.10000000149011612 while setMacd(0.1) stores 0.1.
	 */
	public void setMacd(float macd) {
		this.macd = macd;
	}
	public long getWtmrsl() {
		return wtmrsl;
	}
	public void setWtmrsl(long wtmrsl) {
		this.wtmrsl = wtmrsl;
	}
	public long getWtmcsl() {
		return wtmcsl;
	}
	public void setWtmcsl(long wtmcsl) {
		this.wtmcsl = wtmcsl;
	}
	public long getCjzl() {
		return cjzl;
	}
	public void setCjzl(long cjzl) {
		this.cjzl = cjzl;
	}
	public String getHqsj() {
		return hqsj;
	}
	public void setHqsj(String hqsj) {
		this.hqsj = hqsj;
	}
	/**
	 * Returns the live list, not a copy, so entries added by the caller become part of this
	 * object.
	 */
	public ArrayList<TempJiaoyiXinxi> getJiaoyimingxi() {
		return jiaoyimingxi;
	}
	/**
	 * Replaces the list reference outright; passing null makes the getter return null afterwards.
	 */
	public void setJiaoyimingxi(ArrayList<TempJiaoyiXinxi> jiaoyimingxi) {
		this.jiaoyimingxi = jiaoyimingxi;
	}
	public void setCjl(int cjl) {
		this.cjl = cjl;
	}
	/**
	 * hs, zz, lz, lb, syl and sjl are plain doubles stored as given and defaulting to 0.0.
	 */
	public double getHs() {
		return hs;
	}
	public void setHs(double hs) {
		this.hs = hs;
	}
	public double getZz() {
		return zz;
	}
	public void setZz(double zz) {
		this.zz = zz;
	}
	public double getLz() {
		return lz;
	}
	public void setLz(double lz) {
		this.lz = lz;
	}
	public double getLb() {
		return lb;
	}
	public void setLb(double lb) {
		this.lb = lb;
	}
	public double getSyl() {
		return syl;
	}
	public void setSyl(double syl) {
		this.syl = syl;
	}
	public double getSjl() {
		return sjl;
	}
	public void setSjl(double sjl) {
		this.sjl = sjl;
	}
	public int getZixuan() {
		return zixuan;
	}
	public void setZixuan(int zixuan) {
		this.zixuan = zixuan;
	}
	
	
}
