/*
 * Shows the details of one current holding. onCreate reads the holding id from the intent extra
 * "key" and passes it to the inherited hangQingBo lookup. The lookup's callback hands the result
 * to initData, which fills the header views and then rebuilds the trade-record list in
 * loadHistoryView. onCreate uses the @InjectView fields right after setContentView, so the code
 * relies on them being bound by then. resetColors reapplies theme colors to views of the activity
 * layout by resource id.
 */
package com.rc.mobile.hxam;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.ChicangJiaoyiItem;
import com.rc.mobile.hxam.model.ChicangxiangqingItem;

import java.util.List;

/**
 * 当前持仓详细
 */
public class DangQianChiCangDetailActivity extends GupiaoBaseActivity implements View.OnClickListener{

	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviHeaderBack;
	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;
	
	@InjectView(id = R.id.txtvi_fufenmingcheng)
	private TextView txtVifufenmingcheng;
	@InjectView(id = R.id.txtvi_newprice)
	private TextView txtViNewPrice;
	@InjectView(id = R.id.txtvi_zhangdiefu)
	private TextView txtVizhangdiefu;
	@InjectView(id = R.id.txtvi_zuixinshizhi)
	private TextView txtVizuixinshizhi;
	@InjectView(id = R.id.txtvi_yinkuibili)
	private TextView txtViyinkuibili;
	@InjectView(id = R.id.txtvi_chicangshuliang)
	private TextView txtVichicangshuliang;
	@InjectView(id = R.id.txtvi_meiguchengben)
	private TextView txtViMeiGuChengBen;
	
	@InjectView(id = R.id.txtvi_kemaishuliang)
	private TextView txtVikemaishuliang;
	@InjectView(id = R.id.txtvi_fudongyinkui)
	private TextView txtVifudongyinkui;
	@InjectView(id = R.id.txtvi_chuangjianshijian)
	private TextView txtVichuangjianshijian;
 
	@InjectView(id = R.id.layvi_contint)
	private LinearLayout layviHistoryJiLu;
	
