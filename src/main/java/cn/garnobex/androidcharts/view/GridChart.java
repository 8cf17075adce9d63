package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Base of every chart: background, border, axes, latitude and longitude lines with their titles,
 * and a cross-hair that follows the finger. The plot area is [marginLeft, width - marginRight] x
 * [marginTop, height - marginBottom]. Subclasses draw their data after super.onDraw, and turn the
 * touch position into data values by overriding getAxisXGraduate and getAxisYGraduate.
 */
public class GridChart extends View {

    private static final int CROSS_COLOR = Color.rgb(0, 150, 255);
    private static final float FONT_SIZE = 18f;

    private int chartBackgroundColor = Color.TRANSPARENT;
    private int axisXColor = Color.GRAY;
    private int axisYColor = Color.GRAY;
    private int borderColor = Color.GRAY;
    private int latitudeFontColor = Color.GRAY;

    private float axisMarginLeft = 42f;
    private float axisMarginRight = 5f;
    private float axisMarginTop = 5f;
    private float axisMarginBottom = 16f;

    private List<String> axisXTitles;
    private List<String> axisYTitles;

    private boolean displayAxisXTitle = true;
    private boolean displayAxisYTitle = true;
    private boolean displayLatitude = true;
    private boolean displayLongitude = true;
    private boolean displayCrossXOnTouch = true;
    private boolean displayCrossYOnTouch = true;

    private PointF touchPoint;

    /** Data slot of the last touch, and the slot count; used to place the cross-hair when type is -1. */
    protected int clickindex;
    protected int clickcount;
    /** -1 snaps the vertical cross-hair line to the centre of slot clickindex. */
    protected int type;
    /** Where the middle Y title lies, as a fraction of the plot height from the top (0 = not set). */
    protected double middleliney;

    public GridChart(Context context) {
        super(context);
    }

    public GridChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(chartBackgroundColor);
        float left = axisMarginLeft;
        float right = getWidth() - axisMarginRight;
        float top = axisMarginTop;
        float bottom = getHeight() - axisMarginBottom;
        Paint line = new Paint();
        Paint text = new Paint();
        text.setAntiAlias(true);
        text.setTextSize(FONT_SIZE);
        text.setColor(latitudeFontColor);

        int n = axisYTitles == null ? 0 : axisYTitles.size();
        line.setColor(axisXColor);
        for (int i = 0; i < n; i++) {
            float y = n == 1 ? bottom : bottom - (bottom - top) * i / (n - 1);
            if (n == 3 && i == 1 && middleliney > 0 && middleliney < 1) {
                y = (float) (top + (bottom - top) * middleliney);
            }
            if (displayLatitude) {
                canvas.drawLine(left, y, right, y, line);
            }
            if (displayAxisYTitle) {
                String title = axisYTitles.get(i);
                float ty = Math.max(top + FONT_SIZE, Math.min(bottom, y + FONT_SIZE / 2));
                canvas.drawText(title, Math.max(0, left - 2 - text.measureText(title)), ty, text);
            }
        }

        n = axisXTitles == null ? 0 : axisXTitles.size();
        line.setColor(axisYColor);
        for (int i = 0; i < n; i++) {
            float x = n == 1 ? left : left + (right - left) * i / (n - 1);
            if (displayLongitude) {
                canvas.drawLine(x, top, x, bottom, line);
            }
            if (displayAxisXTitle) {
                String title = axisXTitles.get(i);
                float w = text.measureText(title);
                canvas.drawText(title, Math.max(0, Math.min(getWidth() - w, x - w / 2)), bottom + FONT_SIZE + 2, text);
            }
        }

