/*
 * Holds one order row as ten String fields, including ddbh, zqbh, zqmc, jyjg, zqsl, zje, yk and
 * syl, with no logic beyond accessors.
 */
package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

public class GupiaoDingdanOut extends EntityBase {

    /**
     * GupiaodingdanDetailOut keeps jyjg, zje, yk and syl as float and zqsl as int, but every value
     * here is text, so moving data between the two needs parsing or formatting by the caller.
     */
    private String ddbh;
    private String zqbh;
    private String jylx;
    private String jyjg;
    private String zqsl;
    private String syl;
    private String ddsj;
    /**
     * zje, yk and syl are stored as given, not computed here from jyjg and zqsl.
     */
    private String zje;
    private String yk;
    private String zqmc;


    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getJylx() {
        return jylx;
    }

    public void setJylx(String jylx) {
        this.jylx = jylx;
    }

    public String getZqmc() {
        return zqmc;
    }

    public void setZqmc(String zqmc) {
        this.zqmc = zqmc;
    }

    public String getZqbh() {
        return zqbh;
    }

    public void setZqbh(String zqbh) {
        this.zqbh = zqbh;
    }

    public String getZqsl() {
        return zqsl;
    }

    public void setZqsl(String zqsl) {
        this.zqsl = zqsl;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

    public String getYk() {
        return yk;
    }

    public void setYk(String yk) {
        this.yk = yk;
    }

    public String getSyl() {
        return syl;
    }

    public void setSyl(String syl) {
        this.syl = syl;
    }

    public String getJyjg() {
        return jyjg;
    }

    public void setJyjg(String jyjg) {
        this.jyjg = jyjg;
    }
}
