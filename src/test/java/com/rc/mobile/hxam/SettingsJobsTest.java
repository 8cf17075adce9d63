/*
 * Drives the user-centre and settings screens under Robolectric and checks what they show and
 * which screens or dialogs they open: system messages and their detail, list rows built straight
 * from model objects, the user's prizes, help and the version check, the skin switch, sharing and
 * feedback. Screens are created and the user logged in through helpers inherited from Jobs.
 * Results that arrive later are polled with Wait.until. The version check changes the latest
 * version held by the static stubserver Accounts, so tearDown resets it after every test.
 */
package com.rc.mobile.hxam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.TuisongtongzhiOut;
import com.rc.mobile.hxam.model.XiaofeimingxiOut;
import com.rc.mobile.hxam.ui.XiTongMsgListView;
import com.rc.mobile.hxam.ui.XiaofeimingxiListView;
import com.rc.mobile.ui.CommonSingleLineLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import stubserver.Accounts;

/** System messages, prizes, settings, sharing the app, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends Jobs {

	@After
	public void tearDown() {
		// JUnit runs this even after a failed test, so the "1.10" set by the version check never
		// reaches later tests; "1.1" matches the installed version, which makes the check report
		// no update.
		Accounts.setLatestVersion("1.1");
	}

	// ---- system messages

	@Test
	public void systemMessagesListNewestFirstAndOpenTheDetail() {
		SelfCenterActivity self = selfCenter();
		login(self, "13800000000", "123456");
		self.findViewById(R.id.line_settings_tongzhi_layout).performClick();
		XiTongMsgActivity msgs = open(self, XiTongMsgActivity.class);
		final ListView l = msgs.findViewById(R.id.listvi_xitongmsg);
		rows(l, 3);
		assertEquals("系统维护通知", text(item(l, 0), R.id.txtvi_specificmodels_name));
		// Opening the list stores the id "3", which Setting.readPushMsgId then returns.
		assertEquals("3", Setting.readPushMsgId(msgs));

		// Position 1 is the second row; its title and content on the detail screen show that the
		// tap carries the chosen row, not the first.
		l.performItemClick(null, 1, 1);
		XiTongMsgDetailActivity d = open(msgs, XiTongMsgDetailActivity.class);
		assertEquals("模拟大赛报名开始", text(d, R.id.txtvi_name));
		assertEquals("新一届模拟炒股大赛已开放报名，欢迎参加。", text(d, R.id.txtvi_content));
	}

	/** Rows show what they are given: the messages a list is built with, a spending row's own note, a line's left image. */
	@Test
	public void listRowsShowWhatTheyAreGiven() {
		SelfCenterActivity self = selfCenter();
		TuisongtongzhiOut msg = new TuisongtongzhiOut();
		msg.setBiaoti("系统维护通知");
		XiTongMsgListView msgs = new XiTongMsgListView(self, Arrays.asList(msg));
		assertEquals("系统维护通知", text(item(msgs, 0), R.id.txtvi_specificmodels_name));

		XiaofeimingxiOut noted = new XiaofeimingxiOut();
		noted.setXiaofeibeizhu("会员年费");
		XiaofeimingxiListView spent = new XiaofeimingxiListView(self);
		spent.loadAllData(Arrays.asList(noted, new XiaofeimingxiOut()));
		View row = item(spent, 0);
		spent.getAdapter().getView(1, row, spent); // the first row's view, recycled for a row without a note
		// The note-less row reuses the first row's view, so the note must be blanked; a row that
		// kept the recycled text would still read "会员年费".
		assertEquals("", text(row, R.id.txtvi_yuanyin));

		CommonSingleLineLayout lines = new CommonSingleLineLayout(self);
		Drawable icon = self.getResources().getDrawable(R.drawable.defaultimage_null);
		lines.addData("1", "使用帮助", icon);
		lines.loadData();
		TextView line = item(lines, 0).findViewById(R.id.txtvi_common_single_line_text);
		// Index 0 of getCompoundDrawables is the left drawable, and assertSame demands the very
		// instance passed to addData.
		assertSame(icon, line.getCompoundDrawables()[0]);
	}

	// ---- prizes

	@Test
	public void prizesOfTheUser() {
		SelfCenterActivity self = selfCenter();
		login(self, "13800000000", "123456");
		self.findViewById(R.id.line_settings_jiangpin_layout).performClick();
		MyJiangPinListActivity prizes = open(self, MyJiangPinListActivity.class);
		final ListView l = all(prizes.findViewById(R.id.layoutContainer), ListView.class).get(0);
		// The prize list fills asynchronously, so the test polls until the adapter has any row
		// before reading row 0.
		Wait.until(() -> l.getAdapter().getCount() > 0);
		assertEquals("一等奖", text(item(l, 0), R.id.txtvi_dengji));
		assertEquals("平板电脑一台", text(item(l, 0), R.id.txtvi_content));
	}

	// ---- settings

	@Test
	public void settingsPagesAndVersionCheck() {
		SelfCenterActivity self = selfCenter();
		self.findViewById(R.id.imgvi_main_header_back_rightbutton).performClick();
		final SettingActivity settings = open(self, SettingActivity.class);
		settings.findViewById(R.id.line_settings_help_layout).performClick();
		Intent help = shadowOf(settings).getNextStartedActivity();
		assertEquals("sucaifenlei/5", help.getStringExtra("url"));
		assertEquals("使用帮助", help.getStringExtra("title"));

		// With the latest version equal to the installed 1.1, tapping the update line gives the
		// up-to-date toast.
		toast("已是最新版本", settings, R.id.line_settings_gengxin_layout);

		Accounts.setLatestVersion("1.10"); // newer than the installed 1.1, though equal as a number
		settings.findViewById(R.id.line_settings_gengxin_layout).performClick();
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新版本1.10请先更新!", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The test polls for the started activity before taking it, since the browser may not be
		// started within the click itself.
		Wait.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
		Intent browser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(base + "mobile/client", browser.getDataString());
	}

	@Test
	public void skinSwitchIsFollowedByTheQuoteScreens() {
		SettingActivity settings = start(SettingActivity.class, null);
		assertEquals("当前是黑色风格", text(settings, R.id.txtvi_dangqiangengge));
		toast("您已切换到白色皮肤", settings, R.id.line_settings_qiehuangengge_layout);
		assertEquals("当前是白色风格", text(settings, R.id.txtvi_dangqiangengge));

		HangQingTabActivity quotes = start(HangQingTabActivity.class, null);
		ColorDrawable header = (ColorDrawable) quotes.findViewById(R.id.rel_main_header_back).getBackground();
		// A freshly started quote screen paints its header with activity_hangqing_backgroundcolor,
		// showing that the switch lasts beyond SettingActivity.
		assertEquals(quotes.getResources().getColor(R.color.activity_hangqing_backgroundcolor), header.getColor());
	}

	// ---- share the app

	@Test
	public void shareShowsWhatWouldBeShared() {
		SelfCenterActivity self = selfCenter();
		self.findViewById(R.id.line_settings_share_layout).performClick();
		// The share dialog is read right after the click with no wait, so it must be shown
		// synchronously.
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("示例理财", shadowOf(share).getTitle().toString());
		String what = shadowOf(share).getMessage().toString();
		// Passing the whole text as the assertion message prints it when either part is missing.
		assertTrue(what, what.contains(base + "mobile/client") && what.contains("1700多个交易日"));
	}

	// ---- feedback

	@Test
	public void feedbackRefusesEmptyTextAndSendsIt() {
		SettingActivity settings = start(SettingActivity.class, null);
		settings.findViewById(R.id.line_settings_yijian_layout).performClick();
		YijianActivity feedback = open(settings, YijianActivity.class);
		toast("请输入意见内容", feedback, R.id.btn_submit);
		type(feedback, R.id.edittext_yijiancontent, "行情刷新再快一点");
		// Submitting succeeds only once text is typed, and success closes the feedback screen.
		toast("提交成功", feedback, R.id.btn_submit);
		assertTrue(feedback.isFinishing());
	}
}
