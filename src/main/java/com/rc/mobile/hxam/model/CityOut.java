package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * A city of the citylist reply; a local table looked up by objid.
 */
public class CityOut extends EntityBase {

	private String objid;
}
