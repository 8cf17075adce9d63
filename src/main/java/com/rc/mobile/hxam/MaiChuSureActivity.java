/*
 * Confirms an order before it is submitted. It reads a DingdanSubmit from the intent and shows its
 * code, quantity and name. The confirm view passes that order to hangQingBo.dingdantijiao, and the
 * screen closes only when the callback reports success; the cancel view closes it at once.
 */
package com.rc.mobile.hxam;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.model.DingdanSubmit;
import com.rc.mobile.util.MobileUtil;

public class MaiChuSureActivity extends CommonBaseActivity implements View.OnClickListener {
	DingdanSubmit dingdan;
	@InjectView(id = R.id.txtvi_cancle)
	private TextView txtViCancel;
	@InjectView(id = R.id.txtvi_sure)
	private TextView txtViSure;
	@InjectView(id = R.id.txtvi_daima)
	private TextView txtViDaiMa;
	@InjectView(id = R.id.txtvi_shuliang)
	private TextView txtViShuLiang;
	@InjectView(id = R.id.txtvi_name)
	private TextView txtViName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maichusure);
		txtViCancel.setOnClickListener(this);
		txtViSure.setOnClickListener(this);
		// The caller must put the order under "obj", because the three setText calls below
		// dereference it without a null check.
		dingdan = (DingdanSubmit) getIntent().getSerializableExtra("obj");
		txtViDaiMa.setText("代码     "+dingdan.getZqbh());
		txtViShuLiang.setText("手数     "+dingdan.getShuliang());
		txtViName.setText("名称     "+dingdan.getName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.txtvi_cancle:
			finish();
			break;
		case R.id.txtvi_sure:
			loadMaichu(dingdan);
			break;
		default:
			break;
		}
	}
    private void loadMaichu(DingdanSubmit dingdan){
    	// The CallbackMethod is built with the method name "callback". On a false result the
    	// screen stays open and shows nothing.
    	hangQingBo.dingdantijiao(dingdan, new CallbackMethod("callback") {

			public void callback(boolean result) {
				if (result){
					MobileUtil.showToastText(MaiChuSureActivity.this,"订单提交成功");
					MaiChuSureActivity.this.finish();
				}
			}
		});
    }
}
