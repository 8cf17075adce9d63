package cn.garnobex.androidcharts.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.garnobex.androidcharts.view.GridChart;

import com.rc.mobile.hxam.global.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Candle chart: candle i sits in slot i of maxCandleSticksNum slots from the left, its body from
 * open to close and its wick from low to high, red when rising and green when falling. The value
 * range is the data's, and the chart builds its own Y titles (latitudeNum + 1 of them). It stands
 * in this package because MacdStickChart casts to it here.
 */
public class CandleStickChart extends GridChart {

    private static final int RISE_COLOR = Color.RED;
    private static final int FALL_COLOR = Color.rgb(0, 170, 0);

    private List<OHLCEntity> OHLCData;
    private int maxCandleSticksNum;
    private int latitudeNum = 4;

    protected double maxValue;
    protected double minValue;

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initRange();
        List<String> titles = new ArrayList<String>();
        int n = Math.max(1, latitudeNum);
        for (int i = 0; i <= n; i++) {
            titles.add(Util.parseShowMoneySimple(minValue + (maxValue - minValue) * i / n));
        }
        setAxisYTitles(titles);
        super.onDraw(canvas);
        drawCandleSticks(canvas);
    }

    /** Sets minValue and maxValue from the lows and highs; subclasses widen the range. */
    protected void initRange() {
        minValue = Double.MAX_VALUE;
        maxValue = -Double.MAX_VALUE;
        if (OHLCData != null) {
            for (OHLCEntity e : OHLCData) {
                minValue = Math.min(minValue, e.getLow());
                maxValue = Math.max(maxValue, e.getHigh());
            }
        }
        if (minValue > maxValue) {
            minValue = 0;
            maxValue = 0;
        }
    }

    /** The y coordinate of a price: minValue at the bottom of the plot, maxValue at its top. */
    protected float valueToY(double value) {
        float bottom = getHeight() - getAxisMarginBottom();
        double range = maxValue > minValue ? maxValue - minValue : 1;
        return (float) (bottom - (value - minValue) / range * (bottom - getAxisMarginTop()));
    }

    /** The width of one slot. */
    protected float slotWidth() {
        return (getWidth() - getAxisMarginLeft() - getAxisMarginRight()) / Math.max(1, maxCandleSticksNum);
    }

    protected void drawCandleSticks(Canvas canvas) {
        if (OHLCData == null) {
            return;
        }
        float slot = slotWidth();
        float half = Math.max(0.5f, (slot - 1) / 2);
        Paint paint = new Paint();
        for (int i = 0; i < OHLCData.size(); i++) {
            OHLCEntity e = OHLCData.get(i);
            float x = getAxisMarginLeft() + slot * (i + 0.5f);
            paint.setColor(e.getClose() >= e.getOpen() ? RISE_COLOR : FALL_COLOR);
            canvas.drawLine(x, valueToY(e.getHigh()), x, valueToY(e.getLow()), paint);
            float openY = valueToY(e.getOpen());
            float closeY = valueToY(e.getClose());
            canvas.drawRect(x - half, Math.min(openY, closeY), x + half, Math.max(Math.max(openY, closeY), Math.min(openY, closeY) + 1), paint);
        }
    }

    /** The index of the slot under x, clamped to the slots. */
    protected int indexAt(Object x) {
        float xGraduate = Float.valueOf(super.getAxisXGraduate(x));
        int index = (int) Math.floor(maxCandleSticksNum * xGraduate);
        return Math.max(0, Math.min(maxCandleSticksNum - 1, index));
    }

    /** The date of the candle under x, "0" where there is none. */
    @Override
    public String getAxisXGraduate(Object value) {
        int index = indexAt(value);
        return OHLCData != null && index < OHLCData.size() ? String.valueOf(OHLCData.get(index).getDate()) : "0";
    }

    /** The price at the touched height. */
    @Override
    public String getAxisYGraduate(Object value) {
        float yGraduate = Float.valueOf(super.getAxisYGraduate(value));
        return Util.parseShowMoneySimple(minValue + (maxValue - minValue) * yGraduate);
    }

    /** Sets the candles; the slot count grows when they outnumber it. */
    public void setOHLCData(List<OHLCEntity> OHLCData) {
        this.OHLCData = OHLCData;
        if (OHLCData != null && OHLCData.size() > maxCandleSticksNum) {
            maxCandleSticksNum = OHLCData.size();
        }
    }

    public int getMaxCandleSticksNum() {
        return maxCandleSticksNum;
    }

    public void setMaxCandleSticksNum(int maxCandleSticksNum) {
        this.maxCandleSticksNum = maxCandleSticksNum;
    }

    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
    }

    /** Longitude lines follow the X titles; the count is not needed. */
    public void setLongitudeNum(int longitudeNum) {
    }
}
