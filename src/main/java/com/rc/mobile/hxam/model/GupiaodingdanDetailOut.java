/*
 * Holds the full detail of one order using typed fields. Prices, fees, amounts and ratios are
 * float, zqsl and ymdxh are int, and identifiers and times are String. The numeric fields default
 * to 0 and the String fields to null, so for the numbers an unset value cannot be told apart from
 * a real zero.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class GupiaodingdanDetailOut extends EntityBase {

    private String bkbh;
    private String dasaiid;
    private String ddsj;
    private String jylx;
    /**
     * A float keeps about seven significant digits, so setting 1234567.89 stores 1234567.875,
     * which prints as 1234567.9; large jyjg, zje or zcb values lose their cents.
     */
    private float jyjg;
    private float sxf;
    private float ghf;
    private float yhs;
    /**
     * zje is not derived here from jyjg, zqsl, sxf, ghf and yhs; callers must set it, and nothing
     * keeps it consistent with those fields.
     */
    private float zje;
    private String ddzt;
    private float cbj;
    private float syl;
    private float yk;
    /**
     * jcsj, qcsj and ddsj are raw Strings, so this class does no date parsing and enforces no
     * order between them.
     */
    private String jcsj;
    private float zcb;
    private String qcsj;
    private String zqdm;
    private String cansaipersonid;
    private String objid;
    /**
     * zqsl is an int, so it is capped at 2147483647 and defaults to 0.
     */
    private int zqsl;
    private String ddlx;
    /**
     * ymdxh has no comment; it is an int that defaults to 0, and nothing here bounds it.
     */
    private int ymdxh;
    private String zqmc;

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public int getYmdxh() {
        return ymdxh;
    }

    public void setYmdxh(int ymdxh) {
        this.ymdxh = ymdxh;
    }

    /**
     * The getter returns 0 both for a true zero zqsl and for one never set.
     */
    public int getZqsl() {
        return zqsl;
    }

    public void setZqsl(int zqsl) {
        this.zqsl = zqsl;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getJylx() {
        return jylx;
    }

    public void setJylx(String jylx) {
        this.jylx = jylx;
    }

    public float getJyjg() {
        return jyjg;
    }

    public void setJyjg(float jyjg) {
        this.jyjg = jyjg;
    }

    public float getSxf() {
        return sxf;
    }

    public void setSxf(float sxf) {
        this.sxf = sxf;
    }

    public float getGhf() {
        return ghf;
    }

    public void setGhf(float ghf) {
        this.ghf = ghf;
    }

    public float getYhs() {
        return yhs;
    }

    public void setYhs(float yhs) {
        this.yhs = yhs;
    }

    public float getZje() {
        return zje;
    }

    public void setZje(float zje) {
        this.zje = zje;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public float getCbj() {
        return cbj;
    }

    public void setCbj(float cbj) {
        this.cbj = cbj;
    }

    public float getSyl() {
        return syl;
    }

    public void setSyl(float syl) {
        this.syl = syl;
    }

    public float getYk() {
        return yk;
    }

    public void setYk(float yk) {
        this.yk = yk;
    }

    public String getJcsj() {
        return jcsj;
    }

    public void setJcsj(String jcsj) {
        this.jcsj = jcsj;
    }

    public float getZcb() {
        return zcb;
    }

    public void setZcb(float zcb) {
        this.zcb = zcb;
    }

    public String getQcsj() {
        return qcsj;
    }

    public void setQcsj(String qcsj) {
        this.qcsj = qcsj;
    }

    public String getZqdm() {
        return zqdm;
    }

    public void setZqdm(String zqdm) {
        this.zqdm = zqdm;
    }

    public String getDasaiid() {
        return dasaiid;
    }

    public void setDasaiid(String dasaiid) {
        this.dasaiid = dasaiid;
    }

    public String getCansaipersonid() {
        return cansaipersonid;
    }

    public void setCansaipersonid(String cansaipersonid) {
        this.cansaipersonid = cansaipersonid;
    }

    public String getZqmc() {
        return zqmc;
    }

    public void setZqmc(String zqmc) {
        this.zqmc = zqmc;
    }

    public String getBkbh() {
        return bkbh;
    }

    public void setBkbh(String bkbh) {
        this.bkbh = bkbh;
    }
}
