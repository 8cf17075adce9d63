/*
 * Holds one prize record as six String fields, among them objid, loginName, biaoti and
 * jiangpintupian, with plain getters and setters.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * 个人奖品
 */

public class GerenjiangpinOut extends EntityBase {
    /**
     * All six fields start null, and the class sets no defaults and checks nothing, so an empty
     * biaoti or a missing jiangpintupian reaches callers unchanged.
     */
    private String zhaiyao;
    private String objid;
    private String loginName;
    private String jieshaoshuoming;
    private String jiangpintupian;
    private String biaoti;

    public String getBiaoti() {
        return biaoti;
    }

    public void setBiaoti(String biaoti) {
        this.biaoti = biaoti;
    }

    public String getZhaiyao() {
        return zhaiyao;
    }

    public void setZhaiyao(String zhaiyao) {
        this.zhaiyao = zhaiyao;
    }

    public String getJiangpintupian() {
        return jiangpintupian;
    }

    public void setJiangpintupian(String jiangpintupian) {
        this.jiangpintupian = jiangpintupian;
    }

    public String getJieshaoshuoming() {
        return jieshaoshuoming;
    }

    public void setJieshaoshuoming(String jieshaoshuoming) {
        this.jieshaoshuoming = jieshaoshuoming;
    }

    /**
     * loginName is plain text; nothing here ties it to any other record or checks that it is
     * present.
     */
    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }
}
