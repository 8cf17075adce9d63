/*
 * Drives the trading screens under Robolectric: buying and selling 600000, the account page and a
 * holding's detail, today's deals, history with paging, and a pre-open order whose cash is held
 * until it is cancelled. It also checks the input rules of the buy and sell screens. Orders built
 * at 9:20 differ from those at 14:00, so setUp saves the default time zone and moves local time to
 * 14:00, a test may move it again, and tearDown restores it. Most tests begin with signedUp;
 * server answers arrive asynchronously, so screens are read through Wait.until.
 */
package com.rc.mobile.hxam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.Bo.HangqingBo;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.DingdanSubmit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.rc.mobile.hxam.ui.HistoryJiaoYiListView;

import java.util.Calendar;
import java.util.TimeZone;

/** Buy, sell, account and positions, pending orders, today's deals, history and detail. */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest extends Jobs {
	/**
	 * The JVM default zone, saved before deviceClock changes it so that tearDown can put it back
	 * for later tests.
	 */
	private TimeZone zone;

	@Before
	public void setUp() {
		zone = TimeZone.getDefault();
		deviceClock(14, 0);
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/** Moves the device's local time (what Calendar.getInstance() reads) to hh:mm by its time zone. */
	private static void deviceClock(int hour, int minute) {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// off is the wanted local minute of the day less the current UTC minute, folded into
		// -720..719. Example: wanted 14:00 (840) at UTC 06:30 (390) gives 450; 450 % 1440 = 450,
		// +2160 = 2610, % 1440 = 1170, -720 = 450, which is GMT+07:30. Adding 2160 keeps Java's %
		// from going negative when UTC is later: wanted 01:00 at UTC 23:00 gives -1320, +2160 =
		// 840, -720 = 120, which is GMT+02:00. Seconds are ignored.
		int off = ((hour * 60 + minute - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE)) % 1440 + 2160) % 1440 - 720;
		// Builds the custom id form GMT+hh:mm or GMT-hh:mm that TimeZone.getTimeZone accepts; an
		// offset of 0 gives GMT+00:00.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60)));
	}

	/** The app started, the demo user logged in and signed up for the running contest. */
	private static void signedUp() {
		join(started());
	}

	/** The app started (TabMainActivity) and the demo user logged in; the screens the start opened are let go. */
	private static SelfCenterActivity started() {
		start(TabMainActivity.class, null);
		SelfCenterActivity self = selfCenter();
		// After login, the loop below drains every activity that the start and login queued on the
		// application, so later checks of started activities see only what the test triggers.
		login(self, "13800000000", "123456");
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
		return self;
	}

	private static JiaoYiTabActivity tradingTab() {
		JiaoYiTabActivity a = start(JiaoYiTabActivity.class, null);
		Global.tabActivity = a;
		return a;
	}

	private static void waitText(View root, int id, String want) {
		Wait.until(() -> want.equals(text(root, id)));
	}

	private static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	private static ViewGroup group(View root, int id) {
		return (ViewGroup) root.findViewById(id);
	}

	/** The holdings list of the account page (its layvi_content, not a row's). */
	private static ViewGroup holdings(JiaoYiTabActivity a) {
		// Climbs from txtvi_totalzichan to the page directly under the ViewPager and searches only
		// that page, so the lookup stays on the account page.
		View v = a.findViewById(R.id.txtvi_totalzichan);
		while (!(v.getParent() instanceof ViewPager)) v = (View) v.getParent();
		return group(v, R.id.layvi_content);
	}

	private static MaiRuDetailActivity buyScreen() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MaiRuDetailActivity.class)
				.putExtra("zqbh", "600000").putExtra("name", "浦发银行").putExtra("price", "16.90");
		return start(MaiRuDetailActivity.class, i);
	}

	/** An order to buy n shares of 600000 at the market, as the buy screen builds it for the signed-up user. */
	private static DingdanSubmit buyOrder(int n) {
		DingdanSubmit d = new DingdanSubmit();
		// CANSAINO must parse as a long; direction "0" and order type "0" match what the buy
		// screen builds at the 14:00 set in setUp.
		d.setCsrybh(Long.parseLong(Setting.CANSAINO));
		d.setZqbh("600000");
		d.setShuliang(n);
		d.setJiaoyifangxiang("0");
		d.setDdlx("0");
		return d;
	}

	private static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** The code, name and quantity show in another colour than the box that is painted behind them. */
	private static void typedTextShowsOnTheSkin(View root) {
		for (int id : new int[] {R.id.txtvi_gupiaodaima, R.id.txtvi_gupiaomingcheng, R.id.txtvi_goumaishuliang}) {
			TextView field = root.findViewById(id);
			// Walks up from the field to the first view whose background exists and is not fully
			// transparent, which is the box the text is drawn on.
			View v = field;
			while (v.getBackground() == null || v.getBackground().getOpacity() == PixelFormat.TRANSPARENT) v = (View) v.getParent();
			Drawable box = v.getBackground();
			// Only a ColorDrawable or a GradientDrawable box is handled; for a GradientDrawable
			// its default colour is used.
			int behind = box instanceof ColorDrawable ? ((ColorDrawable) box).getColor() : ((GradientDrawable) box).getColor().getDefaultColor();
			// The field's text is the assertion message, so a failure names the field.
			assertNotEquals(field.getText().toString(), behind, field.getCurrentTextColor());
		}
	}

	@Test
	public void buySellPartThenSeeAccountDealsAndHistory() {
		signedUp();
		JiaoYiTabActivity a = tradingTab();
		// Before any trade the account page shows the full 100000 of cash.
		waitText(root(a), R.id.txtvi_keyongzijin, "100000元");
		// The dictionary must hold 600000 before the code is typed, or there is nothing to
		// suggest.
		Wait.until(() -> !new HangqingBo(a).findLike("600000%").isEmpty());

		// Buy page: pick the stock from the suggestions, see the quote, order 300 shares.
		ViewPager pager = a.findViewById(R.id.vp_activity_content);
		pager.setCurrentItem(1);
		waitText(root(a), R.id.txtvi_mairu_keyongzijin, "100000.00元");
		type(a, R.id.txtvi_gupiaodaima, "600000");
		ListView suggestions = (ListView) group(root(a), R.id.layoutContainer).getChildAt(0);
		// The typed code yields exactly one suggestion, the first child of layoutContainer;
		// choosing it loads the quote.
		assertEquals(1, suggestions.getAdapter().getCount());
		suggestions.performItemClick(null, 0, 0);
		Wait.until(() -> text(root(a), R.id.txtvi_jiage).endsWith("元"));
		double price = Double.parseDouble(text(root(a), R.id.txtvi_jiage).replace("元", ""));
		// Affordable shares are cash over price, cut to a whole number: at 16.90, 100000 / 16.90 =
		// 5917.16, shown as 可买入5917股.
		assertEquals("可买入" + (int) (100000 / price) + "股", text(root(a), R.id.txtvi_kegupiaoshuliang));
		type(a, R.id.txtvi_goumaishuliang, "300");
		typedTextShowsOnTheSkin(root(a));
		click(root(a), R.id.btn_carmortage_agree);
		MaiRuSurelActivity sure = open(a, MaiRuSurelActivity.class);
		assertEquals("手数     300", text(root(sure), R.id.txtvi_shuliang));
		click(root(sure), R.id.txtvi_sure);
		Wait.until(() -> "订单提交成功".equals(toast()));
		a.onClickTab(); // back on the buy page, as TabMainActivity.onResume does: 可买入 from the new cash
		// Cash is polled until it no longer reads "0元" before it is parsed; the affordable count
		// must then follow the new cash.
		Wait.until(() -> !text(root(a), R.id.txtvi_mairu_keyongzijin).equals("0元"));
		double cash = Double.parseDouble(text(root(a), R.id.txtvi_mairu_keyongzijin).replace("元", ""));
		waitText(root(a), R.id.txtvi_kegupiaoshuliang, "可买入" + (int) (cash / price) + "股");

		// Account: cash less the amount and fees, one holding of 300 shares; its detail.
		pager.setCurrentItem(0);
		ViewGroup held = holdings(a);
		Wait.until(() -> held.getChildCount() == 1);
		// The amount is rounded to cents, and cash is reduced by the amount, a fixed 5 and
		// round(amount × 0.002) / 100. At 16.90 the amount is 5070.00, and 5070 × 0.002 = 10.14
		// rounds to 10, giving 0.10. Cash is then 100000 - 5070 - 5 - 0.10 = 94924.90, shown as
		// 94924.90元.
		double amount = Math.round(price * 300 * 100) / 100.0;
		assertEquals(String.format("%.2f元", 100000 - amount - 5 - Math.round(amount * 0.002) / 100.0),
				text(root(a), R.id.txtvi_keyongzijin));
		assertEquals("浦发银行", text(held.getChildAt(0), R.id.txtvi_item0));
		assertEquals("300股", text(held.getChildAt(0), R.id.txtvi_item4));
		held.getChildAt(0).performClick();
		DangQianChiCangDetailActivity detail = open(a, DangQianChiCangDetailActivity.class);
		View d = root(detail);
		waitText(d, R.id.txtvi_chicangshuliang, "300股");
		assertEquals("300股", text(d, R.id.txtvi_kemaishuliang));
		// The first deal row of the holding is the buy.
		assertEquals("买入", text(group(d, R.id.layvi_contint).getChildAt(0), R.id.txtvi_jiaoyileixing));

		// Sell from the holding's 卖: no more than held, then 100 of the 300.
		held.getChildAt(0).findViewById(R.id.txtvi_item7).performClick();
		MaiChuDetailActivity sell = open(a, MaiChuDetailActivity.class);
		View s = root(sell);
		waitText(s, R.id.txtvi_kegupiaoshuliang, "可卖出300股");
		typedTextShowsOnTheSkin(s);
		// Zero and more than the 300 held are each refused with their own toast.
		for (String[] c : new String[][] {{"0", "股票数量不能为0"}, {"400", "股票数量超出持仓"}}) {
			type(sell, R.id.txtvi_goumaishuliang, c[0]);
			click(s, R.id.btn_carmortage_agree);
			assertEquals(c[1], toast());
		}
		type(sell, R.id.txtvi_goumaishuliang, "100");
		click(s, R.id.btn_carmortage_agree);
		MaiChuSureActivity sellSure = open(sell, MaiChuSureActivity.class);
		click(root(sellSure), R.id.txtvi_sure);
		// The confirm screen finishes once the order is accepted; only then is the success toast
		// read.
		Wait.until(sellSure::isFinishing);
		assertEquals("订单提交成功", toast());

		pager.setCurrentItem(2);
		// Leaving the account page and coming back reloads the holdings, now 200 shares in the
		// same single row.
		pager.setCurrentItem(0);
		Wait.until(() -> held.getChildCount() == 1 && "200股".equals(text(held.getChildAt(0), R.id.txtvi_item4)));

		// Today's deals: one buy, one sell; a tap on the sell opens its detail.
		pager.setCurrentItem(2);
		click(root(a), R.id.line_chaxun_2);
		DangRiChengJiaoListActivity deals = open(a, DangRiChengJiaoListActivity.class);
		View t = root(deals);
		// Buys land in layvi_content1 and sells in layvi_content2, one row each.
		Wait.until(() -> group(t, R.id.layvi_content1).getChildCount() == 1 && group(t, R.id.layvi_content2).getChildCount() == 1);
		assertEquals("300股", text(group(t, R.id.layvi_content1).getChildAt(0), R.id.txtvi_item3));
		assertEquals("100股", text(group(t, R.id.layvi_content2).getChildAt(0), R.id.txtvi_item3));
		group(t, R.id.layvi_content2).getChildAt(0).performClick();
		JiaoYiMingXiDetailActivity sold = open(deals, JiaoYiMingXiDetailActivity.class);
		waitText(root(sold), R.id.txtvi_jiaoyitype, "卖出");
		assertEquals("100股", text(root(sold), R.id.txtvi_mairushuliang));

		// History: newest first; a tap on the buy opens its detail.
		click(root(a), R.id.line_chaxun_3);
		HistoryJiaoYiListActivity history = open(a, HistoryJiaoYiListActivity.class);
		ListView list = all(root(history), HistoryJiaoYiListView.class).get(0);
		// Two rows, newest first, so the sell is row 0 and the buy is row 1.
		rows(list, 2);
		View newest = item(list, 0), oldest = item(list, 1);
		assertEquals("卖", text(newest, R.id.txtvi_item4));
		assertEquals("买", text(oldest, R.id.txtvi_item4));
		list.performItemClick(oldest, 1, 1);
		JiaoYiMingXiDetailActivity bought = open(history, JiaoYiMingXiDetailActivity.class);
		waitText(root(bought), R.id.txtvi_jiaoyitype, "买入");
		assertEquals("300股", text(root(bought), R.id.txtvi_mairushuliang));
	}

	@Test
	public void buyScreenRefusesBadQuantitiesAndNeedsTheContest() {
		SelfCenterActivity self = started();
		MaiRuDetailActivity buy = buyScreen();
		type(buy, R.id.txtvi_goumaishuliang, "100");
		click(root(buy), R.id.btn_carmortage_agree);
		// Before signing up, any submit is refused with jiaoyi_weibaomingjiaoyi.
		assertEquals(buy.getString(R.string.jiaoyi_weibaomingjiaoyi), toast());

		join(self);
		buy = buyScreen();
		View b = root(buy);
		Wait.until(() -> text(b, R.id.txtvi_kegupiaoshuliang).startsWith("可买入"));
		// Empty, zero and 250 (not a multiple of 100) are each refused, and none of them may start
		// the confirm screen.
		String[][] cases = {{"", "股票数量不能为空"}, {"0", "股票数量不能为0"}, {"250", "买入的股票数须为100的整数倍"}};
		for (String[] c : cases) {
			type(buy, R.id.txtvi_goumaishuliang, c[0]);
			click(b, R.id.btn_carmortage_agree);
			assertEquals(c[1], toast());
		}
		assertEquals(null, shadowOf(buy).getNextStartedActivity());
		type(buy, R.id.txtvi_goumaishuliang, "200");
		click(b, R.id.btn_carmortage_agree);
		// The confirm screen carries the order in its "obj" extra; at 14:00 the order type is "0".
		DingdanSubmit order = (DingdanSubmit) open(buy, MaiRuSurelActivity.class).getIntent().getSerializableExtra("obj");
		assertEquals(200, order.getShuliang());
		assertEquals("0", order.getJiaoyifangxiang());
		assertEquals("0", order.getDdlx());
	}

	@Test
	public void sellScreenChecksHoldingsOfTheStockInItsCodeField() {
		signedUp();
		HangqingBo bo = new HangqingBo(Global.tabActivity);
		// 300 shares are bought straight through HangqingBo without any screen, and the submission
		// must report true.
		assertEquals(true, await(cb -> bo.dingdantijiao(buyOrder(300), cb)));
		// 600036 must be in the dictionary so that its suggestion appears when the code is typed.
		Wait.until(() -> !bo.findLike("600036%").isEmpty());
		// The controller is kept so that the screen can be paused and resumed later.
		ActivityController<MaiChuDetailActivity> c = Robolectric.buildActivity(MaiChuDetailActivity.class,
				new Intent().putExtra("zqbh", "600000").putExtra("name", "浦发银行").putExtra("price", "16.90")).setup();
		MaiChuDetailActivity sell = c.get();
		View s = root(sell);
		waitText(s, R.id.txtvi_kegupiaoshuliang, "可卖出300股");

		type(sell, R.id.txtvi_gupiaodaima, "600036"); // typed, not chosen: none of it is held
		type(sell, R.id.txtvi_goumaishuliang, "100");
		click(s, R.id.btn_carmortage_agree);
		assertEquals("股票数量超出持仓", toast());
		assertEquals(null, shadowOf(sell).getNextStartedActivity());

		((ListView) group(s, R.id.layoutContainer).getChildAt(0)).performItemClick(null, 0, 0);
		Wait.until(() -> text(s, R.id.txtvi_jiage).endsWith("元"));
		// The chosen suggestion is 600036, none of which is held, so 0 can be sold.
		assertEquals("可卖出0股", text(s, R.id.txtvi_kegupiaoshuliang));
		// Clearing the price lets the wait after resume prove that the quote was loaded again.
		type(sell, R.id.txtvi_jiage, "");
		c.pause().resume(); // back from the confirm screen: the chosen stock's holdings again
		Wait.until(() -> text(s, R.id.txtvi_jiage).endsWith("元"));
		assertEquals("600036", text(s, R.id.txtvi_gupiaodaima));
		assertEquals("可卖出0股", text(s, R.id.txtvi_kegupiaoshuliang));
	}

	@Test
	public void preOpenOrderWaitsWithItsCashFrozenUntilCancelled() {
		deviceClock(9, 20);
		signedUp();
		MaiRuDetailActivity buy = buyScreen();
		View b = root(buy);
		Wait.until(() -> text(b, R.id.txtvi_kegupiaoshuliang).startsWith("可买入"));
		type(buy, R.id.txtvi_goumaishuliang, "100");
		click(b, R.id.btn_carmortage_agree);
		MaiRuSurelActivity sure = open(buy, MaiRuSurelActivity.class);
		// At 9:20 the buy screen builds the order with type "1", where at 14:00 it is "0".
		assertEquals("1", ((DingdanSubmit) sure.getIntent().getSerializableExtra("obj")).getDdlx());
		click(root(sure), R.id.txtvi_sure);
		Wait.until(() -> "订单提交成功".equals(toast()));

		JiaoYiTabActivity a = tradingTab();
		View v = root(a);
		// No holding appears yet, and once cash has loaded it must be down by more than 1600, the
		// 100 shares at about 16.90 being held back while the order waits.
		Wait.until(() -> holdings(a).getChildCount() == 0 && !text(v, R.id.txtvi_keyongzijin).equals("0元"));
		assertTrue(Double.parseDouble(text(v, R.id.txtvi_keyongzijin).replace("元", "")) < 100000 - 1600);
		((ViewPager) a.findViewById(R.id.vp_activity_content)).setCurrentItem(2);
		click(v, R.id.line_chaxun_1);
		YuMaiDanListActivity pending = open(a, YuMaiDanListActivity.class);
		View p = root(pending);
		Wait.until(() -> group(p, R.id.layvi_content1).getChildCount() == 1);
		assertEquals("100股", text(group(p, R.id.layvi_content1).getChildAt(0), R.id.txtvi_item2));
		group(p, R.id.layvi_content1).getChildAt(0).findViewById(R.id.txtvi_item7).performClick();
		// Tapping txtvi_item7 on the row opens a confirm dialog, and its positive button cancels
		// the order.
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Wait.until(() -> group(p, R.id.layvi_content1).getChildCount() == 0);

		((ViewPager) a.findViewById(R.id.vp_activity_content)).setCurrentItem(0);
		// Cancelling returns the held cash, so the account shows exactly 100000元 again.
		waitText(v, R.id.txtvi_keyongzijin, "100000元");
	}

	@Test
	public void historyLoadsItsNextPage() {
		signedUp();
		HangqingBo bo = new HangqingBo(Global.tabActivity);
		// An array, since the anonymous callback can only capture effectively final locals but
		// must still count.
		int[] done = {0};
		for (int i = 0; i < 11; i++) {
			// Eleven buys are sent without waiting on each; the counter reaches 11 only when every
			// callback has run.
			bo.dingdantijiao(buyOrder(100), new CallbackMethod("callback") {
				public void callback(boolean ok) {
					done[0]++;
				}
			});
		}
		Wait.until(() -> done[0] == 11);
		HistoryJiaoYiListActivity history = start(HistoryJiaoYiListActivity.class, new Intent().putExtra("key", Setting.CANSAINO));
		ListView list = all(root(history), HistoryJiaoYiListView.class).get(0);
		// The first page shows 10 rows; loading more brings in the 11th.
		rows(list, 10);
		history.onHangQingListViewLoadMore();
		rows(list, 11);
	}
}
