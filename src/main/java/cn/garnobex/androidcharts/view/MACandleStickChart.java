package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.garnobex.androidcharts.entity.CandleStickChart;
import cn.garnobex.androidcharts.entity.LineData;
import cn.garnobex.androidcharts.entity.LineEntity;

import java.util.List;

/**
 * Candle chart with moving-average lines over it: point j of each displayed line sits at the
 * centre of slot j, in the line's colour. The value range covers the candles and the lines. A touch
 * reports the index of the touched slot.
 */
public class MACandleStickChart extends CandleStickChart {

    private List<LineEntity> lineData;
    private MACandleStickChartListener listener;

    public MACandleStickChart(Context context) {
        super(context);
    }

    public MACandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLines(canvas);
    }

    @Override
    protected void initRange() {
        super.initRange();
        if (lineData == null) {
            return;
        }
        for (LineEntity line : lineData) {
            if (line.isDisplay() && line.getLineData() != null) {
                for (LineData point : line.getLineData()) {
                    minValue = Math.min(minValue, point.getValue());
                    maxValue = Math.max(maxValue, point.getValue());
                }
            }
        }
    }

    protected void drawLines(Canvas canvas) {
        if (lineData == null) {
            return;
        }
        float slot = slotWidth();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        for (LineEntity line : lineData) {
            List<LineData> points = line.getLineData();
            if (!line.isDisplay() || points == null) {
                continue;
            }
            paint.setColor(line.getLineColor());
            for (int j = 1; j < points.size(); j++) {
                if (points.get(j).isShown()) {
                    float x = getAxisMarginLeft() + slot * (j + 0.5f);
                    canvas.drawLine(x - slot, valueToY(points.get(j - 1).getValue()), x, valueToY(points.get(j).getValue()), paint);
                }
            }
        }
    }

    @Override
    public void onClickNow() {
        if (listener != null) {
            listener.onTouchMACandleStickListener(indexAt(getTouchPoint().x));
        }
    }

    public void setLineData(List<LineEntity> lineData) {
        this.lineData = lineData;
    }

    public void setListener(MACandleStickChartListener listener) {
        this.listener = listener;
    }

    public interface MACandleStickChartListener {
        void onTouchMACandleStickListener(int index);
    }
}
