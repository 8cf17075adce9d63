/*
 * Holds one record with eight Strings, among them objid, mndsmc, kssj, jssj, bmsj, bmjssj and
 * mndszt, plus an int jssyssl and a double csje.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class MonidasaiOut extends EntityBase {
    private String mndsqs;
    private String bmjssj;
    private String objid;
    private String mndsmc;
    /**
     * kssj, jssj, bmsj and bmjssj are stored as text, so nothing here checks their format or any
     * ordering between them.
     */
    private String kssj;
    private String jssj;
    /**
     * jssyssl is an int and csje a double; both default to 0 rather than null, so an unset value
     * looks the same as zero.
     */
    private int jssyssl;
    /**
     * csje is a double, so decimal sums are inexact: 0.1 + 0.2 gives 0.30000000000000004, and
     * exact money arithmetic must happen elsewhere.
     */
    private double csje;
    /**
     * mndszt is free text; this class enforces no set of allowed values.
     */
    private String mndszt;
    private String bmsj;
    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getMndsmc() {
        return mndsmc;
    }

    public void setMndsmc(String mndsmc) {
        this.mndsmc = mndsmc;
    }

    public String getMndsqs() {
        return mndsqs;
    }

    public void setMndsqs(String mndsqs) {
        this.mndsqs = mndsqs;
    }
    public String getBmsj() {
        return bmsj;
    }

    public void setBmsj(String bmsj) {
        this.bmsj = bmsj;
    }

    public String getBmjssj() {
        return bmjssj;
    }

    public void setBmjssj(String bmjssj) {
        this.bmjssj = bmjssj;
    }

    public double getCsje() {
        return csje;
    }

    public void setCsje(double csje) {
        this.csje = csje;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public int getJssyssl() {
        return jssyssl;
    }

    public void setJssyssl(int jssyssl) {
        this.jssyssl = jssyssl;
    }
    public String getMndszt() {
        return mndszt;
    }

    public void setMndszt(String mndszt) {
        this.mndszt = mndszt;
    }
}
