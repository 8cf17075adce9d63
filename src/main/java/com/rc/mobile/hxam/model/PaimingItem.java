/*
 * Holds one ranking row with typed values: long ids csrybh and fenzuid, a String username, several
 * double figures and three int positions, pmxx, xzpm and xxpm. Every number defaults to 0, so a
 * row whose positions were never set reads as position 0.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class PaimingItem extends EntityBase {
    /**
     * csrybh is a long here, as in DingdanSubmit, while NowPaimingItem keeps its csbh as a String.
     */
    private long csrybh;
    private long fenzuid;
    private String username;
    /**
     * yll, sy and the three sylcj fields are doubles set as given; no relation among them is
     * computed here.
     */
    private double yll;
    private double sy;
    /**
     * xzpm and xzsylcj, and likewise xxpm and xxsylcj, are paired only by name; nothing here keeps
     * each pair consistent.
     */
    private int xzpm;
    private double xzsylcj;
    private int xxpm;
    private double xxsylcj;
    private double sylcj;
    private int pmxx;

    /**
     * pmxx is an int here but a String in NowPaimingItem, so moving it between the two needs
     * conversion, and "" there has no int form.
     */
    public int getPmxx() {
        return pmxx;
    }

    public void setPmxx(int pmxx) {
        this.pmxx = pmxx;
    }

    public long getCsrybh() {
        return csrybh;
    }

    public void setCsrybh(long csrybh) {
        this.csrybh = csrybh;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getYll() {
        return yll;
    }

    public void setYll(double yll) {
        this.yll = yll;
    }

    public double getSy() {
        return sy;
    }

    public void setSy(double sy) {
        this.sy = sy;
    }

    public int getXzpm() {
        return xzpm;
    }

    public void setXzpm(int xzpm) {
        this.xzpm = xzpm;
    }

    public int getXxpm() {
        return xxpm;
    }

    public void setXxpm(int xxpm) {
        this.xxpm = xxpm;
    }

    public double getSylcj() {
        return sylcj;
    }

    public void setSylcj(double sylcj) {
        this.sylcj = sylcj;
    }

    public double getXzsylcj() {
        return xzsylcj;
    }

    public void setXzsylcj(double xzsylcj) {
        this.xzsylcj = xzsylcj;
    }

    public double getXxsylcj() {
        return xxsylcj;
    }

    public void setXxsylcj(double xxsylcj) {
        this.xxsylcj = xxsylcj;
    }

    public long getFenzuid() {
        return fenzuid;
    }

    public void setFenzuid(long fenzuid) {
        this.fenzuid = fenzuid;
    }
 }
