/*
 * Shows one security's live quote screen. The header shows the price figures; a two-page pager
 * shows intraday charts with an order book or trade list on page 0, and daily K-line charts on
 * page 1. onCreate inflates both pages, wires listeners, calls loadTotalData once and starts a
 * timer that repeats it. Each quote callback stores the model, refreshes the header and sets
 * kaipanPrice, requests the full intraday list, then redraws the list and the order book. It
 * appends a chart point only when the quote time is new. Chart touch callbacks read the cached
 * lists by index to fill the readout labels.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnobex.androidcharts.entity.LineData;
import cn.garnobex.androidcharts.entity.LineEntity;
import cn.garnobex.androidcharts.entity.OHLCEntity;
import cn.garnobex.androidcharts.entity.StickEntity;
import cn.garnobex.androidcharts.view.MACandleStickChart;
import cn.garnobex.androidcharts.view.MAChart;
import cn.garnobex.androidcharts.view.StickChart;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.TabViewpagerAdapter;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.ChicangxiangqingItem;
import com.rc.mobile.hxam.model.TempFenshiXinxi;
import com.rc.mobile.hxam.model.TempJiaoyiXinxi;
import com.rc.mobile.hxam.model.TempRikeixinxi;
import com.rc.mobile.hxam.model.Temphangqingdongtai;
import com.rc.mobile.hxam.ui.MingXiInGuPiaoDetailListView;
import com.rc.mobile.model.Page;
import com.rc.mobile.ui.HorizontalScrollTab;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuPiaoDetailActivity extends GupiaoBaseActivity implements View.OnClickListener, 
MingXiInGuPiaoDetailListView.TuBiaoMingXiListViewListener, HorizontalScrollTab.HorizontalScrollTabListener, ViewPager.OnPageChangeListener, 
MACandleStickChart.MACandleStickChartListener, StickChart.StickChartListener, MAChart.MAChartListener{
	
	/**
	 * Shows "name(code)" built from the two intent extras in onCreate.
	 */
	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;
	
	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView  imgviHeaderBack;
	
	/**
	 * Bound to the same view id as imgviHeaderBack, so both fields refer to one header view.
	 */
	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView  imgviPrevious;
	
	/**
	 * Right header button that adds or removes the security from the watch list; its drawable
	 * follows zixuangu.
	 */
	@InjectView(id = R.id.imgvi_main_header_back_rightbutton)
	private ImageView  imgviinfo;
	
	/**
	 * Tapping this area opens GuPiaoDetailInfoActivity with the current quote model.
	 */
	@InjectView(id = R.id.layvi_gupiaodetail_top)
	private LinearLayout layviGuPiaoTop;
	
	/**
	 * Current price; its displayed text is also passed as the "price" extra to the buy and sell
	 * screens.
	 */
	@InjectView(id = R.id.txtvi_jiage1)
	private TextView txtViXianJia;
	
	@InjectView(id = R.id.txtvi_jiage_shu1)
	private TextView txtZhengZhangJia;
	
	@InjectView(id = R.id.txtvi_jiage_shu2)
	private TextView txtZhengZhangLv;
	
	@InjectView(id = R.id.txtvi_chengjiaoliang)
	private TextView txtChengJiaoLiang;
	
	@InjectView(id = R.id.txtvi_junjia)
	private TextView txtjunjia;
	
	@InjectView(id = R.id.txtvi_zuigao)
	private TextView txtZuiGao;
	
	@InjectView(id = R.id.txtvi_zuidi)
	private TextView txtZuiDi;
	
	@InjectView(id = R.id.imgbtn_mairu)
	private ImageButton imgbtnMaiRu;
	
	@InjectView(id = R.id.imgbtn_maichu)
	private ImageButton imgbtnMaiChu;
	
	@InjectView(id = R.id.activity_servicedingdan_tab)
	private HorizontalScrollTab  horizontalScrollTab;
	
	@InjectView(id = R.id.vp_activity_content)
	private ViewPager  viewPager;
	
	/**
	 * 0 while the order book is shown, 1 while the trade detail list is shown.
	 */
	private int index = 0;
	/**
	 * 1 when the security is in the watch list; it chooses delete or add on the header button and
	 * is set by quote and watch-list callbacks.
	 */
	private int zixuangu = 0;
	private LinearLayout layoutYeKa;
	
	private TextView txtViMingXi;
	private TextView txtViWuDang;
	
	/**
	 * Holds the three intraday charts and their readout labels.
	 */
	private LinearLayout layContainerleft;
	/**
	 * Trade detail container; tapping it switches to the order book.
	 */
	private LinearLayout layContainerMingXi;
	/**
	 * Order book container, shown in place of the detail container.
	 */
	private LinearLayout layContainerWuDang;
	private LinearLayout layViWuDangContent;
	
	//卖5价
	private TextView txtWuDangMaiWu1;
	//卖5的数量
	private TextView txtWuDangMaiWu2;
	
	//卖4价
	private TextView txtWuDangMaiSi1;
	//卖4的数量
	private TextView txtWuDangMaiSi2;

	//卖3价
	private TextView txtWuDangMaiSan1;
	//卖3的数量
	private TextView txtWuDangMaiSan2;

	//卖2价
	private TextView txtWuDangMaiEr1;
	//卖2的数量
	private TextView txtWuDangMaiEr2;

	//卖1价
	private TextView txtWuDangMaiYi1;
	//卖1的数量
	private TextView txtWuDangMaiYi2;

	//买1价
	private TextView txtWuDangSal1_1;
	//买1的数量
	private TextView txtWuDangSal1_2;

	//买2价
	private TextView txtWuDangSal2_1;
	//买2的数量
	private TextView txtWuDangSal2_2;

	//买3价
	private TextView txtWuDangSal3_1;
	//买3的数量
	private TextView txtWuDangSal3_2;

	//买4价
	private TextView txtWuDangSal4_1;
	//买4的数量
	private TextView txtWuDangSal4_2;

	//买5价
	private TextView txtWuDangSal5_1;
	//买5的数量
	private TextView txtWuDangSal5_2;
	
	private View view;
	
	/**
	 * Daily volume chart on page 1; its touch type code is 2.
	 */
	private StickChart riKJiaoYiLiang; 
	/**
	 * Intraday volume chart on page 0; its touch type code is 1.
	 */
	private StickChart stickchartJiaoYiLiang;
	/**
	 * Intraday volume sticks, rebuilt on each intraday redraw.
	 */
	List<StickEntity> jiaoYiLiangList;
	List<StickEntity> rijiaoYiLiangList;
	
	/**
	 * Latest quote model, null until the first non-null download callback; every action that needs
	 * it checks for null.
	 */
	private Temphangqingdongtai mTemphangqingdongtai;
	@InjectView(id = R.id.flyout_content)
	private FrameLayout flyout_content;
	
	/**
	 * Security code from the "zqbh" extra; every download and watch-list call uses it.
	 */
	private String zqbh;
	private String zqname;
	
	/**
	 * Detail list that loadMingXiData fills with the quote's trade records.
	 */
	private MingXiInGuPiaoDetailListView mxListView;
	/**
	 * Detail list added to the same container before mxListView.
	 */
	private MingXiInGuPiaoDetailListView tmListView;
	
	private MAChart machartRKMacd; //日K的macd MAChart
	private MAChart machartFenShiMacd; //分时的macd MAChart
	private MAChart machartPrice; //价格的 MAChart
	
	/**
	 * Daily candlestick chart with the moving-average lines; touches report a candle index into
	 * listOut.
	 */
	private MACandleStickChart  macandlestickchart;
	
	/**
	 * Tracks the visible page; written by both the tab strip and the pager.
	 */
	private int currentTabIndex = 0;
	private Page pageSearch = null;
	/**
	 * Daily K rows, replaced whole by loadKXianData; candlestick and daily MACD touches index into
	 * it.
	 */
	List<TempRikeixinxi> listOut = new ArrayList<TempRikeixinxi>();
	/**
	 * Intraday points, replaced by loadFenshiData and appended by loadTotalData; intraday price
	 * and MACD touches index into it.
	 */
	List<TempFenshiXinxi> listOutFenshi = new ArrayList<TempFenshiXinxi>();
	
	/**
	 * Candles built by initOHLC and handed to the candlestick chart.
	 */
	List<OHLCEntity> ohlc; 
	List<OHLCEntity> rkohlc;
	List<StickEntity> riMacdList;
	//日K MACD
	private TextView txtRkMACD;
	private TextView txtRkMACDTime;
	
	
	//分时MACD
	private TextView txtMACD;
	private TextView txtMACDTime;
	
	//量
	private TextView txtNum;
	//量时间
	private TextView txtNumTime;
	private TextView txtRkNum;
	private TextView txtRkNumTime;
	
	//价格
	private TextView txtPrice;
	//价格时间
	private TextView txtPriceTime;
	
	/**
	 * Shows the date of the touched candle.
	 */
	private TextView txtRkPriceTime;
	
	/**
	 * Readouts for the 5-, 10- and 30-period averages of the touched candle.
	 */
	private TextView txtRkWuri;
	private TextView txtRkShiri;
	private TextView txtRkSanshiri;
	
	private TextView txtRkZuiGao;
	private TextView txtRkZuidi;
	
	/**
	 * Readouts for open, close and change of the touched candle; the close, high, low and change
	 * labels are colored against its open.
	 */
	private TextView txtRkKai;
	private TextView txtRkshou;
	private TextView txtRkBian;
	
	
	/**
	 * The two pager pages in order, intraday first; the adapter and resetColors both use it.
	 */
	private ArrayList<View> viewList=new ArrayList<View>();
	/**
	 * Same two pages; onPageSelected reads it by position.
	 */
	private ArrayList<View> viewListList=new ArrayList<View>();
	/**
	 * Open price of the current quote; order-book colors and intraday stick types compare against
	 * it.
	 */
	private double kaipanPrice = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gupiaodetail);
		//头部信息处理
		imgviHeaderBack.setOnClickListener(this);
		// Enables the swipe-to-close gesture on the container; onPageSelected keeps it on only for
		// page 0.
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		
		//底部信息处理
		imgbtnMaiRu.setOnClickListener(this);
		imgbtnMaiChu.setOnClickListener(this);
		
		imgbtnMaiRu.setOnClickListener(this);
		imgbtnMaiChu.setOnClickListener(this);
		
		layviGuPiaoTop.setOnClickListener(this);
		imgviinfo.setOnClickListener(this);
		
		// Both extras are read once; the title and every later download use them.
		zqbh = getIntent().getStringExtra("zqbh");
		zqname = getIntent().getStringExtra("name");

		txtTitle.setText(zqname + "(" + zqbh + ")");
		// Two tabs, intraday then K line; their indices match the pager page positions.
		horizontalScrollTab.tabtype = 1;
		horizontalScrollTab.horizontalScrollTabListener = this;
		horizontalScrollTab.initGupiaoStyle(GupiaoBaseActivity.skintype);
		List<String> listTitles = new ArrayList<String>();
		listTitles.add("分时");
		listTitles.add("K线");
		horizontalScrollTab.initTabs(this, listTitles);
		
		// Page 0: intraday charts plus the switchable order book and trade detail views.
		View convertView = this.getInflaterView(R.layout.common_gupiaodetail_fenshi);
		
		layoutYeKa =  (LinearLayout)convertView.findViewById(R.id.layvi_wudangmingxi);
		txtViWuDang =  (TextView)convertView.findViewById(R.id.txtvi_wudang);
		txtViMingXi =  (TextView)convertView.findViewById(R.id.txtvi_mingxi);
		
		layContainerleft = (LinearLayout)convertView.findViewById(R.id.layvi_contentleft);	
		// The three intraday charts live inside the left container, so they are looked up there.
		machartPrice = (MAChart)layContainerleft.findViewById(R.id.machart);
		stickchartJiaoYiLiang = (StickChart)layContainerleft.findViewById(R.id.jiaoyiliang);
		machartFenShiMacd = (MAChart)layContainerleft.findViewById(R.id.machart_fenshimacd);
		
		this.machartPrice.setChartBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(this));
		this.stickchartJiaoYiLiang.setChartBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(this));
		this.machartFenShiMacd.setChartBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(this));
		//价格
		txtPrice = (TextView)this.layContainerleft.findViewById(R.id.txtvi_price);
		//量
		txtNum = (TextView)this.layContainerleft.findViewById(R.id.txtvi_num);
		//MACD
		txtMACD = (TextView)this.layContainerleft.findViewById(R.id.txtvi_macd);
		//量时间
		txtNumTime = (TextView)this.layContainerleft.findViewById(R.id.txtvi_num_time);
		
		//MACD时间
		txtMACDTime = (TextView)this.layContainerleft.findViewById(R.id.txtvi_macd_time);
		//价格时间
		txtPriceTime = (TextView)this.layContainerleft.findViewById(R.id.txtvi_price_time);
		
		layContainerMingXi = (LinearLayout)convertView.findViewById(R.id.layvi_containermingxi);		
		// Added to the detail container here; mxListView is added to the same container after page
		// 1 is built.
		tmListView = new MingXiInGuPiaoDetailListView(GuPiaoDetailActivity.this);
		tmListView.setListener(this);
		layContainerMingXi.addView(tmListView.createPushRefresh());		
		layContainerMingXi.setOnClickListener(this);
	
		layContainerWuDang = (LinearLayout)convertView.findViewById(R.id.layvi_containerwudang);
		// Tapping the order book content switches to the trade detail list.
		layViWuDangContent = (LinearLayout)convertView.findViewById(R.id.layvi_wudang_content);
		layViWuDangContent.setOnClickListener(this);

		
		//卖5价
		txtWuDangMaiWu1 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_maiwujunjia);
		//卖5的数量
		txtWuDangMaiWu2 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_wutotaljia);
		
		//卖4价
		txtWuDangMaiSi1 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_maisijunjia);
		//卖4的数量
		txtWuDangMaiSi2 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_sitotaljia);
		
		//卖3价
		txtWuDangMaiSan1 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_maisanjunjia);
		//卖3的数量
		txtWuDangMaiSan2 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_santotaljia);
		
		//卖2价
		txtWuDangMaiEr1 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_maierjunjia);
		//卖2的数量
		txtWuDangMaiEr2 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_maiertotaljia);
		
		//卖1价
		txtWuDangMaiYi1 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_maiyijunjia);
		//卖1的数量
		txtWuDangMaiYi2 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_yitotaljia);
		
		//买1价
		txtWuDangSal1_1 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_1);
		//买1的数量
		txtWuDangSal1_2 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_1_1);
		
		//买2价
		txtWuDangSal2_1 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_2);
		//买2的数量
		txtWuDangSal2_2 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_2_2);
		
		//买3价
		txtWuDangSal3_1 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_3);
		//买3的数量
		txtWuDangSal3_2 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_3_3);
		
		//买4价
		txtWuDangSal4_1 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_4);
		//买4的数量
		txtWuDangSal4_2 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_4_4);
		
		//买5价
		txtWuDangSal5_1 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_5);
		//买5的数量
		txtWuDangSal5_2 = (TextView)this.layContainerWuDang.findViewById(R.id.txtvi_5_5);
		
		// These two labels act as a tab pair between the order book and the detail list.
		this.txtViWuDang.setOnClickListener(this);
		this.txtViMingXi.setOnClickListener(this);
		
		// Adding page 0 to both lists first makes position 0 the intraday page.
		this.viewListList.add(convertView);
		viewList.add(convertView);

		// Page 1: candlesticks with moving averages, daily volume and daily MACD.
		convertView = this.getInflaterView(R.layout.common_gupiaodetail_rik);
		macandlestickchart = (MACandleStickChart)convertView.findViewById(R.id.rik_macandlestickchart);
		riKJiaoYiLiang = (StickChart)convertView.findViewById(R.id.rkstickchart_jiaoyiliang);
		machartRKMacd = (MAChart)convertView.findViewById(R.id.machart_rkmacd);
		this.macandlestickchart.setChartBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(this));
		this.riKJiaoYiLiang.setChartBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(this));
		this.machartRKMacd.setChartBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(this));
		//5日均价
		txtRkWuri = (TextView)convertView.findViewById(R.id.txtvi_wuri);
		//10日均价
		txtRkShiri = (TextView)convertView.findViewById(R.id.txtvi_shiri);
		
		//30日均价
		txtRkSanshiri = (TextView)convertView.findViewById(R.id.txtvi_sanshi);
		//开盘
		txtRkKai = (TextView)convertView.findViewById(R.id.txtvi_kaipan);
		//收盘
		txtRkshou = (TextView)convertView.findViewById(R.id.txtvi_shoupan);
		//最高
		txtRkZuiGao = (TextView)convertView.findViewById(R.id.txtvi_zuigao);
		//收盘
		txtRkshou = (TextView)convertView.findViewById(R.id.txtvi_shoupan);
		//最低
		txtRkZuidi = (TextView)convertView.findViewById(R.id.txtvi_zuidi);
		//变
		txtRkBian = (TextView)convertView.findViewById(R.id.txtvi_bian);
		//量
		txtRkNum = (TextView)convertView.findViewById(R.id.txtvi_rknum);
		//MACD
		txtRkMACD = (TextView)convertView.findViewById(R.id.txtvi_rkmacd);
		//量时间
		txtRkNumTime = (TextView)convertView.findViewById(R.id.txtvi_rknum_time);
		//MACD时间
		txtRkMACDTime = (TextView)convertView.findViewById(R.id.txtvi_rkmacd_time);
		//价格时间
		txtRkPriceTime = (TextView)convertView.findViewById(R.id.txtvi_lazu_time);
		// Candlestick touches arrive in onTouchMACandleStickListener with the candle index.
		macandlestickchart.setListener(this);
		this.viewListList.add(convertView);
		viewList.add(convertView);

	    // This list gets the trade records in loadMingXiData.
	    mxListView = new MingXiInGuPiaoDetailListView(GuPiaoDetailActivity.this);
	    mxListView.setListener(this);
		layContainerMingXi.addView(mxListView.createPushRefresh());
		
		// The adapter receives the two pages in the order added above.
		viewPager.setAdapter(new TabViewpagerAdapter(viewList));	
		viewPager.setOnPageChangeListener(this);
		// The second argument is the type code that the touch callbacks switch on. It is 1 for
		// intraday volume and 2 for daily volume in onStickChartTouchListener. It is 1 for price,
		// 2 for intraday MACD and 3 for daily MACD in onMachartListener.
		this.stickchartJiaoYiLiang.setListener(this, 1);
		this.riKJiaoYiLiang.setListener(this, 2);
		machartPrice.setListener(this, 1);
		machartFenShiMacd.setListener(this, 2);
		machartRKMacd.setListener(this, 3);
	    // Loads once immediately; the timer started next repeats the load.
	    loadTotalData();
	    startDaojishi();
	    imgviinfo.setVisibility(View.VISIBLE);
	    
	}
	
	/**
	 * Repeating reload timer; startDaojishi replaces it and onDestroy cancels it.
	 */
	private Timer timer = null;
	
	TimerTask task = null;
	
	/*
	 * 开启计时器
	 */
	private void startDaojishi()
	{
		if(timer != null)
		{
			timer.cancel();
			timer = null;
			task.cancel();
			
		}
		task = new TimerTask() {
			@Override
			public void run() {
				GuPiaoDetailActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						loadTotalData();
					}
				});
			}
		};
		timer = new Timer();
	    timer.schedule(task, 6000, 60000);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layvi_gupiaodetail_top:
			BaseActivity.scaleOutSnap=MobileUtil.getScreenShot(this);
			Intent intent = new Intent(GuPiaoDetailActivity.this,GuPiaoDetailInfoActivity.class);
			// The model is null if no quote has arrived yet.
			intent.putExtra("key", this.mTemphangqingdongtai);
			this.startActivity(intent);
			break;
		// Buy requires login first, which redirects to LoginActivity. A null or "0"
		// Setting.CANSAINO shows the jiaoyi_weibaoming message. The buy screen opens only once a
		// quote model exists.
		case R.id.imgbtn_mairu:
			if(!Global.hasLogin()){				
				MobileUtil.showToastText(GuPiaoDetailActivity.this, "请先登录");
				BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
				this.startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			
			if(Setting.CANSAINO == null || (Setting.CANSAINO != null && Setting.CANSAINO.equals("0") ) ){
				MobileUtil.showToastText(GuPiaoDetailActivity.this, this.getResources().getString(R.string.jiaoyi_weibaoming));
				return;
			}
			
			if(this.mTemphangqingdongtai != null)
			{
				BaseActivity.scaleOutSnap=MobileUtil.getScreenShot(this);
				Intent intentMaiRu =  new Intent(GuPiaoDetailActivity.this,MaiRuDetailActivity.class);
				intentMaiRu.putExtra("zqbh", this.mTemphangqingdongtai.getZqdm());
				intentMaiRu.putExtra("name", this.mTemphangqingdongtai.getZqmc());
				// Passes the formatted price text, not the numeric price.
				intentMaiRu.putExtra("price", this.txtViXianJia.getText().toString());
				this.startActivity(intentMaiRu);
			}
			break;
		// Sell uses the same login and CANSAINO gates as buy. chicangShuliang then opens the sell
		// screen only when a positive holding is reported.
		case R.id.imgbtn_maichu:			
			if(!Global.hasLogin()){				
				MobileUtil.showToastText(GuPiaoDetailActivity.this, "请先登录");
				BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
				this.startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			
			if(Setting.CANSAINO == null || (Setting.CANSAINO != null && Setting.CANSAINO.equals("0") ) ){
				MobileUtil.showToastText(GuPiaoDetailActivity.this, this.getResources().getString(R.string.jiaoyi_weibaoming));
				return;
			}
			
			if(this.mTemphangqingdongtai != null)
			{
				this.chicangShuliang(this.mTemphangqingdongtai.getZqdm());
			}
			break;	
		// Same effect as tapping the order book tab label and as a list item click: index 0, tab
		// colors swapped, order book refreshed and shown.
		case R.id.layvi_containermingxi:
			this.index = 0;
			this.txtViWuDang.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXiSelected(this));
			this.txtViMingXi.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXinoSelected(this));
			loadWuDangData();
			
			layContainerMingXi.setVisibility(View.GONE);
			layContainerWuDang.setVisibility(View.VISIBLE);
			break;
		// Same effect as tapping the detail tab label: index 1, detail list filled and shown.
		case R.id.layvi_wudang_content:
			this.index = 1;
			layContainerWuDang.setVisibility(View.GONE);
			layContainerMingXi.setVisibility(View.VISIBLE);
			this.txtViMingXi.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXiSelected(this));
			this.txtViWuDang.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXinoSelected(this));
			loadMingXiData();
			break;
		case  R.id.imgvi_main_header_back_back:
			   this.finish();
			   break;
		// Unlike buy and sell, the watch-list button only shows a toast when logged out and does
		// not open the login screen. zixuangu changes only in the add or delete callback after the
		// server reports success.
		case  R.id.imgvi_main_header_back_rightbutton:
			//未登录不能操作自选
			 if(!Global.hasLogin()){
				MobileUtil.showToastText(GuPiaoDetailActivity.this, "请先登录");
				return;
			 }
			 if(this.zixuangu == 1)
			 {
				 this.deleteZixuangu(zqbh);
			 }else
			 {
				 this.addZixuangu(zqbh);
			 }
			 break;
		case R.id.txtvi_wudang:
			this.index = 0;
			this.txtViWuDang.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXiSelected(this));
			this.txtViMingXi.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXinoSelected(this));
			loadWuDangData();
			
			layContainerMingXi.setVisibility(View.GONE);
			layContainerWuDang.setVisibility(View.VISIBLE);
			break;
		case R.id.txtvi_mingxi:
			this.index = 1;
			layContainerWuDang.setVisibility(View.GONE);
			layContainerMingXi.setVisibility(View.VISIBLE);
			this.txtViMingXi.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXiSelected(this));			
			this.txtViWuDang.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXinoSelected(this));
			loadMingXiData();
			break;
		default:
			break;
	}
}
	@Override
	public void onSelectHorizontalScrollTab(int tabIndex) {
		this.viewPager.setCurrentItem(tabIndex);
		this.currentTabIndex = tabIndex;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		if(position == 0)
		{
			this.enableMoveCloseListener(true);
		}
		else
		{
			this.enableMoveCloseListener(false);
		}
		this.horizontalScrollTab.selectIndex(position);
		this.currentTabIndex = position;
		// Needs viewListList to hold a view for every pager position.
		this.view = this.viewListList.get(this.currentTabIndex);
		pageSearch = null;
		if(position == 1)
		{
			loadKXianData();
		}
	}
	
	private List<LineData> initPrice(List<TempFenshiXinxi> listOut)
	{
		List<LineData> PriceValues = new ArrayList<LineData>();
		int size = listOut.size();
		for(int i = 0; i < size; i++)
		{
			LineData data = new LineData();
			data.setValue(listOut.get(i).getJyjg());
			data.setShown(true);
			PriceValues.add(data);
		}
		return 	PriceValues;
	}
	
	private List<LineData> initRkMacd(List<TempRikeixinxi> listOut)
	{
		List<LineData> MacdValues = new ArrayList<LineData>();
		int size = listOut.size();
		for(int i = 0; i < size; i++)
		{
			LineData data = new LineData();
			data.setValue(listOut.get(i).getMacd());
			data.setShown(true);
			MacdValues.add(data);
		}
		return 	MacdValues;
	}
	
	private List<Integer> initRkTime(List<TempRikeixinxi> listOut)
	{
		List<Integer> timeValues = new ArrayList<Integer>();
		int size = listOut.size();
		for(int i = 0; i < size; i++)
		{
			timeValues.add(Integer.valueOf(listOut.get(i).getRq()));
		}
		return 	timeValues;
	}
	
	
	private List<LineData> initMacd(List<TempFenshiXinxi> listOut)
	{
		List<LineData> MacdValues = new ArrayList<LineData>();
		int size = listOut.size();
		for(int i = 0; i < size; i++)
		{
			LineData data = new LineData();
			data.setValue(listOut.get(i).getMacd());
			data.setShown(true);
			MacdValues.add(data);
		}
		return 	MacdValues;
	}
	
	private List<String> initTime(List<TempFenshiXinxi> listOut)
	{
		List<String> timeValues = new ArrayList<String>();
		int size = listOut.size();
		for(int i = 0; i < size; i++)
		{
			timeValues.add(listOut.get(i).getHqsj());
		}
		return 	timeValues;
	}
	
	
	private Double Max(List<LineData> values)
	{
		double max = 0;
		int size = values.size();
		for(int i = 0; i < size; i++)
		{
			if(i == 0)
			{
				max = values.get(0).getValue();
			}
			if(values.get(i).getValue() > max)
			{
				max = values.get(i).getValue();
			}
		}
		return max;
	}
	
	private Double Min(List<LineData> values)
	{
		double min = 0;
		int size = values.size();
		for(int i = 0; i < size; i++)
		{
			if(i == 0)
			{
				min = values.get(0).getValue();
			}
			if(values.get(i).getValue() < min)
			{
				min = values.get(i).getValue();
			}
		}
		return min;
	}
	
	private List<Double> initDataMACD(List<TempFenshiXinxi> listOut)
	{
		List<Double> MACDValues = new ArrayList<Double>();
		int size = listOut.size();
		for(int i = 0; i < size; i++)
		{
			MACDValues.add(listOut.get(i).getMacd());
		}
		return 	MACDValues;
	}
	
	
	private List<LineData> initKXJunxian(List<TempRikeixinxi> listOut, int type)
	{
		List<LineData> junxianValues = new ArrayList<LineData>();
		int size = listOut.size();
		if(type == 5)
		{
			for(int i = 0; i < size; i++)
			{
				LineData data = new LineData();
				data.setValue(listOut.get(i).getWrcjj());
				junxianValues.add(data);				
			}
			return 	junxianValues;
		}else if(type == 10){
			for(int i = 0; i < size; i++)
			{
				LineData data = new LineData();
				data.setValue(listOut.get(i).getSrcjj());
				junxianValues.add(data);				
			}
		}else if(type == 30)
		{
			for(int i = 0; i < size; i++)
			{
				LineData data = new LineData();
				data.setValue(listOut.get(i).getSsrcjj());
				junxianValues.add(data);				
			}
		}
		return 	junxianValues;
	}
	
	private void initFenShiData(List<TempFenshiXinxi> listOut)
	{
		loadFenShiPrice(listOut);
		//初始化交易量
		initJiaoyiliangStickChart(listOut);
		
		initMACD(listOut);
		

	}
	
	private void loadFenShiPrice(List<TempFenshiXinxi> listOut)
	{
		List<LineEntity> lines = new ArrayList<LineEntity>();	
		
		List<LineData> PriceValues = this.initPrice(listOut);	
		List<String> timeValues = this.initTime(listOut);
		Double maxValue= Max(PriceValues);
		Double minValue = Min(PriceValues);		
		maxValue = maxValue + 0.05*(maxValue-minValue);
		minValue = minValue - 0.05*(maxValue-minValue);
		
		LineEntity jiageLine = new LineEntity();
		jiageLine.setTitle("价格");
		jiageLine.setLineColor(Color.RED);
		jiageLine.setLineData(PriceValues);
		lines.add(jiageLine);
		List<String> ytitle= new ArrayList<String>();
		// Five y labels: four steps from min plus the max. In the example above the step is 1.1025
		// / 4 = 0.275625, giving 8.9475, 9.223125, 9.49875, 9.774375 and 10.05 before formatting.
		double average = (maxValue-minValue)/4.0;
		for (int i=0; i < 4; i++) {
			ytitle.add(Util.parseShowMoneySimple(String.valueOf(minValue.doubleValue() + average * i)));
		}
		ytitle.add(Util.parseShowMoneySimple(String.valueOf(maxValue)));
		
		int timeSize = timeValues.size();
		List<String> xtitle = new ArrayList<String>();		
		for(int i = 0; i < timeSize; i++)
		{		
			xtitle.add( ""+timeValues.get(i));
		}
		
		// The intraday charts are set for up to 240 points; x titles are passed but hidden by
		// setMAChart.
		setMAChart(machartPrice, xtitle, ytitle, lines, 240, maxValue, minValue);  
	}
	
	private void setMAChart(MAChart machart, List<String> xtitle,List<String> ytitle,List<LineEntity> lines,int maxnum, double maxv, double minv)
	{							
		machart.setDisplayCrossXOnTouch(true);
		machart.setDisplayCrossYOnTouch(true);
		machart.setMaxPointNum(maxnum);
		machart.setAxisXColor(this.getResources().getColor(R.color.secondlevel_text_color));
		machart.setAxisYColor(this.getResources().getColor(R.color.secondlevel_text_color));
		machart.setBorderColor(this.getResources().getColor(R.color.secondlevel_text_color));
		machart.setAxisMarginLeft(80);
		machart.setAxisMarginBottom(40);
		
		machart.setAxisYTitles(ytitle);
		machart.setAxisXTitles(xtitle);
		machart.setDisplayAxisXTitle(false);
		machart.setDisplayAxisYTitle(true);
		machart.setDisplayLatitude(true);
		machart.setDisplayLongitude(false);
		machart.setMaxValue(maxv);
		machart.setMinValue(minv);
		machart.setLineData(lines);
		// postInvalidate only schedules a redraw, so the settings after it still take effect on
		// that redraw.
		machart.postInvalidate();	
		machart.setLatitudeFontColor(this.getResources().getColor(R.color.secondlevel_text_color));
	
		machart.setChartBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(this));
	}

	private void initJiaoyiliangStickChart(List<TempFenshiXinxi> listOut)
	{
		jiaoYiLiangList = new ArrayList<StickEntity>();
		for(TempFenshiXinxi fenshi : listOut)
		{
			int type = 0;
			// Sticks at or above kaipanPrice get type 1, lower ones get -1. Before the first model
			// kaipanPrice is 0, so every non-negative price counts as type 1.
			if(fenshi.getJyjg() >= kaipanPrice)
			{
				type = 1;
			}else
			{
				type = -1;
			}
			// The x key is a fixed four-digit prefix plus the time without colons, so "09:31"
			// becomes an eight-digit integer. onStickChartTouchListener strips the prefix again
			// with substring(4). A time with characters other than digits and colons makes
			// parseInt throw.
			jiaoYiLiangList.add(new StickEntity(fenshi.getJyl(), 0, Integer.parseInt("2015" + fenshi.getHqsj().replaceAll(":", "")), type, true));
		}		
		setStickChart(stickchartJiaoYiLiang, jiaoYiLiangList, 240);		
				
	}
	
	private void initMACD(List<TempFenshiXinxi> listOut)
	{
		List<LineEntity> lines = new ArrayList<LineEntity>();	
		
		List<LineData> MacdValues = this.initMacd(listOut);	
		List<String> timeValues = this.initTime(listOut);
		Double maxValue= Max(MacdValues);
		Double minValue = Min(MacdValues);		
		maxValue = maxValue + 0.05*(maxValue-minValue);
		minValue = minValue - 0.05*(maxValue-minValue);
		
		LineEntity macdLine = new LineEntity();
		macdLine.setTitle("MACD");
		macdLine.setLineColor(Color.RED);
		macdLine.setLineData(MacdValues);
		lines.add(macdLine);
		List<String> ytitle= new ArrayList<String>();
		double average = (maxValue-minValue)/4.0;
		for (int i=0; i < 4; i++) {
			ytitle.add(Util.parseShowMoneySimple(String.valueOf(minValue.doubleValue() + average * i)));
		}
		ytitle.add(Util.parseShowMoneySimple(String.valueOf(maxValue)));
		
		int timeSize = timeValues.size();
		List<String> xtitle = new ArrayList<String>();		
		for(int i = 0; i < timeSize; i++)
		{		
			xtitle.add( ""+timeValues.get(i));
		}
		this.setMAChart(machartFenShiMacd, xtitle, ytitle, lines, 240, maxValue, minValue);
	}
	
	
	private void initViewData(Temphangqingdongtai mTemphangqingdongtai)
	{
		if(mTemphangqingdongtai.getZf() > 0)
		{
			txtViXianJia.setTextColor(getNormalTextRedColor(this));
			txtZhengZhangJia.setTextColor(getNormalTextRedColor(this));
			txtZhengZhangLv.setTextColor(getNormalTextRedColor(this));
		}else
		{
			txtViXianJia.setTextColor(getNormalTextGreenColor(this));
			txtZhengZhangJia.setTextColor(getNormalTextGreenColor(this));
			txtZhengZhangLv.setTextColor(getNormalTextGreenColor(this));
		}
		txtViXianJia.setText(Util.parseShowMoneySimple(mTemphangqingdongtai.getDqjg()));
		txtZhengZhangJia.setText(Util.parseShowMoneySimple(mTemphangqingdongtai.getZd()));
		txtZhengZhangLv.setText(Util.parseShowMoneySimple(mTemphangqingdongtai.getZf()) + "%");
		txtChengJiaoLiang.setText(Util.parseShowMoney(mTemphangqingdongtai.getCjzl() + ""));
		// This label gets getKpj, the same open price that is stored in kaipanPrice below.
		txtjunjia.setText(Util.parseShowMoneySimple(mTemphangqingdongtai.getKpj()));
		// kaipanPrice is the reference for the intraday volume stick colors and the five-level
		// price colors. It stays 0 until the first model arrives.
		kaipanPrice = mTemphangqingdongtai.getKpj();
		// The high and low labels are red only when strictly above the open; equal or below is
		// green.
		if(mTemphangqingdongtai.getJrzgj() > mTemphangqingdongtai.getKpj())
		{
			this.setNormalTextRedColor(R.id.txtvi_zuigao);
		}else
		{
			this.setNormalTextGreenColor(R.id.txtvi_zuigao);
		}
		if(mTemphangqingdongtai.getJrzdj() > mTemphangqingdongtai.getKpj())
		{
			this.setNormalTextRedColor(R.id.txtvi_zuidi);
		}else
		{
			this.setNormalTextGreenColor(R.id.txtvi_zuidi);
		}
		
		txtZuiGao.setText(Util.parseShowMoneySimple(mTemphangqingdongtai.getJrzgj()));
		txtZuiDi.setText(Util.parseShowMoneySimple(mTemphangqingdongtai.getJrzdj()));
		
		// Each quote refresh also requests the full intraday list, which can later replace
		// listOutFenshi.
		this.loadFenshiData();
	}
	
	
	//////////////////////////////////明细数据加载
	private void loadMingXiData()
	{
		if(mTemphangqingdongtai != null)
		{
			ArrayList<TempJiaoyiXinxi> jiaoyimingxi = mTemphangqingdongtai.getJiaoyimingxi();
			if(mxListView != null)
			{
				mxListView.loadAllData(jiaoyimingxi);
			}
		}
	}
	
	private void setTextColor(int shuliang, double kaipanjia, double xianjia, TextView txtView, TextView txtViShuliang)
	{
		// A level with zero quantity is drawn in the neutral list color whatever its price.
		// Otherwise the price is compared with kaipanPrice: lower is green, equal neutral, higher
		// red. Callers always pass kaipanPrice as kaipanjia, so both comparisons use the same
		// reference.
		if(shuliang == 0)
		{
			txtView.setTextColor(GupiaoBaseActivity.getGuPiaoLiebiaoColor(this));			
		}else if(kaipanjia > xianjia)
		{
			txtView.setTextColor(GupiaoBaseActivity.getNormalTextGreenColor(this));
		}else if(this.kaipanPrice == xianjia)
		{
			txtView.setTextColor(GupiaoBaseActivity.getGuPiaoLiebiaoColor(this));
		}else if(this.kaipanPrice < xianjia)
		{
			txtView.setTextColor(GupiaoBaseActivity.getNormalTextRedColor(this));
		}
		// Price uses the simple money format, while quantity uses parseShowMoney and always the
		// neutral list color.
		txtView.setText(Util.parseShowMoneySimple(xianjia));	
		txtViShuliang.setText(Util.parseShowMoney(shuliang));			
		txtViShuliang.setTextColor(GupiaoBaseActivity.getGuPiaoLiebiaoColor(this));	
	}
	/*
	 * 加载五档盘口数据
	 */
	private void loadWuDangData()
	{
		if(mTemphangqingdongtai != null)
		{
			this.setTextColor(mTemphangqingdongtai.getFifthsellcnt(), this.kaipanPrice,
					mTemphangqingdongtai.getFifthsellprice(), txtWuDangMaiWu1,
					this.txtWuDangMaiWu2);
			this.setTextColor(mTemphangqingdongtai.getFourthsellcnt(), this.kaipanPrice,
					mTemphangqingdongtai.getFourthsellprice(), txtWuDangMaiSi1,
					this.txtWuDangMaiSi2);
			this.setTextColor(mTemphangqingdongtai.getThirdsellcnt(), this.kaipanPrice,
					mTemphangqingdongtai.getThirdsellprice(), txtWuDangMaiSan1,
					this.txtWuDangMaiSan2);
			this.setTextColor(mTemphangqingdongtai.getSecondsellcnt(), this.kaipanPrice,
					mTemphangqingdongtai.getSecondsellprice(), txtWuDangMaiEr1,
					this.txtWuDangMaiEr2);
			this.setTextColor(mTemphangqingdongtai.getFirstsellcnt(), this.kaipanPrice,
					mTemphangqingdongtai.getFirstsellprice(), txtWuDangMaiYi1,
					this.txtWuDangMaiYi2);
			
			this.setTextColor(mTemphangqingdongtai.getFirstbuycnt(), this.kaipanPrice,
					mTemphangqingdongtai.getFirstbuyprice(), txtWuDangSal1_1,
					this.txtWuDangSal1_2);
			this.setTextColor(mTemphangqingdongtai.getSecondbuycnt(), this.kaipanPrice,
					mTemphangqingdongtai.getSecondbuyprice(), txtWuDangSal2_1,
					this.txtWuDangSal2_2);
			this.setTextColor(mTemphangqingdongtai.getThirdbuycnt(), this.kaipanPrice,
					mTemphangqingdongtai.getThirdbuyprice(), txtWuDangSal3_1,
					this.txtWuDangSal3_2);
			
			this.setTextColor(mTemphangqingdongtai.getFourthbuycnt(), this.kaipanPrice,
					mTemphangqingdongtai.getFourthbuyprice(), txtWuDangSal4_1,
					this.txtWuDangSal4_2);
			
			this.setTextColor(mTemphangqingdongtai.getFifthbuycnt(), this.kaipanPrice,
					mTemphangqingdongtai.getFifthbuyprice(), txtWuDangSal5_1,
					this.txtWuDangSal5_2);
		}
	}
	@Override
	public void onTuBiaoMingXiListViewItemClick(TempJiaoyiXinxi jiaoYiXinxi) {
		this.index = 0;
		this.txtViWuDang.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXiSelected(this));
		this.txtViMingXi.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXinoSelected(this));
		loadWuDangData();
		
		layContainerMingXi.setVisibility(View.GONE);
		layContainerWuDang.setVisibility(View.VISIBLE);
		
	}
	
	private void initOHLC(List<TempRikeixinxi> listdata)
	{
		int size = listdata.size();  

	    List<String> dates = new ArrayList<String>();  

	    this.ohlc = new ArrayList<OHLCEntity>();  

	    for (int j = 0; j < size; j++) {  

	        TempRikeixinxi model = listdata.get(j);  

	        this.ohlc.add(new OHLCEntity(model.getJk(), model.getZg(), model.getZd(), model.getSp(), model  
	                .getRq()));  

	    }
	    this.initMACandleStickChart(listdata);
	    this.initriKMACD(listdata);
	    this.initRkJiaoyiliang(listdata);
	 
	}
	
	private void initRkJiaoyiliang(List<TempRikeixinxi> listOut)
	{
		
		rijiaoYiLiangList = new ArrayList<StickEntity>();
		long minvalue = 0;
		long maxvalue = 0;
		if(listOut.size() > 0)
		{
			minvalue = listOut.get(0).getCjl();
		}
		for(TempRikeixinxi rixinxi : listOut)
		{
			if(minvalue > rixinxi.getCjl())
			{
				minvalue = rixinxi.getCjl();
			}
			if(maxvalue < rixinxi.getCjl())
			{
				maxvalue = rixinxi.getCjl();
			}
			int type = 0;
			if(rixinxi.getSp() > rixinxi.getJk())
			{
				type = 1;
			}else
			{
				type = -1;
			}
			
			rijiaoYiLiangList.add(new StickEntity(rixinxi.getCjl(), 0, rixinxi.getRq(), type));
		}		
		// The daily charts are set for up to 60 entries, against 240 for intraday.
		this.setStickChart(riKJiaoYiLiang, this.rijiaoYiLiangList, 60);
	}
	
	private void setStickChart(StickChart stickChart, List<StickEntity> jiaoYiLiang, int maxnum)
	{
		if(jiaoYiLiang.size() > 0)
		{
			stickChart.setDisplayCrossXOnTouch(true);
			stickChart.setDisplayCrossYOnTouch(true);
		}else
		{
			stickChart.setMaxStickDataNum(0);
			stickChart.setLongitudeNum(0);
			stickChart.setDisplayCrossXOnTouch(false);
			stickChart.setDisplayCrossYOnTouch(false);
		}
		stickChart.setChartBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(this));
		stickChart.setLongitudeNum(jiaoYiLiang.size());
		stickChart.setMaxStickDataNum(maxnum);
		stickChart.setAxisXColor(this.getResources().getColor(R.color.secondlevel_text_color));
		stickChart.setAxisYColor(this.getResources().getColor(R.color.secondlevel_text_color));
		stickChart.setLatitudeFontColor(this.getResources().getColor(R.color.secondlevel_text_color));
		stickChart.setBorderColor(this.getResources().getColor(R.color.secondlevel_text_color));
		
		stickChart.setStickFillColor(this.getResources().getColor(R.color.white));
		stickChart.setAxisMarginTop(5);
		stickChart.setAxisMarginLeft(80);
		stickChart.setAxisMarginBottom(40);
		stickChart.setLatitudeNum(2);
		stickChart.setDisplayAxisXTitle(false);
		stickChart.setDisplayAxisYTitle(true);
		stickChart.setDisplayLatitude(true);
		stickChart.setDisplayLongitude(false);		
		stickChart.setStickData(jiaoYiLiang);
		stickChart.postInvalidate();	
	}

	private void initMACandleStickChart(List<TempRikeixinxi> listdata)
	{
		List<LineEntity> lines = new ArrayList<LineEntity>();	

	    LineEntity MA5 = new LineEntity();
		MA5.setTitle("MA5");
		MA5.setLineColor(Color.rgb(232, 115, 250));
				
		MA5.setLineData(initKXJunxian(listdata, 5));		
		lines.add(MA5);
		
		LineEntity MA10 = new LineEntity();
		MA10.setTitle("MA10");
		MA10.setLineColor(Color.WHITE);			
		MA10.setLineData(initKXJunxian(listdata, 10));		
		lines.add(MA10);
		
		LineEntity MA25 = new LineEntity();
		MA25.setTitle("MA25");
		MA25.setLineColor(Color.rgb(250, 232, 115));			
		MA25.setLineData(initKXJunxian(listdata, 30));				
		lines.add(MA25);
	    macandlestickchart.setLongitudeNum(listdata.size());		
		macandlestickchart.setMaxCandleSticksNum(60);
		macandlestickchart.setAxisXColor(this.getResources().getColor(R.color.secondlevel_text_color));
		macandlestickchart.setAxisYColor(this.getResources().getColor(R.color.secondlevel_text_color));
		
		macandlestickchart.setLatitudeFontColor(this.getResources().getColor(R.color.secondlevel_text_color));
		macandlestickchart.setBorderColor(this.getResources().getColor(R.color.secondlevel_text_color));
		
		
		macandlestickchart.setAxisMarginLeft(80);
		macandlestickchart.setAxisMarginBottom(40);
		macandlestickchart.setLatitudeNum(4);
		macandlestickchart.setDisplayAxisXTitle(false);
		macandlestickchart.setDisplayAxisYTitle(true);
		macandlestickchart.setDisplayLatitude(true);
		macandlestickchart.setDisplayLongitude(false);
		macandlestickchart.setChartBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(this));
		macandlestickchart.setLineData(lines);
		macandlestickchart.setOHLCData(ohlc);
		macandlestickchart.postInvalidate();
		
	}
	
	private void initriKMACD(List<TempRikeixinxi> listOut)
	{
		List<LineEntity> lines = new ArrayList<LineEntity>();	
		
		List<LineData> MacdValues = this.initRkMacd(listOut);	
		List<Integer> timeValues = this.initRkTime(listOut);
		Double maxValue= Max(MacdValues);
		Double minValue = Min(MacdValues);		
		maxValue = maxValue + 0.05*(maxValue-minValue);
		minValue = minValue - 0.05*(maxValue-minValue);
		
		LineEntity macdLine = new LineEntity();
		macdLine.setTitle("MACD");
		macdLine.setLineColor(Color.RED);
		macdLine.setLineData(MacdValues);
		lines.add(macdLine);
		List<String> ytitle= new ArrayList<String>();
		double average = (maxValue-minValue)/4.0;
		for (int i=0; i < 4; i++) {
			ytitle.add(Util.parseShowMoneySimple(String.valueOf(minValue.doubleValue() + average * i)));
		}
		ytitle.add(Util.parseShowMoneySimple(String.valueOf(maxValue)));
		
		int timeSize = timeValues.size();
		List<String> xtitle = new ArrayList<String>();		
		for(int i = 0; i < timeSize; i++)
		{		
			xtitle.add( ""+timeValues.get(i));
		}
		this.setMAChart(machartRKMacd, xtitle, ytitle, lines, 60, maxValue, minValue);
	}
	
	
	private void setRkColor(double kaipan, double jiage, TextView txtView)
	{		
		if(jiage > kaipan)
		{
			txtView.setTextColor(this.getNormalTextRedColor(this));
		}else if(jiage == kaipan)
		{
			txtView.setTextColor(this.getFirstTitleColor(this));
		}else
		{
			txtView.setTextColor(this.getNormalTextGreenColor(this));
		}		
	}
	
	@Override
	public void onTouchMACandleStickListener(int index) {		
		if(listOut.size() > 0 && index < this.listOut.size())
		{
			TempRikeixinxi rixinxi = listOut.get(index);
			double kaipan = rixinxi.getJk();
			txtRkKai.setText("开" + ":" + Util.parseShowMoneySimple(kaipan));
			txtRkKai.setTextColor(this.getFirstTitleColor(this));
			this.setRkColor(kaipan, rixinxi.getSp(), txtRkshou);
			txtRkshou.setText("收:" + Util.parseShowMoneySimple( rixinxi.getSp()));
			this.setRkColor(kaipan, rixinxi.getZg(), txtRkZuiGao);
			txtRkZuiGao.setText("高:" + Util.parseShowMoneySimple( rixinxi.getZg()));
			this.setRkColor(kaipan, rixinxi.getZd(), txtRkZuidi);
			txtRkZuidi.setText("低:" + Util.parseShowMoneySimple( rixinxi.getZd()));
			this.setRkColor(kaipan, rixinxi.getSp(), txtRkBian);
			txtRkBian.setText("变:" + Util.parseShowMoneySimple( (rixinxi.getSp() -  kaipan)/kaipan*100) + "%");
			txtRkWuri.setText("5: " + Util.parseShowMoneySimple(rixinxi.getWrcjj()));
			txtRkShiri.setText("10: " + Util.parseShowMoneySimple(rixinxi.getSrcjj()));
		    txtRkKai.setTextColor(this.getFirstTitleColor(this));
			txtRkSanshiri.setText("30: " + Util.parseShowMoneySimple(rixinxi.getSsrcjj()));
			txtRkPriceTime.setText(rixinxi.getRq() + "");
		}	
	}
	
	@Override
	public void onStickChartTouchListener(String xvalue, String yvalue, int type)
	{
		switch(type)
		{
			case 1:
				if(xvalue.length() > 7)
				{
					this.txtNumTime.setText(Util.StringToTime(xvalue.substring(4)));
					this.txtNum.setText("量：" + Util.parseShowMoney(yvalue));
				}else
				{
					txtNumTime.setText("");
					txtNum.setText("");
				}
				break;
			case 2:
				if(xvalue.length() > 7)
				{
					this.txtRkNumTime.setText(xvalue);
					this.txtRkNum.setText("量：" + Util.parseShowMoney(yvalue));
				}else
				{
					txtRkNumTime.setText("");
					txtRkNum.setText("");
				}
				break;
		}
	}

	@Override
	public void onMachartListener(int index, int type) {		
		switch(type)
		{
			case 1:
				if(index >= listOutFenshi.size() || index == 0)
				{
					txtPriceTime.setText("");
					txtPrice.setText("");
				}else
				{
					txtPrice.setText("Price:" + listOutFenshi.get(index).getJyjg());
					txtPriceTime.setText("" + listOutFenshi.get(index).getHqsj());
				}
				break;
			case 2:
				if(index >= listOutFenshi.size() || index == 0)
				{
					txtMACDTime.setText("");
					txtMACD.setText("");
				}else
				{
					txtMACD.setText("MACD:" + listOutFenshi.get(index).getMacd());
					txtMACDTime.setText("" + listOutFenshi.get(index).getHqsj());
				}
				break;
			case 3:
				if(index >= listOut.size() || index == 0)
				{
					txtRkMACDTime.setText("");
					txtRkMACD.setText("");
				}else
				{
					txtRkMACD.setText("MACD:" + listOut.get(index).getMacd());
					txtRkMACDTime.setText("" + listOut.get(index).getRq());
				}
				break;
		}
		
	}
	
	private void loadTotalData()
	{
		hangQingBo.downloadHangqingData(zqbh, new CallbackMethod("callback"){
			public void callback(Temphangqingdongtai model)
			{
				if(model != null)
				{
					// The content frame becomes visible only once a quote has arrived.
					flyout_content.setVisibility(View.VISIBLE);				
					boolean hasfenshiold = false;
					if(GuPiaoDetailActivity.this.mTemphangqingdongtai != null
							&& GuPiaoDetailActivity.this.mTemphangqingdongtai.getHqsj() != null
							&& GuPiaoDetailActivity.this.mTemphangqingdongtai.getHqsj().equals(model.getHqsj()))
					{
						hasfenshiold = true;
					}else if(listOutFenshi != null && listOutFenshi.size()> 0)
					{
						TempFenshiXinxi lastFenshi = GuPiaoDetailActivity.this.listOutFenshi.get(GuPiaoDetailActivity.this.listOutFenshi.size() - 1);
						if(lastFenshi.getHqsj() != null && lastFenshi.getHqsj().equals(model.getHqsj()))
						{
							hasfenshiold = true;
						}
					}
					GuPiaoDetailActivity.this.mTemphangqingdongtai = model;
					// initViewData sets kaipanPrice, so it has to run before loadWuDangData, whose
					// price colors compare against it. It also starts loadFenshiData, which may
					// later replace listOutFenshi wholesale with the downloaded list.
					GuPiaoDetailActivity.this.initViewData(model);
					//加载明细数据
					GuPiaoDetailActivity.this.loadMingXiData();			
					//加载五档盘口数据
					GuPiaoDetailActivity.this.loadWuDangData();
					
					// Only a quote with a new time refreshes zixuangu and the watch-list icon and
					// appends a point. A repeated time leaves both as they were.
					if(!hasfenshiold)
					{
						TempFenshiXinxi fenshidata = new TempFenshiXinxi();
						if(GuPiaoDetailActivity.this.mTemphangqingdongtai != null)
						{
							zixuangu = mTemphangqingdongtai.getZixuan();
							if(zixuangu == 1)
							{
								imgviinfo.setImageDrawable(GupiaoBaseActivity.getDrawableJian(GuPiaoDetailActivity.this));
							}else
							{
								imgviinfo.setImageDrawable(GupiaoBaseActivity.getDrawableJia(GuPiaoDetailActivity.this));
							}
							// The appended point copies the quote's time, current price, change
							// rate, volume and MACD, then all three intraday charts are redrawn.
							fenshidata.setHqsj(mTemphangqingdongtai.getHqsj());
							fenshidata.setJyjg(mTemphangqingdongtai.getDqjg());
							fenshidata.setZf(mTemphangqingdongtai.getZf());
							fenshidata.setJyl(mTemphangqingdongtai.getCjl());
							fenshidata.setMacd(mTemphangqingdongtai.getMacd());
							GuPiaoDetailActivity.this.listOutFenshi.add(fenshidata);
							GuPiaoDetailActivity.this.initFenShiData(listOutFenshi);
							
						}
					}				
				}
			}
		});
	}
	
	
	private void loadFenshiData()
	{
		hangQingBo.downloadFenshiData(zqbh, new CallbackMethod("callback"){
			public void callback(List<TempFenshiXinxi> listOut)
			{
				if(listOut != null && listOut.size() > 0)
				{					
					GuPiaoDetailActivity.this.listOutFenshi = listOut;
					GuPiaoDetailActivity.this.initFenShiData(listOutFenshi);		
				}
			}
		});
	}
	
	
	private void addZixuangu(String zqbh)
	{
		hangQingBo.addZixuangu(zqbh, new CallbackMethod("callback"){
			public void callback(boolean result)
			{
				if(result)
				{
					MobileUtil.showToastText(GuPiaoDetailActivity.this, "已添加为自选!");
					imgviinfo.setImageDrawable(GupiaoBaseActivity.getDrawableJian(GuPiaoDetailActivity.this));
					zixuangu = 1;
				}else
				{
					MobileUtil.showToastText(GuPiaoDetailActivity.this, "添加自选失败!");
				}						
			}
		});
	}
	
	
	private void deleteZixuangu(String zqbh)
	{
		hangQingBo.deleteZixuangu(zqbh, new CallbackMethod("callback"){
			public void callback(boolean result)
			{
				if(result)
				{
					MobileUtil.showToastText(GuPiaoDetailActivity.this, "已删除自选!");
					imgviinfo.setImageDrawable(GupiaoBaseActivity.getDrawableJia(GuPiaoDetailActivity.this));
					zixuangu = 0;
				}else
				{
					MobileUtil.showToastText(GuPiaoDetailActivity.this, "删除自选失败!");
				}						
			}
		});
	}
	
	private void loadKXianData()
	{
		hangQingBo.downloadKxianData(zqbh, new CallbackMethod("callback"){
			public void callback(List<TempRikeixinxi> listOut)
			{
				if(listOut != null && listOut.size() > 0)
				{					
					GuPiaoDetailActivity.this.listOut = listOut;
					GuPiaoDetailActivity.this.initOHLC(listOut);
					
				}else{
					GuPiaoDetailActivity.this.listOut = new ArrayList<TempRikeixinxi>();
					GuPiaoDetailActivity.this.machartRKMacd.setDisplayCrossXOnTouch(false);
					GuPiaoDetailActivity.this.riKJiaoYiLiang.setDisplayCrossXOnTouch(false);
					GuPiaoDetailActivity.this.riKJiaoYiLiang.setDisplayCrossXOnTouch(false);
				}
			}
		});
	}
	
	
	private void chicangShuliang(String zqbh)
	{
		hangQingBo.chicangShuliang(Setting.CANSAINO, zqbh, new CallbackMethod("callback"){
			public void callback(ChicangxiangqingItem result)
			{
				if(result != null && result.getCcsl() != null && Integer.parseInt(result.getCcsl()) > 0)
				{
					Intent intentMaiChu = new Intent(GuPiaoDetailActivity.this, MaiChuDetailActivity.class);
					if(GuPiaoDetailActivity.this.mTemphangqingdongtai != null)
					{
						BaseActivity.scaleOutSnap=MobileUtil.getScreenShot(GuPiaoDetailActivity.this);
						intentMaiChu.putExtra("zqbh", GuPiaoDetailActivity.this.mTemphangqingdongtai.getZqdm());
						intentMaiChu.putExtra("name", GuPiaoDetailActivity.this.mTemphangqingdongtai.getZqmc());
						intentMaiChu.putExtra("price", GuPiaoDetailActivity.this.txtViXianJia.getText().toString());
						GuPiaoDetailActivity.this.startActivity(intentMaiChu);
					}
				}
				
			}
		});
	}

	@Override
	protected void resetColors() {
		this.setFirstGuPiaobg(R.id.layvi_content);
		this.setSecondGuPiaobg(R.id.layvi_gupiaodetail_top);
		this.setWuDangSplitLineColor(viewList, R.id.layvi_wudangmingxi);
		this.setFenShiSplitLineColor(R.id.linear_line);
		//头部
		this.imgviHeaderBack.setImageDrawable(GupiaoBaseActivity.getDrawableBack(this));
		imgviinfo.setImageDrawable(zixuangu == 1 ? GupiaoBaseActivity.getDrawableJian(this) : GupiaoBaseActivity.getDrawableJia(this));
		//五档盘口
		this.setGuPiaobg(viewList, R.id.layvi_containerwudang);
		
		this.setNormalTextRedColor(viewList, R.id.txtvi_price);
		this.setNormalTextRedColor(viewList, R.id.txtvi_num);
		this.setNormalTextRedColor(viewList, R.id.txtvi_macd);
		this.setNormalTextRedColor(viewList, R.id.txtvi_num_time);
		this.setNormalTextRedColor(viewList, R.id.txtvi_macd_time);
		this.setNormalTextRedColor(viewList, R.id.txtvi_price_time);
		
		this.setNormalTextRedColor(viewList, R.id.txtvi_rknum);
		this.setNormalTextRedColor(viewList, R.id.txtvi_rkmacd);
		this.setNormalTextRedColor(viewList, R.id.txtvi_rknum_time);
		this.setNormalTextRedColor(viewList, R.id.txtvi_rkmacd_time);
		this.setNormalTextRedColor(viewList, R.id.txtvi_lazu_time);
		
		this.setLieBiaoTitleColor(R.id.txtvi_item_key4);
		this.setLieBiaoTitleColor(R.id.txtvi_item_key3);
		this.setLieBiaoTitleColor(R.id.txtvi_item_key2);
		this.setLieBiaoTitleColor(R.id.txtvi_item_key1);
		
		this.setFirstTitleColor(R.id.txtvi_chengjiaoliang);
		this.setFirstTitleColor(R.id.txtvi_junjia);
		this.setFirstTitleColor(R.id.txtvi_zuigao);
		this.setFirstTitleColor(R.id.txtvi_zuidi);
		
		//yeka背景色
		this.setYekaBg(viewListList, R.id.txtvi_wudang);
		this.setYekaBg(viewListList, R.id.txtvi_mingxi);
		this.setYekaBg(R.id.layvi_yeka);
			
		Integer[]  wudangmingxititle = {R.id.txtvi_sell_5, R.id.txtvi_sell_4, R.id.txtvi_sell_3,R.id.txtvi_sell_2,R.id.txtvi_sell_1,R.id.txtvi_buy_1, R.id.txtvi_buy_2,R.id.txtvi_buy_3,R.id.txtvi_buy_4,R.id.txtvi_buy_5};									
		this.setListLiebiaoTextColorById(viewList, wudangmingxititle);
		
		Integer[]  wudangmingxishuliang = {R.id.txtvi_wutotaljia, R.id.txtvi_sitotaljia, R.id.txtvi_santotaljia,R.id.txtvi_maiertotaljia,R.id.txtvi_yitotaljia,R.id.txtvi_1_1, R.id.txtvi_2_2,R.id.txtvi_3_3,R.id.txtvi_4_4,R.id.txtvi_5_5, R.id.txtvi_sell_5};									
		this.setListLiebiaoTextColorById(viewList, wudangmingxishuliang);
		
		//五档盘口
		this.txtViWuDang.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXiSelected(this));
		this.txtViMingXi.setTextColor(GupiaoBaseActivity.getGuPiaoWuDangMingXinoSelected(this));
		loadWuDangData();
		layContainerMingXi.setVisibility(View.GONE);
		layContainerWuDang.setVisibility(View.VISIBLE);
	}
	

}
