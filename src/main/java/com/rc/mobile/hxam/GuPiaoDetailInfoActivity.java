/*
 * Shows the quote details for one security, received as a serialized Temphangqingdongtai under the
 * intent extra "key". onCreate reads that extra and passes it to initData, which formats each
 * field and writes it into its TextView; when the extra is missing, the views keep their layout
 * text. resetColors is the GupiaoBaseActivity hook that recolors the content background, the value
 * fields and the ten list title labels.
 */
package com.rc.mobile.hxam;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.Temphangqingdongtai;

/**
 * 股票详细信息
 */
public class GuPiaoDetailInfoActivity extends GupiaoBaseActivity {

    @InjectView(id = R.id.imgbtn_back)
    private ImageButton imgBtnBack;// 返回

    // 股票详细数据
    @InjectView(id = R.id.txtvi_gupiaoname)
    private TextView txtViGuPiaoName;
    @InjectView(id = R.id.txtvi_kaipan)
    private TextView txtViKaiPan;
    @InjectView(id = R.id.txtvi_shoupan)
    private TextView txtViZuoRiShouPan;
    @InjectView(id = R.id.txtvi_dangqianjia)
    private TextView txtViDangQianJia;
    @InjectView(id = R.id.txtvi_zuigao)
    private TextView txtViZuiGao;
    @InjectView(id = R.id.txtvi_chengjiaoliang)
    private TextView txtViChengJiaoLiang;
    @InjectView(id = R.id.txtvi_zuidi)
    private TextView txtViZuiDi;
    @InjectView(id = R.id.txtvi_chengjiaojia)
    private TextView txtViChengJiaoE;
    @InjectView(id = R.id.txtvi_zhangdie)
    private TextView txtViZhangDie;
    @InjectView(id = R.id.txtvi_chengjiaozongliang)
    private TextView txtViChengJiaozongliang;
    @InjectView(id = R.id.txtvi_zhangfu)
    private TextView txtViZhangFu;
    /**
     * Quote passed in by the caller; null if the intent carries no "key" extra.
     */
    private Temphangqingdongtai mTemphangqingdongtai;// 接收来的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gupiaodetailinfo);

        imgBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GuPiaoDetailInfoActivity.this.finish();
            }
        });

        // The cast expects the sender to have stored a Temphangqingdongtai; an extra of another
        // type throws ClassCastException here.
        mTemphangqingdongtai = (Temphangqingdongtai) getIntent().getSerializableExtra("key");
        initData(mTemphangqingdongtai);
    }

    /**
     * 给界面显示初始化数据
     * @param tempHangqing
     */
    private void initData(Temphangqingdongtai tempHangqing) {
        if (tempHangqing != null) {
            // Name followed by the code in parentheses, with a space before the closing bracket;
            // for example, name ABC and code 123 show as "ABC(123 )".
            txtViGuPiaoName.setText(tempHangqing.getZqmc() + "("+ tempHangqing.getZqdm()+" )");
            txtViKaiPan.setText(Util.parseShowMoneySimple(tempHangqing.getKpj()));
            txtViZuoRiShouPan.setText(Util.parseShowMoneySimple(tempHangqing.getZrspj()));
            txtViDangQianJia.setText(Util.parseShowMoneySimple(tempHangqing.getDqjg()));
            txtViZuiGao.setText(Util.parseShowMoneySimple(tempHangqing.getJrzgj()));
            // The two fields filled from getCjl and getCjzl use Util.parseShowMoney; every other
            // number uses parseShowMoneySimple.
            txtViChengJiaoLiang.setText(Util.parseShowMoney(tempHangqing.getCjl()));
            txtViZuiDi.setText(Util.parseShowMoneySimple(tempHangqing.getJrzdj()));
            txtViChengJiaoE.setText(Util.parseShowMoneySimple(tempHangqing.getCjje()));
            txtViZhangDie.setText(Util.parseShowMoneySimple(tempHangqing.getZd()));
            // The percent sign is added after formatting, so a value formatted as 1.25 shows as
            // 1.25%.
            txtViZhangFu.setText(Util.parseShowMoneySimple(tempHangqing.getZf()) + "%");
            txtViChengJiaozongliang.setText(Util.parseShowMoney(tempHangqing.getCjzl()));
        }
    }

    /* (non-Javadoc)
     * @see com.rc.mobile.hxam.GupiaoBaseActivity#resetColors()
     */
    @Override
    protected void resetColors() {
        // The content background is set first, then the eleven value views get the first title
        // color.
        setFirstGuPiaobg(R.id.layvi_content);
        setFirstTitleColor(R.id.txtvi_kaipan);
        setFirstTitleColor(R.id.txtvi_shoupan);
        setFirstTitleColor(R.id.txtvi_dangqianjia);
        setFirstTitleColor(R.id.txtvi_zuigao);
        setFirstTitleColor(R.id.txtvi_gupiaoname);
        setFirstTitleColor(R.id.txtvi_chengjiaoliang);
        setFirstTitleColor(R.id.txtvi_zuidi);
        setFirstTitleColor(R.id.txtvi_chengjiaojia);
        setFirstTitleColor(R.id.txtvi_zhangdie);
        setFirstTitleColor(R.id.txtvi_chengjiaozongliang);
        setFirstTitleColor(R.id.txtvi_zhangfu);
        
        // List title labels key10 down to key1 get the list title color; these views are found by
        // layout id and are not fields of this class.
        setLieBiaoTitleColor(R.id.txtvi_item_key10);
        setLieBiaoTitleColor(R.id.txtvi_item_key9);
        setLieBiaoTitleColor(R.id.txtvi_item_key8);
        setLieBiaoTitleColor(R.id.txtvi_item_key7);
        setLieBiaoTitleColor(R.id.txtvi_item_key6);
        setLieBiaoTitleColor(R.id.txtvi_item_key5);
        setLieBiaoTitleColor(R.id.txtvi_item_key4);
        setLieBiaoTitleColor(R.id.txtvi_item_key3);
        setLieBiaoTitleColor(R.id.txtvi_item_key2);
        setLieBiaoTitleColor(R.id.txtvi_item_key1);
    }

}
