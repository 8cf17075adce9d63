/*
 * Feedback form. The submit button is routed through onClick to onClickSubmit. That method rejects
 * empty text with a toast, otherwise wraps the text in a SuggestionSubmit and sends it through
 * settingBo.submitSuggestion. The activity finishes only when the callback reports success.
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
import com.rc.mobile.model.SuggestionSubmit;
import com.rc.mobile.util.MobileUtil;

/**
 * 意见反馈
 */
public class YijianActivity extends CommonBaseActivity implements
        View.OnClickListener {
    @InjectView(id = R.id.edittext_yijiancontent)
    private EditText edtContent;
    @InjectView(id = R.id.btn_submit)
    private Button btnSubmit;
    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtTitle;
    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgviBack;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yijian);
        txtTitle.setText("意见反馈");
        imgviBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MobileUtil.hideInputWindow(YijianActivity.this);
                finish();
            }
        });
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        btnSubmit.setOnClickListener(this);
    }

    private void onClickSubmit() {
        // The keyboard is hidden before validation, so it also closes when the empty-text check
        // returns early.
        MobileUtil.hideInputWindow(this);
        // Only a zero-length check is made, so text made only of spaces is still submitted.
        if (edtContent.getText().toString().length() == 0) {
            MobileUtil.showToastText(this, "请输入意见内容");
            return;
        }
        SuggestionSubmit suggestionSubmit = new SuggestionSubmit();
        suggestionSubmit.setContent(edtContent.getText().toString());
        // On failure the activity stays open and keeps the typed text, so the user can submit
        // again.
        settingBo.submitSuggestion(suggestionSubmit, new CallbackMethod(
                "callback") {

            public void callback(boolean isSuccess) {
                if (isSuccess) {
                    finish();
                }
            }
        });
    }

    /**
     * Only btnSubmit uses this listener. The back button has its own anonymous listener, so the
     * default branch is not reached from this screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.btn_submit):
                onClickSubmit();
                break;
            default:
                break;

        }

    }

}
