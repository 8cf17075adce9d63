package cn.garnobex.androidcharts.entity;

/**
 * One bar of a stick chart, from low to high. type above 0 is a rising bar, otherwise falling;
 * date is the bar's key (yyyyMMdd, or "2015" + HHmm for intraday bars).
 */
public class StickEntity {

    private double high;
    private double low;
    private int date;
    private int type;

    public StickEntity(double high, double low, int date, int type) {
        this.high = high;
        this.low = low;
        this.date = date;
        this.type = type;
    }

    /** The last flag is accepted for the intraday callers; every bar is drawn either way. */
    public StickEntity(double high, double low, int date, int type, boolean show) {
        this(high, low, date, type);
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public int getDate() {
        return date;
    }

    public int getType() {
        return type;
    }
}
