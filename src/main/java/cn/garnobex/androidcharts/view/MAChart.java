/*
 * Draws one or more polylines over the GridChart grid and turns a touch into the index and value
 * of the point under it. Line data, point count and the min/max range must be set before a draw.
 * onDraw hands off to drawLines, which scales each displayed line into the plot area and keeps the
 * last displayed line and its point count in fields. The touch helpers read those fields, so what
 * they report follows the most recent draw. onClickNow reads the touch through these helpers and
 * passes the selected index and the listener type to the registered MAChartListener.
 */
package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import cn.garnobex.androidcharts.entity.LineEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MAChart extends GridChart {

    /**
     * Value range mapped onto the plot height by drawLines; both are unboxed there, so setting
     * either to null throws on the next draw.
     */
    private Double minValue = 0.0D;
    private Double maxValue = 0.0D;

    private List<LineEntity> lineData;
    private int maxPointNum;

    ArrayList<HashMap<String, Object>> listItem;

    /**
     * Points of the last displayed line that drawLines walked; until the first draw it is an empty
     * list, so touch lookups return "0".
     */
    private List<cn.garnobex.androidcharts.entity.LineData> lastLinePoints = new ArrayList<cn.garnobex.androidcharts.entity.LineData>();

    /**
     * Upper bound for clamping touch indexes; it starts at 240 and is set to maxPointNum whenever
     * drawLines meets a displayed line.
     */
    private int maxStickDataNum = 240;

    public MAChart(Context context) {
        super(context);
    }

    public MAChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MAChart(Context context, AttributeSet attrs, int defStyle) {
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
        super.onDraw(canvas);
        // Without line data only the grid from GridChart is drawn.
        if (this.lineData == null) {
            return;
        }
        drawLines(canvas);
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
        // GridChart gives the touch position as a fraction of the width; e.g. maxPointNum 100 and
        // a fraction of 0.237 give index 23.
        int selectedIndex = (int) Math.floor(maxPointNum * xGraduate);
        // boundary process
        if (selectedIndex >= maxStickDataNum) {
            // The clamp uses maxStickDataNum, which equals maxPointNum after a draw with a
            // displayed line but is 240 before one.
            selectedIndex = maxStickDataNum - 1;
        } else if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        // listenerType comes from setListener; GridChart's type is set to -1 here.
        if (listenerType == 5 || listenerType == 4) {
            clickindex = selectedIndex;
            clickcount = maxPointNum;
            super.type = -1;
        }

        // lastLinePoints holds the last displayed line that drawLines walked, so the value comes from
        // that line. An index outside it, or a null entry, yields "0".
        return (lastLinePoints != null && selectedIndex != -1 && selectedIndex < lastLinePoints.size())
                && lastLinePoints.get(selectedIndex) != null
                ? String.valueOf(lastLinePoints.get(selectedIndex).getValue())
                : "0";
    }

    /* (non-Javadoc)
     * @see cn.garnobex.androidcharts.view.GridChart#getAxisYGraduate(java.lang.Object)
     */
    @Override
    public String getAxisYGraduate(Object axisValue) {
        float yGraduate;
        if (super.getTouchPoint() == null) {
            yGraduate = 0;
        } else {
            yGraduate = Float.valueOf(super.getAxisYGraduate(axisValue));
        }
        // Returns "0" in every case, touch or not, so this chart reports no Y value.
        return "0";
    }

    // **************************************************
    // Private Methods
    // **************************************************

    /**
     * 绘制线条
     *
     * @param canvas 画布
     */
    protected void drawLines(Canvas canvas) {
        //K线宽度,间隔各为1个单位
        float stickWidth = (super.getWidth() - super.getAxisMarginLeft()
                - this.getAxisMarginRight())
                / this.getMaxPointNum() - 1;
        // Whether the previous point is shown: a segment is drawn only between two shown points.
        boolean previousShown = true;
        // Each point takes a slot of stickWidth plus a 1px gap; e.g. a 400px plot with no margins
        // and maxPointNum 100 gives stickWidth 3 and points at x 1.5, 5.5, 9.5 and on.
        // previousShown is not reset between lines, but the j > 0 check keeps the first point of
        // each line from joining anything.
        for (int i = 0; i < lineData.size(); i++) {
            LineEntity line = lineData.get(i);
            //绘图
            if (line.isDisplay()) {
                //画线或者填充
                Paint paint = new Paint();
                paint.setColor(line.getLineColor());
                paint.setAntiAlias(true);
                // Stored in the field so the touch lookups read from it; with several displayed
                // lines, only the one drawn last is used.
                lastLinePoints = line.getLineData();
                maxStickDataNum = maxPointNum;
                float stickX = stickWidth / 2 + super.getAxisMarginLeft();
                PointF previous = null;
                if (lastLinePoints != null) {

                    int count = lastLinePoints.size();
                    for (int j = 0; j < count; j++) {
                        double data = lastLinePoints.get(j).getValue();

                        // Maps the value into 0 to (height minus bottom margin), with maxValue at
                        // the top; e.g. min 10, max 20, value 15 and a 180px plot give y 90.
                        float ptY = (float) ((1 - (data - this.getMinValue()) / (this.getMaxValue() - this.getMinValue())) * (super.getHeight() - super.getAxisMarginBottom()));
                        if (j > 0) {
                            if (lastLinePoints.get(j).isShown() && previousShown) {
                                canvas.drawLine(previous.x, previous.y, stickX,
                                        ptY, paint);
                            }
                        }
                        // Recorded even for a point that is not drawn, so a hidden point breaks
                        // the segments on both of its sides.
                        previousShown = lastLinePoints.get(j).isShown();
                        previous = new PointF(stickX, ptY);

                        stickX = stickX + 1 + stickWidth;
                    }

                }


            }

        }


    }

    @Override
    public void onClickNow() {
        // When a touch point exists, getXValue runs getAxisXGraduate, which for listener types 4
        // and 5 records clickindex and clickcount before the listener is called.
        String xValue = getXValue();
        String yValue = getYValue();
        int index = getSelectedIndex();
        if (listener != null) {
            listener.onMachartListener(index, listenerType);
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

    /**
     * This scales by maxStickDataNum, the point count stored by the last draw, and clamps to 0
     * through maxStickDataNum - 1; with no touch the index is 0.
     */
    public int getSelectedIndex() {
        int selectedIndex;
        if (super.getTouchPoint() == null) {
            selectedIndex = 0;
        } else {
            float xGraduate = Float.valueOf(super.getAxisXGraduate(super
                    .getTouchPoint().x));
            selectedIndex = (int) Math.floor(maxStickDataNum * xGraduate);
            //boundary process
            if (selectedIndex >= maxStickDataNum) {
                selectedIndex = maxStickDataNum - 1;
            }
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
        }
        return selectedIndex;
    }

    public List<LineEntity> getLineData() {
        return lineData;
    }

    public void setLineData(List<LineEntity> lineData) {
        this.lineData = lineData;
    }

    public int getMaxPointNum() {
        return maxPointNum;
    }

    public void setMaxPointNum(int maxPointNum) {
        this.maxPointNum = maxPointNum;
    }

    public Double getMinValue() {
        return minValue;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public interface MAChartListener {
        void onMachartListener(int index, int type);
    }

    /**
     * type is handed back unchanged in onMachartListener, and in getAxisXGraduate the values 4 and
     * 5 decide whether clickindex and clickcount are set.
     */
    public void setListener(MAChartListener listener, int type) {
        this.listener = listener;
        this.listenerType = type;
    }

    MAChartListener listener;

    int listenerType;
}
