package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * One security of the local dictionary (downloadGupiaoKVList); firstchar holds the pinyin initials of the name.
 */
public class JiaoYIZhengQuan extends EntityBase {

	private String objid;

	private String bianhao;

	private String name;

	private String jiaoyisuo;

	private String firstchar;

	public String getObjid() {
		return objid;
	}

	public void setObjid(String objid) {
		this.objid = objid;
	}

	public String getBianhao() {
		return bianhao;
	}

	public void setBianhao(String bianhao) {
		this.bianhao = bianhao;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setJiaoyisuo(String jiaoyisuo) {
		this.jiaoyisuo = jiaoyisuo;
	}

	public void setFirstchar(String firstchar) {
		this.firstchar = firstchar;
	}
}
