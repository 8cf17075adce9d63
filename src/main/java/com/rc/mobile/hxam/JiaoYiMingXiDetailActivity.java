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
    private TextView txtTiViTitle;
    @InjectView(id = R.id.layvi_content)
    private LinearLayout lineoutContent;
    @InjectView(id = R.id.layvi_content_top)
    private LinearLayout lineoutContentTop;
    @InjectView(id = R.id.txtvi_jiaoyidata)
    private TextView txtTiVijiaoyidata;
    @InjectView(id = R.id.txtvi_jiaoyidata_key)
    private TextView txtTiVijiaoyidataKey;
    @InjectView(id = R.id.txtvi_jiaoyitype)
    private TextView txtTiVijiaoyitype;
    @InjectView(id = R.id.txtvi_jiaoyitype_key)
    private TextView txtTiVijiaoyitypeKey;
    @InjectView(id = R.id.txtvi_mairujiage)
    private TextView txtTiVimairujiage;
    @InjectView(id = R.id.txtvi_mairujiage_key)
    private TextView txtTiVimairujiageKey;
    @InjectView(id = R.id.txtvi_mairushuliang)
    private TextView txtTiVimairushuliang;
    @InjectView(id = R.id.txtvi_mairushuliang_key)
    private TextView txtTiVimairushuliangKey;
    @InjectView(id = R.id.txtvi_chengjiaojiage)
    private TextView txtTiVichengjiaojiage;
    @InjectView(id = R.id.txtvi_chengjiaojiage_key)
    private TextView txtTiVichengjiaojiageKey;
    @InjectView(id = R.id.txtvi_shouxufei)
    private TextView txtTiVishouxufei;
    @InjectView(id = R.id.txtvi_shouxufei_key)
    private TextView txtTiVishouxufeiKey;
    @InjectView(id = R.id.txtvi_yingkui)
    private TextView txtTiViYingKui;
    @InjectView(id = R.id.txtvi_yingkui_key)
    private TextView txtTiViYingKuiKey;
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
     * Order number from the "key" extra, set by the history list. It is null if the screen was
     * started without it.
     */
    private String ddbh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoyimingxi);
        imgviHeaderBack.setVisibility(View.VISIBLE);
        txtTiViTitle.setText("交易明细");
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        enableMoveCloseListener(true);
        imgviHeaderBack.setOnClickListener(this);
        ddbh = getIntent().getStringExtra("key");
        // Loaded once, when the screen is created. Nothing here reloads it later.
        loadData(ddbh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgvi_main_header_back_back:
                this.finish();
                break;
        }
    }

    /**
     * Fills every value row from one detail record. Each amount is joined to its unit by string
     * concatenation, so a null field is shown as "null元" or "null股".
     */
    private void loadData(String ddbh) {
        hangQingBo.dingdanxiangqing(ddbh, new CallbackMethod("callback") {
            public void callback(GupiaodingdanDetailOut gupiaodingdanDetailOut) {
                txtTiVijiaoyidata.setText(gupiaodingdanDetailOut.getDdsj());
                // Only jylx "0" is shown as a buy, in red. A null value or any other value is
                // shown as a sell, in green.
                if (gupiaodingdanDetailOut.getJylx() != null && gupiaodingdanDetailOut.getJylx().equals("0")) {
                    txtTiVijiaoyitype.setText("买入");
                    txtTiVijiaoyitype.setTextColor(getNormalTextRedColor(JiaoYiMingXiDetailActivity.this));
                } else {
                    txtTiVijiaoyitype.setText("卖出");
                    txtTiVijiaoyitype.setTextColor(getNormalTextGreenColor(JiaoYiMingXiDetailActivity.this));
                }
                txtTiVimairujiage.setText(gupiaodingdanDetailOut.getCbj() + "元");
                txtTiVimairushuliang.setText(gupiaodingdanDetailOut.getZqsl() + "股");
                txtTiVichengjiaojiage.setText(gupiaodingdanDetailOut.getJyjg() + "元");
                txtTiVishouxufei.setText(gupiaodingdanDetailOut.getSxf() + "元");
                txtviguohufei.setText(gupiaodingdanDetailOut.getGhf() + "元");
                txtviyinhuashui.setText(gupiaodingdanDetailOut.getYhs() + "元");
                txtTiViYingKui.setText(gupiaodingdanDetailOut.getYk() + "元");

            }
        });

    }

    /**
     * Both this method and the detail callback set the text colour of txtTiVijiaoyitype. If this
     * runs after the data arrives, the red or green buy/sell colour is replaced by the title
     * colour. If it runs before, the callback's colour stays.
     */
    @Override
    protected void resetColors() {
        // Labels (the *Key views) take the list colour, and values take the title colour.
        txtTiVijiaoyidataKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtTiVijiaoyitypeKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtTiVimairujiageKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtTiVimairushuliangKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtTiVichengjiaojiageKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtTiVishouxufeiKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtTiViYingKuiKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtviguohufeiKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtviyinhuashuiKey.setTextColor(getGuPiaoLiebiaoColor(this));
        txtTiVijiaoyidata.setTextColor(getFirstTitleColor(this));
        txtTiVijiaoyitype.setTextColor(getFirstTitleColor(this));
        txtTiVimairujiage.setTextColor(getFirstTitleColor(this));
        txtTiVimairushuliang.setTextColor(getFirstTitleColor(this));
        txtTiVichengjiaojiage.setTextColor(getFirstTitleColor(this));
        txtTiVishouxufei.setTextColor(getFirstTitleColor(this));
        txtTiViYingKui.setTextColor(getFirstTitleColor(this));
        txtviguohufei.setTextColor(getFirstTitleColor(this));
        txtviyinhuashui.setTextColor(getFirstTitleColor(this));
        lineoutContent.setBackgroundColor(getGuPiaoBg(this));
        lineoutContentTop.setBackgroundColor(getGuPiaoBg(this));
    }
}
