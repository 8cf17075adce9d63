/*
 * Drives the product screens against the replacement server's product data. The list test moves
 * the two column headers with their next and previous buttons and checks that the row values
 * change. It then follows a tapped row into the detail screen and its strategy tab. The detail
 * tests pick a period on the seek bar, before or after the data arrives, and use a touch at a
 * chart's left end to check that the first drawn date falls inside that period. The last test
 * checks the since-inception figures and that every line point lies inside the chart's range.
 */
package com.rc.mobile.hxam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;

import cn.garnobex.androidcharts.entity.LineData;
import cn.garnobex.androidcharts.entity.LineEntity;
import cn.garnobex.androidcharts.view.MAChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/** Products: the product list with its column buttons, and a product's detail with charts and period seek bar. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest extends Jobs {

	@Test
	public void productListSwitchesColumnsAndOpensTheTappedProduct() {
		CompanyTabActivity c = start(CompanyTabActivity.class, new Intent().putExtra("dataDisplayType", 1));
		// The pager's shown page must hold exactly two product rows before any row is read.
		ListView l = rows(page(c), 2);
		assertTrue(row(l, 0), row(l, 0).startsWith("示例稳健一号|1.1499|"));
		// One step forward on the first column and one step back on the second change both column
		// headers and the values that each row shows.
		c.findViewById(R.id.btn_danweijingzhi_next).performClick();
		c.findViewById(R.id.btn_shouyilv_previous).performClick();
		assertEquals("累计净值", text(c, R.id.txtvi_chanpin_danweijingzhi));
		assertEquals("成立以来", text(c, R.id.txtvi_chanpin_shouyilv));
		assertTrue(row(l, 0), row(l, 0).startsWith("示例稳健一号|1.1999|") && row(l, 0).endsWith("|14.99%|"));
		Intent i = tap(c, l, 1);
		// Row 1 is the second product, and its typeid extra is what the detail screen loads.
		assertEquals("2", i.getStringExtra("typeid"));
		ChanPinXuanChuanTabActivity d = start(ChanPinXuanChuanTabActivity.class, i);
		Wait.until(() -> text(d, R.id.txtvi_jingzhilv).length() > 0);
		assertEquals("1.3022", text(d, R.id.txtvi_jingzhilv));
		assertEquals("示例成长二号", text(d, R.id.txtvi_main_header_back_title));
		assertEquals("示例成长二号", text(d, R.id.txtvi_chanpinname));
		assertEquals("3年", text(d, R.id.txtvi_chanpingk_cunxuqixian));
		clickText(d.findViewById(R.id.activity_servicedingdan_tab), "投资策略");
		assertEquals(base + "sucaifenlei/202", shadowOf((WebView) d.findViewById(R.id.webview_webdetail)).getLastLoadedUrl());
	}

	@Test
	public void seekBarPeriodFiltersTheChartsAndTheirReadOut() {
		ChanPinXuanChuanTabActivity d = start(ChanPinXuanChuanTabActivity.class,
				new Intent().putExtra("typeid", "1").putExtra("title", "示例稳健一号"));
		Wait.until(() -> text(d, R.id.txtvi_jingzhilv).length() > 0);
		LocalDate monthAgo = LocalDate.now().minusMonths(1);
		// Before any period is picked, the date read-out lies before a month ago. After progress 0
		// and a touch at the left end, it must lie after that date.
		assertTrue(LocalDate.parse(text(d, R.id.txtvi_shouyilvtime)).isBefore(monthAgo));
		((SeekBar) d.findViewById(R.id.seekBar1)).setProgress(0);
		assertEquals("一个月", text(d, R.id.num_tv));
		touchLeftEnd(d.findViewById(R.id.machart_shouyilv));
		assertTrue(text(d, R.id.txtvi_shouyilvtime), LocalDate.parse(text(d, R.id.txtvi_shouyilvtime)).isAfter(monthAgo));
		// Switching to the unit-value chart makes its layout visible; its own date read-out is
		// then checked the same way.
		d.findViewById(R.id.btn_zoushi_danweijingzhi).performClick();
		assertEquals(View.VISIBLE, d.findViewById(R.id.layvi_danweijingzhi).getVisibility());
		touchLeftEnd(d.findViewById(R.id.machart_danweijingzhi));
		assertTrue(text(d, R.id.txtvi_dwjztime), LocalDate.parse(text(d, R.id.txtvi_dwjztime)).isAfter(monthAgo));
	}

	/** A period picked before the product has come: no crash, and the charts show that period once it comes. */
	@Test
	public void periodPickedBeforeTheProductComesIsDrawnWhenItComes() {
		ActivityController<ChanPinXuanChuanTabActivity> c = Robolectric.buildActivity(ChanPinXuanChuanTabActivity.class,
				new Intent().putExtra("typeid", "1").putExtra("title", "示例稳健一号")).create();
		ChanPinXuanChuanTabActivity d = c.get();
		// Only create() has run, so the reply that fills this text has not been handled yet.
		assertEquals("", text(d, R.id.txtvi_jingzhilv)); // the reply is not in yet
		((SeekBar) ReflectionHelpers.getField(d, "seekBar")).setProgress(0); // its page is not laid out yet
		// The remaining lifecycle steps run only after the period is picked, so the period must
		// still apply when the charts first draw the later reply.
		c.start().postCreate(null).resume().visible();
		Wait.until(() -> text(d, R.id.txtvi_jingzhilv).length() > 0);
		assertEquals("一个月", text(d, R.id.num_tv));
		touchLeftEnd(d.findViewById(R.id.machart_shouyilv));
		assertTrue(text(d, R.id.txtvi_shouyilvtime), LocalDate.parse(text(d, R.id.txtvi_shouyilvtime)).isAfter(LocalDate.now().minusMonths(1)));
	}

	/** Opened on since inception: the whole span's period return (30.22% against 44.83%), and both yield lines inside the chart. */
	@Test
	public void sinceInceptionShowsTheWholeReturnWithBothLinesInTheChart() {
		ChanPinXuanChuanTabActivity d = start(ChanPinXuanChuanTabActivity.class, new Intent().putExtra("typeid", "2"));
		Wait.until(() -> text(d, R.id.txtvi_jingzhilv).length() > 0);
		assertEquals("成立以来", text(d, R.id.num_tv));
		// The shown period return is the difference of the two whole-span returns named in the
		// comment above: 30.22 - 44.83 = -14.61.
		assertEquals("-14.61%", text(d, R.id.txtvi_qijinghuibao));
		MAChart chart = d.findViewById(R.id.machart_shouyilv);
		// Every point of every line must lie within getMinValue..getMaxValue, so neither yield
		// line is drawn outside the chart.
		for (LineEntity line : chart.getLineData())
			for (LineData p : line.getLineData())
				assertTrue(chart.getMinValue() + " <= " + p.getValue() + " <= " + chart.getMaxValue(),
						chart.getMinValue() <= p.getValue() && p.getValue() <= chart.getMaxValue());
	}

	/** The user touches a chart at the first point it draws. */
	private static void touchLeftEnd(View chart) {
		// A single ACTION_DOWN is sent with both event times 0; there is no move or up event.
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 81, 20, 0));
	}
}
