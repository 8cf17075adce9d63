/*
 * Registration screen that takes a phone number, an SMS code and a password typed twice, plus an
 * agreement toggle. The SMS button asks settingBo to send a code and starts a 60-second countdown
 * on the button, run by timer and task, which startDaojishi and onDestroy share. The submit button
 * runs register(): it checks the fields in order and sends a RegisterIn. On an "ok" result it
 * hands the username and password back to the caller as the activity result and finishes. Every
 * click is routed through onClick by view id.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.model.RegisterIn;
import com.rc.mobile.util.MobileUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册
 * 
 */
public class RegisterActivity extends CommonBaseActivity implements View.OnClickListener {
	@InjectView(id = R.id.btn_xieyi_change)
	private ImageButton btnXieyiChange;

	@InjectView(id = R.id.btn_xieyi_content)
	private Button btnXieyiContent;

	@InjectView(id = R.id.edittext_login_username)
	private EditText edtUsername;

	@InjectView(id = R.id.edittext_login_password)
	private EditText edtPassword1;

	@InjectView(id = R.id.edittext_login_smscode)
	private EditText edtSmscode;

	@InjectView(id = R.id.edittext_login_password2)
	private EditText edtPassword2;

	@InjectView(id = R.id.btn_register_submit)
	private Button btnRegister;

	@InjectView(id = R.id.btn_login_smscode)
	private Button btnGetSmscode;

	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviBack;
	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;
	/**
	 * 是否同意使用协议
	 */
	private boolean tongyixieyi = true;
	/**
	 * Non-null only while a countdown runs; it is cleared when the count reaches zero or in
	 * onDestroy.
	 */
	private Timer timer = null;
	TimerTask task = null;

	/**
	 * Seconds left on the SMS button countdown.
	 */
	private int timerDaojishiCount = 60;

	/**
	 * 开始倒计时
	 */
	private void startDaojishi() {
		// Any running countdown is cancelled first, so a second tap restarts at 60 instead of
		// running two timers at once.
		timerDaojishiCount = 60;
		if (timer != null) {
			timer.cancel();
			timer = null;
			task.cancel();
		}
		task = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's own background thread, so the counter change and
				// the button text are done on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						timerDaojishiCount--;
						// The first tick comes one second after the start and shows "59秒"; the
						// 60th tick brings the count to 0.
						btnGetSmscode.setText(timerDaojishiCount + "秒");
						// At zero the timer stops and the button label goes back to its idle text,
						// unless onDestroy has stopped it already.
						if (timerDaojishiCount <= 0 && timer != null) {
							timer.cancel();
							timer = null;
							btnGetSmscode.setText("获取验证码");
						}
					}
				});
			}
		};
		timer = new Timer();
		// First run after 1000 ms, then every 1000 ms.
		timer.schedule(task, 1000, 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the timer here means no tick touches the button after the activity is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
			btnGetSmscode.setText("获取验证码");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		txtTitle.setText("注册");
		// Html.fromHtml colours only the 《免责声明》 part of the label.
		btnXieyiContent.setText(Html
		        .fromHtml("点击注册说明已同意<font color='#EB3C54'>《免责声明》</font>"));
		imgviBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobileUtil.hideInputWindow(RegisterActivity.this);
				finish();
			}
		});
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		btnGetSmscode.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		btnXieyiContent.setOnClickListener(this);
		btnXieyiChange.setOnClickListener(this);
	}

	/**
	 * 注册
	 */
	private void register() {
		// The checks run in order, and only the first failure shows a toast: empty phone, then a
		// password length outside 6 to 20, then a mismatch between the two passwords, then the
		// agreement being off. For example, a 5-character password gets the length message even
		// when both fields match. The SMS code is not checked here.
		MobileUtil.hideInputWindow(this);
		if (edtUsername.getText().toString().length() == 0) {
			MobileUtil.showToastText(this, "手机号不能为空");
		}
		else if (edtPassword1.getText().toString().length() == 0 || edtPassword1.getText().toString().length() < 6
		        || edtPassword1.getText().toString().length() > 20) {
			MobileUtil.showToastText(this, "请输入6到20位长度的密码");
		}
		else if (!edtPassword1.getText().toString().equals(edtPassword2.getText().toString())) {
			MobileUtil.showToastText(this, "两次输入密码不一致");
		}
		else if (!tongyixieyi) {
			MobileUtil.showToastText(this, "必须同意服务协议才可以注册");
		}
		else {
			// A stored "deviceid" config value is used first; MobileUtil.getDeviceId is the
			// fallback when it is null or empty.
			String deviceid = commonBo.getConfigValue("deviceid");
			if (deviceid == null || deviceid.length() == 0) {
				deviceid = MobileUtil.getDeviceId(this);
			}
			RegisterIn entityin = new RegisterIn();
			entityin.setNickname("");
			entityin.setPhoneno(edtUsername.getText().toString());
			entityin.setPassword(edtPassword1.getText().toString());
			entityin.setSmscode(edtSmscode.getText().toString());
			entityin.setDeviceid(deviceid);

			settingBo.registermobile(entityin, new CallbackMethod("callback") {
				public void callback(Map<String, String> resultMap) {
					// Any of these counts as failure: a null map, no "result" key, or a result
					// other than "ok".
					if (resultMap == null || !resultMap.containsKey("result") || !resultMap.get("result").equals("ok")) {
						MobileUtil.showToastText(RegisterActivity.this, "注册失败，稍后重试");
					}
					else {
						MobileUtil.showToastText(RegisterActivity.this, "恭喜您,注册成功!");
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// The credentials go back under "username" and "password" in the result
						// Intent for the activity that started this one.
						bundle.putString("username", edtUsername.getText().toString());
						bundle.putString("password", edtPassword1.getText().toString());
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			});
		}
	}

	/**
	 * Only an empty phone number is rejected. The countdown starts before the request is sent, and
	 * getsmscode takes no callback, so the countdown runs whatever the request's outcome.
	 */
	private void sendsmscode() {

		if (edtUsername.getText().toString().length() == 0) {
			MobileUtil.showToastText(this, "手机号不能为空");
		}
		else {

			this.startDaojishi();

			settingBo.getsmscode(edtUsername.getText().toString());
		}
	}

	@Override
	public void onClick(View v) {
		// The checks are separate ifs on the clicked view's id, and each id matches only one of
		// them.
		if (v.getId() == R.id.btn_xieyi_change) {
			// The flag flips, then the icon shows the new state. tongyixieyi starts as
			// true, and register() refuses while it is false.
			tongyixieyi = !tongyixieyi;
			if (tongyixieyi) {
				btnXieyiChange.setImageResource(R.drawable.xq_check_ok);
			}
			else {
				btnXieyiChange.setImageResource(R.drawable.xq_check_none);
			}
		}
		if (v.getId() == R.id.btn_xieyi_content) {
			// A screenshot of this screen is stored in BaseActivity.scaleOutSnap before the
			// agreement page opens.
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", "服务协议");
			// A relative path; WebViewActivity gets it exactly as written here.
			intent.putExtra("url", "sucaifenlei/7");
			startActivity(intent);
		}
		if (v.getId() == R.id.btn_register_submit) {
			register();
		}
		if (v.getId() == R.id.btn_login_smscode) {
			sendsmscode();
		}
	}
}
