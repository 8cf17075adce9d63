/*
 * Drives the contest flow through the app's screens against the replacement server. A logged-in
 * user who has not joined is kept off the trading tab. Signing up sets the shared Setting numbers
 * and unlocks that tab, and a sign-up at a market time outside the sign-up window is refused with
 * its own toast. The ranking links carry the joined number and the user's phone in their paths.
 * Each test relies on Jobs to reset the server, the cached login and both Setting numbers before
 * it runs.
 */
package com.rc.mobile.hxam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.rc.mobile.hxam.global.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Market;

/** Contest sign-up from the self-centre page, the trading tab it opens, and the ranking pages. */
@RunWith(RobolectricTestRunner.class)
public class ContestJobsTest extends Jobs {

	@Test
	public void signUpUnlocksTheTradingTab() {
		TabMainActivity main = start(TabMainActivity.class, null);
		SelfCenterActivity self = selfCenter();
		login(self, "13800000000", "123456");
		TabHost tabs = main.findViewById(R.id.main_tabhost);
		// Before joining, the tap on the trading button must be refused with a toast and the host
		// left on its first tab.
		main.findViewById(R.id.rdobtn_footbar_tab3).performClick();
		assertEquals(self.getString(R.string.jiaoyi_weibaoming), toast());
		assertEquals("tab1", tabs.getCurrentTabTag());

		// join only waits for CANSAINO to leave "0". The next lines also check that DASAINO, reset
		// to "0" in setup, has become "2".
		join(self);
		assertEquals("报名成功", toast());
		assertEquals("2", Setting.DASAINO);
		// A second tap on the same sign-up row must now get the already-joined toast instead of a
		// new sign-up answer.
		self.findViewById(R.id.line_settings_jiarubisai_layout).performClick();
		assertEquals("您已加入比赛", toast());

		main.findViewById(R.id.rdobtn_footbar_tab3).performClick();
		assertEquals("tab3", tabs.getCurrentTabTag());
	}

	@Test
	public void signUpOutsideItsTimeTellsWhy() {
		SelfCenterActivity self = selfCenter();
		login(self, "13800000000", "123456");
		String[][] cases = {{"2015-05-20 10:00", "报名未开始"}, {"2015-07-10 10:00", "大赛已开始，停止报名"},
				{"2015-08-03 10:00", "大赛已结束"}};
		for (String[] c : cases) {
			// Each case moves the market clock and clears older toasts, so the wait below can only
			// see the answer to this tap.
			Market.setNow(c[0]);
			ShadowToast.reset();
			self.findViewById(R.id.line_settings_jiarubisai_layout).performClick();
			Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(c[1], toast());
		}
		// None of the refused taps may leave a participant number behind; the value set in setup
		// must remain.
		assertEquals("0", Setting.CANSAINO);
	}

	/** The ranking from the self-centre page, and the three icon tabs of ranking pages. */
	@Test
	public void rankingPagesShowTheContestStandings() {
		SelfCenterActivity self = selfCenter();
		login(self, "13800000000", "123456");
		join(self);
		self.findViewById(R.id.line_settings_paihang_layout).performClick();
		WebViewActivity page = open(self, WebViewActivity.class);
		// The intent carries a relative path built from the same "2" that DASAINO holds and the
		// logged-in phone. The WebView then loads that path prefixed with base.
		assertEquals("openPaihangGeren/2/13800000000", page.getIntent().getStringExtra("url"));
		String url = shadowOf((WebView) page.findViewById(R.id.webview_webdetail)).getLastLoadedUrl();
		assertEquals(base + "openPaihangGeren/2/13800000000", url);

		PaiMingTabActivity tabs = start(PaiMingTabActivity.class, null);
		View strip = tabs.findViewById(R.id.activity_servicedingdan_tab);
		assertEquals("学校排名|小组排名|个人排名|", shown(strip));
		((com.rc.mobile.hxam.ui.HorizontalScrollTab) strip).updateItemDisplayNumber(1, 3);
		assertEquals("学校排名|小组排名|3|个人排名|", shown(strip));
		TextView geren = clickText(strip, "个人排名");
		assertEquals(R.drawable.activitytab_paiming_persion_selected, shadowOf(geren.getCompoundDrawables()[0]).getCreatedFromResId());
		ViewPager pager = tabs.findViewById(R.id.vp_activity_content);
		assertEquals(2, pager.getCurrentItem());
		StringBuilder loaded = new StringBuilder();
		// Each page is selected in turn so that the pager builds it, and every WebView then under
		// the pager adds its last URL. Pages can be collected more than once, so the check below
		// only tests containment.
		for (int i = 0; i < 3; i++) {
			pager.setCurrentItem(i);
			for (WebView w : all(pager, WebView.class)) loaded.append(shadowOf(w).getLastLoadedUrl()).append(' ');
		}
		for (String p : new String[] {"openPaihangXuexiao/2 ", "openPaihangXiaozu/2 ", "openPaihangGeren/2 "})
			assertTrue(loaded.toString(), loaded.toString().contains(base + p));
	}
}
