/*
 * Robolectric tests for the stock charts that map values to pixels. Candles, moving-average lines
 * and MACD stick titles are checked by drawing onto a Canvas that records calls instead of
 * painting, and touches are checked by dispatching a MotionEvent.
 */
package cn.garnobex.androidcharts.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.garnobex.androidcharts.entity.LineData;
import cn.garnobex.androidcharts.entity.LineEntity;
import cn.garnobex.androidcharts.entity.OHLCEntity;
import cn.garnobex.androidcharts.entity.StickEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MACandleStickChartTest {

	@Test
	public void mapsCandlesAndMaPointsToSlotsAndTouchesBackToIndex() {
		// Worked numbers: candle 0 sits in slot 80..180, so its centre is 130, and its high of 12
		// maps to 605 - (12 - 8) * 100 = 205.
		MACandleStickChart chart = new MACandleStickChart(RuntimeEnvironment.getApplication());
		// plot: x 80..480 (4 slots of 100), y 5..605 (600 px for the range 8..14, 100 px a unit)
		chart.setAxisMarginLeft(80);
		chart.setAxisMarginBottom(40);
		chart.layout(0, 0, 485, 645);
		chart.setMaxCandleSticksNum(4);
		chart.setOHLCData(Arrays.asList(new OHLCEntity(10, 12, 8, 11, 20150105),
				new OHLCEntity(11, 14, 9, 10, 20150106)));
		chart.setLineData(Arrays.asList(maLine(10, 12)));

		// Integer.MIN_VALUE keeps every drawn line, so the asserts use contains and ignore any
		// other lines.
		List<String> lines = drawnLines(chart, Integer.MIN_VALUE);
		assertTrue(lines.toString(), lines.contains("130,205-130,605")); // wick of candle 0: high 12, low 8
		assertTrue(lines.toString(), lines.contains("230,5-230,505"));   // wick of candle 1: high 14, low 9
		assertTrue(lines.toString(), lines.contains("130,405-230,205")); // MA line: 10 then 12

		// A one-element array lets the anonymous listener write the index back; -1 means no
		// callback came.
		final int[] touched = {-1};
		chart.setListener(new MACandleStickChart.MACandleStickChartListener() {
			@Override
			public void onTouchMACandleStickListener(int index) {
				touched[0] = index;
			}
		});
		long now = SystemClock.uptimeMillis();
		// x 235 falls in the second slot, 180..280, so the listener gets 1.
		chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 235, 300, 0));
		assertEquals(1, touched[0]);
	}

	@Test
	public void maLineDrawsNoSegmentFromAHiddenPoint() {
		MAChart chart = new MAChart(RuntimeEnvironment.getApplication());
		// slots of 100 px from x 80, so the points sit at 130, 230, 330, 430; 8..14 over 605 px
		chart.setAxisMarginLeft(80);
		chart.setAxisMarginBottom(40);
		// Here the full 605 px holds 8..14, about 100.83 px a unit, so 11 maps to 605 - 3 * 100.83
		// = 302.5, which rounds to 303.
		chart.layout(0, 0, 485, 645);
		chart.setMaxPointNum(4);
		chart.setMinValue(8.0);
		chart.setMaxValue(14.0);
		LineEntity ma = maLine(10, 12, 11, 13);
		// Hiding the second point must drop both segments that touch it, 10 to 12 and 12 to 11,
		// leaving only 11 to 13.
		ma.getLineData().get(1).setShown(false); // 12 is hidden
		chart.setLineData(Arrays.asList(ma));
		assertEquals("[330,303-430,101]", drawnLines(chart, 80).toString()); // only 11 to 13: both ends shown
	}

	@Test
	public void macdStickTitlesFollowTheLongitudeCount() {
		final MacdStickChart chart = new MacdStickChart(RuntimeEnvironment.getApplication());
		chart.layout(0, 0, 347, 200);
		List<StickEntity> sticks = new ArrayList<StickEntity>();
		// Dates run from 20150101 to 20150130, and titles show their last four digits, so bar 10
		// reads 0111.
		for (int d = 1; d <= 30; d++) {
			sticks.add(new StickEntity(2, 1, 20150100 + d, 1));
		}
		chart.setStickData(sticks);
		final List<String> titles = new ArrayList<String>();
		// Only text drawn below the plot's bottom edge is kept, which leaves the date titles.
		chart.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				if (y > chart.getHeight() - chart.getAxisMarginBottom()) titles.add(text);
			}
		});
		// the default 3 longitude spaces: 4 titles, at bars 0, 10, 20 and the last
		assertEquals("[0101, 0111, 0121, 0130]", titles.toString());
	}

	/** An MA line through the values, every point shown. */
	private static LineEntity maLine(double... values) {
		List<LineData> points = new ArrayList<LineData>();
		for (double v : values) {
			LineData p = new LineData();
			p.setValue(v);
			points.add(p);
		}
		LineEntity ma = new LineEntity();
		ma.setLineData(points);
		return ma;
	}

	/** The lines the chart draws that start right of fromX, each as "x1,y1-x2,y2". */
	private static List<String> drawnLines(View chart, int fromX) {
		final List<String> lines = new ArrayList<String>();
		// The Canvas subclass overrides drawLine to record rather than draw. It rounds the
		// coordinates so float positions compare as whole numbers, such as 302.5 as 303.
		chart.draw(new Canvas() {
			@Override
			public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
				if (x1 > fromX) lines.add(Math.round(x1) + "," + Math.round(y1) + "-" + Math.round(x2) + "," + Math.round(y2));
			}
		});
		return lines;
	}
}
