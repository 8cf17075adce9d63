/*
 * Holds one dated entry pairing a product return with a comparison return, with all four fields as
 * Strings, plain accessors and no checks.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class ProductSylOut extends EntityBase{

	/**
	 * 日期
	 */
	private String riqi;
	
	/**
	 * 产品收益率
	 */
	private String chanpinshouyilu;
	
	/**
	 * 对比收益率
	 */
	private String duibishouyilu;
	
	/**
	 * ID
	 */
	private String objid;

	/**
	 * The date is stored as free text, so its format and sort order depend entirely on whoever
	 * sets it.
	 */
	public String getRiqi() {
		return riqi;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	public String getChanpinshouyilu() {
		return chanpinshouyilu;
	}

	public void setChanpinshouyilu(String chanpinshouyilu) {
		this.chanpinshouyilu = chanpinshouyilu;
	}

	public String getDuibishouyilu() {
		return duibishouyilu;
	}

	public void setDuibishouyilu(String duibishouyilu) {
		this.duibishouyilu = duibishouyilu;
	}

	public String getObjid() {
		return objid;
	}

	public void setObjid(String objid) {
		this.objid = objid;
	}
	
}
