/*
 * Confirmation screen that reads a DingdanSubmit from the "obj" intent extra and shows its zqbh,
 * shuliang and name in three labels. The cancel label closes the screen. The sure label closes it
 * and submits the same object through hangQingBo.dingdantijiao.
 */
package com.rc.mobile.hxam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.model.DingdanSubmit;
import com.rc.mobile.util.MobileUtil;

/**
 * @功能    买入确认
 */

@SuppressLint("NewApi")
public class MaiRuSurelActivity extends CommonBaseActivity implements View.OnClickListener {

	@InjectView(id = R.id.txtvi_daima   )  private TextView txtViDaiMa;
	@InjectView(id = R.id.txtvi_shuliang)  private TextView txtViShuLiang;
	@InjectView(id = R.id.txtvi_name    )  private TextView txtViName;
    @InjectView(id = R.id.txtvi_cancle  )  private TextView txtViCancel;
    @InjectView(id = R.id.txtvi_sure    )  private TextView txtViSure;
    DingdanSubmit dingdan;

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mairusure);
		txtViCancel.setOnClickListener(this);
		txtViSure.setOnClickListener(this);
		// The extra must be present under "obj" as a DingdanSubmit. If it is absent, the cast
		// yields null and the getZqbh call on the next line throws.
		dingdan =(DingdanSubmit)getIntent().getSerializableExtra("obj");
		txtViDaiMa.setText("代码     "+dingdan.getZqbh());
		txtViShuLiang.setText("手数     "+dingdan.getShuliang());
		txtViName.setText("名称     "+dingdan.getName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		    case R.id.txtvi_cancle:
				 finish();
			     break;
		    case R.id.txtvi_sure:
		    	 loadMaiRu(dingdan);
		    	 break;
		} 
	}
	/**
	 * 买入系列操作
	 * @param dingdan 并提交给服务器
	 */
	private void loadMaiRu(DingdanSubmit dingdan) {
		finish();
		// The callback shows a toast only when flag is true; a false flag produces no message
		// here.
		hangQingBo.dingdantijiao(dingdan,new CallbackMethod("callback") {
			public void callback(boolean flag) {
				if (flag) {
				    MobileUtil.showToastText(MaiRuSurelActivity.this, "订单提交成功");
				}
			}
		});
	}
}
