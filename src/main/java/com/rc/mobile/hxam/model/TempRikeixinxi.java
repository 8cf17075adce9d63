package com.rc.mobile.hxam.model;

import com.rc.mobile.model.EntityBase;

/**
 * One daily bar (downloadKxianData): rq yyyyMMdd, OHLC, volume, moving averages, MACD, change %.
 */
public class TempRikeixinxi extends EntityBase {

	private int rq;

	private double jk;

	private double zg;

	private double zd;

	private double sp;

	private long cjl;

	private double wrcjj;

	private double srcjj;

	private double ssrcjj;

	private double macd;

	private double zf;

	public int getRq() {
		return rq;
	}

	public double getJk() {
		return jk;
	}

	public double getZg() {
		return zg;
	}

	public double getZd() {
		return zd;
	}

	public double getSp() {
		return sp;
	}

	public long getCjl() {
		return cjl;
	}

	public double getWrcjj() {
		return wrcjj;
	}

	public double getSrcjj() {
		return srcjj;
	}

	public double getSsrcjj() {
		return ssrcjj;
	}

	public double getMacd() {
		return macd;
	}

	public double getZf() {
		return zf;
	}
}
