package com.rc.mobile.model;

/**
 * Paging of a list reply, sent and received as JSON in reserved; the index on the wire is 1-based.
 */
public class Page {

	private int index;

	private int size;

	private int total;

	private int pageCount;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
