/*
 * Holds one dated danweijingzhi value with its objid, all three stored as Strings.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class ProductDwjzOut extends EntityBase {
    private String objid;
    /**
     * riqi and danweijingzhi are text, so any sorting or comparison on them is lexical unless
     * parsed; for example "10.2" compares before "9.5".
     */
    private String riqi;
    private String danweijingzhi;

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public String getDanweijingzhi() {
        return danweijingzhi;
    }

    public void setDanweijingzhi(String danweijingzhi) {
        this.danweijingzhi = danweijingzhi;
    }
}