	/**
	 * Holding id taken from the intent extra "key"; it is passed to the lookup without a null
	 * check.
	 */
	private String chicangbianhao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dangqianchicang);
		imgviHeaderBack.setVisibility(View.VISIBLE);
		txtTitle.setText("当前持仓");
		// Registers the move-close listener on the sliding container, then switches it on.
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		enableMoveCloseListener(true);
		
		chicangbianhao=getIntent().getStringExtra("key");
		
		imgviHeaderBack.setOnClickListener(this);
		
		//获取关联交易信息
		loadChiCangListData(chicangbianhao);
		
	}
    @Override
	public void onClick(View v) {
    	 // Only the header back button is handled; any other view id falls to the default branch
    	 // and does nothing.
    	 switch (v.getId()) {
		 case R.id.imgvi_main_header_back_back:
			 finish();
			 break;
		 default:
			break;
		}
	}
	/**
	 * The CallbackMethod is given the name "callback", matching the method declared in the
	 * anonymous subclass. A null result is ignored, so the screen keeps its empty layout.
	 */
	private void loadChiCangListData(String ccbh) {
		//hangQingBo是父类变量
		hangQingBo.chicangqingkuangxiangqing(ccbh, new CallbackMethod("callback") {
			public void callback(ChicangxiangqingItem result) {
				if (result != null) {
					initData(result);
				}
			}
		});
	}
	/**
	 * Money values go through Util.parseShowMoneySimple and get a "元" suffix; share counts get a
	 * "股" suffix.
	 */
	private void initData(ChicangxiangqingItem result) { 
		txtVifufenmingcheng.setText(result.getZqmc()+"("+result.getZqbh()+")");
		txtViNewPrice.setText(Util.parseShowMoneySimple(result.getZxj())+"元");

		//当前涨跌幅颜色
		if(result.getZdf()!=null && Double.parseDouble(result.getZdf().replace("%", "").trim())>0){
			txtVizhangdiefu.setTextColor(GupiaoBaseActivity.getNormalTextRedColor(this));//涨
		}else{
			txtVizhangdiefu.setTextColor(GupiaoBaseActivity.getNormalTextGreenColor(this));//跌
		}
		txtVizhangdiefu.setText(result.getZdf());

		txtVizuixinshizhi.setText(Util.parseShowMoneySimple(result.getZxsz())+"元");
		
		//当前盈亏颜色
		if(result.getYkbl()!=null && Double.parseDouble(result.getYkbl().replace("%", "").trim())>0){
			txtViyinkuibili.setTextColor(GupiaoBaseActivity.getNormalTextRedColor(this));//涨
		}else{
			txtViyinkuibili.setTextColor(GupiaoBaseActivity.getNormalTextGreenColor(this));//跌
		}
		txtViyinkuibili.setText(result.getYkbl());
		txtViMeiGuChengBen.setText(Util.parseShowMoneySimple(result.getCbj())+"元");
		
		// Floating profit is shown as received, without parseShowMoneySimple formatting.
		txtVifudongyinkui.setText(result.getFdyk()+"元");//浮动收益
		txtVichicangshuliang.setText(result.getCcsl()+"股");
		
		// Keeps only the integer part of the sellable quantity, e.g. "300.00" becomes "300".
		// Because the test is indexOf > 0, a value starting with "." such as ".5" is left
		// unchanged. A null value throws at indexOf.
		String kemaishuliang = result.getKmrsl();
		if(kemaishuliang.indexOf(".")>0){
			kemaishuliang = kemaishuliang.substring(0, kemaishuliang.indexOf("."));
		}
		txtVikemaishuliang.setText(kemaishuliang+"股");
		
		txtVichuangjianshijian.setText(result.getZcsj()); 
		
		//交易记录
		loadHistoryView(result.getJiaoyiList());
	}


	/**
	 * Clears the container first, so a repeated load replaces the rows instead of appending to
	 * them. One row is then inflated per trade, in list order. A null list throws at size().
	 */
	private void loadHistoryView(List<ChicangJiaoyiItem> jiaoyiList) {
		layviHistoryJiLu.removeAllViews();
		int count = jiaoyiList.size();
		for (int i = 0; i < count; i++) {
			LinearLayout view = (LinearLayout) getLayoutInflater()
					.inflate(
							R.layout.activitylist_xiangguanjiaoyijilu,
							null);

			//内容背景与分割线颜色
			view.findViewById(R.id.layvi_content).setBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(this));
			view.findViewById(R.id.layvi_line).setBackgroundColor(GupiaoBaseActivity.getGuPiaoFenGeXian(this));

			
			TextView txtVimairushijian = (TextView) view.findViewById(R.id.txtvi_mairushijian);
			TextView txtVijiaoyileixing = (TextView) view.findViewById(R.id.txtvi_jiaoyileixing); 
			TextView txtVimairujiage = (TextView) view.findViewById(R.id.txtvi_mairujiage);
			TextView txtVimairushuliang = (TextView) view.findViewById(R.id.txtvi_mairushuliang);
			TextView txtVishouxufei = (TextView) view.findViewById(R.id.txtvi_shouxufei);
			TextView txtViGuoHuFei = (TextView) view.findViewById(R.id.txtvi_guohufei);    
			TextView txtViGuoHuFeititle = (TextView) view.findViewById(R.id.txtvi_guohufeititle); 
			
			TextView jiagetitle = (TextView) view.findViewById(R.id.txtvi_chengjiaojiage_title); 
			TextView shuliangtitle = (TextView) view.findViewById(R.id.txtvi_shuliang_title); 
			TextView yongjintitle = (TextView) view.findViewById(R.id.txtvi_yongjin_title); 
			
			
			TextView[] values = new TextView[]{txtVimairushijian,txtVijiaoyileixing,txtVimairujiage,txtVimairushuliang,txtVishouxufei,txtViGuoHuFei};
			// Row views are colored as each row is created, using the same base-class helpers that
			// style the rest of the page.
			setFirstTextViewColorByView(values);
			
			TextView[] titles = new TextView[]{txtViGuoHuFeititle,jiagetitle,shuliangtitle,yongjintitle};
			setListTextViewColorByView(titles);
			
			ChicangJiaoyiItem item = jiaoyiList.get(i);
			txtVimairushijian.setText(item.getJysj());
			// Direction "0" is shown as a buy with the transfer fee. Any other value, including
			// null, is shown as a sell with stamp duty. Both cases reuse the same label view and
			// value view.
			if (item.getJyfx() != null && item.getJyfx().equals("0")) {
				txtVijiaoyileixing.setText("买入");
				txtViGuoHuFei.setText(Util.parseShowMoneySimple(item.getGhf())+"元");
				txtViGuoHuFeititle.setText("过户费");
			} else {
				txtVijiaoyileixing.setText("卖出");
				txtViGuoHuFeititle.setText("印花税");
				txtViGuoHuFei.setText(Util.parseShowMoneySimple(item.getYhs())+"元");
			}
			txtVimairujiage.setText(Util.parseShowMoneySimple(item.getJyjg())+"元");
			txtVimairushuliang.setText(item.getJysl()+"股");
			txtVishouxufei.setText(Util.parseShowMoneySimple(item.getSxf())+"元");
			// Rows are appended in the order of jiaoyiList.
			layviHistoryJiLu.addView(view);
		}
	}
	
	@Override
	protected void resetColors() {
		// Overrides the base-class theme hook, recoloring the fixed views of the activity layout
		// by resource id.
		setFirstGuPiaobg(R.id.layvi_content);
		
		setSplitLineColor(R.id.layvi_line);
		setSplitLineColor(R.id.layvi_line2);
		//顶部
		imgviHeaderBack.setImageDrawable(getDrawableBack(this));
		setFirstTitleColor(R.id.txtvi_fufenmingcheng);
		setGuPiaoDaiMaColor(R.id.txtvi_gupiaodaima);
		
		setFirstTitleColor(R.id.txtvi_newprice);
		setFirstTitleColor(R.id.txtvi_zhangdiefu);
		setFirstTitleColor(R.id.txtvi_zuixinshizhi);
		setFirstTitleColor(R.id.txtvi_meiguchengben);
		setFirstTitleColor(R.id.txtvi_chicangshuliang);
		setFirstTitleColor(R.id.txtvi_yinkuibili);
		setFirstTitleColor(R.id.txtvi_fudongyinkui);
		setFirstTitleColor(R.id.txtvi_kemaishuliang);
		setFirstTitleColor(R.id.txtvi_chuangjianshijian); 
		
		//关联交易记录
		setFirstTitleColor(R.id.txtvi_xiangguanjiaoyi_title);
		
		// Applies the list title color to the key labels, from key9 down to key1.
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
