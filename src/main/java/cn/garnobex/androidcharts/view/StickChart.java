package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.garnobex.androidcharts.entity.StickEntity;

import com.rc.mobile.hxam.global.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Volume chart: bar i sits in slot i of maxStickDataNum slots from the left and spans its low to
 * its high. Rising bars (type above 0) are red outlines filled with the stick fill colour, falling
 * bars solid green. The range runs from the lowest low to the highest high, and the chart builds
 * its own Y titles (latitudeNum + 1 of them). A touch reports the touched bar's date and volume.
 */
public class StickChart extends GridChart {

    private static final int RISE_COLOR = Color.RED;
    private static final int FALL_COLOR = Color.rgb(0, 170, 0);

    private List<StickEntity> stickData;
    private int maxStickDataNum;
    private int latitudeNum = 2;
    private int stickFillColor = Color.TRANSPARENT;
    private double maxValue;
    private double minValue;

    private StickChartListener listener;
    private int listenerType;

    public StickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        minValue = 0;
        maxValue = 0;
        if (stickData != null) {
            for (int i = 0; i < stickData.size(); i++) {
                StickEntity e = stickData.get(i);
                minValue = i == 0 ? e.getLow() : Math.min(minValue, e.getLow());
                maxValue = i == 0 ? e.getHigh() : Math.max(maxValue, e.getHigh());
            }
        }
        List<String> titles = new ArrayList<String>();
        int n = Math.max(1, latitudeNum);
        for (int i = 0; i <= n; i++) {
            double value = minValue + (maxValue - minValue) * i / n;
            // parseShowMoney shows 0 as "1".
            titles.add(value == 0 ? "0" : Util.parseShowMoney(value));
        }
        setAxisYTitles(titles);
        super.onDraw(canvas);
        drawSticks(canvas);
    }

    protected void drawSticks(Canvas canvas) {
        if (stickData == null) {
            return;
        }
        float slot = (getWidth() - getAxisMarginLeft() - getAxisMarginRight()) / Math.max(1, maxStickDataNum);
        float bottom = getHeight() - getAxisMarginBottom();
        float height = bottom - getAxisMarginTop();
        double range = maxValue > minValue ? maxValue - minValue : 1;
        Paint fill = new Paint();
        Paint border = new Paint();
        border.setStyle(Paint.Style.STROKE);
        border.setColor(RISE_COLOR);
        for (int i = 0; i < stickData.size(); i++) {
            StickEntity e = stickData.get(i);
            float left = getAxisMarginLeft() + slot * i + 0.5f;
            float right = left + Math.max(1, slot - 1);
            float highY = (float) (bottom - (e.getHigh() - minValue) / range * height);
            float lowY = (float) (bottom - (e.getLow() - minValue) / range * height);
            fill.setColor(e.getType() > 0 ? stickFillColor : FALL_COLOR);
            canvas.drawRect(left, highY, right, lowY, fill);
            if (e.getType() > 0) {
                canvas.drawRect(left, highY, right, lowY, border);
            }
        }
    }

    private StickEntity stickAt(Object x) {
        float xGraduate = Float.valueOf(super.getAxisXGraduate(x));
        int index = Math.max(0, Math.min(maxStickDataNum - 1, (int) Math.floor(maxStickDataNum * xGraduate)));
        return stickData != null && index < stickData.size() ? stickData.get(index) : null;
    }

    /** The date of the bar under x, "0" where there is none. */
    @Override
    public String getAxisXGraduate(Object value) {
        StickEntity e = stickAt(value);
        return e == null ? "0" : String.valueOf(e.getDate());
    }

    /** The volume at the touched height. */
    @Override
    public String getAxisYGraduate(Object value) {
        float yGraduate = Float.valueOf(super.getAxisYGraduate(value));
        return Util.parseShowMoney(minValue + (maxValue - minValue) * yGraduate);
    }

    /** Reports the touched bar's date and its high, the volume, for every type. */
    @Override
    public void onClickNow() {
        StickEntity e = stickAt(getTouchPoint().x);
        if (listener != null) {
            listener.onStickChartTouchListener(e == null ? "0" : String.valueOf(e.getDate()),
                    e == null ? "0" : String.valueOf(e.getHigh()), listenerType);
        }
    }

    /** Sets the bars; the slot count grows when they outnumber it. */
    public void setStickData(List<StickEntity> stickData) {
        this.stickData = stickData;
        if (stickData != null && stickData.size() > maxStickDataNum) {
            maxStickDataNum = stickData.size();
        }
    }

    public void setMaxStickDataNum(int maxStickDataNum) {
        this.maxStickDataNum = maxStickDataNum;
    }

    /** Longitude lines follow the X titles; the count is not needed. */
    public void setLongitudeNum(int longitudeNum) {
    }

    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
    }

    public void setStickFillColor(int stickFillColor) {
        this.stickFillColor = stickFillColor;
    }

    public void setListener(StickChartListener listener, int type) {
        this.listener = listener;
        this.listenerType = type;
    }

    public interface StickChartListener {
        void onStickChartTouchListener(String xvalue, String yvalue, int type);
    }
}
