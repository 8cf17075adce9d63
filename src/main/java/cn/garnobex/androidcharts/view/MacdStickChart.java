/*
 * Draws MACD bars, one per StickEntity. Each bar is a rectangle from its low to its high value: a
 * red outline when its type is positive, a cyan fill otherwise. Data arrives through setStickData,
 * or one entry at a time through addData and pushData, which keep minValue, maxValue and
 * maxStickDataNum in step with the list. Every draw first rebuilds the Y titles from that range
 * and the X titles from the dates, then lets GridChart draw the grid before the bars go on top.
 * Touch handling maps the touch fraction to a bar slot and its date, and onClickNow passes that
 * bar's date and its high or low to a MacdStickChartListener.
 */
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
 * MACD柱状图的图表实现
 */
public class MacdStickChart extends GridChart {

    // **************************************************
    // Constants
    // **************************************************
    public static final int DEFAULT_STICK_BORDER_COLOR = Color.GRAY;
    public static final int DEFAULT_STICK_FILL_COLOR = Color.GRAY;
    public static final int DEFAULT_LATITUDE_NUM = 2;
    public static final int DEFAULT_LONGITUDE_NUM = 3;

    // **************************************************
    // Fields
    // **************************************************

    /**
     * 线条填充色
     */
    private int stickBorderColor = DEFAULT_STICK_BORDER_COLOR;

    /**
     * 柱状体填充色
     */
    private int stickFillColor = DEFAULT_STICK_FILL_COLOR;

    /**
     * K线数据源
     */
    private List<StickEntity> stickData;

    private int latitudeNum = DEFAULT_LATITUDE_NUM;

    /**
     * Number of horizontal slots the width is split into; it can exceed the number of bars, and
     * addData raises it by one whenever the list outgrows it.
     */
    private int maxStickDataNum;

    /**
     * Number of gaps between X titles; initAxisX builds longitudeNum + 1 titles.
     */
    private int longitudeNum = DEFAULT_LONGITUDE_NUM;

    // **************************************************
    // Constructor
    // **************************************************
    public MacdStickChart(Context context) {
        super(context);
    }

    public MacdStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MacdStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // **************************************************
    // Override Methods
    // **************************************************

    /* (non-Javadoc)
     * @see android.view.View#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /* (non-Javadoc)
     * @see cn.garnobex.androidcharts.view.GridChart#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 传入数据更新X轴Y轴数据
        initAxisY();
        // Both title lists are rebuilt before super.onDraw, so the grid is drawn with the current
        // range and dates.
        initAxisX();
        // 绘制结构图
        super.onDraw(canvas);
        // 绘制柱状图
        drawSticks(canvas);
    }

    // **************************************************
    // Override Methods  
    // **************************************************

    /* (non-Javadoc)
     * @see cn.garnobex.androidcharts.view.GridChart#getAxisXGraduate(java.lang.Object)
     */
    @Override
    public String getAxisXGraduate(Object axisValue) {
        float xGraduate = Float.valueOf(super.getAxisXGraduate(axisValue));
        // e.g. 60 slots and a touch at 0.5 of the width select slot 30; clickindex and clickcount
        // are recorded on every call, whatever the listener type.
        int selectedIndex = (int) Math.floor(maxStickDataNum * xGraduate);
        // boundary process
        if (selectedIndex >= maxStickDataNum) {
            selectedIndex = maxStickDataNum - 1;
        } else if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        clickindex = selectedIndex;
        clickcount = maxStickDataNum;
        // A slot with no bar behind it, such as one past the end of the data, yields "0" instead
        // of a date.
        return (stickData != null && selectedIndex != -1 && selectedIndex < stickData.size())
                && stickData.get(selectedIndex) != null
                ? String.valueOf(stickData.get(selectedIndex).getDate())
                : "0";
    }

    /* (non-Javadoc)
     * @see cn.garnobex.androidcharts.view.GridChart#getAxisYGraduate(java.lang.Object)
     */
    @Override
    public String getAxisYGraduate(Object axisValue) {
        String label;
        if (super.getTouchPoint() == null) {
            label = "0";
        } else {
            float yGraduate = Float.valueOf(super.getAxisYGraduate(axisValue));
            // The fraction from GridChart becomes a value as min + (max - min) * fraction; e.g.
            // min -2, max 6 and a fraction of 0.25 give 0, which is then formatted by
            // Util.parseShowMoneySimple.
            label = String.valueOf(Util.parseShowMoneySimple((maxValue - minValue) * yGraduate + minValue));
        }
        return label;
    }

    @Override
    public void notifyEvent(GridChart chart) {
        // The cast means only a CandleStickChart can be linked; any other GridChart throws
        // ClassCastException. The bar slot count is then copied from its getMaxCandleSticksNum.
        cn.garnobex.androidcharts.entity.CandleStickChart candleChart = (cn.garnobex.androidcharts.entity.CandleStickChart) chart;
        maxStickDataNum = candleChart.getMaxCandleSticksNum();
        super.setDisplayCrossYOnTouch(false);
        super.notifyEvent(chart);
        super.notifyEventAll(this);
    }

