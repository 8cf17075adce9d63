package com.rc.mobile.hxam;

import static com.rc.mobile.hxam.AccountJobsTest.login;
import static com.rc.mobile.hxam.AccountJobsTest.open;
import static com.rc.mobile.hxam.AccountJobsTest.selfCenter;
import static com.rc.mobile.hxam.AccountJobsTest.text;
import static com.rc.mobile.hxam.AccountJobsTest.toast;
import static com.rc.mobile.hxam.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Accounts;
import stubserver.Market;
import stubserver.ReplacementServer;

/** Jobs J28-J31 and J33: system messages, prizes, settings, sharing the app, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		Global.serverurl = Global.serverHttpsUrl = "http://203.0.113.10/i/m/";
		Global.cleanCacheUserInfo(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		Wait.settle();
		Accounts.setLatestVersion("1.1");
	}

	private static ListView list(View v) {
		if (v instanceof ListView) return (ListView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = list(((ViewGroup) v).getChildAt(i));
				if (l != null) return l;
			}
		return null;
	}

	private static String row(ListView l, int position, int id) {
		View v = l.getAdapter().getView(position, null, l);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	// ---- J28 system messages

	@Test
	public void systemMessagesListNewestFirstAndOpenTheDetail() throws Exception {
		SelfCenterActivity self = selfCenter();
		login(self, "13800000000", "123456");
		XiTongMsgActivity msgs = open(self, R.id.line_settings_tongzhi_layout);
		final ListView l = msgs.findViewById(R.id.listvi_xitongmsg);
		Wait.until(() -> l.getAdapter().getCount() == 3);
		assertEquals("系统维护通知", row(l, 0, R.id.txtvi_specificmodels_name));
		assertEquals("3", Setting.readPushMsgId(msgs));

		l.performItemClick(null, 1, 1);
		Intent detail = shadowOf(msgs).getNextStartedActivity();
		XiTongMsgDetailActivity d = Robolectric.buildActivity(XiTongMsgDetailActivity.class, detail).setup().get();
		assertEquals("模拟大赛报名开始", text(d, R.id.txtvi_name));
		assertEquals("新一届模拟炒股大赛已开放报名，欢迎参加。", text(d, R.id.txtvi_content));
	}

	// ---- J29 prizes

	@Test
	public void prizesOfTheUser() throws Exception {
		Market.setNow("2015-06-12 14:00");
		SelfCenterActivity self = selfCenter();
		login(self, "13800000000", "123456");
		MyJiangPinListActivity prizes = open(self, R.id.line_settings_jiangpin_layout);
		final ListView l = list(prizes.findViewById(R.id.layoutContainer));
		Wait.until(() -> l.getAdapter().getCount() > 0);
		assertEquals("一等奖", row(l, 0, R.id.txtvi_dengji));
		assertEquals("平板电脑一台", row(l, 0, R.id.txtvi_content));
	}

	// ---- J30 settings

	@Test
	public void settingsPagesAndVersionCheck() throws Exception {
		SelfCenterActivity self = selfCenter();
		final SettingActivity settings = open(self, R.id.imgvi_main_header_back_rightbutton);
		settings.findViewById(R.id.line_settings_help_layout).performClick();
		Intent help = shadowOf(settings).getNextStartedActivity();
		assertEquals("sucaifenlei/5", help.getStringExtra("url"));
		assertEquals("使用帮助", help.getStringExtra("title"));

		toast("已是最新版本", settings, R.id.line_settings_gengxin_layout);

		Accounts.setLatestVersion("2.0");
		settings.findViewById(R.id.line_settings_gengxin_layout).performClick();
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新版本2.0请先更新!", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Wait.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
		Intent browser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://203.0.113.10/i/m/mobile/client", browser.getDataString());
	}

	@Test
	public void skinSwitchIsFollowedByTheQuoteScreens() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("当前是黑色风格", text(settings, R.id.txtvi_dangqiangengge));
		toast("您已切换到白色皮肤", settings, R.id.line_settings_qiehuangengge_layout);
		assertEquals("当前是白色风格", text(settings, R.id.txtvi_dangqiangengge));

		HangQingTabActivity quotes = Robolectric.buildActivity(HangQingTabActivity.class).setup().get();
		ColorDrawable header = (ColorDrawable) quotes.findViewById(R.id.rel_main_header_back).getBackground();
		assertEquals(quotes.getResources().getColor(R.color.activity_hangqing_backgroundcolor), header.getColor());
	}

	// ---- J31 share the app

	@Test
	public void shareShowsWhatWouldBeShared() {
		SelfCenterActivity self = selfCenter();
		self.findViewById(R.id.line_settings_share_layout).performClick();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("示例理财", shadowOf(share).getTitle().toString());
		String what = shadowOf(share).getMessage().toString();
		assertTrue(what, what.contains("http://203.0.113.10/i/m/mobile/client") && what.contains("1700多个交易日"));
	}

	// ---- J33 feedback

	@Test
	public void feedbackRefusesEmptyTextAndSendsIt() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		YijianActivity feedback = open(settings, R.id.line_settings_yijian_layout);
		toast("请输入意见内容", feedback, R.id.btn_submit);
		type(feedback, R.id.edittext_yijiancontent, "行情刷新再快一点");
		toast("提交成功", feedback, R.id.btn_submit);
		assertTrue(feedback.isFinishing());
	}
}
