package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * An article or category row (news, business, recruitment, products); also a local table.
 */
public class NewsItem extends EntityBase {

	private String objid;

	private String title;

	private String note;

	private String time;

	private String imageurl;

	private String topimageurl;

	private String weburl;

	private String datatype;

	public String getObjid() {
		return objid;
	}

	public String getTitle() {
		return title;
	}

	public String getNote() {
		return note;
	}

	public String getTime() {
		return time;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getTopimageurl() {
		return topimageurl;
	}

	public String getWeburl() {
		return weburl;
	}

	public String getDatatype() {
		return datatype;
	}
}
