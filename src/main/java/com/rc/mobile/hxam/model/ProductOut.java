/*
 * Carries one fund product's data as private fields behind plain getter and setter pairs,
 * extending EntityBase. Every scalar value, including figures such as net values and return rates,
 * is kept as a String, so no parsing, rounding or formatting happens here and callers must convert
 * the text themselves. Three List fields hold ProductJingliOut, ProductSylOut and ProductDwjzOut
 * records; each starts as null and changes only through its setter. No method validates input or
 * depends on another, so fields may be set in any order.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

import java.util.List;

public class ProductOut extends EntityBase{
	/**
	 * 基金产品代码
	 */
	private String code;
	/**
	 * 基金产品名称
	 */
	private String name;
	/**
	 * 最新净值
	 */
	private String zuixinjingzhi;
	/**
	 * 成立以来收益率
	 */
	private String shouyilv;
	/**
	 * 最新净值日期
	 */
	private String zuixinriqi;
	/**
	 * 对比指数
	 */
	private String duibizhishu;
	/**
	 * 产品成立日期
	 */
	private String chengliriqi;
	/**
	 * 管理人
	 */
	private String guanliren;
	/**
	 * 销售机构
	 */
	private String weituoren;
	/**
	 * 存续期限
	 */
	private String cunxuqixian;
	/**
	 * 产品规模
	 */
	private String chanpinguimo;
	/**
	 * 历年年化收益率
	 */
	private String nianhuashouyilu;
	/**
	 * 基金经理列表
	 */
	private List<ProductJingliOut> jingliList;
	/**
	 * 历史数据列表
	 */
	private List<ProductSylOut> sylList;
	/**
	 * 单位净值列表
	 */
	private List<ProductDwjzOut> dwjzList;
	/**
	 * 基金ID
	 */
	private String objid;
		
	/**
	 * 投资策略
	 */
	private String touzicelue;
	/**
	 * 累计净值
	 */
	private String leijijingzhi;
	/**
	 * 总涨跌幅
	 */
	private String allsyl;
	
	/**
	 * 一月收益率
	 */
	private String monthsyl;
	
	/**
	 * 年收益率
	 */
	private String yearsyl;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * Returns the net value exactly as stored text; a null or non-numeric string passes through
	 * unchanged, so parse failures show up only in the caller.
	 */
	public String getZuixinjingzhi() {
		return zuixinjingzhi;
	}
	public void setZuixinjingzhi(String zuixinjingzhi) {
		this.zuixinjingzhi = zuixinjingzhi;
	}
	public String getShouyilv() {
		return shouyilv;
	}
	public void setShouyilv(String shouyilv) {
		this.shouyilv = shouyilv;
	}
	public String getZuixinriqi() {
		return zuixinriqi;
	}
	public void setZuixinriqi(String zuixinriqi) {
		this.zuixinriqi = zuixinriqi;
	}
	public String getDuibizhishu() {
		return duibizhishu;
	}
	public void setDuibizhishu(String duibizhishu) {
		this.duibizhishu = duibizhishu;
	}
	public String getChengliriqi() {
		return chengliriqi;
	}
	public void setChengliriqi(String chengliriqi) {
		this.chengliriqi = chengliriqi;
	}
	public String getGuanliren() {
		return guanliren;
	}
	public void setGuanliren(String guanliren) {
		this.guanliren = guanliren;
	}
	public String getWeituoren() {
		return weituoren;
	}
	public void setWeituoren(String weituoren) {
		this.weituoren = weituoren;
	}
	public String getCunxuqixian() {
		return cunxuqixian;
	}
	public void setCunxuqixian(String cunxuqixian) {
		this.cunxuqixian = cunxuqixian;
	}
	public String getChanpinguimo() {
		return chanpinguimo;
	}
	public void setChanpinguimo(String chanpinguimo) {
		this.chanpinguimo = chanpinguimo;
	}
	public String getNianhuashouyilu() {
		return nianhuashouyilu;
	}
	public void setNianhuashouyilu(String nianhuashouyilu) {
		this.nianhuashouyilu = nianhuashouyilu;
	}
	/**
	 * Returns the stored list reference itself, or null if the setter was never called; adding to
	 * or removing from the returned list changes this object's contents.
	 */
	public List<ProductJingliOut> getJingliList() {
		return jingliList;
	}
	/**
	 * Stores the given list reference without copying, so later changes the caller makes to that
	 * list are visible through the getter.
	 */
	public void setJingliList(List<ProductJingliOut> jingliList) {
		this.jingliList = jingliList;
	}
	public List<ProductSylOut> getSylList() {
		return sylList;
	}
	public void setSylList(List<ProductSylOut> sylList) {
		this.sylList = sylList;
	}
	public List<ProductDwjzOut> getDwjzList() {
		return dwjzList;
	}
	public void setDwjzList(List<ProductDwjzOut> dwjzList) {
		this.dwjzList = dwjzList;
	}
	/**
	 * objid is a String like code and name; nothing here ties it to code or checks that either is
	 * unique.
	 */
	public String getObjid() {
		return objid;
	}
	public void setObjid(String objid) {
		this.objid = objid;
	}
	public String getTouzicelue() {
		return touzicelue;
	}
	public void setTouzicelue(String touzicelue) {
		this.touzicelue = touzicelue;
	}
	public String getLeijijingzhi() {
		return leijijingzhi;
	}
	public void setLeijijingzhi(String leijijingzhi) {
		this.leijijingzhi = leijijingzhi;
	}
	/**
	 * allsyl, monthsyl and yearsyl are independent strings; nothing derives one from another or
	 * from sylList, so each must be set separately.
	 */
	public String getAllsyl() {
		return allsyl;
	}
	public void setAllsyl(String allsyl) {
		this.allsyl = allsyl;
	}
	public String getMonthsyl() {
		return monthsyl;
	}
	public void setMonthsyl(String monthsyl) {
		this.monthsyl = monthsyl;
	}
	public String getYearsyl() {
		return yearsyl;
	}
	public void setYearsyl(String yearsyl) {
		this.yearsyl = yearsyl;
	}
	

	

}
