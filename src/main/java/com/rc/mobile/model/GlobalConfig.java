package com.rc.mobile.model;

/**
 * A local key/value setting (CommonBo.getConfigValue / updateConfig).
 */
public class GlobalConfig extends EntityBase {

	private String configkey;

	private String configvalue;

	public void setConfigkey(String configkey) {
		this.configkey = configkey;
	}

	public String getConfigvalue() {
		return configvalue;
	}

	public void setConfigvalue(String configvalue) {
		this.configvalue = configvalue;
	}
}
