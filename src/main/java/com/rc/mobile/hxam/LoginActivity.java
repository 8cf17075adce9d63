/*
 * Handles sign-in by phone number and password, with links to registration and password recovery.
 * Login checks both fields, resets the static Setting.CANSAINO and Setting.DASAINO to "0" and
 * calls CommonBo.Login. On success it starts a chained lookup, searchLastDasai then
 * cansairenyuanpaiming, that may later overwrite those two values. The screen closes at once
 * without waiting for that lookup. Returning from RegisterActivity with RESULT_OK fills in the new
 * credentials and logs in automatically.
 */
package com.rc.mobile.hxam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.bo.CommonBo;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.MonidasaiOut;
import com.rc.mobile.hxam.model.PaimingItem;
import com.rc.mobile.model.JsonMsgOut;
import com.rc.mobile.util.HttpUtil;
import com.rc.mobile.util.MobileUtil;

public class LoginActivity extends CommonBaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.edittext_login_user_name)
    private EditText edtUsername;
    @InjectView(id = R.id.edittext_login_password)
    private EditText edtPassword;
    @InjectView(id = R.id.btn_login_submit)
    private Button btnLogin;
    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtTitle;
    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgviBack;
    /**
     * Declared as a TextView and used as the header's register link.
     */
    @InjectView(id = R.id.btn_main_header_back_rightbutton)
    private TextView txtRegister;
    @InjectView(id = R.id.btn_forgetpassword)
    private TextView txtviForgotpassword;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        txtTitle.setText("登录");
        txtRegister.setText("注册");
        txtRegister.setVisibility(View.VISIBLE);
        // Hides the keyboard before finishing, so the input window closes together with the
        // screen.
        imgviBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MobileUtil.hideInputWindow(LoginActivity.this);
                // 隐藏输入法键盘
                finish();
            }
        });
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        txtRegister.setOnClickListener(this);
        txtviForgotpassword.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Setting.REGISTER_REQUESTCODE is the request code used when RegisterActivity is started from
        // the header button. On RESULT_OK, the returned username and password are filled in and login
        // runs straight away.
        if (requestCode == Setting.REGISTER_REQUESTCODE && resultCode == Activity.RESULT_OK) {
            String username = data.getStringExtra("username");
            String password = data.getStringExtra("password");
            edtUsername.setText(username);
            edtPassword.setText(password);
            onClickLogin();
        }
    }

    private void onClickLogin() {
        MobileUtil.hideInputWindow(this); // 隐藏输入法键盘
        // The username is checked first, so when both fields are empty only the phone-number
        // message appears.
        if (edtUsername.getText().toString().length() == 0) {
            MobileUtil.showToastText(this, "手机号不能为空");
        } else if (edtPassword.getText().toString().length() == 0) {
            MobileUtil.showToastText(this, "密码不能为空");
        } else {
            // Reset before the request so earlier values are not kept when the later lookup finds
            // nothing. They change again only when both lookups return data.
            Setting.CANSAINO = "0";
            Setting.DASAINO = "0";
            // The callback receives a JsonMsgOut. resultCode 0 is treated as success, and any
            // other code shows the text from HttpUtil.getHttpErrorInfo.
            CommonBo.Login(this, edtUsername.getText().toString(), edtPassword.getText().toString(), null, "login", true, new CallbackMethod("callback") {
                public void callback(JsonMsgOut jsonMsgOut) {
                    if (jsonMsgOut.resultCode == 0) {
                        // searchLastDasai only starts the request, so finish() runs straight away
                        // and the two Setting values may be set after this screen has closed.
                        searchLastDasai();
                        MobileUtil.showToastText(LoginActivity.this, "登录成功");
                        finish();
                    } else {
                        MobileUtil.showToastText(LoginActivity.this, HttpUtil.getHttpErrorInfo(jsonMsgOut));
                    }
                }
            });
        }
    }

    public void onClick(View v) {
        // Three separate checks rather than else-if. A view has only one id, so at most one branch
        // runs.
        if (v.getId() == R.id.btn_login_submit) {
            onClickLogin();
        }
        if (v.getId() == R.id.btn_main_header_back_rightbutton) {
            BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
            Intent intent = new Intent(this, RegisterActivity.class);
            // Started for a result so that onActivityResult can pick up the newly registered
            // account.
            startActivityForResult(intent, Setting.REGISTER_REQUESTCODE);
        }
        if (v.getId() == R.id.btn_forgetpassword) {
            BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
            Intent intent = new Intent(this, ForgetPasswordActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Passes the objid of the returned object on to cansairenyuanpaiming. A null result ends the
     * chain, and the Setting values stay "0".
     */
    private void searchLastDasai() {
        hangQingBo.searchLastDasai(new CallbackMethod("callback") {
            public void callback(MonidasaiOut monidasaiOut) {
                if (monidasaiOut != null) {
                    cansairenyuanpaiming(monidasaiOut.getObjid());
                }
            }
        });
    }

    private void cansairenyuanpaiming(final String dasaibianhao) {
        if (dasaibianhao != null) {
            hangQingBo.cansairenyuanpaiming(dasaibianhao, new CallbackMethod("callback") {
                public void callback(PaimingItem paimingItem) {
                    if (paimingItem != null) {
                        // Both values are set together, so they stay paired. CANSAINO gets csrybh
                        // turned into a string, for example 17 becomes "17", and DASAINO gets the
                        // number that was looked up.
                        Setting.CANSAINO = paimingItem.getCsrybh() + "";
                        Setting.DASAINO = dasaibianhao;
                    }
                }
            });
        }
    }
}
