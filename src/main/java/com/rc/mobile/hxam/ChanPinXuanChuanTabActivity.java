/*
 * Shows one product on four swipeable pages: two line charts (yield and unit net value) with touch
 * readouts, an overview page of fields, a manager list, and a strategy page in a web view.
 * onCreate inflates the pages and links the tab strip and the pager so each follows the other,
 * then asks for the product by the "typeid" intent extra. When productDetail's callback delivers
 * it, the product is stored in entityout and every page is filled. Chart redraws from the seek bar
 * and from chart touches wait for that stored product. The seek bar picks a period,
 * getQiJianShouyilv filters both data lists by date, and initShouYiLv and initDanWeiJingZhi redraw
 * the charts and record which lists the touch readouts index into.
 */
package com.rc.mobile.hxam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.garnobex.androidcharts.entity.LineData;
import cn.garnobex.androidcharts.entity.LineEntity;
import cn.garnobex.androidcharts.view.MAChart;

import com.rc.mobile.TabViewpagerAdapter;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.ProductDwjzOut;
import com.rc.mobile.hxam.model.ProductJingliOut;
import com.rc.mobile.hxam.model.ProductOut;
import com.rc.mobile.hxam.model.ProductSylOut;
import com.rc.mobile.hxam.ui.ChanPinJingLiListView;
import com.rc.mobile.ui.HorizontalScrollTab;
import com.rc.mobile.util.MobileUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the listener interfaces for its own tab strip, pager, buttons, manager list and both
 * charts, so all of their events come back to this one object.
 */
@SuppressLint("NewApi")
public class ChanPinXuanChuanTabActivity extends CommonBaseActivity implements HorizontalScrollTab.HorizontalScrollTabListener,View.OnClickListener,ViewPager.OnPageChangeListener,TabBaseActivity,ChanPinJingLiListView.ChanPinJingLiListViewListener,MAChart.MAChartListener{
	
	@InjectView(id=R.id.txtvi_main_header_back_title)
	private TextView txtTitle;
	
	
	@InjectView(id=R.id.imgvi_main_header_back_back)
	private ImageView imgviHeaderBack;
	
	@InjectView(id=R.id.vp_activity_content)
	private ViewPager viewPager;
	@InjectView(id=R.id.activity_servicedingdan_tab)
	private HorizontalScrollTab horizontalScrollTab;
	
	/**
	 * Kept equal to the visible page by both onSelectHorizontalScrollTab and onPageSelected.
	 */
	private int currentTabIndex=0;
	
	private Button btnViShouYiLv;
	private Button btnViDanWeiJingZhi;
	private MAChart machartShouYiLv;
	private MAChart machartDanWeijingZhi;
	private LinearLayout layViShouYiLv;
	private LinearLayout layViDanWeiJingZhi;
	
	private TextView txtViDuiBiSlvName;
	private TextView txtViSlvTime;
	private TextView txtViSlvValue;
	private TextView txtViDuiBiTime;
	private TextView txtViDuiBiValue;
	private TextView txtViChanPinDwjzName;
	private TextView txtViDwjzTime;
	private TextView txtViDwjzValue;
	
	private TextView txtViQijianHuiBao;
	private TextView txtViChanPinSlvName;
	private TextView txtViDuiBiZhiShu;
	private TextView txtViRiQi;
	private TextView txtViGuanLiRen;
	private TextView txtViTuoGuanRen;
	private TextView txtViCunXuQiXian;
	private TextView txtViGuiMo;
	private TextView txtViNianHuaShouYiLv;
	@InjectView(id=R.id.txtvi_jingzhilv)
	private TextView txtviJingZhiLv;
	@InjectView(id=R.id.txtvi_shouyilv)
	private TextView txtviShouYiLv;
	
	/**
	 * The four pages in tab order, handed to the pager adapter; page i must match tab title i so
	 * the tab and pager callbacks can pass indexes across unchanged.
	 */
	private ArrayList<View> viewList=new ArrayList<View>();
	
	private ChanPinJingLiListView jingLiListView;
	
	private ArrayList<View> viewListList=new ArrayList<View>();
	
	private WebView webView;
	
	// 0: yield chart shown, 1: unit net value chart shown
	private int shownChartType=0;
	
	// productobject entity class
	private ProductOut entityout=null;
	
	
	private SeekBar seekBar;//SeekBar，拖动条
	
