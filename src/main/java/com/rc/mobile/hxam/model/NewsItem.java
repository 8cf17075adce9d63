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

	public void setObjid(String objid) {
		this.objid = objid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getTopimageurl() {
		return topimageurl;
	}

	public void setTopimageurl(String topimageurl) {
		this.topimageurl = topimageurl;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
}
