package com.rc.mobile.model;

/**
 * Version of a locally cached data set; a local table.
 */
public class DataVersion extends EntityBase {

	private String name;

	private String version;
}
