/*
 * Holds one trade row as eight String fields on an EntityBase subclass, with nothing beyond
 * getters and setters.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * 持仓的交易的项
 * 
 */

public class ChicangJiaoyiItem extends EntityBase {
	/**
	 * Every field is a String that starts null, so any numeric text stored here is never parsed or
	 * validated, and readers must handle null.
	 */
	private String yhs;
	private String jysj;
	private String jyfx;
	private String jyjg;
	private String jysl;
	/**
	 * zje is stored exactly as given; this class does not compute it from jyjg and jysl and does
	 * not keep the three consistent.
	 */
	private String zje;
	private String sxf;
	private String ghf;

	public String getYhs() {
		return yhs;
	}

	public void setYhs(String yhs) {
		this.yhs = yhs;
	}

	public String getJysj() {
		return jysj;
	}

	public void setJysj(String jysj) {
		this.jysj = jysj;
	}

	public String getJyfx() {
		return jyfx;
	}

	public void setJyfx(String jyfx) {
		this.jyfx = jyfx;
	}

	public String getJyjg() {
		return jyjg;
	}

	public void setJyjg(String jyjg) {
		this.jyjg = jyjg;
	}

	public String getJysl() {
		return jysl;
	}

	public void setJysl(String jysl) {
		this.jysl = jysl;
	}

	public String getZje() {
		return zje;
	}

	public void setZje(String zje) {
		this.zje = zje;
	}

	public String getSxf() {
		return sxf;
	}

	public void setSxf(String sxf) {
		this.sxf = sxf;
	}

	public String getGhf() {
		return ghf;
	}

	public void setGhf(String ghf) {
		this.ghf = ghf;
	}
}