    // **************************************************
    // Private Methods
    // **************************************************
    protected void initAxisX() {
        List<String> titles = new ArrayList<String>();
        if (stickData != null) {
            // maxStickDataNum / longitudeNum is integer division, done before widening to float.
            float longitudeSpace = maxStickDataNum / longitudeNum;
            int count = stickData.size();
            // Runs longitudeNum + 1 times; e.g. 100 slots and longitudeNum 3 give a spacing of 33
            // and bar indexes 0, 33, 66 and 99.
            for (int i = 0; i <= longitudeNum; i++) {
                int index = (int) Math.floor(i * longitudeSpace);
                // When the slot count divides evenly the last index reaches it, e.g. 90 slots and
                // 3 gaps give 90, which this pulls back to 89.
                if (index > maxStickDataNum - 1) {
                    index = maxStickDataNum - 1;
                }
                // One title per longitude line, from the bar at its slot, made by dropping the first
                // four characters of the date; a slot past the data has none. A date shorter than
                // four characters throws.
                titles.add(index < count ? String.valueOf(stickData.get(index).getDate()).substring(4) : "");
            }
        }
        // With no data an empty title list is set.
        super.setAxisXTitles(titles);
    }

    public MacdStickChartListener listener;

    int listenerType;

    public interface MacdStickChartListener {
        void onMacdStickChartListener(String value, String yValue, int type);
    }

    /**
     * type is handed back unchanged as the third argument of onMacdStickChartListener.
     */
    public void setMacdStickChartListener(MacdStickChartListener listener, int type) {
        this.listener = listener;
        this.listenerType = type;
    }

    @Override
    public void onClickNow() {
        // When a touch point exists, getXValue calls getAxisXGraduate, which also records
        // clickindex and clickcount for the touched slot.
        String xValue = getXValue();
        String yValue;
        int index = getSelectedIndex();
        if (stickData != null && index < stickData.size() && stickData.get(index) != null) {
            // Type 1 reports the bar's high and any other type its low; a slot with no bar reports
            // "0".
            if (stickData.get(index).getType() == 1) {
                yValue = String.valueOf(stickData.get(index).getHigh());
            } else {
                yValue = String.valueOf(stickData.get(index).getLow());

            }
        } else {
            yValue = "0";
        }
        if (listener != null) {
            listener.onMacdStickChartListener(xValue, yValue, listenerType);
        }
    }

    public String getXValue() {
        if (super.getTouchPoint() == null) {
            return "0";
        } else {
            return getAxisXGraduate(super.getTouchPoint().x);
        }
    }

    public String getYValue() {
        if (super.getTouchPoint() == null) {
            return "0";
        } else {
            return getAxisYGraduate(super.getTouchPoint().y);
        }
    }

    public int getSelectedIndex() {
        int selectedIndex;
        if (super.getTouchPoint() == null) {
            selectedIndex = 0;
        } else {
            float xGraduate = Float.valueOf(super.getAxisXGraduate(super
                    .getTouchPoint().x));
            // The same floor-and-clamp as getAxisXGraduate, so both resolve a touch to the same
            // slot; with no touch the index is 0.
            selectedIndex = (int) Math.floor(maxStickDataNum * xGraduate);
            //boundary process
            if (selectedIndex >= maxStickDataNum) {
                selectedIndex = maxStickDataNum - 1;
            } else if (selectedIndex < 0) {
                selectedIndex = 0;
            }
        }
        return selectedIndex;
    }

    protected void drawWithFingerMove() {

    }

    protected double maxValue;
    protected double minValue;

    protected void initAxisY() {
        List<String> titles = new ArrayList<String>();

        // A range on one side of zero gets min, midpoint and max titles; e.g. min 0 and max 10
        // give 0, 5 and 10.
        if (maxValue <= 0 || minValue >= 0) {
            titles.add(Util.parseShowMoneySimple(minValue));
            titles.add(Util.parseShowMoneySimple((maxValue - minValue) / 2 + minValue));
            titles.add(Util.parseShowMoneySimple(maxValue));
        } else {
            // A range that straddles zero puts "0" in the middle title instead of the midpoint.
            titles.add(Util.parseShowMoneySimple(minValue));
            titles.add("0");
            titles.add(Util.parseShowMoneySimple(maxValue));
            middleliney = 0;
        }
        if (maxValue > 0 && minValue < 0) {
            // Fraction of the plot height, from the top, at which value 0 falls under the bar
            // scaling; e.g. max 3 and min -1 give 0.75, replacing the 0 set just above.
            middleliney = maxValue / (maxValue - minValue);
        }
        super.setAxisYTitles(titles);
    }

