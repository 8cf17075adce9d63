package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * A recently searched security (local history, newest first by time).
 */
public class SearchZhengQuan extends EntityBase {

	private String bianhao;

	private String name;

	private long time;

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

	public void setTime(long time) {
		this.time = time;
	}
}
