/*
 * Lets the user reset a password on one of two swipeable pages, either by phone with an SMS code
 * or by email, and sends the request through settingBo.modifyPassword. onCreate inflates both
 * pages, keeps their input fields, and gives them to the ViewPager in the same order as the tab
 * titles, so index 0 is phone and index 1 is email on both. Tapping a tab moves the pager through
 * onSelectHorizontalScrollTab, and a page change updates the tab, the index and the title through
 * onPageSelected. Asking for an SMS code starts a 60-second countdown on the code button; a Timer
 * drives it, its ticks run on the UI thread, and onDestroy stops it.
 */
package com.rc.mobile.hxam;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rc.mobile.TabViewpagerAdapter;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.model.ModifyPasswordIn;
import com.rc.mobile.ui.HorizontalScrollTab;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends CommonBaseActivity implements HorizontalScrollTab.HorizontalScrollTabListener, View.OnClickListener, ViewPager.OnPageChangeListener {
    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtTitle; // 标题
    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgviBack; // 返回按钮
    /**
     * Title of the selected tab; it starts as the screen title and is replaced by the tab title in
     * onPageSelected.
     */
    public String currentTitle = "修改密码";

    /** Tab选项卡 */
    @InjectView(id = R.id.activity_modifypassword_tab)
    private HorizontalScrollTab horizontalScrollTab;
    /**
     * Written only by onPageSelected, from the pager position.
     */
    private int currentTabIndex = 0;// 当前tab下标。0为手机，1为邮箱

    @InjectView(id = R.id.vp_activity_content)
    private ViewPager viewPager;// 页卡内容

    /**
     * Pages in adapter order: the phone page is added first and the email page second, matching
     * the titles 手机 and 邮箱.
     */
    private ArrayList<View> viewList = new ArrayList<View>();

    // 内容
    private ArrayList<View> viewListList = new ArrayList<View>();
    /**
     * Fields of the phone page (index 0); the SMS button's label also shows the countdown.
     */
    private EditText edtTxtPhone1;
    private EditText edtTxtSmsCode;
    private EditText edtTxtPassword1;
    private EditText edtTxtPassword2;
    private Button btnSubmitPhone;
    private Button btnGetSmscode;

    /**
     * Fields of the email page (index 1).
     */
    private EditText edtTxtPhone2;
    private EditText edtTxtEmail;
    private Button btnSubmitEmail;
    /**
     * The timer and its task are replaced together in startDaojishi and cleared when the countdown
     * ends or the activity is destroyed; timer == null means no countdown is running.
     */
    private Timer timer = null;
    TimerTask task = null;
    /**
     * Seconds left. Each tick lowers the count before showing it, so from 60 the label reads 59秒
     * after one second and goes back to 获取验证码 on the 60th tick, when the count reaches 0.
     */
    private int timerDaojishiCount = 60;

    /**
     * Each call restarts the countdown from 60, so pressing the SMS button again during a
     * countdown restarts it rather than adding a second set of ticks.
     */
    private void startDaojishi() {
        timerDaojishiCount = 60;
        // Cancelling the old timer first keeps two timers from both lowering the shared count.
        if (timer != null) {
            timer.cancel();
            timer = null;
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, and the button may only be changed
                // on the UI thread, so each tick is posted there.
                runOnUiThread(new Runnable() { // UI thread
                            @Override
                            public void run() {
                                timerDaojishiCount--;
                                btnGetSmscode.setText(new StringBuilder().append(timerDaojishiCount).append("秒")
                                        .toString());
                                // Stopping here ends the schedule; the label was just set to 0秒
                                // and is replaced at once by the original text.
                                if (timerDaojishiCount <= 0) {
                                    timer.cancel();
                                    timer = null;
                                    btnGetSmscode.setText("获取验证码");
                                }
                            }
                        });
            }
        };
        timer = new Timer();
        // The first tick comes after one second, then one tick each second.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so none of them touches the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
            btnGetSmscode.setText("获取验证码");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);

        txtTitle.setText("修改密码");
        imgviBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileUtil.hideInputWindow(ForgetPasswordActivity.this);
                ForgetPasswordActivity.this.finish();
            }
        });
        // Turns on the swipe-to-close gesture for the container layout; onPageSelected then keeps
        // it on only for the first page.
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);

        horizontalScrollTab.tabtype = 1;
        horizontalScrollTab.horizontalScrollTabListener = this;

        List<String> listTitles = new ArrayList<String>();
        listTitles.add("手机");
        listTitles.add("邮箱");

        horizontalScrollTab.initTabs(this, listTitles);

        View view = null;
        view = getInflaterView(R.layout.common_modifypassword_phone);
        viewListList.add(view);
        edtTxtPhone1 = (EditText) view.findViewById(R.id.edittext_username);
        edtTxtSmsCode = (EditText) view.findViewById(R.id.edittext_smscode);
        edtTxtPassword1 = (EditText) view.findViewById(R.id.edittext_password);
        edtTxtPassword2 = (EditText) view.findViewById(R.id.edittext_password2);
        btnSubmitPhone = (Button) view.findViewById(R.id.btn_modify_submit);
        btnSubmitPhone.setOnClickListener(this);
        btnGetSmscode = (Button) view.findViewById(R.id.btn_login_smscode);
        btnGetSmscode.setOnClickListener(this);
        viewList.add(view);

        view = getInflaterView(R.layout.common_modifypassword_email);
        viewListList.add(view);
        edtTxtPhone2 = (EditText) view.findViewById(R.id.edittext_phoneno);
        edtTxtEmail = (EditText) view.findViewById(R.id.edittext_emailaddress);
        btnSubmitEmail = (Button) view.findViewById(R.id.btn_email_submit);
        btnSubmitEmail.setOnClickListener(this);
        viewList.add(view);

        // The phone field on the email page is prefilled with the stored Global.username.
        edtTxtPhone2.setText(Global.username);

        viewPager.setAdapter(new TabViewpagerAdapter(viewList));
        // Keeps the tab bar in step when the user swipes between pages.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onSelectHorizontalScrollTab(int index) {
        // Moving the pager fires onPageSelected, which updates the tab highlight and currentTitle.
        viewPager.setCurrentItem(index);
    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty phone, then a
     * password length outside 6 to 20 (5 characters fails, 6 and 20 pass), then a mismatch with
     * the repeat field.
     */
    private void onClickSubmitPhone() {
        MobileUtil.hideInputWindow(this);
        if (edtTxtPhone1.getText().toString().length() == 0) {
            MobileUtil.showToastText(this, "手机号不能为空");
            return;
        }
        if (edtTxtPassword1.getText().toString().length() == 0
                || edtTxtPassword1.getText().toString().length() < 6
                || edtTxtPassword1.getText().toString().length() > 20) {
            MobileUtil.showToastText(this, "请输入6到20位长度的密码");
            return;
        }
        if (!edtTxtPassword1.getText().toString().equals(edtTxtPassword2.getText().toString())) {
            MobileUtil.showToastText(this, "两次输入密码不一致");
            return;
        }

        // Type 0 marks a phone reset, which carries the phone number, the SMS code and the new
        // password.
        ModifyPasswordIn entityin = new ModifyPasswordIn();
        entityin.setType(0);
        entityin.setUsername(edtTxtPhone1.getText().toString());
        entityin.setSmscode(edtTxtSmsCode.getText().toString());
        entityin.setPassword(edtTxtPassword1.getText().toString());

        // Only a successful callback closes the screen, returning RESULT_OK to the caller; on
        // failure the page stays open with the user's input.
        settingBo.modifyPassword(entityin, new CallbackMethod("callback") {
            public void callback(boolean isSuccess) {
                if (isSuccess) {
                    MobileUtil.showToastText(ForgetPasswordActivity.this, "密码修改成功，请使用新密码登录");
                    setResult(RESULT_OK);
                    ForgetPasswordActivity.this.finish();
                }
            }
        });
    }

    /**
     * Same flow for email: the phone and email fields must both be non-empty, then a type 1
     * request carries both, and success finishes with RESULT_OK.
     */
    private void onClickSubmitEmail() {
        MobileUtil.hideInputWindow(this);
        if (edtTxtPhone2.getText().toString().length() == 0) {
            MobileUtil.showToastText(this, "手机号不能为空");
            return;
        }
        if (edtTxtEmail.getText().toString().length() == 0) {
            MobileUtil.showToastText(this, "邮箱不能为空");
            return;
        }
        ModifyPasswordIn entityin = new ModifyPasswordIn();
        entityin.setType(1);
        entityin.setUsername(edtTxtPhone2.getText().toString());
        entityin.setEmail(edtTxtEmail.getText().toString());

        settingBo.modifyPassword(entityin, new CallbackMethod("callback") {
            public void callback(boolean isSuccess) {
                if (isSuccess) {
                    MobileUtil.showToastText(ForgetPasswordActivity.this, "邮件发送完成，请登录邮箱进行验证");
                    setResult(RESULT_OK);
                    ForgetPasswordActivity.this.finish();
                }
            }
        });
    }

    /**
     * The countdown starts before the request is sent, and this method does not wait for or check
     * any reply from getsmscode.
     */
    private void sendsmscode() {
        if (edtTxtPhone1.getText().toString().length() == 0) {
            MobileUtil.showToastText(this, "手机号不能为空");
            return;
        }

        startDaojishi();

        settingBo.getsmscode(edtTxtPhone1.getText().toString());
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; the three buttons on both pages share this listener.
        if (v.getId() == R.id.btn_modify_submit) {
            onClickSubmitPhone();
        }
        if (v.getId() == R.id.btn_email_submit) {
            onClickSubmitEmail();
        }
        if (v.getId() == R.id.btn_login_smscode) {
            sendsmscode();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipe-to-close is enabled only while the first (phone) page is shown.
        if (position == 0) {
            enableMoveCloseListener(true);
        }
        else {
            enableMoveCloseListener(false);
        }
        horizontalScrollTab.selectIndex(position);
        currentTabIndex = position;
        // The title comes from the tab bar for the new index; for example, position 1 gives 邮箱.
        currentTitle = horizontalScrollTab.getItemTitle(currentTabIndex);
    }
}
