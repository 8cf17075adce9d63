/*
 * Shows the bind-email form with a title from the intent's "name" extra. It checks that an address
 * was typed, passes it to settingBo.bangdingEmail, and closes the screen when the callback reports
 * success.
 */
package com.rc.mobile.hxam;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.util.MobileUtil;

/**
 * 绑定邮箱 / 更改邮箱: sends a verification mail to the address given.
 */
public class BangdingEmailActivity extends CommonBaseActivity implements View.OnClickListener {
	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;
	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviBack;
	@InjectView(id = R.id.edittext_emailaddress)
	private EditText edtEmail;
	@InjectView(id = R.id.btn_email_submit)
	private Button btnSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bangdingemail);
		String name = getIntent().getStringExtra("name");
		txtTitle.setText(name != null ? name : "绑定邮箱");
		imgviBack.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
	}

	public void onClick(View v) {
		// The keyboard is hidden for either button, before the screen may close.
		MobileUtil.hideInputWindow(this);
		if (v.getId() == R.id.imgvi_main_header_back_back) {
			finish();
			return;
		}
		String email = edtEmail.getText().toString().trim();
		if (email.length() == 0) {
			MobileUtil.showToastText(this, "请输入邮箱地址");
			return;
		}
		// The string names the method below, and CallbackMethod finds it by that name and one
		// argument, so renaming only one side means the callback never runs.
		settingBo.bangdingEmail(email, new CallbackMethod("callback") {
			public void callback(boolean isSuccess) {
				if (isSuccess) {
					finish();
				}
			}
		});
	}
}
