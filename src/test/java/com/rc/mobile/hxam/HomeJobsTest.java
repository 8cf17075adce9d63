/*
 * Checks the home and web screens against the replacement server. Every home tile and header
 * button must start the expected screen with the expected extras. The carousel's timer thread must
 * die once its activity finishes. A web screen must resolve a relative URL against base and offer
 * a share dialog, and the footer's fourth button must show the community page.
 */
package com.rc.mobile.hxam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TabHost;

import com.rc.mobile.global.Global;
import com.rc.mobile.ui.ImageNewsLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

/** Home tiles and header buttons, web pages and sharing, the community tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends Jobs {

	@Test
	public void tilesAndHeaderButtonsOpenTheirScreens() {
		MainActivity main = start(MainActivity.class, new Intent());
		Global.tabActivity = main;
		ShadowActivity s = shadowOf(main);
		// Drains the intents queued during setup, so that each click below is matched to the
		// intent it starts itself.
		while (s.getNextStartedActivity() != null) {
			// the splash or first-run screen the home page opens over itself
		}
		int[] views = { R.id.layvi_main1, R.id.layvi_main2, R.id.layvi_main3, R.id.layvi_main4, R.id.layvi_main5,
				R.id.layvi_main6, R.id.layvi_main7, R.id.layvi_main8, R.id.imgvi_main_header_back_back,
				R.id.imgvi_main_header_back_rightbutton };
		StringBuilder got = new StringBuilder();
		for (int id : views) {
			main.findViewById(id).performClick();
			Intent i = s.getNextStartedActivity();
			// An intent without a component is an implicit one, so its data URI is used instead.
			// For explicit intents, the short class name loses its leading dot through
			// substring(1).
			got.append(i.getComponent() == null ? i.getDataString() : i.getComponent().getShortClassName().substring(1))
					.append(i.hasExtra("dataDisplayType") ? " " + i.getIntExtra("dataDisplayType", -1) : "")
					.append(i.hasExtra("url") ? " " + i.getStringExtra("title") + " " + i.getStringExtra("url") : "").append('\n');
		}
		// There is one line per id in views, in order: tiles 1 to 8, then the back and right
		// header buttons. Extras are appended only when the intent has them.
		assertEquals("CompanyTabActivity 0\nYeWuLingYuListActivity\nCompanyTabActivity 1\nCompanyTabActivity 2\n"
				+ "WebViewActivity 校企合作 sucaifenlei/38\nCompanyTabActivity 3\nWebViewActivity 模拟炒股 sucaifenlei/31\n"
				+ "http://s.p.qq.com/pub/jump?d=AAAKT9Ze&_wv=1027\nPaiMingTabActivity\nWebViewActivity 联系我们 sucaifenlei/17\n",
				got.toString());
	}

	/** A picture carousel's timer ends once its page has finished, so it does not hold the page. */
	@Test
	public void carouselTimerEndsWithItsPage() {
		MainActivity main = start(MainActivity.class, new Intent());
		ImageNewsLayout carousel = new ImageNewsLayout(main);
		// Thread sets are taken before and after startTimer. Of the new threads, only those named
		// "Timer-" (the default name of java.util.Timer threads) are kept, and exactly one must
		// remain.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		carousel.startTimer(main);
		Set<Thread> timer = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		timer.removeAll(before);
		timer.removeIf(t -> !t.getName().startsWith("Timer-"));
		assertEquals(1, timer.size());
		// Finishing the activity must let that one thread end; Wait.until fails the test if it
		// stays alive.
		main.finish();
		Wait.until(() -> !timer.iterator().next().isAlive());
	}

	@Test
	public void webPageLoadsRelativeUrlAgainstTheServerAndShares() {
		// showright and secondtitle go to the activity as extras; the share dialog checked below
		// must echo secondtitle followed by the full URL.
		WebViewActivity a = start(WebViewActivity.class, new Intent().putExtra("title", "校企合作").putExtra("url", "sucaifenlei/38")
				.putExtra("showright", 2).putExtra("secondtitle", "校企合作计划"));
		assertEquals("校企合作", text(a, R.id.txtvi_main_header_back_title));
		assertEquals(base + "sucaifenlei/38", shadowOf((WebView) a.findViewById(R.id.webview_webdetail)).getLastLoadedUrl());
		a.findViewById(R.id.imgvi_main_header_back_rightbutton).performClick();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog d = shadowOf(share);
		assertEquals("示例理财   校企合作", d.getTitle());
		assertTrue(d.getMessage().toString(), d.getMessage().toString().startsWith("校企合作计划\n" + base + "sucaifenlei/38\n"));
	}

	@Test
	public void footerFourthButtonShowsTheCommunityTab() {
		TabMainActivity t = start(TabMainActivity.class, null);
		t.findViewById(R.id.rdobtn_footbar_tab4).performClick();
		TabHost host = t.findViewById(R.id.main_tabhost);
		assertEquals("tab4", host.getCurrentTabTag());
		WebView web = host.getCurrentView().findViewById(R.id.webview_webdetail);
		// The tab's content belongs to a ShequActivity hosted inside the tab. It loads the
		// community URL as given, not a path under base.
		assertTrue(web.getContext() instanceof ShequActivity);
		assertEquals("http://s.p.qq.com/pub/jump?d=AAAKT9Ze&_wv=1027", shadowOf(web).getLastLoadedUrl());
	}
}
