/*
 * Runs the account screens against the stub server in stubserver.Accounts: login, registration,
 * password reset and change, the account summary, profile and head photo, e-mail binding and
 * logout. Each test starts from a screen and drives it through helpers inherited from Jobs. It
 * reads the outcome from the expected toast text, from Global's login fields, or from what the
 * stub recorded, such as SMS codes and mails. Waits are used wherever a server reply updates the
 * screen later.
 */
package com.rc.mobile.hxam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageButton;

import com.rc.mobile.global.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import stubserver.Accounts;

/** Login, register, passwords, my account, profile, e-mail, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends Jobs {

	// ---- login

	@Test
	public void loginRefusesEmptyFieldsAndWrongPasswordThenLogsIn() {
		LoginActivity login = start(LoginActivity.class, null);
		// The expected messages follow the check order: empty phone first, then empty password,
		// then a wrong password, each refused before any login.
		toast("手机号不能为空", login, R.id.btn_login_submit);
		type(login, R.id.edittext_login_user_name, "13800000000");
		toast("密码不能为空", login, R.id.btn_login_submit);
		type(login, R.id.edittext_login_password, "wrong1");
		toast("用户名或密码错误", login, R.id.btn_login_submit);
		assertFalse(Global.hasLogin());

		type(login, R.id.edittext_login_password, "123456");
		toast("登录成功", login, R.id.btn_login_submit);
		assertTrue(Global.hasLogin());
		assertEquals("演示用户", Global.cnname);
		assertTrue(login.isFinishing());
	}

	// ---- register (with the agreement toggle)

	@Test
	public void registerCountsDownRefusesBadInputAndLogsTheNewUserIn() {
		LoginActivity login = start(LoginActivity.class, null);
		login.findViewById(R.id.btn_main_header_back_rightbutton).performClick();
		// Robolectric only records the for-result start. The register screen is therefore built
		// from that recorded intent, which the result is later paired with.
		Intent forResult = shadowOf(login).getNextStartedActivityForResult().intent;
		ActivityController<RegisterActivity> rc = Robolectric.buildActivity(RegisterActivity.class, forResult).setup();
		RegisterActivity reg = rc.get();
		// The prefix 136 plus a number in 10000000..99999999 always gives an 11-digit phone, such
		// as 13612345678.
		String phone = "136" + (10000000 + new Random().nextInt(90000000));
		type(reg, R.id.edittext_login_username, phone);

		final Button code = reg.findViewById(R.id.btn_login_smscode);
		toast("发送请求成功", reg, R.id.btn_login_smscode);
		// After sending, the button counts down; its first tick showing 59秒 proves the countdown
		// started.
		Wait.until(() -> code.getText().toString().equals("59秒"));

		type(reg, R.id.edittext_login_password, "abc123");
		type(reg, R.id.edittext_login_password2, "abc124");
		toast("两次输入密码不一致", reg, R.id.btn_register_submit);
		type(reg, R.id.edittext_login_password2, "abc123");

		ImageButton agree = reg.findViewById(R.id.btn_xieyi_change);
		agree.performClick();
		// The agreement starts accepted. One tap shows xq_check_none and blocks submit, and the
		// second tap restores xq_check_ok.
		assertEquals(R.drawable.xq_check_none, shadowOf(agree.getDrawable()).getCreatedFromResId());
		toast("必须同意服务协议才可以注册", reg, R.id.btn_register_submit);
		agree.performClick();
		assertEquals(R.drawable.xq_check_ok, shadowOf(agree.getDrawable()).getCreatedFromResId());

		String sms = Accounts.smsCode(phone);
		// Chooses a code that must differ from the one sent: 111111 if the stub sent 000000,
		// otherwise 000000.
		type(reg, R.id.edittext_login_smscode, sms.equals("000000") ? "111111" : "000000");
		toast("验证码错误或已过期", reg, R.id.btn_register_submit);
		type(reg, R.id.edittext_login_smscode, sms);
		toast("恭喜您,注册成功!", reg, R.id.btn_register_submit);
		assertTrue(reg.isFinishing());
		rc.destroy();

		// Handing the register result back to the login screen must log the new user in. That
		// happens later, hence the wait.
		shadowOf(login).receiveResult(forResult, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
		Wait.until(Global::hasLogin);
		assertEquals(phone, Global.username);
	}

	// ---- forgot password

	@Test
	public void forgotPasswordByPhoneCodeAndByEmail() {
		LoginActivity login = start(LoginActivity.class, null);
		String phone = newUser(login, "first1");
		login.findViewById(R.id.btn_forgetpassword).performClick();
		ActivityController<ForgetPasswordActivity> fc = Robolectric.buildActivity(ForgetPasswordActivity.class,
				shadowOf(login).getNextStartedActivity()).setup();
		ForgetPasswordActivity forget = fc.get();
		type(forget, R.id.edittext_username, phone);
		forget.findViewById(R.id.btn_login_smscode).performClick();
		// The code exists in the stub only after the send request completes, so the test waits
		// before reading it.
		Wait.until(() -> Accounts.smsCode(phone) != null);
		type(forget, R.id.edittext_smscode, Accounts.smsCode(phone));
		type(forget, R.id.edittext_password, "second2");
		type(forget, R.id.edittext_password2, "second2");
		toast("密码修改成功，请使用新密码登录", forget, R.id.btn_modify_submit);
		assertTrue(forget.isFinishing());
		fc.destroy();
		// Logging in with the new password proves the reset was stored.
		login(login, phone, "second2");

		login.findViewById(R.id.btn_forgetpassword).performClick();
		forget = open(login, ForgetPasswordActivity.class);
		// Reset by e-mail needs both the phone and the address; the demo account is used here.
		type(forget, R.id.edittext_phoneno, "13800000000");
		type(forget, R.id.edittext_emailaddress, "demo@example.com");
		toast("邮件发送完成，请登录邮箱进行验证", forget, R.id.btn_email_submit);
	}

	// ---- modify password

	@Test
	public void modifyPasswordNeedsTheOldOne() {
		SelfCenterActivity self = selfCenter();
		String phone = newUser(self, "first1");
		login(self, phone, "first1");
		self.findViewById(R.id.line_settings_modifypassword_layout).performClick();
		ModifyPassowrdActivity modify = open(self, ModifyPassowrdActivity.class);
		type(modify, R.id.edittext_modifypassword_frontpassword, "wrong1");
		type(modify, R.id.edittext_modifypassword_updatepassword, "second2");
		type(modify, R.id.edittext_setpassword_paypasswordagain, "second2");
		// The wrong old password is refused and the screen stays open. The same new values then
		// succeed with the right old one.
		toast("原密码错误", modify, R.id.btn_login_submit);
		assertFalse(modify.isFinishing());
		type(modify, R.id.edittext_modifypassword_frontpassword, "first1");
		toast("修改成功", modify, R.id.btn_login_submit);
		assertTrue(modify.isFinishing());
		login(self, phone, "second2");
	}

	// ---- my account

	@Test
	public void myAccountShowsTheUserOrAsksForLogin() {
		SelfCenterActivity self = selfCenter();
		// When logged out, the tab asks for login by starting LoginActivity instead of loading the
		// account.
		self.onClickTab();
		assertEquals(LoginActivity.class.getName(), shadowOf(self).getNextStartedActivity().getComponent().getClassName());

		String phone = newUser(self, "first1");
		login(self, phone, "first1");
		self.onClickTab();
		// Both the total assets and the name load from the server, so the wait covers both; a new
		// user holds 0.
		Wait.until(() -> text(self, R.id.person_zongxichan).endsWith("元") && text(self, R.id.person_name).equals(phone));
		assertEquals("总资产：0元", text(self, R.id.person_zongxichan));
	}

	// ---- edit self info and head photo

	@Test
	public void editNameAndHeadPhoto() {
		SelfCenterActivity self = selfCenter();
		String phone = newUser(self, "first1");
		login(self, phone, "first1");
		self.findViewById(R.id.layout_header_info).performClick();
		ChangeSelfInfoActivity edit = open(self, ChangeSelfInfoActivity.class);
		edit.findViewById(R.id.layvi_user_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
		Intent take = shadowOf(edit).getNextStartedActivityForResult().intent;
		// The camera result carries the photo as a Bitmap in the "data" extra, here 300 by 200.
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
		// Clearing earlier toasts makes the wait below match only the toast shown after this
		// upload.
		ShadowToast.reset();
		shadowOf(edit).receiveResult(take, Activity.RESULT_OK, photo);
		Wait.until(() -> ShadowToast.showedToast("头像上传成功"));

		type(edit, R.id.edittext_username, "新名字");
		toast("修改成功", edit, R.id.btn_modifynickname);
		assertTrue(edit.isFinishing());

		// Clearing headurl lets the wait detect the refreshed account data, whose head URL names
		// the uploaded file for this phone.
		Global.headurl = null;
		self.onClickTab();
		Wait.until(() -> Global.headurl != null);
		assertTrue(Global.headurl.contains("uploads/head-" + phone));
		assertEquals("新名字", text(self, R.id.person_name));
	}

	// ---- bind e-mail

	@Test
	public void bindEmailSendsAVerificationMail() {
		SelfCenterActivity self = selfCenter();
		String phone = newUser(self, "first1");
		login(self, phone, "first1");
		self.findViewById(R.id.line_settings_email_layout).performClick();
		BangdingEmailActivity bind = open(self, BangdingEmailActivity.class);
		assertEquals("绑定邮箱", text(bind, R.id.txtvi_main_header_back_title));
		String address = phone + "@example.com";
		type(bind, R.id.edittext_emailaddress, address);
		toast("验证邮件已发送，请前往邮箱验证", bind, R.id.btn_email_submit);
		assertTrue(bind.isFinishing());
		assertEquals(1, stubserver.Accounts.mails(address).size());
	}

	// ---- logout

	@Test
	public void logoutClearsTheUserAndShowsTheHomeTab() {
		TabMainActivity tabs = start(TabMainActivity.class, null);
		login(tabs, "13800000000", "123456");
		android.widget.RadioGroup footer = tabs.findViewById(R.id.radiogroup);
		// Child 4 of the footer is the fifth tab, tab5, which holds the self center.
		footer.getChildAt(4).performClick();
		android.widget.TabHost host = tabs.findViewById(R.id.main_tabhost);
		assertEquals("tab5", host.getCurrentTabTag());
		SelfCenterActivity self = (SelfCenterActivity) tabs.activityGroup.getActivity("tab5");
		self.findViewById(R.id.line_settings_outme_layout).performClick();
		assertFalse(Global.hasLogin());
		assertEquals(null, Global.username);
		assertEquals("tab1", host.getCurrentTabTag());
	}
}
