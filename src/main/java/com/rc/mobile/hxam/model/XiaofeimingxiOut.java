/*
 * Holds one record as six String fields with getters and setters, extending EntityBase; no method
 * computes or checks anything.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class XiaofeimingxiOut extends EntityBase{

	private String objid;
	private String dingdanhao;
	/**
	 * xiaofeijine and zhifujine are Strings, so no arithmetic, rounding or number format is
	 * applied here, and nothing relates the two.
	 */
	private String xiaofeijine;
	private String zhifujine;
	private String xiaofeibeizhu;
	/**
	 * The time is stored as text, so sorting or comparing records by it depends on the format the
	 * caller supplies.
	 */
	private String xiaofeitime;
	public String getObjid() {
		return objid;
	}
	public void setObjid(String objid) {
		this.objid = objid;
	}
	public String getDingdanhao() {
		return dingdanhao;
	}
	public void setDingdanhao(String dingdanhao) {
		this.dingdanhao = dingdanhao;
	}
	public String getXiaofeijine() {
		return xiaofeijine;
	}
	public void setXiaofeijine(String xiaofeijine) {
		this.xiaofeijine = xiaofeijine;
	}
	public String getZhifujine() {
		return zhifujine;
	}
	public void setZhifujine(String zhifujine) {
		this.zhifujine = zhifujine;
	}
	public String getXiaofeibeizhu() {
		return xiaofeibeizhu;
	}
	public void setXiaofeibeizhu(String xiaofeibeizhu) {
		this.xiaofeibeizhu = xiaofeibeizhu;
	}
	public String getXiaofeitime() {
		return xiaofeitime;
	}
	public void setXiaofeitime(String xiaofeitime) {
		this.xiaofeitime = xiaofeitime;
	}
	
	
}
