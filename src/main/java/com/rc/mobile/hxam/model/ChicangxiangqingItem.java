/*
 * Carries the detail of one holding as String fields, plus a list of ChicangJiaoyiItem trades. One
 * object therefore holds both the summary values and their trade rows.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看持仓的详情
 * 
 * 
 */
public class ChicangxiangqingItem extends EntityBase {
	/**
	 * Even the price, ratio and amount values are Strings, so formatting and parsing are left to
	 * whoever fills or reads this object.
	 */
	private String zqmc;// 证券名称
	private String zqbh;// 证券编号
	private String zxj;// 最新价
	private String zdf;// 涨跌幅
	private String zxsz;// 最新市值
	private String ykbl;// 盈亏比例
	private String cbj;// 成本价（元）
	private String fdyk;// 浮动盈亏（元）
	private String ccsl;// 持仓数量

	/**
	 * kmrsl and zcsj have no comment; like the fields above they are Strings that start null.
	 */
	private String kmrsl;
	private String zcsj;

	/**
	 * 各项的交易
	 */
	private List<ChicangJiaoyiItem> jiaoyiList = new ArrayList<ChicangJiaoyiItem>();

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

	public String getZxj() {
		return zxj;
	}

	public void setZxj(String zxj) {
		this.zxj = zxj;
	}

	public String getZdf() {
		return zdf;
	}

	public void setZdf(String zdf) {
		this.zdf = zdf;
	}

	public String getZxsz() {
		return zxsz;
	}

	public void setZxsz(String zxsz) {
		this.zxsz = zxsz;
	}

	public String getYkbl() {
		return ykbl;
	}

	public void setYkbl(String ykbl) {
		this.ykbl = ykbl;
	}

	public String getCbj() {
		return cbj;
	}

	public void setCbj(String cbj) {
		this.cbj = cbj;
	}

	public String getFdyk() {
		return fdyk;
	}

	public void setFdyk(String fdyk) {
		this.fdyk = fdyk;
	}

	public String getCcsl() {
		return ccsl;
	}

	public void setCcsl(String ccsl) {
		this.ccsl = ccsl;
	}

	public String getKmrsl() {
		return kmrsl;
	}

	public void setKmrsl(String kmrsl) {
		this.kmrsl = kmrsl;
	}

	public String getZcsj() {
		return zcsj;
	}

	public void setZcsj(String zcsj) {
		this.zcsj = zcsj;
	}

	/**
	 * Returns the list itself, not a copy, so adding to it changes this object; it is non-null
	 * unless setJiaoyiList was given null.
	 */
	public List<ChicangJiaoyiItem> getJiaoyiList() {
		return jiaoyiList;
	}

	/**
	 * Stores the passed list reference directly, so later changes by the caller show through
	 * getJiaoyiList, and passing null replaces the empty default with null.
	 */
	public void setJiaoyiList(List<ChicangJiaoyiItem> jiaoyiList) {
		this.jiaoyiList = jiaoyiList;
	}

}
