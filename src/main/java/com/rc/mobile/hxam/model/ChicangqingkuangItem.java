/*
 * Holds one holding row as seven String fields on an EntityBase subclass, with plain getters and
 * setters and no logic.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class ChicangqingkuangItem extends EntityBase {
	/**
	 * All fields start null and setters accept any text, including null or empty, without checks.
	 */
	private String ccbh;
	private String zqmc;
	private String zqbh;
	private String dqjg;
	private String cbj;
	private String zqsl;
	/**
	 * yk is stored as given and is not computed here from dqjg, cbj and zqsl, so it can disagree
	 * with them.
	 */
	private String yk;

	public String getCcbh() {
		return ccbh;
	}

	public void setCcbh(String ccbh) {
		this.ccbh = ccbh;
	}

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

	public String getDqjg() {
		return dqjg;
	}

	public void setDqjg(String dqjg) {
		this.dqjg = dqjg;
	}

	public String getCbj() {
		return cbj;
	}

	public void setCbj(String cbj) {
		this.cbj = cbj;
	}

	public String getZqsl() {
		return zqsl;
	}

	public void setZqsl(String zqsl) {
		this.zqsl = zqsl;
	}

	public String getYk() {
		return yk;
	}

	public void setYk(String yk) {
		this.yk = yk;
	}
}
