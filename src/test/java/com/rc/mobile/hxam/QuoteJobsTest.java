/*
 * Drives the quote screens against the replacement server's market data. The tab test adds a stock
 * to a user's watch list, walks the tab's watch list, market list and sector page into a sector's
 * stock list, and checks that a skin change is repainted. The grid test feeds a sector grid one
 * sector by hand. The search test loads the stock table through HangqingBo and searches by code
 * and by initials, then checks the recent-picks order. The detail tests read the quote, touch each
 * chart for its read-outs, and follow on to the info, login, buy and sell screens, including the
 * pre-open and unknown-code cases.
 */
package com.rc.mobile.hxam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.garnobex.androidcharts.view.MAChart;

import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.Bo.HangqingBo;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.ChicangxiangqingItem;
import com.rc.mobile.hxam.model.DingdanSubmit;
import com.rc.mobile.hxam.model.PaimingItem;
import com.rc.mobile.hxam.model.TempZhengQuan;
import com.rc.mobile.hxam.ui.BanKuaiGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Quotes: the quotes tab, search and a stock's detail. */
@RunWith(RobolectricTestRunner.class)
public class QuoteJobsTest extends Jobs {

	/** Watch list, the Shanghai/Shenzhen list, the sector page and a sector's stocks. */
	@Test
	public void quotesTabListsWatchListStocksIndexesAndSectors() {
		Activity host = start(SearchListActivity.class, null);
		login(host, "13800000000", "123456");
		// addZixuangu hands true to its callback when the stock has been added, and await returns
		// that object.
		assertEquals(true, await(cb -> new HangqingBo(host).addZixuangu("600036", cb)));

		// The tab is built only after the watch-list entry exists, so its first load already
		// includes the stock.
		ActivityController<HangQingTabActivity> c = Robolectric.buildActivity(HangQingTabActivity.class).setup();
		HangQingTabActivity a = c.get();
		Global.tabActivity = a;
		// The list fields are private, so ReflectionHelpers reads them by name; renaming such a
		// field breaks these tests.
		ListView watch = ReflectionHelpers.getField(a, "listviewzixuangu");
		Wait.until(() -> watch.getAdapter().getCount() > 0);
		assertTrue(texts(watch, R.id.txtvi_item1, R.id.txtvi_item1_1).contains("招商银行600036"));

		// tab clicks into the item at that index of the tab strip; index 1 brings up the market
		// list.
		tab(a, 1);
		ListView hushen = ReflectionHelpers.getField(a, "listviewhushen");
		// rows waits for exactly 7 rows, so an extra or missing row fails by timeout.
		rows(hushen, 7);
		View row = item(hushen, 3);
		// The change checks out against the previous close: 339.99 + 1.24 = 341.23, and -1.24 /
		// 341.23 rounds to -0.36%.
		assertEquals("贵州茅台 600519 339.99 -1.24 -0.36%", text(row, R.id.txtvi_item1) + " " + text(row, R.id.txtvi_item1_1) + " "
				+ text(row, R.id.txtvi_item2) + " " + text(row, R.id.txtvi_item3) + " " + text(row, R.id.txtvi_item4));
		// The click goes through the list's item-click listener, which must start the detail
		// screen with row 3's code.
		hushen.performItemClick(row, 3, 3);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(GuPiaoDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("600519", detail.getStringExtra("zqbh"));

		tab(a, 2);
		ViewGroup zhishu = a.findViewById(R.id.layvi_bankuai_zhishu);
		ViewGroup bankuai = a.findViewById(R.id.layvi_bootmbankuai);
		// Both containers fill from separate replies, so the wait needs at least one child in
		// each.
		Wait.until(() -> zhishu.getChildCount() > 0 && bankuai.getChildCount() > 0);
		View index = zhishu.getChildAt(0), sectors = bankuai.getChildAt(0);
		// The views txtvi_xj_zhengshu1 and txtvi_xj_xiaoshu1 are joined with no space, so together
		// they must read 4059.41. The percentage follows from the change: -30.43 / (4059.41 +
		// 30.43) rounds to -0.74%.
		assertEquals("上证指数 4059.41 -30.43 -0.74%", text(index, R.id.bankuan_name1) + " " + text(index, R.id.txtvi_xj_zhengshu1)
				+ text(index, R.id.txtvi_xj_xiaoshu1) + " " + text(index, R.id.txtvi_zhangdie1) + " " + text(index, R.id.txtvi_zhangdiefu1));
		assertEquals("白酒 +0.45%", text(sectors, R.id.bankuan_name2) + " " + text(sectors, R.id.bankuan_yinkui2));
		// The tap goes to layvi_2 inside the first sector cell, not to the cell itself.
		sectors.findViewById(R.id.layvi_2).performClick();
		Intent sector = shadowOf(a).getNextStartedActivity();
		assertEquals("BK0002", sector.getStringExtra("zqbh"));

		GuPiaoinBanKuaiListActivity list = start(GuPiaoinBanKuaiListActivity.class, sector);
		ListView members = ReflectionHelpers.getField(list, "hqlistView");
		Wait.until(() -> members.getAdapter().getCount() > 0);
		assertEquals("白酒", text(list, R.id.txtvi_main_header_back_title));
		assertEquals("[贵州茅台600519, 五粮液000858]", texts(members, R.id.txtvi_item1, R.id.txtvi_item1_1).toString());
		// No row view is passed; the started intent must still carry the code at position 1.
		members.performItemClick(null, 1, 1);
		assertEquals("000858", shadowOf(list).getNextStartedActivity().getStringExtra("zqbh"));
		list.onHangQingListViewLoadMore(); // the whole sector comes again: it replaces the rows, adds none
		// A reload gives the same rows, so there is no count change for Wait.until to wait on, and
		// Wait.settle is used instead.
		Wait.settle();
		assertEquals("[贵州茅台600519, 五粮液000858]", texts(members, R.id.txtvi_item1, R.id.txtvi_item1_1).toString());

		// the skin chosen elsewhere is repainted when the tab comes back
		View yeka = a.findViewById(R.id.layvi_yeka);
		// The background must be a ColorDrawable for this cast, both before and after the skin
		// change.
		int black = ((ColorDrawable) yeka.getBackground()).getColor();
		Setting.saveSkinType(a, "white");
		// The colour is compared only after both the pause/resume and onClickTab have run; the
		// test does not show which of them repaints.
		c.pause().resume();
		a.onClickTab();
		assertNotEquals(black, ((ColorDrawable) yeka.getBackground()).getColor());
		View strip = a.findViewById(R.id.activity_servicedingdan_tab);
		// Under the white skin, the tab strip's background must be exactly 0xffefeff1.
		assertEquals(0xffefeff1, ((ColorDrawable) strip.getBackground()).getColor());
	}

	/** A sector grid that reports to the quotes tab shows each sector's name; a tapped cell opens that sector's stocks. */
	@Test
	public void sectorGridShowsItsSectorsAndOpensATappedOne() {
		HangQingTabActivity a = start(HangQingTabActivity.class, null);
		// The grid is built outside any layout and given the tab as its listener, so the click
		// below reaches the tab, which starts the sector screen.
		BanKuaiGridView grid = new BanKuaiGridView(a);
		grid.setListener(a);
		TempZhengQuan bk = new TempZhengQuan();
		bk.setZqbh("BK0002");
		bk.setZqmc("白酒");
		grid.loadAllData(Arrays.asList(bk));
		// No recycled view is passed, so the cell is built straight from the list that loadAllData
		// received.
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("白酒", text(cell, R.id.txtvi_item1));
		grid.performItemClick(cell, 0, 0);
		Intent sector = shadowOf(a).getNextStartedActivity();
		assertEquals("BK0002 白酒", sector.getStringExtra("zqbh") + " " + sector.getStringExtra("name"));
	}

	/** Code or pinyin initials find a stock in the table filled at start; picks are kept newest first. */
	@Test
	public void searchFindsByCodeOrInitialsAndKeepsRecentPicks() {
		ActivityController<SearchListActivity> c = Robolectric.buildActivity(SearchListActivity.class).setup();
		final SearchListActivity a = c.get();
		final HangqingBo bo = new HangqingBo(a);
		final boolean[] parsed = {false};
		// The table is downloaded with the stored id and parsed inside the callback. parsed flips
		// only after parsing ends, which is what the wait below needs.
		bo.downHangQingFile(a, Setting.readJYZQObjId(a), new CallbackMethod("callback") {
			public void callback(String path) {
				bo.parseHangQingData(a, path);
				parsed[0] = true;
			}
		});
		Wait.until(() -> parsed[0]);
		// After the download, readJYZQObjId must return the stored id "1007".
		assertEquals("1007", Setting.readJYZQObjId(a));

		EditText box = a.findViewById(R.id.edit_search);
		// The result list is the first child of layoutContainer and the history list is the second
		// child of zuijinsearchContainer; a layout change there breaks these casts.
		ListView results = (ListView) ((ViewGroup) a.findViewById(R.id.layoutContainer)).getChildAt(0);
		ListView recent = (ListView) ((ViewGroup) a.findViewById(R.id.zuijinsearchContainer)).getChildAt(1);
		assertTrue(shown(a.getWindow().getDecorView()).contains("最近搜索|"));
		// setText runs the search at once, since the results are read on the next line. The three
		// results all have 6000 in their codes.
		box.setText("6000");
		assertEquals("[浦发银行(600000), 招商银行(600036), 保利地产(600048)]", texts(results, R.id.txtvi_item1).toString());
		assertTrue(!shown(a.getWindow().getDecorView()).contains("最近搜索|")); // the history's label goes with it
		box.setText("x' OR 1=1 --"); // a quote typed is only text
		assertEquals("[]", texts(results, R.id.txtvi_item1).toString());
		// Initials of the name find the stock, and each result shows the name followed by the code
		// in brackets.
		box.setText("wly");
		assertEquals("[五粮液(000858)]", texts(results, R.id.txtvi_item1).toString());
		results.performItemClick(null, 0, 0);
		assertEquals("000858", shadowOf(a).getNextStartedActivity().getStringExtra("zqbh"));

		// Initials typed in upper case match too.
		box.setText("GZMT");
		results.performItemClick(null, 0, 0);
		assertEquals("600519", shadowOf(a).getNextStartedActivity().getStringExtra("zqbh"));
		// The recent list is checked only after the resume, so a pick must be saved by the time
		// the page comes back.
		c.pause().resume(); // back from the detail
		assertEquals(View.VISIBLE, a.findViewById(R.id.zuijinsearchContainer).getVisibility());
		// The later pick leads the list, so the list keeps the newest pick first.
		assertEquals("[贵州茅台(600519), 五粮液(000858)]", texts(recent, R.id.txtvi_item1).toString());

		// Picking the older history entry must move it to the top, as the check after the next
		// resume shows.
		recent.performItemClick(null, 1, 1);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(GuPiaoDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("五粮液", detail.getStringExtra("name"));
		c.pause().resume();
		assertEquals("[五粮液(000858), 贵州茅台(600519)]", texts(recent, R.id.txtvi_item1).toString());
	}

	/** Quote, intraday page with book and ticks, K-line page, the info page, watch list, buy and sell. */
	@Test
	public void stockDetailShowsQuoteChartsBookTicksKLineAndLeadsToTrading() {
		Intent in = new Intent().putExtra("zqbh", "600519").putExtra("name", "贵州茅台");
		ActivityController<GuPiaoDetailActivity> c = Robolectric.buildActivity(GuPiaoDetailActivity.class, in).setup();
		GuPiaoDetailActivity a = c.get();
		Global.tabActivity = a;
		MAChart price = a.findViewById(R.id.machart);
		// The wait ends only when the first line of the price chart holds exactly 180 points.
		Wait.until(() -> price.getLineData() != null && price.getLineData().get(0).getLineData().size() == 180);
		assertEquals("贵州茅台(600519)", text(a, R.id.txtvi_main_header_back_title));
		assertEquals("339.99 -1.24 -0.36% 344.94 344.94 339.14", text(a, R.id.txtvi_jiage1) + " " + text(a, R.id.txtvi_jiage_shu1) + " "
				+ text(a, R.id.txtvi_jiage_shu2) + " " + text(a, R.id.txtvi_junjia) + " " + text(a, R.id.txtvi_zuigao) + " " + text(a, R.id.txtvi_zuidi));
		// Each chart is touched at its centre, and each touch fills that chart's own read-out
		// views, which are checked below.
		touch(price);
		touch(a.findViewById(R.id.jiaoyiliang));
		touch(a.findViewById(R.id.machart_fenshimacd));
		// The centre of the price chart falls on the 10:06 point, priced 343.26.
		assertEquals("Price:343.26 10:06", text(a, R.id.txtvi_price) + " " + text(a, R.id.txtvi_price_time));
		assertTrue(text(a, R.id.txtvi_num).startsWith("量：") && text(a, R.id.txtvi_num_time).equals("10:06"));
		assertTrue(text(a, R.id.txtvi_macd).startsWith("MACD:"));
		assertEquals("340 339.99", text(a, R.id.txtvi_maiyijunjia) + " " + text(a, R.id.txtvi_1)); // ask 1, bid 1
		// Tapping txtvi_mingxi fills the tick list, which is the second child of
		// layvi_containermingxi. Its first row is at 14:00:00, the time setup put the market clock
		// at.
		a.findViewById(R.id.txtvi_mingxi).performClick();
		ListView ticks = (ListView) ((ViewGroup) a.findViewById(R.id.layvi_containermingxi)).getChildAt(1);
		assertEquals(20, ticks.getAdapter().getCount());
		assertEquals("14:00:00", text(item(ticks, 0), R.id.txtvi_item1));

		tab(a, 1);
		View candles = a.findViewById(R.id.rik_macandlestickchart);
		// The K-line data arrives later, so each poll draws and touches the candles again until
		// the 5-period read-out appears.
		Wait.until(() -> {
			touch(candles);
			return text(a, R.id.txtvi_wuri).startsWith("5: ");
		});
		assertTrue(text(a, R.id.txtvi_shiri).startsWith("10: ") && text(a, R.id.txtvi_sanshi).startsWith("30: "));
		touch(a.findViewById(R.id.rkstickchart_jiaoyiliang));
		touch(a.findViewById(R.id.machart_rkmacd));
		assertTrue(text(a, R.id.txtvi_rknum).startsWith("量：") && text(a, R.id.txtvi_rkmacd).startsWith("MACD:"));

		// Tapping the quote header starts the info screen, which is built from the intent captured
		// here.
		a.findViewById(R.id.layvi_gupiaodetail_top).performClick();
		Intent info = shadowOf(a).getNextStartedActivity();
		Activity i = start(GuPiaoDetailInfoActivity.class, info);
		assertEquals("-1.24 -0.36%", text(i, R.id.txtvi_zhangdie) + " " + text(i, R.id.txtvi_zhangfu)); // 涨跌 as on the detail screen
		// The second value is the previous close: 339.99 + 1.24 = 341.23.
		assertEquals("344.94 341.23", text(i, R.id.txtvi_kaipan) + " " + text(i, R.id.txtvi_shoupan));

		// logged out: the watch-list button and the buy button ask to log in
		View plus = a.findViewById(R.id.imgvi_main_header_back_rightbutton);
		// No one is logged in yet, because setup cleared the cached login.
		toast("请先登录", a, R.id.imgvi_main_header_back_rightbutton);
		a.findViewById(R.id.imgbtn_mairu).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// A fresh user is registered so that adding and removing a watched stock cannot meet data
		// from other tests.
		login(a, newUser(a, "123456"), "123456");
		toast("已添加为自选!", a, R.id.imgvi_main_header_back_rightbutton);
		c.pause().resume(); // back from another screen: the icon still shows the stock is watched
		// After the resume, the header shows the remove icon, so the add must have been recorded.
		assertEquals(R.drawable.black_activity_selfcenter_header_jian, shadowOf(((ImageView) plus).getDrawable()).getCreatedFromResId());
		// A second tap removes the stock again, so the new user's watch list ends empty.
		toast("已删除自选!", a, R.id.imgvi_main_header_back_rightbutton);

		// With the participant number back at "0", the sell button answers with the not-signed-up
		// toast.
		Setting.CANSAINO = "0";
		toast(a.getString(R.string.jiaoyi_weibaoming), a, R.id.imgbtn_maichu);
		HangqingBo bo = new HangqingBo(a);
		// Sign-up and the user's ranking entry are fetched through HangqingBo directly; the
		// entry's csrybh then becomes the participant number.
		await(cb -> bo.cansairenyuanbaoming("2", cb));
		PaimingItem entry = (PaimingItem) await(cb -> bo.cansairenyuanpaiming("2", cb));
		Setting.CANSAINO = entry.getCsrybh() + ""; // as TabMainActivity does on resume
		a.findViewById(R.id.imgbtn_mairu).performClick();
		Intent buy = shadowOf(a).getNextStartedActivity();
		assertEquals(MaiRuDetailActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("600519 339.99", buy.getStringExtra("zqbh") + " " + buy.getStringExtra("price"));

		a.findViewById(R.id.imgbtn_maichu).performClick(); // nothing held: nothing happens
		// The held count of "0" fetched here matches the sell tap above starting nothing.
		ChicangxiangqingItem held = (ChicangxiangqingItem) await(cb -> bo.chicangShuliang(Setting.CANSAINO, "600519", cb));
		assertEquals("0", held.getCcsl());
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		DingdanSubmit order = new DingdanSubmit();
		order.setCsrybh(entry.getCsrybh());
		order.setZqbh("600519");
		order.setShuliang(100);
		// This order must leave the user holding the stock, because the sell tap that follows has
		// to start the sell screen.
		order.setJiaoyifangxiang("0");
		order.setDdlx("0");
		assertEquals(true, await(cb -> bo.dingdantijiao(order, cb)));
		a.findViewById(R.id.imgbtn_maichu).performClick();
		// The sell screen starts only after a reply, so the test waits with peek, which leaves the
		// intent for the next line to take.
		Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(MaiChuDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		c.pause().stop().destroy();
	}

	/** Before the open the quote is yesterday's close on a one-point chart; an unknown code is told and nothing shown. */
	@Test
	public void detailBeforeTheOpenAndForAnUnknownCode() {
		// The clock is set before the screen opens, so the quote must show the previous close with
		// a change of 0.
		stubserver.Market.setNow("2015-06-12 09:00");
		Intent in = new Intent().putExtra("zqbh", "600519").putExtra("name", "贵州茅台");
		ActivityController<GuPiaoDetailActivity> c = Robolectric.buildActivity(GuPiaoDetailActivity.class, in).setup();
		GuPiaoDetailActivity a = c.get();
		Wait.until(() -> text(a, R.id.txtvi_jiage1).length() > 0);
		assertEquals("341.23 0 0% 341.23", text(a, R.id.txtvi_jiage1) + " " + text(a, R.id.txtvi_jiage_shu1) + " "
				+ text(a, R.id.txtvi_jiage_shu2) + " " + text(a, R.id.txtvi_zuigao));
		assertEquals(1, ((MAChart) a.findViewById(R.id.machart)).getLineData().get(0).getLineData().size());
		c.pause().stop().destroy();

		in = new Intent().putExtra("zqbh", "999999").putExtra("name", "无此股");
		c = Robolectric.buildActivity(GuPiaoDetailActivity.class, in).setup();
		// The toast is waited for directly, because for this code no quote text ever fills in.
		Wait.until(() -> "证券代码不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, c.get().findViewById(R.id.flyout_content).getVisibility());
		c.pause().stop().destroy();
	}

	private static void touch(View chart) {
		long t = android.os.SystemClock.uptimeMillis();
		chart.draw(new Canvas()); // a shown chart has been drawn before it is touched
		// A single ACTION_DOWN at the view's centre is sent, with down and event time both set to
		// now.
		chart.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, chart.getWidth() / 2, chart.getHeight() / 2, 0));
	}

	private static void tab(Activity a, int index) {
		// The strip's first child holds one container per tab, and the index-th container's first
		// child is the one clicked.
		ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.activity_servicedingdan_tab)).getChildAt(0);
		((ViewGroup) strip.getChildAt(index)).getChildAt(0).performClick();
	}

	/** The texts of the given views of each row of a list, each row's joined. */
	private static List<String> texts(ListView l, int... ids) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			String t = "";
			// Texts from the given ids are joined with no separator, so a name and code read as
			// one string, as in the lists asserted above.
			for (int id : ids) t += text(item(l, i), id);
			out.add(t);
		}
		return out;
	}
}
