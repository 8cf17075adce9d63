/*
 * Shows the details of one order, whose number arrives in the "key" extra. onCreate sets up the
 * header and back button, and loadData then asks hangQingBo.dingdanxiangqing for that order. The
 * callback writes each field into its value TextView with a unit suffix. Each value view has a
 * matching "_key" label view: resetColors paints the labels with the list colour and the values
 * with the first-title colour. The trade type view is the only one whose text colour also depends
 * on the data.
 */
package com.rc.mobile.hxam;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.model.GupiaodingdanDetailOut;

/**
 * 交易明细
 */
public class JiaoYiMingXiDetailActivity extends GupiaoBaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgviHeaderBack;
    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtTitle;
    @InjectView(id = R.id.layvi_content)
    private LinearLayout layviContent;
    @InjectView(id = R.id.layvi_content_top)
    private LinearLayout layviContentTop;
    /**
     * Fields come in pairs. The plain view shows a value from the order, and the "_key" view is
     * its label, which is only ever recoloured.
     */
    @InjectView(id = R.id.txtvi_jiaoyidata)
    private TextView txtVijiaoyidata;
    @InjectView(id = R.id.txtvi_jiaoyidata_key)
    private TextView txtVijiaoyidataKey;
    @InjectView(id = R.id.txtvi_jiaoyitype)
    private TextView txtVijiaoyitype;
    @InjectView(id = R.id.txtvi_jiaoyitype_key)
    private TextView txtVijiaoyitypeKey;
    @InjectView(id = R.id.txtvi_mairujiage)
    private TextView txtVimairujiage;
    @InjectView(id = R.id.txtvi_mairujiage_key)
    private TextView txtVimairujiageKey;
    @InjectView(id = R.id.txtvi_mairushuliang)
    private TextView txtVimairushuliang;
    @InjectView(id = R.id.txtvi_mairushuliang_key)
    private TextView txtVimairushuliangKey;
    @InjectView(id = R.id.txtvi_chengjiaojiage)
    private TextView txtVichengjiaojiage;
    @InjectView(id = R.id.txtvi_chengjiaojiage_key)
    private TextView txtVichengjiaojiageKey;
    @InjectView(id = R.id.txtvi_shouxufei)
    private TextView txtVishouxufei;
    @InjectView(id = R.id.txtvi_shouxufei_key)
    private TextView txtVishouxufeiKey;
    @InjectView(id = R.id.txtvi_yingkui)
    private TextView txtViYingKui;
    @InjectView(id = R.id.txtvi_yingkui_key)
    private TextView txtViYingKuiKey;
    @InjectView(id = R.id.txtvi_guohufeititle)
    private TextView txtviGuoHuFeiTitle;
    @InjectView(id = R.id.txtvi_guohufeicontent)
    private TextView txtviguohufei;
    @InjectView(id = R.id.txtvi_guohufeicontent_key)
    private TextView txtviguohufeiKey;
    @InjectView(id = R.id.txtvi_yinhuashui)
    private TextView txtviyinhuashui;
    @InjectView(id = R.id.txtvi_yinhuashui_key)
    private TextView txtviyinhuashuiKey;
    /**
     * Order number taken from the intent and used for the single request made in onCreate.
     */
    private String ddbh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyimingxi);
        imgviHeaderBack.setVisibility(View.VISIBLE);
        txtTitle.setText("交易明细");
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        enableMoveCloseListener(true);
        imgviHeaderBack.setOnClickListener(this);
        // HistoryJiaoYiListActivity fills this extra with the tapped order's ddbh.
        ddbh = getIntent().getStringExtra("key");
        loadData(ddbh);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; any other id falls through the switch and nothing
        // happens.
        switch (v.getId()) {
            case R.id.imgvi_main_header_back_back:
                this.finish();
                break;
        }
    }

    /**
     * Issues one request per call. The callback then fills every value view at once, with no
     * paging.
     */
    private void loadData(String ddbh) {
        hangQingBo.dingdanxiangqing(ddbh, new CallbackMethod("callback") {
            public void callback(GupiaodingdanDetailOut gupiaodingdanDetailOut) {
                txtVijiaoyidata.setText(gupiaodingdanDetailOut.getDdsj());
                // Only the exact string "0" counts as a buy, shown as 买入 in the normal red. Null
                // or any other value takes the sell branch in green; for example, jylx "1" shows
                // 卖出.
                if (gupiaodingdanDetailOut.getJylx() != null && gupiaodingdanDetailOut.getJylx().equals("0")) {
                    txtVijiaoyitype.setText("买入");
                    txtVijiaoyitype.setTextColor(getNormalTextRedColor(JiaoYiMingXiDetailActivity.this));
                } else {
                    txtVijiaoyitype.setText("卖出");
                    txtVijiaoyitype.setTextColor(getNormalTextGreenColor(JiaoYiMingXiDetailActivity.this));
                }
                // Each value is joined to its unit by string concatenation. A price of 12.5 shows
                // as "12.5元" and a quantity of 100 as "100股"; the fees and profit use the same "元"
                // suffix.
                txtVimairujiage.setText(gupiaodingdanDetailOut.getCbj() + "元");
                txtVimairushuliang.setText(gupiaodingdanDetailOut.getZqsl() + "股");
                txtVichengjiaojiage.setText(gupiaodingdanDetailOut.getJyjg() + "元");
                txtVishouxufei.setText(gupiaodingdanDetailOut.getSxf() + "元");
                txtviguohufei.setText(gupiaodingdanDetailOut.getGhf() + "元");
                txtviyinhuashui.setText(gupiaodingdanDetailOut.getYhs() + "元");
                txtViYingKui.setText(gupiaodingdanDetailOut.getYk() + "元");

            }
        });

    }

    /**
     * Both this method and the detail callback set the text colour of txtVijiaoyitype. If this
     * runs after the data arrives, the red or green buy/sell colour is replaced by the title
     * colour. If it runs before, the callback's colour stays.
     */
    @Override
    protected void resetColors() {
        // Every label view gets the same list colour, fetched again for each call.
        txtVijiaoyidataKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtVijiaoyitypeKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtVimairujiageKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtVimairushuliangKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtVichengjiaojiageKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtVishouxufeiKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtViYingKuiKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtviguohufeiKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtviyinhuashuiKey.setTextColor(getGuPiaoLiebiaoColor(this));
        // The value views, the trade type among them, all get one colour here, whatever text they
        // hold.
        txtVijiaoyidata.setTextColor(getFirstTitleColor(this));
        txtVijiaoyitype.setTextColor(getFirstTitleColor(this));
        txtVimairujiage.setTextColor(getFirstTitleColor(this));
        txtVimairushuliang.setTextColor(getFirstTitleColor(this));
        txtVichengjiaojiage.setTextColor(getFirstTitleColor(this));
        txtVishouxufei.setTextColor(getFirstTitleColor(this));
        txtViYingKui.setTextColor(getFirstTitleColor(this));
        txtviguohufei.setTextColor(getFirstTitleColor(this));
        txtviyinhuashui.setTextColor(getFirstTitleColor(this));
        // The outer content area and the top block share the same background colour.
        layviContent.setBackgroundColor(getGuPiaoBg(this));
        layviContentTop.setBackgroundColor(getGuPiaoBg(this));
    }
}
