/*
 * Holds six String fields, objid, xingming, zhiweimingcheng, renzhiriqi, touxiangtupian and
 * jianjie, with plain getters and setters and no logic.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class ProductJingliOut extends EntityBase {
    /**
     * All fields start null and the setters accept null or empty text, so callers that display
     * these values must handle missing ones.
     */
    private String objid;
    private String xingming;
    private String zhiweimingcheng;
    /**
     * renzhiriqi is kept as a raw String, so no date format is checked or parsed here.
     */
    private String renzhiriqi;
    /**
     * touxiangtupian is stored exactly as given; this class neither loads nor checks what it
     * refers to.
     */
    private String touxiangtupian;
    private String jianjie;

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getXingming() {
        return xingming;
    }

    public void setXingming(String xingming) {
        this.xingming = xingming;
    }

    public String getZhiweimingcheng() {
        return zhiweimingcheng;
    }

    public void setZhiweimingcheng(String zhiweimingcheng) {
        this.zhiweimingcheng = zhiweimingcheng;
    }

    public String getRenzhiriqi() {
        return renzhiriqi;
    }

    public void setRenzhiriqi(String renzhiriqi) {
        this.renzhiriqi = renzhiriqi;
    }

    public String getTouxiangtupian() {
        return touxiangtupian;
    }

    public void setTouxiangtupian(String touxiangtupian) {
        this.touxiangtupian = touxiangtupian;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }
}
