package com.rc.mobile.hxam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;

import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.bo.CommonBo;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.util.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.Contest;
import stubserver.Market;
import stubserver.ReplacementServer;

/** J22: contest sign-up from the self-centre page, the trading tab it opens, and the ranking pages. */
@RunWith(RobolectricTestRunner.class)
public class ContestJobsTest {

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		Contest.reset();
		Market.setNow("2015-06-12 14:00");
		Global.serverurl = Global.serverHttpsUrl = "http://203.0.113.10/i/m/";
		Setting.DASAINO = Setting.CANSAINO = "0";
	}

	@After
	public void tearDown() {
		Wait.settle();
		Market.setNow("2015-06-12 14:00");
	}

	/** Logs the demo user in through CommonBo.Login, as LoginActivity does. */
	static void login(Activity a) {
		Global.token = null;
		CommonBo.Login(a, "13800000000", "123456", null, "login", false, new CallbackMethod("callback") {
			public void callback(Object out) {
			}
		});
		Wait.until(Global::hasLogin);
	}

	/** The self-centre page, started on its own as its tab does, with the demo user logged in. */
	static SelfCenterActivity selfCenter() {
		SelfCenterActivity a = Robolectric.buildActivity(SelfCenterActivity.class).setup().get();
		Global.tabActivity = a;
		login(a);
		return a;
	}

	/** The text of the latest toast, once the main looper has shown what was posted. */
	static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps 参加比赛 and waits for the participant number. */
	static void join(SelfCenterActivity a) {
		a.findViewById(R.id.line_settings_jiarubisai_layout).performClick();
		Wait.until(() -> !"0".equals(Setting.CANSAINO));
	}

	@Test
	public void signUpUnlocksTheTradingTab() {
		TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
		SelfCenterActivity self = selfCenter();
		TabHost tabs = main.findViewById(R.id.main_tabhost);
		main.findViewById(R.id.rdobtn_footbar_tab3).performClick();
		assertEquals(self.getString(R.string.jiaoyi_weibaoming), toast());
		assertEquals("tab1", tabs.getCurrentTabTag());

		join(self);
		assertEquals("报名成功", toast());
		assertEquals("2", Setting.DASAINO);
		self.findViewById(R.id.line_settings_jiarubisai_layout).performClick();
		assertEquals("您已加入比赛", toast());

		main.findViewById(R.id.rdobtn_footbar_tab3).performClick();
		assertEquals("tab3", tabs.getCurrentTabTag());
	}

	@Test
	public void signUpOutsideItsTimeTellsWhy() {
		SelfCenterActivity self = selfCenter();
		String[][] cases = {{"2015-05-20 10:00", "报名未开始"}, {"2015-07-10 10:00", "大赛已开始，停止报名"},
				{"2015-08-03 10:00", "大赛已结束"}};
		for (String[] c : cases) {
			Market.setNow(c[0]);
			ShadowToast.reset();
			self.findViewById(R.id.line_settings_jiarubisai_layout).performClick();
			Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(c[1], toast());
		}
		assertEquals("0", Setting.CANSAINO);
	}

	@Test
	public void rankingPagesShowTheContestStandings() throws Exception {
		SelfCenterActivity self = selfCenter();
		join(self);
		self.findViewById(R.id.line_settings_paihang_layout).performClick();
		Intent web = shadowOf(self).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("openPaihangGeren/2/13800000000", web.getStringExtra("url"));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.webview_webdetail)).getLastLoadedUrl();
		assertEquals(Global.serverurl + "openPaihangGeren/2/13800000000", url);
		try (InputStream in = new URL(HttpUtil.resolve(url)).openStream()) {
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(html, html.contains("<tr style=\"color:red\"><td>2</td><td>13800000000</td>"));
		}

		PaiMingTabActivity tabs = Robolectric.buildActivity(PaiMingTabActivity.class).setup().get();
		ViewPager pager = tabs.findViewById(R.id.vp_activity_content);
		StringBuilder loaded = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			pager.setCurrentItem(i);
			for (WebView w : all(pager, WebView.class)) loaded.append(shadowOf(w).getLastLoadedUrl()).append(' ');
		}
		for (String p : new String[] {"openPaihangXuexiao/2 ", "openPaihangXiaozu/2 ", "openPaihangGeren/2 "})
			assertTrue(loaded.toString(), loaded.toString().contains(Global.serverurl + p));
	}

	/** The views of a class under root, depth first. */
	static <T extends View> List<T> all(View root, Class<T> cls) {
		List<T> l = new ArrayList<T>();
		if (cls.isInstance(root)) l.add(cls.cast(root));
		else if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(all(((ViewGroup) root).getChildAt(i), cls));
		return l;
	}
}