    /**
     * 绘制柱状图,涨为空心矩形,跌为实心矩形.
     *
     * @param canvas 画布
     */
    protected void drawSticks(Canvas canvas) {
        //K线宽度,间隔各为1个单位
        float stickWidth = (super.getWidth() - super.getAxisMarginLeft()
                - super.getAxisMarginRight()) / maxStickDataNum - 1;
        // Bars start 1px inside the left margin and each advances stickWidth plus a 1px gap; e.g.
        // a 300px plot with no margins and 60 slots gives 4px bars at x 1, 6, 11 and on.
        float stickX = 1f + super.getAxisMarginLeft();

        Paint stickPaint = new Paint();
        stickPaint.setStyle(Paint.Style.FILL);
        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1f);
        if (stickData != null) {
            for (int i = 0; i < stickData.size(); i++) {
                StickEntity macdStickEntity = stickData.get(i);

                // Value-to-pixel mapping with maxValue at the top of the plot, less the top
                // margin; e.g. min -2, max 6, high 4 and a 160px plot give 40 minus the top
                // margin.
                float ptHighY = (float) ((1 - (macdStickEntity.getHigh() - minValue)
                        / (maxValue - minValue))
                        * (super.getHeight() - super.getAxisMarginBottom()) - super.getAxisMarginTop());
                float ptLowY = (float) ((1 - (macdStickEntity.getLow() - minValue)
                        / (maxValue - minValue))
                        * (super.getHeight() - super.getAxisMarginBottom())
                        - super.getAxisMarginTop());
                // A positive type gets a red 1px outline; zero or a negative type gets a cyan
                // fill.
                if (macdStickEntity.getType() > 0) {
                    //涨
                    borderPaint.setColor(Color.RED);
                    canvas.drawRect(stickX, ptHighY, stickX + stickWidth,
                            ptLowY, borderPaint);
                } else {
                    //跌
                    stickPaint.setColor(Color.rgb(54, 252, 252));
                    canvas.drawRect(stickX, ptHighY, stickX + stickWidth,
                            ptLowY,
                            stickPaint);
                }
                stickX = stickX + 1 + stickWidth;
            }
        }
    }

    public void pushData(StickEntity macdStickEntity) {
        if (macdStickEntity != null) {
            this.addData(macdStickEntity);
            // postInvalidate schedules a redraw and, unlike invalidate, may be called from a
            // thread other than the UI thread.
            super.postInvalidate();
        }
    }

    public void addData(StickEntity macdStickEntity) {
        if (macdStickEntity != null) {
            // The first entry starts a new list and seeds maxValue from its high. minValue is only
            // ever lowered here, so its starting point comes from setStickData or setMinValue.
            if (stickData == null || stickData.size() == 0) {
                stickData = new ArrayList<StickEntity>();
                maxValue = macdStickEntity.getHigh();
            }
            stickData.add(macdStickEntity);
            if (minValue > macdStickEntity.getLow()) {
                minValue = macdStickEntity.getLow();
            }
            if (maxValue < macdStickEntity.getHigh()) {
                maxValue = macdStickEntity.getHigh();
            }
            // Keeps maxStickDataNum at least the list size; e.g. adding a 61st bar to 60 slots
            // makes 61 slots.
            if (stickData.size() > maxStickDataNum) {
                maxStickDataNum = maxStickDataNum + 1;
            }
        }
    }

    public List<StickEntity> getStickData() {
        return stickData;
    }

    public void setStickData(List<StickEntity> stickData) {
        // Existing bars are dropped in place before the new ones are added; a null argument throws
        // at size().
        if (this.stickData != null) {
            this.stickData.clear();
        }
        if (stickData.size() > 0) {
            // minValue is seeded from the first low so the range is rebuilt from the new data; an
            // empty list leaves the old range to be padded again.
            minValue = stickData.get(0).getLow();
        }
        for (StickEntity stickEntity : stickData) {
            this.addData(stickEntity);
        }
        // Pads the range by 5% on the side or sides away from zero: min 0 and max 100 give max
        // 105; min -10 and max 10 give max 11, then min -11.05, because the second step uses the
        // already padded max.
        if (minValue >= 0) {
            maxValue = maxValue + (maxValue - minValue) * 0.05;
        } else if (maxValue <= 0) {
            minValue = minValue - (maxValue - minValue) * 0.05;
        } else {
            maxValue = maxValue + (maxValue - minValue) * 0.05;
            minValue = minValue - (maxValue - minValue) * 0.05;
        }
    }

    public int getStickFillColor() {
        return stickFillColor;
    }

    public void setStickFillColor(int stickFillColor) {
        this.stickFillColor = stickFillColor;
    }

    public int getLatitudeNum() {
        return latitudeNum;
    }

    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
    }

    public int getMaxStickDataNum() {
        return maxStickDataNum;
    }

    public void setMaxStickDataNum(int maxStickDataNum) {
        // Sets the slot count directly; notifyEvent and addData also change it.
        this.maxStickDataNum = maxStickDataNum;
    }

    public int getStickBorderColor() {
        return stickBorderColor;
    }

    public void setStickBorderColor(int stickBorderColor) {
        this.stickBorderColor = stickBorderColor;
    }

    public int getLongitudeNum() {
        return longitudeNum;
    }

    public void setLongitudeNum(int longitudeNum) {
        this.longitudeNum = longitudeNum;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        // Replaces the top of the range used by bar drawing and titles; setStickData recomputes
        // both ends.
        this.maxValue = maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

}
