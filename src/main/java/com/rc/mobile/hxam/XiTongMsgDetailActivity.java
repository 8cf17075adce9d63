/*
 * Shows one TuisongtongzhiOut received under the "key" extra from XiTongMsgActivity. onCreate sets
 * the header title, enables swipe-to-close and a back button that finishes. It then writes the
 * message's biaoti and tongzhineirong into the name and content views.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.hxam.model.TuisongtongzhiOut;

public class XiTongMsgDetailActivity extends CommonBaseActivity {
    @InjectView(id = R.id.txtvi_name)
    private TextView txtViXiTongMsgName;
    @InjectView(id = R.id.txtvi_content)
    private TextView txtViXiTongMsgContent;
    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtViHeaderTitle;
    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgViHeaderBack;


    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xitongmsg_detail);
        intent = getIntent();
        txtViHeaderTitle.setText("系统通知");
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        enableMoveCloseListener(true);
        imgViHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extra is read again from getIntent() rather than through the intent field.
        TuisongtongzhiOut msgOut = (TuisongtongzhiOut) getIntent()
                .getSerializableExtra("key");
        // Without the extra, the name and content views keep whatever the layout gives them.
        if (msgOut != null) {
            txtViXiTongMsgName.setText(msgOut.getBiaoti());
            txtViXiTongMsgContent.setText(msgOut.getTongzhineirong());
        }
    }
}
