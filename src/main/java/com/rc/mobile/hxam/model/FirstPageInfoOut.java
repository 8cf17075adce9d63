/*
 * Holds four String image values, abouusimage, newsimage, yewuimage and productimage, each null
 * until its setter is called.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class FirstPageInfoOut extends EntityBase {
    private String abouusimage;
    private String newsimage;
    private String yewuimage;
    private String productimage;

    /**
     * The accessors keep the field's spelling abouusimage, so under JavaBeans naming the property
     * is abouusimage, and any code matching by name must use that spelling.
     */
    public String getAbouusimage() {
        return abouusimage;
    }

    public void setAbouusimage(String abouusimage) {
        this.abouusimage = abouusimage;
    }

    public String getNewsimage() {
        return newsimage;
    }

    public void setNewsimage(String newsimage) {
        this.newsimage = newsimage;
    }

    public String getYewuimage() {
        return yewuimage;
    }

    public void setYewuimage(String yewuimage) {
        this.yewuimage = yewuimage;
    }

    public String getProductimage() {
        return productimage;
    }

    public void setProductimage(String productimage) {
        this.productimage = productimage;
    }
}
