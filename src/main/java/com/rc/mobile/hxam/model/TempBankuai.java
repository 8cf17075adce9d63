package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * A sector and its change % (bankuaiHq).
 */
public class TempBankuai extends EntityBase {

	private String bkbh;

	private String bkmc;

	private double zdf;

	public String getBkbh() {
		return bkbh;
	}

	public String getBkmc() {
		return bkmc;
	}

	public double getZdf() {
		return zdf;
	}
}
