/*
 * Screen for changing a password. It checks the three fields in order and, once all pass, sends
 * the current password as reserved, Global.username and the new password through
 * settingBo.modifyPasswordByPassword. The back icon hides the keyboard and finishes, and the
 * container supports slide-to-close.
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
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.model.ModifyPasswordIn;
import com.rc.mobile.util.MobileUtil;

public class ModifyPassowrdActivity extends CommonBaseActivity implements View.OnClickListener {
	
	@InjectView(id = R.id.edittext_modifypassword_frontpassword    )   private EditText edtUserPassword;
	@InjectView(id = R.id.edittext_modifypassword_updatepassword   )   private EditText edtUserUpdatePassword;
	@InjectView(id = R.id.edittext_setpassword_paypasswordagain    )   private EditText edtUserUpdatePasswordAgain;
	
	@InjectView(id = R.id.btn_login_submit   )     private Button btnCountersign;
	@InjectView(id = R.id.txtvi_main_header_back_title )  private TextView txtTitle;
	@InjectView(id = R.id.imgvi_main_header_back_back   )  private ImageView imgviBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifypassword);
		txtTitle.setText("修改密码");
		imgviBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobileUtil.hideInputWindow(ModifyPassowrdActivity.this);
				ModifyPassowrdActivity.this.finish();
			}
		});
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		btnCountersign.setOnClickListener(this);
	}
	
	/** 确认设置密码 */
	private void onClickSetPassword() {
		// The keyboard is hidden on every tap, whether or not validation passes.
		MobileUtil.hideInputWindow(this);
		// Only the first failing check shows a toast. The order is: empty current password, empty
		// new password, then an empty or mismatched confirmation. For example, a new value of
		// "abc" confirmed as "abd" reaches the third branch.
		if (edtUserPassword.getText().toString().length() == 0) {
			MobileUtil.showToastText(this, "支付密码不能为空");
		} else if (edtUserUpdatePassword.getText().toString().length() == 0) {
			MobileUtil.showToastText(this, "修改密码不能为空");
		} else if (edtUserUpdatePasswordAgain.getText().toString().length() == 0
				|| !(edtUserUpdatePassword.getText().toString().equals(edtUserUpdatePasswordAgain.getText().toString()))) {
			MobileUtil.showToastText(this, "两次输入密码不一致");
		}else {
			ModifyPasswordIn entityin =  new ModifyPasswordIn();
			// The current password travels in the reserved field, not in password.
			entityin.setReserved(edtUserPassword.getText().toString());
			entityin.setUsername(Global.username);
			entityin.setPassword(edtUserUpdatePassword.getText().toString());
			settingBo.modifyPasswordByPassword(entityin,new CallbackMethod("callback") {
				public void callback(boolean flag) {
					// A false flag keeps the screen open with the entered text intact.
					if(flag){
						ModifyPassowrdActivity.this.finish();
					}
				}  
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login_submit) {  // 确认设置密码
			onClickSetPassword();
	    }
	}
  
}
