/*
 * Holds one ranking snapshot made up entirely of Strings. Most numeric fields start as "0" and
 * pmxx, dsid and csbh start as "", so a fresh object shows zeros and blanks rather than nulls.
 * Only cxjg and cxjbz have no initialiser and start null.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * 参赛人员的当前排名信息
 */

public class NowPaimingItem extends EntityBase {



    /**
     * 参赛人员的交易结果
     */
    private String cxjg;
    /**
     * 参赛人员的交易标志
     */
    private String cxjbz;

    /**
     * The fields these accessors use are declared further down, which Java allows; their
     * initialisers still run during construction, before any constructor body.
     */
    public String getKyzj() {
        return kyzj;
    }

    public void setKyzj(String kyzj) {
        this.kyzj = kyzj;
    }

    public String getPmxx() {
        return pmxx;
    }

    public void setPmxx(String pmxx) {
        this.pmxx = pmxx;
    }

    public String getDsid() {
        return dsid;
    }

    public void setDsid(String dsid) {
        this.dsid = dsid;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCsje() {
        return csje;
    }

    public void setCsje(String csje) {
        this.csje = csje;
    }

    public String getZrzsy() {
        return zrzsy;
    }

    public void setZrzsy(String zrzsy) {
        this.zrzsy = zrzsy;
    }

    public String getZjc() {
        return zjc;
    }

    public void setZjc(String zjc) {
        this.zjc = zjc;
    }

    public String getGpsz() {
        return gpsz;
    }

    public void setGpsz(String gpsz) {
        this.gpsz = gpsz;
    }

    public String getZsyl() {
        return zsyl;
    }

    public void setZsyl(String zsyl) {
        this.zsyl = zsyl;
    }

    public String getJrsyl() {
        return jrsyl;
    }

    public void setJrsyl(String jrsyl) {
        this.jrsyl = jrsyl;
    }

    public String getJrsy() {
        return jrsy;
    }

    public void setJrsy(String jrsy) {
        this.jrsy = jrsy;
    }

    /**
     * These defaults are Strings, not numbers, so callers parsing pmxx must expect "":
     * Integer.parseInt("") throws NumberFormatException.
     */
    private  String kyzj="0";// 可用资金
    private  String pmxx ="";// 当前排名
    private  String dsid="";// 用户的在这一场比赛中的ID号
    private  String csbh="";// 参赛人员编号
    private  String csje="0";// 参赛人员报名的初始金额
    /**
     * zrzsy, zjc, zsyl, jrsyl and jrsy have no comment; like the others they start as "0" and are
     * not recomputed from one another here.
     */
    private  String zrzsy="0";
    private  String zjc="0";
    private  String gpsz="0";// 股票的市值
    private  String zsyl="0";
    private  String jrsyl="0";
    private  String jrsy="0";


    /**
     * cxjg has no initialiser, so unlike the fields above it returns null until setCxjg is called.
     */
    public String getCxjg() {
        return cxjg;
    }

    public void setCxjg(String cxjg) {
        this.cxjg = cxjg;
    }

    /**
     * cxjbz likewise returns null until setCxjbz runs, rather than a "0" or "" default.
     */
    public String getCxjbz() {
        return cxjbz;
    }

    public void setCxjbz(String cxjbz) {
        this.cxjbz = cxjbz;
    }
}
