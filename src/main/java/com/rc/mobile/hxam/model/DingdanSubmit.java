/*
 * Gathers the values sent when one order is submitted: a long csrybh, a String zqbh, an int
 * shuliang, the jiaoyifangxiang text, and two more Strings, ddlx and name.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class DingdanSubmit extends EntityBase {
    /**
     * 参赛人员编号 CSRYBH
     */
    private long csrybh;
    /**
     * 证券编号 FZQBH
     */
    private String zqbh;
    /**
     * 数量
     */
    private int shuliang;
    /**
     * 交易方向 FJYFX
     */
    private String jiaoyifangxiang;
    /**
     * ddlx and name carry no documentation; both start null and, like the other fields, are never
     * checked here.
     */
    private String ddlx;
    private String name;
    public long getCsrybh() {
        return csrybh;
    }

    public void setCsrybh(long csrybh) {
        this.csrybh = csrybh;
    }

    public String getZqbh() {
        return zqbh;
    }

    public void setZqbh(String zqbh) {
        this.zqbh = zqbh;
    }

    public int getShuliang() {
        return shuliang;
    }

    /**
     * shuliang is an int that defaults to 0, and this setter accepts zero or negative values
     * unchanged.
     */
    public void setShuliang(int shuliang) {
        this.shuliang = shuliang;
    }

    public String getJiaoyifangxiang() {
        return jiaoyifangxiang;
    }

    public void setJiaoyifangxiang(String jiaoyifangxiang) {
        this.jiaoyifangxiang = jiaoyifangxiang;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
