/*
 * Shows the push-message list and opens a detail screen for a tapped message. onCreate sets up the
 * header, swipe-to-close and back button, registers this activity as the list's listener, then
 * calls loadData. loadData passes the stored message id to settingBo.requestPushMsg. A non-empty
 * reply fills the list and stores the first item's objid for the next request. A tapped item goes
 * to XiTongMsgDetailActivity under the "key" extra.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.TuisongtongzhiOut;
import com.rc.mobile.hxam.ui.XiTongMsgListView;
import com.rc.mobile.util.MobileUtil;

import java.util.List;

public class XiTongMsgActivity extends CommonBaseActivity implements XiTongMsgListView.NewXiTongMsgListViewListener {
    @InjectView(id = R.id.listvi_gasstation_linear)
    private LinearLayout layoutContainer;
    @InjectView(id = R.id.listvi_xitongmsg)
    private XiTongMsgListView newListView;
    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtViHeaderTitle;
    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgViHeaderBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitylist_xitongtongzhi);
        txtViHeaderTitle.setText("系统通知");
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        enableMoveCloseListener(true);
        // Registered before loadData so item taps reach onXiTongMsgListViewItemClick.
        newListView.setListener(this);
        loadData();
        imgViHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void loadData() {
        String id = Setting.readPushMsgId(this);
        settingBo.requestPushMsg(id, new CallbackMethod("callback") {
            public void callback(List<TuisongtongzhiOut> listData) {
                // A null or empty reply leaves both the list and the stored id untouched.
                if (listData != null) {
                    if(listData != null && listData.size() > 0) {
                        newListView.loadAllData(listData);
                        Setting.savePushMsgId(XiTongMsgActivity.this,listData.get(0).getObjid());
                    }
                }
            }
        });
    }


    @Override
    public void onXiTongMsgListViewItemClick(TuisongtongzhiOut msgOut) {
        // The screenshot goes into the static BaseActivity.scaleOutSnap before the detail activity
        // is started.
        BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
        Intent intent = new Intent(this, XiTongMsgDetailActivity.class);
        // The detail screen reads this extra with getSerializableExtra and casts it, so
        // TuisongtongzhiOut has to be Serializable for the message to arrive.
        intent.putExtra("key", msgOut);
        startActivity(intent);
    }

}