        line.setStyle(Paint.Style.STROKE);
        line.setColor(borderColor);
        canvas.drawRect(left, top, right, bottom, line);
        line.setColor(axisXColor);
        canvas.drawLine(left, bottom, right, bottom, line);
        line.setColor(axisYColor);
        canvas.drawLine(left, top, left, bottom, line);
    }

    /** The cross-hair is drawn after the subclasses' data, so it stays on top. */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (touchPoint == null || !(displayCrossXOnTouch || displayCrossYOnTouch)) {
            return;
        }
        float left = axisMarginLeft;
        float right = getWidth() - axisMarginRight;
        float top = axisMarginTop;
        float bottom = getHeight() - axisMarginBottom;
        Paint line = new Paint();
        line.setColor(CROSS_COLOR);
        Paint text = new Paint();
        text.setAntiAlias(true);
        text.setTextSize(FONT_SIZE);
        if (displayCrossXOnTouch) {
            // The subclass's graduate runs first: it may set clickindex and clickcount.
            String label = getAxisXGraduate(touchPoint.x);
            float x = touchPoint.x;
            if (type == -1 && clickcount > 0) {
                x = left + (right - left) * (clickindex + 0.5f) / clickcount;
            }
            canvas.drawLine(x, top, x, bottom, line);
            float w = text.measureText(label) + 4;
            float bx = Math.max(0, Math.min(getWidth() - w, x - w / 2));
            canvas.drawRect(bx, bottom, bx + w, bottom + FONT_SIZE + 4, line);
            text.setColor(Color.WHITE);
            canvas.drawText(label, bx + 2, bottom + FONT_SIZE, text);
        }
        if (displayCrossYOnTouch) {
            float y = touchPoint.y;
            String label = getAxisYGraduate(y);
            canvas.drawLine(left, y, right, y, line);
            float w = Math.max(left, text.measureText(label) + 4);
            canvas.drawRect(0, y - FONT_SIZE / 2 - 2, w, y + FONT_SIZE / 2 + 2, line);
            text.setColor(Color.WHITE);
            canvas.drawText(label, 2, y + FONT_SIZE / 2 - 2, text);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            touchPoint = new PointF(event.getX(), event.getY());
            // A chart whose cross-hair is off (an empty chart) reports nothing.
            if (displayCrossXOnTouch || displayCrossYOnTouch) {
                onClickNow();
                notifyEventAll(this);
                invalidate();
            }
        }
        return true;
    }

    /** Called on each touch while the cross-hair is on; subclasses report to their listeners. */
    public void onClickNow() {
    }

    /** Takes over the touch point of a linked chart. */
    public void notifyEvent(GridChart chart) {
        touchPoint = chart.getTouchPoint();
        postInvalidate();
    }

    /**
     * Hook called after each reported touch, for charts that pass the touch point on to others
     * through notifyEvent. No chart of the app is linked to another, so the base does nothing.
     */
    public void notifyEventAll(GridChart chart) {
    }

    /** The touch x (a Float) as a fraction of the plot width, 0 at the left edge. */
    public String getAxisXGraduate(Object value) {
        float x = ((Number) value).floatValue();
        float width = getWidth() - axisMarginLeft - axisMarginRight;
        return String.valueOf((x - axisMarginLeft) / width);
    }

    /** The touch y (a Float) as a fraction of the plot height, 0 at the bottom. */
    public String getAxisYGraduate(Object value) {
        float y = ((Number) value).floatValue();
        float bottom = getHeight() - axisMarginBottom;
        return String.valueOf((bottom - y) / (bottom - axisMarginTop));
    }

    public PointF getTouchPoint() {
        return touchPoint;
    }

    public void setChartBackgroundColor(int chartBackgroundColor) {
        this.chartBackgroundColor = chartBackgroundColor;
    }

    public void setAxisXColor(int axisXColor) {
        this.axisXColor = axisXColor;
    }

    public void setAxisYColor(int axisYColor) {
        this.axisYColor = axisYColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setLatitudeFontColor(int latitudeFontColor) {
        this.latitudeFontColor = latitudeFontColor;
    }

    public float getAxisMarginLeft() {
        return axisMarginLeft;
    }

    public void setAxisMarginLeft(float axisMarginLeft) {
        this.axisMarginLeft = axisMarginLeft;
    }

    public float getAxisMarginRight() {
        return axisMarginRight;
    }

    public float getAxisMarginTop() {
        return axisMarginTop;
    }

    public void setAxisMarginTop(float axisMarginTop) {
        this.axisMarginTop = axisMarginTop;
    }

    public float getAxisMarginBottom() {
        return axisMarginBottom;
    }

    public void setAxisMarginBottom(float axisMarginBottom) {
        this.axisMarginBottom = axisMarginBottom;
    }

    public void setAxisXTitles(List<String> axisXTitles) {
        this.axisXTitles = axisXTitles;
    }

    public void setAxisYTitles(List<String> axisYTitles) {
        this.axisYTitles = axisYTitles;
    }

    public void setDisplayAxisXTitle(boolean displayAxisXTitle) {
        this.displayAxisXTitle = displayAxisXTitle;
    }

    public void setDisplayAxisYTitle(boolean displayAxisYTitle) {
        this.displayAxisYTitle = displayAxisYTitle;
    }

    public void setDisplayLatitude(boolean displayLatitude) {
        this.displayLatitude = displayLatitude;
    }

    public void setDisplayLongitude(boolean displayLongitude) {
        this.displayLongitude = displayLongitude;
    }

    public void setDisplayCrossXOnTouch(boolean displayCrossXOnTouch) {
        this.displayCrossXOnTouch = displayCrossXOnTouch;
    }

    public void setDisplayCrossYOnTouch(boolean displayCrossYOnTouch) {
        this.displayCrossYOnTouch = displayCrossYOnTouch;
    }
}