	/**
	 * Period label under the seek bar; its left margin is rebuilt each time the stop changes.
	 */
	private TextView txtViQiJian;
	/**
	 * Screen width in pixels. Together with stepWidth it positions txtViQiJian under the seek bar stops.
	 */
	private double width;
	private double stepWidth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitytab_chanpinxuanchuan);
		
		// The header title comes from the launching intent's "title" extra.
		txtTitle.setText(getIntent().getStringExtra("title"));
		imgviHeaderBack.setVisibility(View.VISIBLE);
		imgviHeaderBack.setOnClickListener(this);
		
		// Swipe-to-close starts enabled because page 0 is shown first; onPageSelected turns it off
		// on the other pages.
		this.startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		this.enableMoveCloseListener(true);
		
		// set tab style
		horizontalScrollTab.tabtype=1;
		// set tab click listener
		horizontalScrollTab.horizontalScrollTabListener=this;
		horizontalScrollTab.setBackgroundColor(getResources().getColor(R.color.tab_bg_color));
		
		// tab titles
		List<String> listTitles=new ArrayList<String>();
		listTitles.add("行情走势");
		listTitles.add("产品概况");
		listTitles.add("基金经理");
		listTitles.add("投资策略");
		// Title order must match the order in which the pages are added to viewList below.
		horizontalScrollTab.initTabs(this, listTitles);
		
		// Page 0: the two charts, their toggle buttons, the readout texts and the period seek bar.
		View convertView=this.getInflaterView(R.layout.common_chanpinxuanchua_zoushi);
		btnViShouYiLv=(Button)convertView.findViewById(R.id.btn_zoushi_shoushilv);
		btnViDanWeiJingZhi=(Button)convertView.findViewById(R.id.btn_zoushi_danweijingzhi);
		machartShouYiLv=(MAChart)convertView.findViewById(R.id.machart_shouyilv);
		machartShouYiLv.setChartBackgroundColor(getResources().getColor(R.color.activity_hangqing_backgroundcolor));
		machartDanWeijingZhi=(MAChart)convertView.findViewById(R.id.machart_danweijingzhi);
		machartDanWeijingZhi.setBackgroundColor(getResources().getColor(R.color.activity_hangqing_backgroundcolor));
		layViShouYiLv=(LinearLayout)convertView.findViewById(R.id.layvi_shoushilv);
		layViDanWeiJingZhi=(LinearLayout)convertView.findViewById(R.id.layvi_danweijingzhi);
		txtViDuiBiZhiShu=(TextView)convertView.findViewById(R.id.txtvi_hushenzhishu);

		txtViQijianHuiBao=(TextView)convertView.findViewById(R.id.txtvi_qijinghuibao);
		txtViChanPinSlvName=(TextView)convertView.findViewById(R.id.txtvi_chanpinname);
		txtViSlvTime=(TextView)convertView.findViewById(R.id.txtvi_shouyilvtime);
		txtViSlvValue=(TextView)convertView.findViewById(R.id.txtvi_shouyilvvalue);
		
		txtViDuiBiSlvName=(TextView)convertView.findViewById(R.id.txtvi_duibiname);
		txtViDuiBiTime=(TextView)convertView.findViewById(R.id.txtvi_duibitime);
		txtViDuiBiValue=(TextView)convertView.findViewById(R.id.txtvi_duibivalue);
		
		txtViChanPinDwjzName=(TextView)convertView.findViewById(R.id.txtvi_dwjzname);
		txtViDwjzTime=(TextView)convertView.findViewById(R.id.txtvi_dwjztime);
		txtViDwjzValue=(TextView)convertView.findViewById(R.id.txtvi_dwjzvalue);
		
		
		seekBar = (SeekBar) convertView.findViewById(R.id.seekBar1);
		txtViQiJian=(TextView)convertView.findViewById(R.id.num_tv);
		width = ChanPinXuanChuanTabActivity.this.getResources().getDisplayMetrics().widthPixels;
		// Stops 0 to 3 sit at 0, 1/3, 2/3 and the full width; with a width of 1080 pixels
		// stepWidth is 360.
		stepWidth = width / 3.0 ;
		// Progress is set before the listener is attached, so the listener does not run for this
		// value; the label is placed by hand below, and the full lists are drawn when the product
		// arrives.
		seekBar.setProgress(30);
		seekBar.setOnSeekBarChangeListener(mSeekChange);
		
		LinearLayout.LayoutParams numTvParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// This places the label at the last stop, 3 * stepWidth, shifted left by the 80 offset so
		// it stays on screen. With a width of 1080 that is 1080 minus Util.dip2px(this, 80).
		numTvParams.leftMargin =(int)(3 * stepWidth-Util.dip2px(ChanPinXuanChuanTabActivity.this,80));
		
		txtViQiJian.setLayoutParams(numTvParams);
		
		viewListList.add(convertView);
		viewList.add(convertView);
		
		
		
		// Page 1: fixed product overview fields, filled by initSecondTab.
		convertView=this.getInflaterView(R.layout.common_chanpinxuanchua_gaikuang);
		txtViRiQi=(TextView)convertView.findViewById(R.id.txtvi_chanpingk_riqi);
		txtViGuanLiRen=(TextView)convertView.findViewById(R.id.txtvi_chanpingk_guanliren);
		txtViTuoGuanRen=(TextView)convertView.findViewById(R.id.txtvi_chanpingk_tuoguanren);
		txtViCunXuQiXian=(TextView)convertView.findViewById(R.id.txtvi_chanpingk_cunxuqixian);
		txtViGuiMo=(TextView)convertView.findViewById(R.id.txtvi_chanpingk_chanpinguimo);
		txtViNianHuaShouYiLv=(TextView)convertView.findViewById(R.id.txtvi_chanpingk_shouyilv);
		
		viewListList.add(convertView);
		viewList.add(convertView);
		
		// Page 2: manager list; item clicks come back to this activity, and images are saved under
		// Setting.IMAGESAVEPATH.
		convertView=this.getInflaterView(R.layout.common_chanpinxuanchua_jijinjingli);
		jingLiListView=(ChanPinJingLiListView)convertView.findViewById(R.id.listVi_company);
		
		jingLiListView.listViewListener=this;
		jingLiListView.imagesavepath=Setting.IMAGESAVEPATH;
		viewListList.add(convertView);
		viewList.add(convertView);
		
		// Page 3: the strategy web view, set up and loaded by initFourthTab.
		convertView=this.getInflaterView(R.layout.common_chanpinxuanchua_celue);
		webView=(WebView)convertView.findViewById(R.id.webview_webdetail);
		viewListList.add(convertView);
		viewList.add(convertView);
		
		
		
		// Pages swiped by hand report back through onPageSelected, which moves the tab strip to
		// match.
		viewPager.setAdapter(new TabViewpagerAdapter(viewList));
		viewPager.setOnPageChangeListener(this);
		
		
		
		
		btnViShouYiLv.setOnClickListener(this);
		btnViDanWeiJingZhi.setOnClickListener(this);
		
		// The codes 4 and 5 come back as the type argument of onMachartListener, which uses them
		// to tell the two charts apart.
		machartShouYiLv.setListener(this, 4);
		machartDanWeijingZhi.setListener(this, 5);
		
		// Nothing data-bound is filled yet; every page waits for this request's callback.
		this.productDetail(this.getIntent().getStringExtra("typeid"));
		
	}
	
	
	/**
	 * Maps the seek bar to four periods: 0 is one month, 1 is three months, 2 is one year and 3 is
	 * since inception. It moves txtViQiJian under the chosen stop and redraws both charts.
	 */
	private SeekBar.OnSeekBarChangeListener mSeekChange = new SeekBar.OnSeekBarChangeListener()
	{

		// Snaps to the nearest multiple of ten: progress 14 gives step (14+5)/10 = 1 and is set to
		// 10, while 15 gives step 2 and is set to 20. Setting the snapped value calls back into
		// this method, and that value maps to the same step.
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			
			// A fresh params object each time, so only the margin chosen in the switch applies;
			// the default case leaves it at 0.
			LinearLayout.LayoutParams numTvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			//设置进度条的拖动间隔
			int step=(progress+5)/10;
			seekBar.setProgress(step*10);
			switch(step){
				case 0:
					
					txtViQiJian.setText("一个月");
					// Step 0 uses a fixed 10 dp from the left instead of 0 * stepWidth.
					numTvParams.leftMargin =Util.dip2px(ChanPinXuanChuanTabActivity.this,10);
					getQiJianShouyilv(0);
					break;
				case 1:
					// Margin is step * stepWidth minus an offset. The offset grows with the step
					// (30, 40, 80) so the longer labels near the right edge still fit.
					numTvParams.leftMargin = (int)(step * stepWidth-Util.dip2px(ChanPinXuanChuanTabActivity.this,30));
					txtViQiJian.setText("三个月");
					getQiJianShouyilv(1);
					break;
				case 2:
					numTvParams.leftMargin = (int)(step * stepWidth-Util.dip2px(ChanPinXuanChuanTabActivity.this,40));
					txtViQiJian.setText("一年来");
					getQiJianShouyilv(2);
					break;
				case 3:
					
					numTvParams.leftMargin = (int)(step * stepWidth-Util.dip2px(ChanPinXuanChuanTabActivity.this,80));
					txtViQiJian.setText("成立以来");
					// Before productDetail calls back there is nothing to draw.
					if(entityout==null) break;
					// Since inception redraws from the full, unfiltered lists, and the period
					// return comes from the last yield entry.
					initShouYiLv(entityout.getSylList());
					initDanWeiJingZhi(entityout.getDwjzList());
					if(entityout.getSylList().size()>0)
						qijianhuibao(entityout.getSylList().get(entityout.getSylList().size()-1).getChanpinshouyilu(), entityout.getSylList().get(entityout.getSylList().size()-1).getDuibishouyilu());
					
					break;
				default:
					break;
			}
			txtViQiJian.setLayoutParams(numTvParams);
			
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
	};
	
	
	@Override
	public void onClick(View v) {
		// The back arrow closes the screen. The two chart buttons swap which chart layout is
		// visible, and shownChartType makes a second tap on the active button a no-op. The active
		// button gets no background and the normal text color; the other gets the shape background
		// and the secondary color.
		switch (v.getId()) {
		//back press
		case R.id.imgvi_main_header_back_back:
			this.finish();
			break;
		case R.id.btn_zoushi_shoushilv:
			if (shownChartType!=0) {
				shownChartType=0;
				layViShouYiLv.setVisibility(View.VISIBLE);
				layViDanWeiJingZhi.setVisibility(View.GONE);
				
				btnViDanWeiJingZhi.setBackground(getResources().getDrawable(R.drawable.button_noborder_shape));
				btnViDanWeiJingZhi.setTextColor(getResources().getColor(R.color.secondlevel_text_color_no));
				
				btnViShouYiLv.setBackground(null);
				btnViShouYiLv.setTextColor(getResources().getColor(R.color.normaltext_color));
			}
			break;
		case R.id.btn_zoushi_danweijingzhi:
			if (shownChartType==0) {
				shownChartType=1;
				layViDanWeiJingZhi.setVisibility(View.VISIBLE);
				layViShouYiLv.setVisibility(View.GONE);
				
				btnViShouYiLv.setBackground(getResources().getDrawable(R.drawable.button_noborder_shape));
				btnViShouYiLv.setTextColor(getResources().getColor(R.color.secondlevel_text_color_no));
				
				btnViDanWeiJingZhi.setBackground(null);
				btnViDanWeiJingZhi.setTextColor(getResources().getColor(R.color.normaltext_color));
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onSelectHorizontalScrollTab(int index) {
		// Changing the page also fires onPageSelected, which sets currentTabIndex again and
		// reselects the tab.
		viewPager.setCurrentItem(index);
		
		this.currentTabIndex=index;
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {

	}


	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}


	@Override
	public void onPageSelected(int position) {

		// Hides the soft keyboard on every page change. Swipe-to-close is on only for page 0, and
		// selectIndex keeps the strip in step when the user swipes the pager instead of tapping a
		// tab.
		MobileUtil.hideInputWindow(this);
		
		if(position==0){
			this.enableMoveCloseListener(true);
		}else{
			this.enableMoveCloseListener(false);
		}
		
		this.horizontalScrollTab.selectIndex(position);
		
		this.currentTabIndex=position;
	}
	
	
	@Override
	public void onClickTab() {
		// A tab click while logged out opens LoginActivity.
		if(!Global.hasLogin()){
			startActivity(new Intent(this, LoginActivity.class));
		}
	}
	
	/**
	 * Time of the last back press that showed the toast; starting at 0 makes the first press
	 * always show it.
	 */
	private long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press more than 1000 ms after the last toast shows the toast and restarts the
		// window; a press within it finishes the activity and ends the process. Presses at 0 and
		// 600 ms exit; presses at 0 and 1500 ms show the toast twice. Returning true consumes the
		// back key-down in both cases.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if ((System.currentTimeMillis() - exitTime) > 1000){
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				this.finish();
				System.exit(0);

			}
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}

	}
	
	/**
	 * Shows both charts for a window ending now. Period 0 covers one month back, 1 covers three
	 * months and 2 covers one year. Any other value leaves the start at the current time. The
	 * filtered lists go straight to the charts, and the method always returns null. Before
	 * productDetail calls back it does nothing; the callback applies the period then.
	 */
	private List<ProductSylOut> getQiJianShouyilv(int qijian){
		if(entityout==null) return null;
		
		List<ProductSylOut> sylList=new ArrayList<ProductSylOut>();
		List<ProductDwjzOut> dwjzList=new ArrayList<ProductDwjzOut>();
		// Dates parse to midnight, so a record dated today is kept, since its midnight is before
		// dateNow.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateNow=new Date();
		// The calendar starts at the current time and is moved back by the chosen period.
		Calendar cl = Calendar.getInstance();
		switch (qijian) {
		case 0:
			cl.add(Calendar.MONTH, -1);
			break;
			
		case 1:
			cl.add(Calendar.MONTH, -3);
			break;

		case 2:
			cl.add(Calendar.YEAR, -1);
			break;
		}
		
		Date dateFrom = cl.getTime();
		List<ProductSylOut> sylTotalList=entityout.getSylList();
		List<ProductDwjzOut> dwjzTotalList=entityout.getDwjzList();
		int length=sylTotalList.size();
		// Each list is scanned in full and keeps its own order; a date that fails to parse drops
		// only that record.
		for (int i = 0; i < length; i++) {
			try {
				Date date=sdf.parse(sylTotalList.get(i).getRiqi());
				// Both bounds are inclusive: for period 0 a record from 20 days ago is kept, while
				// one from 40 days ago or one dated in the future is dropped.
				if(dateFrom.getTime() <= date.getTime() && date.getTime()<= dateNow.getTime()){
					sylList.add(sylTotalList.get(i));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
		}
		
		int dwjzLength=dwjzTotalList.size();
		
		for (int i = 0; i < dwjzLength; i++) {
			try {
				Date date=sdf.parse(dwjzTotalList.get(i).getRiqi());
				
				if(dateFrom.getTime() <= date.getTime() && date.getTime()<= dateNow.getTime()){
					dwjzList.add(dwjzTotalList.get(i));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
		}	
		
		
		initShouYiLv(sylList);
		initDanWeiJingZhi(dwjzList);
		
		// When no yield record falls in the window, the period return keeps its previous text.
		if(sylList.size()>0)
			qijianhuibao(sylList.get(sylList.size()-1).getChanpinshouyilu(), sylList.get(sylList.size()-1).getDuibishouyilu());
		return null;
	}
	
	/**
	 * 初始化收益率折线图
	 */
	private void initShouYiLv(List<ProductSylOut> listOut){
		// Recorded first so onMachartListener maps a touched index to the same list this chart is
		// drawn from.
		shownSylList=listOut;
		List<LineEntity> lines=new ArrayList<LineEntity>();
		
		// 收益率
		List<LineData> ShouYilvValues=initShouYiLvMachart(listOut);
		// 对比收益率 
		List<LineData> DuibishouyiValues=initDuiBiShouYiLvMachart(listOut);
		
		List<String> timeValues=initMachartTime(listOut);
		
		// 计算最大值和最小值 
		double maxValue=0;
		double minValue=0;
		
		// The top and the bottom come from both lines together, so neither line leaves the chart.
		maxValue=Math.max(Max(ShouYilvValues), Max(DuibishouyiValues));
		minValue=Math.min(Min(ShouYilvValues), Min(DuibishouyiValues));
		
		// Pads the range by 5 percent on each side. With a max of 10 and a min of -2, max becomes
		// 10.6; min then uses the new range 12.6 and becomes -2.63.
		maxValue=maxValue+(maxValue-minValue)*0.05;
		minValue=minValue-(maxValue-minValue)*0.05;
		
		// 分时图第一条线
		LineEntity ShouYilvLine=new LineEntity();
		
		ShouYilvLine.setTitle("收益率");
		ShouYilvLine.setLineColor(Color.RED);
		ShouYilvLine.setLineData(ShouYilvValues);
		lines.add(ShouYilvLine);
		
		// 分时图第二条线
		LineEntity duiBiShouYiLvLine=new LineEntity();
		duiBiShouYiLvLine.setTitle("对比收益率");
		duiBiShouYiLvLine.setLineColor(this.getResources().getColor(R.color.normaltext_color_blue));
		duiBiShouYiLvLine.setLineData(DuibishouyiValues);
		lines.add(duiBiShouYiLvLine);
		
		// Y轴坐标
		List<String> ytitle=new ArrayList<String>();
		// Five labels in four equal steps from min to max: min 0 and max 8 give 0, 2, 4, 6, 8. An
		// empty list gives 0 for both bounds, so every label is built from 0.
		double average=(maxValue-minValue)/4;
		for (int i = 0;i<4; i++) {
			ytitle.add(Util.parseShowMoneySimple(String.valueOf(minValue+i*average)));
		}
		ytitle.add(Util.parseShowMoneySimple(String.valueOf(maxValue)));
		
		int timeSize=timeValues.size();
		// X轴坐标 
		List<String> xtitle=new ArrayList<String>();
		for (int i = 0; i < timeSize; i++) {
			xtitle.add(timeValues.get(i)+"");
		}
		
		// 十字线使能控制 
		if(listOut.size()>0){
			machartShouYiLv.setDisplayCrossXOnTouch(true);
			machartShouYiLv.setDisplayCrossYOnTouch(true);
		}else{
			machartShouYiLv.setDisplayCrossXOnTouch(false);
			machartShouYiLv.setDisplayCrossYOnTouch(false);
		}
		// 最大点数
		machartShouYiLv.setMaxPointNum(listOut.size());
		// X轴颜色
		machartShouYiLv.setAxisXColor(Color.LTGRAY);
		// Y轴颜色
		machartShouYiLv.setAxisYColor(Color.LTGRAY);
		// 设置边框颜色
		machartShouYiLv.setBorderColor(Color.TRANSPARENT);
		// 图外边界Left
		machartShouYiLv.setAxisMarginLeft(80);
		// 图外边界Bottom
		machartShouYiLv.setAxisMarginBottom(40);
		
		machartShouYiLv.setAxisYTitles(ytitle);
		// The date titles are set but hidden by setDisplayAxisXTitle(false); dates appear in the
		// readout when the chart is touched.
		machartShouYiLv.setAxisXTitles(xtitle);
		
		machartShouYiLv.setDisplayAxisXTitle(false);
		machartShouYiLv.setDisplayAxisYTitle(true);
		machartShouYiLv.setDisplayLatitude(true);
		machartShouYiLv.setDisplayLongitude(false);
		
		machartShouYiLv.setMaxValue(maxValue);
		machartShouYiLv.setMinValue(minValue);
		
		machartShouYiLv.setLineData(lines);
		// invalidate
		machartShouYiLv.postInvalidate();
		
	}
	
	/**
	 * One point per record, in listOut order, so point i matches listOut.get(i) and time label i.
	 * A yield string that is not a number makes Double.parseDouble throw NumberFormatException,
	 * which is not caught here.
	 */
	private List<LineData> initShouYiLvMachart(List<ProductSylOut> listOut){
		List<LineData> shouYiLvValues=new ArrayList<LineData>();
		int size=listOut.size();
		for (int i = 0; i < size; i++) {
			LineData data=new LineData();
			data.setValue(Double.parseDouble(listOut.get(i).getChanpinshouyilu()));
			data.setShown(true);
			shouYiLvValues.add(data);
		}
		
		return shouYiLvValues;
	}
	
	/**
	 * Builds the comparison yield line, aligned by index with the yield line from the same
	 * records.
	 */
	private List<LineData> initDuiBiShouYiLvMachart(List<ProductSylOut> listOut){
		List<LineData> duiBiValues=new ArrayList<LineData>();
		int size=listOut.size();
		for (int i = 0; i < size; i++) {
			LineData data=new LineData();
			data.setValue(Double.parseDouble(listOut.get(i).getDuibishouyilu()));
			data.setShown(true);
			duiBiValues.add(data);
		}
		
		return duiBiValues;
	}
	
	/**
	 * Date labels, one per yield record and in the same order as the two lines.
	 */
	private List<String> initMachartTime(List<ProductSylOut> listOut){
		List<String> timeValues=new ArrayList<String>();
		int size=listOut.size();
		for (int i = 0; i < size; i++) {
			timeValues.add(listOut.get(i).getRiqi());
		}
		
		return timeValues;
	}
	
	// 计算Y轴最大值 
	private Double Max(List<LineData> values){
		double dbMaxValue=0;
		int size=values.size();
		
		for(int i=0;i<size;i++){
			if (i == 0) dbMaxValue=values.get(0).getValue();
			if(values.get(i).getValue()>dbMaxValue)
				dbMaxValue=values.get(i).getValue();
		}
		
		return dbMaxValue;
	}
	// 计算Y轴最小值 
	private Double Min(List<LineData> values){
		double dbMinValue=0;
		int size=values.size();
		for(int i=0;i<size;i++){
			if (i == 0) dbMinValue=values.get(0).getValue();
			if(values.get(i).getValue()<dbMinValue)
				dbMinValue=values.get(i).getValue();
		}
		
		return dbMinValue;
	}
	
	/**
	 * 初始化单位净值折线图
	 */
	private void initDanWeiJingZhi(List<ProductDwjzOut> listOut){
		// Recorded first so the chart touch readout indexes the same list this chart draws.
		shownDwjzList=listOut;
		List<LineEntity> lines=new ArrayList<LineEntity>();
		
		List<LineData> PriceValues=initDanWeiJingZhiMachart(listOut);
		List<String> timeValues=initDanWeiJingZhiMachartTime(listOut);
		
		
		// 计算最大值和最小值 
		double maxValue=0;
		double minValue=0;
		
		// Only the one price line sets the range. Values from 1.00 to 1.20 become a max of 1.21,
		// then a min of 1.00 - 0.21 * 0.05 = 0.9895.
		maxValue=Max(PriceValues);
		minValue=Min(PriceValues);
		
		maxValue=maxValue+(maxValue-minValue)*0.05;
		minValue=minValue-(maxValue-minValue)*0.05;
		
		// 添加价格线
		LineEntity jiageLine=new LineEntity();
		jiageLine.setTitle("价格");
		jiageLine.setLineColor(Color.RED);
		jiageLine.setLineData(PriceValues);
		lines.add(jiageLine);
		
		
		// Y轴坐标
		List<String> ytitle=new ArrayList<String>();
		double average=(maxValue-minValue)/4;
		for (int i = 0;i<4; i++) {
			ytitle.add(Util.parseShowMoneySimple(String.valueOf(minValue+i*average)));
		}
		ytitle.add(Util.parseShowMoneySimple(String.valueOf(maxValue)));
		
		int timeSize=timeValues.size();
		// X轴坐标 
		List<String> xtitle=new ArrayList<String>();
		for (int i = 0; i < timeSize; i++) {
			xtitle.add(timeValues.get(i)+"");
		}
		
		// 十字线使能控制 
		if(listOut.size()>0){
			machartDanWeijingZhi.setDisplayCrossXOnTouch(true);
			machartDanWeijingZhi.setDisplayCrossYOnTouch(true);
		}else{
			machartDanWeijingZhi.setDisplayCrossXOnTouch(false);
			machartDanWeijingZhi.setDisplayCrossYOnTouch(false);
		}
		// 最大点数
		machartDanWeijingZhi.setMaxPointNum(listOut.size());
		// X轴颜色
		machartDanWeijingZhi.setAxisXColor(Color.LTGRAY);
		// Y轴颜色
		machartDanWeijingZhi.setAxisYColor(Color.LTGRAY);
		// 设置边框颜色
		machartDanWeijingZhi.setBorderColor(Color.TRANSPARENT);
		// 图外边界Left
		machartDanWeijingZhi.setAxisMarginLeft(80);
		// 图外边界Bottom
		machartDanWeijingZhi.setAxisMarginBottom(40);
		
		machartDanWeijingZhi.setAxisYTitles(ytitle);
		machartDanWeijingZhi.setAxisXTitles(xtitle);
		
		machartDanWeijingZhi.setDisplayAxisXTitle(false);
		machartDanWeijingZhi.setDisplayAxisYTitle(true);
		machartDanWeijingZhi.setDisplayLatitude(true);
		machartDanWeijingZhi.setDisplayLongitude(false);
		
		machartDanWeijingZhi.setMaxValue(maxValue);
		machartDanWeijingZhi.setMinValue(minValue);
		
		machartDanWeijingZhi.setLineData(lines);
		// invalidate
		machartDanWeijingZhi.postInvalidate();
		
	}
	
	
	
	private List<LineData> initDanWeiJingZhiMachart(List<ProductDwjzOut> listOut){
		List<LineData> PriceValues=new ArrayList<LineData>();
		int size=listOut.size();
		for (int i = 0; i < size; i++) {
			LineData data=new LineData();
			data.setValue(Double.parseDouble(listOut.get(i).getDanweijingzhi()));
			data.setShown(true);
			PriceValues.add(data);
		}
		
		return PriceValues;
	}
	
	private List<String> initDanWeiJingZhiMachartTime(List<ProductDwjzOut> listOut){
		List<String> timeValues=new ArrayList<String>();
		int size=listOut.size();
		for (int i = 0; i < size; i++) {
			timeValues.add(listOut.get(i).getRiqi());
		}
		
		return timeValues;
	}


	@Override
	public void onChanPinJingLiListViewItemClick(ProductJingliOut jingli) {
		
	}


	@Override
	public void onItemClickDeleteButton(ProductJingliOut jingli) {
		
	}
	
	/** The lists the charts draw now (period-filtered); the touch read-out indexes these. */
	private List<ProductSylOut> shownSylList;
	private List<ProductDwjzOut> shownDwjzList;

	@Override
	public void onMachartListener(int index,int type) {
		if (entityout!=null) {
			if (type==4) {
				ProductSylOut model=shownSylList.get(index);
				txtViSlvTime.setText(model.getRiqi());
				txtViSlvValue.setText(model.getChanpinshouyilu()+"%");
				
				txtViDuiBiTime.setText(model.getRiqi());
				txtViDuiBiValue.setText(model.getDuibishouyilu()+"%");
				
			}else{
				ProductDwjzOut model=shownDwjzList.get(index);
				txtViDwjzTime.setText(model.getRiqi());
				txtViDwjzValue.setText(model.getDanweijingzhi());
			}
		}
		
	}
	
	
	
	/**
	 * Requests the product by id; everything that depends on it happens inside the callback.
	 */
	private void productDetail(String objid){
		
		this.hangQingBo.productDetail(objid, new CallbackMethod("callback") {
			public void callback(final ProductOut entityout) {
				
				// Stored before the pages are filled, so the seek bar and chart touch handlers
				// find it from here on.
				ChanPinXuanChuanTabActivity.this.entityout=entityout;
				
				ChanPinXuanChuanTabActivity.this.initFirstTab(entityout);
				ChanPinXuanChuanTabActivity.this.initSecondTab(entityout);
				ChanPinXuanChuanTabActivity.this.initThirdTab(entityout);
				ChanPinXuanChuanTabActivity.this.initFourthTab(entityout);
				// A period picked on the seek bar before the product came is drawn now.
				if(seekBar.getProgress()<30)
					ChanPinXuanChuanTabActivity.this.getQiJianShouyilv(seekBar.getProgress()/10);
				
			}
		});
	}

	private void initFirstTab(ProductOut entityout){
		// Header values: the latest net value and the yield followed by "%".
		this.txtviJingZhiLv.setText(entityout.getZuixinjingzhi());
		this.txtviShouYiLv.setText(entityout.getShouyilv()+"%");
		
		txtViChanPinSlvName.setText(entityout.getName());
		txtViDuiBiSlvName.setText(entityout.getDuibizhishu());
		
		txtViChanPinDwjzName.setText(entityout.getName());
		
		txtViDuiBiZhiShu.setText(entityout.getDuibizhishu());
		
		initShouYiLv(entityout.getSylList());
		initDanWeiJingZhi(entityout.getDwjzList());
		
		// The first entry of each list is the default readout. The period return, like the since
		// inception stop the seek bar starts on, is taken from the last entry.
		if(entityout.getSylList()!=null&&entityout.getSylList().size()>0){
			txtViSlvTime.setText(entityout.getSylList().get(0).getRiqi());
			txtViSlvValue.setText(entityout.getSylList().get(0).getChanpinshouyilu()+"%");
			
			txtViDuiBiTime.setText(entityout.getSylList().get(0).getRiqi());
			txtViDuiBiValue.setText(entityout.getSylList().get(0).getDuibishouyilu()+"%");
			
			qijianhuibao(entityout.getSylList().get(entityout.getSylList().size()-1).getChanpinshouyilu(), entityout.getSylList().get(entityout.getSylList().size()-1).getDuibishouyilu());
		}
		if(entityout.getDwjzList()!=null&&entityout.getDwjzList().size()>0){
			txtViDwjzTime.setText(entityout.getDwjzList().get(0).getRiqi());
			txtViDwjzValue.setText(entityout.getDwjzList().get(0).getDanweijingzhi());
		}
	}
	
	/**
	 * Shows the product yield minus the comparison yield with a "%" suffix: "5.5" and "3.25" give
	 * 2.25 before Util formats it. Either string failing to parse throws NumberFormatException.
	 */
	private void qijianhuibao(String firstvalue,String secondvalue){
		
		
		txtViQijianHuiBao.setText(Util.parseShowMoneySimple(Double.parseDouble(firstvalue)-Double.parseDouble(secondvalue))+"%");
		
	}

	private void initSecondTab(ProductOut entityout){
		// Copies the product's fixed fields into the overview page, one getter per text view.
		txtViRiQi.setText(entityout.getChengliriqi());
		txtViGuanLiRen.setText(entityout.getGuanliren());
		txtViTuoGuanRen.setText(entityout.getWeituoren());
		txtViCunXuQiXian.setText(entityout.getCunxuqixian());
		txtViGuiMo.setText(entityout.getChanpinguimo());
		txtViNianHuaShouYiLv.setText(entityout.getNianhuashouyilu());
	}
	
	
	private void initThirdTab(ProductOut entityout){
		// The manager list view takes the product's whole manager list in one call.
		jingLiListView.loadAllData(entityout.getJingliList());
	}
	
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initFourthTab(ProductOut entityout){
		
		// Zoom is on, the cache is bypassed so each load fetches fresh content, and JavaScript is
		// enabled for the strategy page.
		WebSettings  settings =webView.getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		String url=entityout.getTouzicelue();
		
		// relative paths are resolved against the server address
		if(!(url.startsWith("http")||url.startsWith("file:///")))
			url=Global.serverurl+url;
		webView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				// Phone links go to an ACTION_VIEW intent, and returning true stops the web view
				// from loading them; returning false lets every other link load inside the web
				// view.
				if(url.startsWith("tel:")){
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
			    	return true;
			    }
				
				return false;
			}
			
		});
		webView.loadUrl(url);
	}
}
