/*
 * Runs the simulated-trading tab as three swipeable pages: account, buy and query. onCreate
 * inflates the pages in tab order and hands them to a ViewPager, and both the tab strip and page
 * swipes keep currentTabIndex in step. The account page asks hangQingBo for the participant's
 * figures; on success it stores the ids in Setting.DASAINO and Setting.CANSAINO and then lists the
 * holdings. On the buy page, typing a code fills a suggestion list from searchBo. Picking a
 * suggestion fetches a quote, works out the buyable count from the stored balance and fills the
 * order book and trade list. Setting.CANSAINO, null or "0" when not registered, gates buying and
 * every query screen.
 */
package com.rc.mobile.hxam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rc.mobile.TabViewpagerAdapter;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.Bo.HangqingBo;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.ChicangqingkuangItem;
import com.rc.mobile.hxam.model.DingdanSubmit;
import com.rc.mobile.hxam.model.JiaoYIZhengQuan;
import com.rc.mobile.hxam.model.NowPaimingItem;
import com.rc.mobile.hxam.model.TempJiaoyiXinxi;
import com.rc.mobile.hxam.model.Temphangqingdongtai;
import com.rc.mobile.hxam.ui.MingXiInGuPiaoDetailListView;
import com.rc.mobile.hxam.ui.SearchListView;
import com.rc.mobile.ui.HorizontalScrollTab;
import com.rc.mobile.util.MobileUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Turns off lint's NewApi check for the whole class, so calls such as View.setBackground are made
 * here without any platform version check.
 */
@SuppressLint("NewApi")
public class JiaoYiTabActivity extends GupiaoBaseActivity implements HorizontalScrollTab.HorizontalScrollTabListener, View.OnClickListener,ViewPager.OnPageChangeListener,SearchListView.SearchListViewListener,TabBaseActivity,MingXiInGuPiaoDetailListView.TuBiaoMingXiListViewListener{
	
	/**
	 * onCreate uses these injected views straight after setContentView, so they must already be
	 * bound to their ids by then.
	 */
	@InjectView(id = R.id.activity_servicedingdan_tab)
    private HorizontalScrollTab horizontalScrollTab;
	@InjectView(id = R.id.vp_activity_content)
    private ViewPager viewPager;
	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviHeaderBack;
	@InjectView(id = R.id.imgvi_main_header_back_rightbutton)
	private ImageView imgviHeaderRightButton;
	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;
	/**
	 * Kept equal to the visible page by onSelectHorizontalScrollTab and onPageSelected; onClickTab
	 * reads it to decide which page's data to refresh.
	 */
	private int currentTabIndex = 0;
	/**
	 * Holds one row per holding; loadCanSaiInfoData empties it and loadAccountData rebuilds it.
	 */
	private LinearLayout layviChiCang;
	
	private TextView txtviTotalZiChan;
	private TextView txtviKeYongZiJin;
	private TextView txtviGuPiaoShiZhi;
	private TextView txtViShouYiLuTotal;
	private TextView txtViShouYiLuToday;
	private TextView txtViPaiMing;
	// 今日盈亏
	private TextView txtViJinRiShouYi;
	/**
	 * Passed to the pager adapter, so a page's position in this list is its tab index: 0 account,
	 * 1 buy, 2 query.
	 */
	private ArrayList<View> viewList = new ArrayList<View>();
	/**
	 * Gets the same three page views as viewList. resetColors passes it to the theme helpers so
	 * that ids can be looked up on every page.
	 */
	private ArrayList<View> viewListList = new ArrayList<View>();
	// 买入
	private LinearLayout layvicontenttotal;
	private LinearLayout layoutContainer;
	
	private LinearLayout layViWuDangMingXi;
	private LinearLayout layViWuDangMingXibgline;
	private LinearLayout layViWuDangMingXibg;
	private TextView txtViMairuKeYongZiJin;
	private EditText editPrice;
	private EditText editName;
	private EditText editDaiMa;
	private EditText editKeMaiNum;
	private EditText editGouMaiNum;
	private Button btnBuy;
	private Button btnViWuDang;
	private Button btnViMingXi;
	private LinearLayout layContainerMingXi;
	private MingXiInGuPiaoDetailListView mxListView;
	private LinearLayout layContainerWuDang;
	private LinearLayout layViWuDangContent;
	
	private SearchListView hqlistView;
	private HangqingBo searchBo;
	
	// 查询
	RelativeLayout layviYuMaiDan;
	RelativeLayout layviDangRiChengJiao;
	RelativeLayout layviLiShiJiaoYi;
	
	private TextView txtWuDangMaiWu1;
	private TextView txtWuDangMaiWu2;
	private TextView txtWuDangMaiSi1;
	private TextView txtWuDangMaiSi2;
	private TextView txtWuDangMaiSan1;
	private TextView txtWuDangMaiSan2;
	private TextView txtWuDangMaiEr1;
	private TextView txtWuDangMaiEr2;
	private TextView txtWuDangMaiYi1;
	private TextView txtWuDangMaiYi2;

	private TextView txtWuDangSal1_1;
	private TextView txtWuDangSal1_2;
	private TextView txtWuDangSal2_1;
	private TextView txtWuDangSal2_2;
	private TextView txtWuDangSal3_1;
	private TextView txtWuDangSal3_2;
	private TextView txtWuDangSal4_1;
	private TextView txtWuDangSal4_2;
	private TextView txtWuDangSal5_1;
	private TextView txtWuDangSal5_2;
	
	/**
	 * Opening price from the latest quote. setTextColor compares order-book prices against it.
	 */
	private double kaipanPrice;
	
	@Override
	protected void onCreate (Bundle savedInstanceState)	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activitytab_jiaoyi);

		txtTitle.setText("模拟交易");
		
		// listData is set by its field initializer, so it is a non-null empty list here.
		listData.clear();
		imgviHeaderBack.setVisibility(View.INVISIBLE);
		imgviHeaderRightButton.setVisibility(View.VISIBLE);
		imgviHeaderRightButton.setOnClickListener(this);
		
		searchBo = new HangqingBo(this);
		
        horizontalScrollTab.tabtype = 1;
        horizontalScrollTab.horizontalScrollTabListener = this;
        horizontalScrollTab.initGupiaoStyle(skintype);
    	List<String> listTitles = new ArrayList<String>();
    	listTitles.add("我的账户");
    	listTitles.add("买入");
    	listTitles.add("查询");

        horizontalScrollTab.initTabs(this,listTitles);
        // Account page: its value views are looked up before loadCanSaiInfoData runs, because that
        // method writes to all of them at once.
        View convertView = getInflaterView(R.layout.common_jiaoyi_account);
        layviChiCang = (LinearLayout) convertView.findViewById(R.id.layvi_content);
        txtviTotalZiChan = (TextView) convertView.findViewById(R.id.txtvi_totalzichan);
        txtviKeYongZiJin = (TextView) convertView.findViewById(R.id.txtvi_keyongzijin);
        txtviGuPiaoShiZhi = (TextView) convertView.findViewById(R.id.txtvi_gupiaoshizhi);
        txtViShouYiLuTotal = (TextView) convertView.findViewById(R.id.txtvi_total_shouyi);
        txtViShouYiLuToday = (TextView) convertView.findViewById(R.id.txtvi_today_shouyi);
        txtViPaiMing = (TextView) convertView.findViewById(R.id.txtvi_paimimg);
        
        
        txtViJinRiShouYi = (TextView) convertView.findViewById(R.id.txtvi_jinrishouyi);
        
        // Called before the pager exists. It only writes to the account views found just above, so
        // the first visit to the tab already shows zero placeholders.
        loadCanSaiInfoData();
        viewListList.add(convertView);
    	viewList.add(convertView);
        
        // 买入
        convertView = getInflaterView(R.layout.common_jiaoyi_mairu);
        // Buy page: layvicontenttotal wraps the price, count and order-book area. It stays hidden
        // until a quote arrives and is hidden again whenever the code text changes.
        layvicontenttotal = (LinearLayout) convertView.findViewById(R.id.layvi_contenttotal);

        layViWuDangMingXi = (LinearLayout) convertView.findViewById(R.id.layout_wudangmingxi);
        layViWuDangMingXibgline = (LinearLayout) convertView.findViewById(R.id.layout_wudangmingxibgline);
        layViWuDangMingXibg = (LinearLayout) convertView.findViewById(R.id.layout_wudangmingxibg);
        // layviLine is declared further down. It is assigned here and only recoloured later in
        // resetColors.
        layviLine = (LinearLayout) convertView.findViewById(R.id.layvi_line);
        
        txtViMairuKeYongZiJin = (TextView) convertView.findViewById(R.id.txtvi_mairu_keyongzijin);
        txtViMairuKeYongZiJin.setTextColor(GupiaoBaseActivity.getNormalTextRedColor(this));
        editPrice = (EditText) convertView.findViewById(R.id.txtvi_jiage);
        editName = (EditText) convertView.findViewById(R.id.txtvi_gupiaomingcheng);
        editDaiMa = (EditText) convertView.findViewById(R.id.txtvi_gupiaodaima);
        editKeMaiNum = (EditText) convertView.findViewById(R.id.txtvi_kegupiaoshuliang);
        editGouMaiNum = (EditText) convertView.findViewById(R.id.txtvi_goumaishuliang);
        btnBuy = (Button) convertView.findViewById(R.id.btn_carmortage_agree);
        btnViWuDang = (Button) convertView.findViewById(R.id.btn_wudang);
        btnViMingXi = (Button) convertView.findViewById(R.id.btn_mingxi);
        
        btnViWuDang.setOnClickListener(this);
        btnViMingXi.setOnClickListener(this);
        
        
        layContainerMingXi = (LinearLayout) convertView.findViewById(R.id.layvi_containermingxi);
        mxListView = (MingXiInGuPiaoDetailListView) convertView.findViewById(R.id.listvi_mingxi);
        mxListView.setListener(this);
        layContainerMingXi.setOnClickListener(this);
        
        layContainerWuDang = (LinearLayout) convertView.findViewById(R.id.layvi_containerwudang);
        
        layViWuDangContent = (LinearLayout) convertView.findViewById(R.id.layvi_wudang_content);
        layViWuDangContent.setOnClickListener(this);
        
        // loadWuDangData fills the Mai* pairs with sell levels five down to one and the Sal* pairs
        // with buy levels one to five. In each pair the first view shows the price and the second
        // the quantity.
        txtWuDangMaiWu1 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_maiwujunjia);
        txtWuDangMaiWu2 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_wutotaljia);
        txtWuDangMaiSi1 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_maisijunjia);
        txtWuDangMaiSi2 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_sitotaljia);
        txtWuDangMaiSan1 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_maisanjunjia);
        txtWuDangMaiSan2 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_santotaljia);
        txtWuDangMaiEr1 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_maierjunjia);
        txtWuDangMaiEr2 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_maiertotaljia);
        txtWuDangMaiYi1 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_maiyijunjia);
        txtWuDangMaiYi2 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_yitotaljia);
        
        txtWuDangSal1_1 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_1);
        txtWuDangSal1_2 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_1_1);
        txtWuDangSal2_1 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_2);
        txtWuDangSal2_2 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_2_2);
        txtWuDangSal3_1 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_3);
        txtWuDangSal3_2 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_3_3);
        txtWuDangSal4_1 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_4);
        txtWuDangSal4_2 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_4_4);
        txtWuDangSal5_1 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_5);
        txtWuDangSal5_2 = (TextView) layContainerWuDang.findViewById(R.id.txtvi_5_5);
        
        layoutContainer = (LinearLayout) convertView.findViewById(R.id.layoutContainer);
        
        // The suggestion list is built in code and attached inside layoutContainer. Its item
        // clicks come back through onSearchListViewItemClick.
        hqlistView = new SearchListView(this);
        
        hqlistView.setListener(this);
        hqlistView.createPushRefresh(layoutContainer);
        
        btnBuy.setOnClickListener(this);
        
        viewListList.add(convertView);
    	viewList.add(convertView);
    	
    	// Any change to the code text hides the trade area and clears the price and buyable count,
    	// so a quote is never shown beside a code it doesn't match. The setText calls in
    	// onSearchListViewItemClick and onPageSelected also run this watcher.
    	editDaiMa.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				layvicontenttotal.setVisibility(View.GONE);
				editKeMaiNum.setText("");
				editPrice.setText("");
				
				// An empty code clears the suggestions by loading the emptied list.
				if (editDaiMa.getText().toString().length() == 0) {
					listData.clear();
					hqlistView.loadAllData(listData);
				} else {
					listData = new ArrayList<JiaoYIZhengQuan>();
					// The typed text plus a trailing % is passed as the pattern. For example,
					// typing 600 queries with 600%, and the returned list replaces listData and is
					// shown.
					listData = searchBo.findLike(s + "%");
					
					hqlistView.loadAllData(listData);
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
    	
    	// Query page: each of its three rows opens a separate list screen keyed by the participant
    	// number.
    	convertView = this.getInflaterView(R.layout.common_jiaoyi_chaxun);
    	layviYuMaiDan = (RelativeLayout)convertView.findViewById(R.id.line_chaxun_1);
    	layviDangRiChengJiao = (RelativeLayout)convertView.findViewById(R.id.line_chaxun_2);
    	layviLiShiJiaoYi = (RelativeLayout)convertView.findViewById(R.id.line_chaxun_3);
    	
    	layviYuMaiDan.setOnClickListener(this);
    	layviDangRiChengJiao.setOnClickListener(this);
    	layviLiShiJiaoYi.setOnClickListener(this);
    	
    	viewListList.add(convertView);
    	viewList.add(convertView);
        
        // From here on, onPageSelected also runs for every page change made through
        // setCurrentItem.
        viewPager.setAdapter(new TabViewpagerAdapter(viewList));
        viewPager.setOnPageChangeListener(this);
	}
	
	/**
	 * Time of the last Back press that showed the exit toast. Starting at 0 makes the first press
	 * always show the toast, because the current time is far more than 1000 ms past it.
	 */
	private long exitTime = 0L;
	private LinearLayout layviLine;
	/**
	 * Raw balance text from the last balance reply. It starts as "0" so that searchHqData can
	 * parse it before any balance has arrived, which gives a buyable count of 0.
	 */
	private String keyongzijin = "0";
	/**
	 * Whole-share buyable count as text, written only by searchHqData.
	 */
	private String kemaishuliang = "0";
	/**
	 * 事件绑定
	 * */
	@Override
	public void onClick(View v) {
		// One handler serves every clickable view registered in onCreate and picks the action by
		// the view's id.
		switch (v.getId()) {
		case R.id.btn_carmortage_agree:
			// Null or "0" means no registered participant. loadCanSaiInfoData writes "0" when the
			// participant lookup fails, which blocks buying until a lookup succeeds.
			if (Setting.CANSAINO == null || Setting.CANSAINO.equals("0")) {
				MobileUtil.showToastText(this, getResources().getString(R.string.jiaoyi_weibaomingjiaoyi));
			} else {
				// Checks run in order: empty code, then blank quantity, then zero, then a multiple
				// of 100; each failure shows its own message.
				if (editDaiMa.getText() == null || editDaiMa.getText().toString().length() == 0) {

					MobileUtil.showToastText(this, "股票代码不能为空");
				} else if (editGouMaiNum.getText() == null || editGouMaiNum.getText().toString().trim().length() == 0) {

					MobileUtil.showToastText(this, "股票数量不能为空");
					
				} else {
					if (Integer.parseInt(editGouMaiNum.getText().toString()) == 0) {

						MobileUtil.showToastText(this, "股票数量不能为0");
						
						return;
					}
					
					// Quantities must be whole multiples of 100. For example, 300 passes and 250
					// is rejected. A quantity of zero, "00" too, is caught just above with its own message.
					if (Integer.parseInt(editGouMaiNum.getText().toString()) % 100 != 0) {
						
						MobileUtil.showToastText(this, "买入的股票数须为100的整数倍");
						
						
						return;
					}

					// The keyboard is hidden before the confirm screen is opened.
					MobileUtil.hideInputWindow(this);
					
					// Uses the device's local clock, not a server time.
					Calendar c = Calendar.getInstance();
					int hour = c.get(Calendar.HOUR_OF_DAY);	//24小时
					int minute = c.get(Calendar.MINUTE);
					// 9:15 至 9:30 之间下单类型为 1
					int ddlx = 0;
					// Order type 1 covers 9:15 through 9:29. For example, 9:15 and 9:29 give 1,
					// while 9:14 and 9:30 give 0. This is the minute < 30 bound.
					if (hour == 9 && (15 <= minute && minute < 30)) {
						ddlx = 1;
					}
					
					Intent intent3 = new Intent(this,MaiRuSurelActivity.class);
					// The order carries the participant number, code, name, direction and
					// quantity. This path always sets the direction to "0"; selling goes through
					// MaiChuDetailActivity from the holdings rows instead.
					DingdanSubmit dingdan = new DingdanSubmit();
					// CANSAINO has passed the null and "0" check above, but it must also be
					// numeric text or parseLong throws.
					dingdan.setCsrybh(Long.parseLong(Setting.CANSAINO));
					dingdan.setZqbh(editDaiMa.getText().toString());
					dingdan.setName(editName.getText().toString());
					
					dingdan.setJiaoyifangxiang("0");
					dingdan.setDdlx(ddlx + "");
					dingdan.setShuliang(Integer.parseInt( (editGouMaiNum.getText().toString())));
					// Putting it as an extra requires DingdanSubmit to be Serializable or
					// Parcelable, since Intent.putExtra has no plain Object overload.
					intent3.putExtra("obj", dingdan);
					startActivity(intent3);
				}
			}
			break;
		// Shows the order-book panel. The button for the panel now shown gets no background and
		// the title colour, and the other button gets the drawable from getMaiRuWuDangSelectedbg.
		case R.id.btn_wudang:
			layContainerMingXi.setVisibility(View.GONE);
			layContainerWuDang.setVisibility(View.VISIBLE);
			
			btnViMingXi.setBackground(getMaiRuWuDangSelectedbg(this));
			btnViMingXi.setTextColor(getWuDangMingXiTextColor(this));
			
			btnViWuDang.setBackground(null);
			btnViWuDang.setTextColor(getFirstTitleColor(this));
			break;
		// Mirror of the case above: shows the trade-detail panel and swaps the two buttons'
		// styles.
		case R.id.btn_mingxi:
			layContainerWuDang.setVisibility(View.GONE); 
			layContainerMingXi.setVisibility(View.VISIBLE);
			
			btnViWuDang.setBackground(getMaiRuWuDangSelectedbg(this));
			btnViWuDang.setTextColor(getWuDangMingXiTextColor(this));
			
			btnViMingXi.setBackground(null);
			btnViMingXi.setTextColor(getFirstTitleColor(this));
			break;
		// Tapping a visible panel flips to the other one: tapping the detail container shows the
		// order book, and tapping the order-book content shows the details. Each branch ends with
		// its own break, so neither falls into the next case.
		case R.id.layvi_containermingxi:
		case R.id.layvi_wudang_content:
			if (v.getId() == R.id.layvi_containermingxi) {
				layContainerMingXi.setVisibility(View.GONE);
				layContainerWuDang.setVisibility(View.VISIBLE);
				
				btnViMingXi.setBackground(getMaiRuWuDangSelectedbg(this));
				btnViMingXi.setTextColor(getWuDangMingXiTextColor(this));
				
				btnViWuDang.setBackground(null);
				btnViWuDang.setTextColor(getFirstTitleColor(this));
				break;
			} else {
				layContainerWuDang.setVisibility(View.GONE);
				layContainerMingXi.setVisibility(View.VISIBLE);
				
				btnViWuDang.setBackground(getMaiRuWuDangSelectedbg(this));
				btnViWuDang.setTextColor(getWuDangMingXiTextColor(this));
				
				btnViMingXi.setBackground(null);
				btnViMingXi.setTextColor(getFirstTitleColor(this));
				break;
			}
		case R.id.imgvi_main_header_back_rightbutton:
			// Every screen opened from this activity first stores a screenshot of
			// Global.tabActivity in scaleOutSnap, and only then starts the next activity.
			scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
			Intent intent0 = new Intent(this,WebViewActivity.class);
			intent0.putExtra("title", "赛事说明");
			intent0.putExtra("url", "sucaifenlei/31");
			startActivity(intent0);
			break;
			// 预买单
		case R.id.line_chaxun_1:
			// The same participant check as the buy button; each query row passes CANSAINO under
			// the "key" extra.
			if (Setting.CANSAINO == null || Setting.CANSAINO.equals("0")) {
				MobileUtil.showToastText(this, getResources().getString(R.string.jiaoyi_weibaomingjiaoyi));
			} else {
				scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
				
				Intent intent = new Intent(this,YuMaiDanListActivity.class);
				intent.putExtra("key", Setting.CANSAINO);
				startActivity(intent);
			}
			break;
		case R.id.line_chaxun_2:
			if (Setting.CANSAINO == null || Setting.CANSAINO.equals("0")) {
				MobileUtil.showToastText(this, getResources().getString(R.string.jiaoyi_weibaomingjiaoyi));
			} else {
				scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
				Intent intent1 = new Intent(this,DangRiChengJiaoListActivity.class);
				intent1.putExtra("key", Setting.CANSAINO);
				startActivity(intent1);
			}
			break;
		case R.id.line_chaxun_3:
			if (Setting.CANSAINO == null || Setting.CANSAINO.equals("0")) {
				MobileUtil.showToastText(this, getResources().getString(R.string.jiaoyi_weibaomingjiaoyi));
			} else {
				scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
				Intent intent2 = new Intent(this,HistoryJiaoYiListActivity.class);
				intent2.putExtra("key", Setting.CANSAINO);
				startActivity(intent2);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onSelectHorizontalScrollTab(int index) {
		// When the page actually changes, setCurrentItem also leads to onPageSelected, which does
		// the data refresh for the new page.
		viewPager.setCurrentItem(index);
		currentTabIndex = index;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int position) {
		// Runs for both swipes and tab taps. Page 0 reloads the account. Page 1 refreshes the
		// balance and clears every input. Page 2 needs no reload.
		MobileUtil.hideInputWindow(this);
		horizontalScrollTab.selectIndex(position);
		currentTabIndex = position;
		if (position == 0) {
			loadCanSaiInfoData();
		} else if (position == 1) {
			// A null code refreshes only the balance and fetches no quote.
			yuePriceSearch(null);
			editPrice.setText("");
			editName.setText("");
			// Clearing the code runs the text watcher's empty branch, which also empties the
			// suggestion list.
			editDaiMa.setText("");
			editKeMaiNum.setText("");
			editGouMaiNum.setText("");
		}
	}
	
	/**
	 * 加载账户
	 * @param listOut
	 */
	private void loadAccountData(LinearLayout layvi,List<ChicangqingkuangItem> listOut) {		
		layvi.removeAllViews();
		int size = listOut.size();
		for(int i = 0;i < size;i++){
			LayoutInflater mInflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	
			// Each row is inflated with no parent and then attached by addView at the end of the
			// loop.
			View convertView = mInflater.inflate(R.layout.common_historyjiaoyi_item_layout, null);
			
			// The row layout is shared with the trade-history list. Here item1 is hidden, item4
			// shows the quantity, and item5 is filled but then hidden.
			convertView.findViewById(R.id.layvi_content).setBackground(getGuPiaoItemBg(this));
			
			convertView.findViewById(R.id.layvi_daima).setVisibility(View.VISIBLE);
			
			TextView txtvi_item0 = ((TextView)convertView.findViewById(R.id.txtvi_item0));
			TextView txtvi_item0_1 = ((TextView)convertView.findViewById(R.id.txtvi_item0_1));
			convertView.findViewById(R.id.txtvi_item1).setVisibility(View.GONE);
			TextView txtvi_item2 = ((TextView)convertView.findViewById(R.id.txtvi_item2));
			TextView txtvi_item3 = ((TextView)convertView.findViewById(R.id.txtvi_item3));
			TextView txtvi_item4 = ((TextView)convertView.findViewById(R.id.txtvi_item4));
			TextView txtvi_item5 = ((TextView)convertView.findViewById(R.id.txtvi_item5));
			TextView txtvi_item6 = ((TextView)convertView.findViewById(R.id.txtvi_item6));
			TextView txtvi_item7 = ((TextView)convertView.findViewById(R.id.txtvi_item7));
			TextView txtviLine = ((TextView)convertView.findViewById(R.id.txtvi_line));
			
			// These views get the list text colour; item0_1, the code under the name, is left out
			// and gets its own code colour next.
			TextView[] title = new TextView[]{txtvi_item0,txtvi_item2,txtvi_item3,txtvi_item4,txtvi_item5, txtvi_item6, txtvi_item7};
			
			this.setListTextViewColorByView(title);
			
			txtviLine.setBackgroundColor(getGuPiaoFenGeXian(this));
			
			txtvi_item0_1.setTextColor(getGuPiaoDaiMaTextColor(this));
			
			txtvi_item7.setVisibility(View.VISIBLE);
			txtviLine.setVisibility(View.VISIBLE);
			txtvi_item6.setVisibility(View.VISIBLE);
			// Declared final so the two click listeners below can capture this row's holding.
			final ChicangqingkuangItem item = listOut.get(i);
						
			txtvi_item0.setText(item.getZqmc());
			txtvi_item0_1.setText(item.getZqbh());
			txtvi_item2.setText(Util.parseShowMoneySimple(item.getDqjg()));
			txtvi_item3.setText(Util.parseShowMoneySimple(item.getCbj()));
			txtvi_item4.setText(item.getZqsl() + "股");
			txtvi_item5.setText(item.getZqsl() + "股");
			txtvi_item5.setVisibility(View.GONE);
			
			// The percent sign is stripped before parsing. For example, "12.5%" gives 12.5 and is
			// red, while "0%" or "-3%" is green.
			if (Double.parseDouble(item.getYk().replace("%","").trim()) > 0) {
				txtvi_item6.setTextColor(getNormalTextRedColor(this));
			} else {
				txtvi_item6.setTextColor(getNormalTextGreenColor(this));
			}
			txtvi_item6.setText(item.getYk());
			txtvi_item7.setText("卖");
			// The sell button opens the sell screen with this holding's code, name and current
			// price.
			txtvi_item7.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
					
					Intent intent = new Intent(JiaoYiTabActivity.this,MaiChuDetailActivity.class);
					intent.putExtra("zqbh", item.getZqbh());
					intent.putExtra("name", item.getZqmc());
					intent.putExtra("price", item.getDqjg());
					startActivity(intent);
				}
			});
			
			
			// Tapping elsewhere on the row opens the holding's detail screen, found by getCcbh.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
					
					Intent intent = new Intent(JiaoYiTabActivity.this,DangQianChiCangDetailActivity.class);
					intent.putExtra("key", item.getCcbh());
					startActivity(intent);
				}
			});
			
			
			layvi.addView(convertView);
		}
	}
	

	/**
	 * The suggestion list is filled only by the code-field watcher, so pull-to-refresh and
	 * load-more do nothing here.
	 */
	@Override
	public void onSearchListViewRefresh() {
	
	}
	
	@Override
	public void onSearchListViewLoadMore() {
	
	}
	
	/**
	 * Shared by the watcher and the item click. The watcher replaces the reference with each
	 * search result, and the item click clears whatever list it currently holds.
	 */
	private List<JiaoYIZhengQuan> listData = new ArrayList<JiaoYIZhengQuan>();
	
	@Override
	public void onSearchListViewItemClick(JiaoYIZhengQuan item) {
		
		// Writing the code runs the watcher, which searches again and hides the trade area.
		// Clearing and reloading listData afterwards empties the suggestions again. The quote
		// callback then shows the trade area once more.
		editDaiMa.setText(item.getBianhao());
		editDaiMa.setSelection(item.getBianhao().length());
		editName.setText(item.getName());
		listData.clear();
		hqlistView.loadAllData(listData);
		editPrice.setText("");
		editKeMaiNum.setText("");
		editGouMaiNum.setText("");
		
		// The buyable count uses keyongzijin as it stands now, which was set by the balance
		// request made when the buy page was selected.
		searchHqData(item.getBianhao());
		
		MobileUtil.hideInputWindow(this);
	}
	
	/**
	 * 加载参赛数据
	 */
	private void loadCanSaiInfoData() {
		// Placeholders are written first, so a failed or slow reply leaves zeros on screen rather
		// than an earlier participant's figures.
		txtviTotalZiChan.setText("0元");
		txtviKeYongZiJin.setText("0元");
		
		txtviGuPiaoShiZhi.setText("0元");
		txtViShouYiLuTotal.setText("0%");
		txtViShouYiLuToday.setText("0%");
		txtViPaiMing.setText("0");
		txtViJinRiShouYi.setText("0.00");
		
		layviChiCang.removeAllViews();
		
		hangQingBo.cansairenyuangerenxinxi(new CallbackMethod("callback") {
			public void callback(NowPaimingItem result) {
				// Only a cxjg of "1" counts as a successful lookup; any other value resets both
				// ids to "0".
				if (result.getCxjg() != null && result.getCxjg().equals("1")) {
					// The ids are stored before loadChiCangListData runs, because that method
					// reads CANSAINO to decide whether to fetch anything.
					Setting.DASAINO = result.getDsid();
					Setting.CANSAINO = result.getCsbh();
	
					loadChiCangListData();
					
					txtviTotalZiChan.setText(Util.parseShowMoneySimple(result.getZjc()) + "元");
					txtviKeYongZiJin.setText(Util.parseShowMoneySimple(result.getKyzj()) + "元");
					
					txtviGuPiaoShiZhi.setText(Util.parseShowMoneySimple(result.getGpsz()) + "元");
					// Null or a value of zero or less takes the green colour. For example, "3.2%"
					// parses to 3.2 and shows red.
					if (result.getZsyl() != null && Double.parseDouble(result.getZsyl().replace("%","").trim()) > 0) {
						txtViShouYiLuTotal.setTextColor(getNormalTextRedColor(JiaoYiTabActivity.this));
					} else {
						txtViShouYiLuTotal.setTextColor(getNormalTextGreenColor(JiaoYiTabActivity.this));
					}
					txtViShouYiLuTotal.setText(result.getZsyl() + "");
					if (result.getJrsyl() != null && Double.parseDouble(result.getJrsyl().replace("%","").trim()) > 0) {
						txtViShouYiLuToday.setTextColor(getNormalTextRedColor(JiaoYiTabActivity.this));
					} else {
						txtViShouYiLuToday.setTextColor(getNormalTextGreenColor(JiaoYiTabActivity.this));
					}
					txtViShouYiLuToday.setText(result.getJrsyl() + "");
					txtViPaiMing.setText(result.getPmxx());
										
					// Null or empty daily profit is shown through parseShowMoneyDouble(0), and the
					// colour check below treats that case as green.
					txtViJinRiShouYi.setText(Util.parseShowMoneyDouble(result.getJrsy() != null && result.getJrsy().length() > 0 ? Double.parseDouble(result.getJrsy()) : 0));
			
					if (result.getJrsy() != null && result.getJrsy().length() > 0 && Double.parseDouble(result.getJrsy()) > 0) {
						txtViJinRiShouYi.setTextColor(getNormalTextRedColor(JiaoYiTabActivity.this));
					} else {
						txtViJinRiShouYi.setTextColor(getNormalTextGreenColor(JiaoYiTabActivity.this));
					}
					
				} else {
					Setting.DASAINO = "0";
					Setting.CANSAINO = "0";
				}
			}
		});
	}
	
	/**
	 * 当前持仓情况
	 * */
	private void loadChiCangListData() {
		// Without a registered participant nothing is fetched, and the container stays as
		// loadCanSaiInfoData cleared it.
		if (Setting.CANSAINO != null && !Setting.CANSAINO.equals("0")) {
			hangQingBo.chicangqingkuang(Setting.CANSAINO, new CallbackMethod("callback") {
				public void callback(List<ChicangqingkuangItem> listOut) {
					if (listOut != null && listOut.size() > 0) {
						loadAccountData(layviChiCang, listOut);
					}
				}
			});
		}
	}
	
	/**
	 * 余额查询; the quote of gupiaobianhao, when given, is asked for once the balance has arrived,
	 * so that the buyable count uses the new funds figure.
	 */
	private void yuePriceSearch(final String gupiaobianhao) {
		
		// The label resets first. When there is no participant, keyongzijin keeps its earlier
		// value, and any quote lookup below uses that value.
		txtViMairuKeYongZiJin.setText("0元");
		if (Setting.CANSAINO != null && !Setting.CANSAINO.equals("0")) {
			hangQingBo.yuePriceSearch(Setting.CANSAINO,  new CallbackMethod("callback") {
				public void callback(String yue) {
					// The balance is kept as raw text because searchHqData parses it to compute
					// the buyable count.
					keyongzijin = yue;
					txtViMairuKeYongZiJin.setText(yue + "元");
					if (gupiaobianhao != null) {
						searchHqData(gupiaobianhao);
					}
				}
			});
		} else if (gupiaobianhao != null) {
			searchHqData(gupiaobianhao);
		}
	}
	
	/**
	 * 查询行情数据
	 * @params gupiaobianhao 股票编号
	 */
	private void searchHqData(String gupiaobianhao) {
		hangQingBo.downloadHangqingData(gupiaobianhao, new CallbackMethod("callback") {
			public void callback(Temphangqingdongtai hangqing) {
				// The price field is filled on every reply, including one whose current price is
				// 0.
				editPrice.setText(hangqing.getDqjg() + "元");
				editPrice.setTextColor(getNormalTextRedColor(JiaoYiTabActivity.this));
				
				if (hangqing.getDqjg() != 0) {
					// Buyable shares are the available funds divided by the current price, with
					// the fraction cut off by taking the text before the decimal point. For
					// example, funds "10000" at price 12.5 give "800", shown as 800, and funds
					// "10000" at price 3 give "3333.33…", shown as 3333. The result is not rounded
					// down to a multiple of 100.
					String shuliangText = new BigDecimal(Double.parseDouble(keyongzijin) / hangqing.getDqjg()).toPlainString();
					
					// toPlainString never uses exponent form, so the text before the point is
					// always the whole part. By contrast, Double.toString gives 1.0E7 for ten
					// million, which this cut would turn into 1.
					if (shuliangText.indexOf(".") == -1) {
						kemaishuliang = shuliangText.substring(0,shuliangText.length());
					} else {
						kemaishuliang = shuliangText.substring(0,shuliangText.indexOf("."));
					}
				
					editKeMaiNum.setText("可买入"+ kemaishuliang + "股");
					editKeMaiNum.setTextColor(getNormalTextRedColor(JiaoYiTabActivity.this));
				} else {
					editKeMaiNum.setText("可买入0股");
					editKeMaiNum.setTextColor(getNormalTextRedColor(JiaoYiTabActivity.this));
				}
				
				// kaipanPrice must be stored before loadWuDangData runs, because setTextColor
				// compares against this field.
				kaipanPrice = hangqing.getKpj();
				// The trade area becomes visible only once a quote has arrived; the code watcher
				// hides it again on the next edit.
				layViWuDangMingXibg.setVisibility(View.VISIBLE);
				layvicontenttotal.setVisibility(View.VISIBLE);
				loadMingXiData(hangqing);
				loadWuDangData(hangqing);
			}
		});
	}
	
	/**
	 * 当点击底部时选中这个Tab触发。
	 * */
	@Override
	public void onClickTab() {
		// When not logged in, the login screen opens and no data is refreshed, but the tab strip
		// style is still reapplied below.
		if(!Global.hasLogin()){
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			resetColors();
			
			if (currentTabIndex == 0) {	
				loadCanSaiInfoData();		
			} else	if (currentTabIndex == 1) {
				// The code text is never null here, so even an empty code leads to a quote request
				// after the balance arrives.
				yuePriceSearch(editDaiMa.getText().toString());
			}
			
		}
		horizontalScrollTab.initGupiaoStyle(skintype);
		horizontalScrollTab.selectIndex(currentTabIndex);
	}
	
	/**
	 * 连续两次按下后退键，关闭应用。
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back must be pressed twice within 1000 ms. For example, a press at t shows the toast; a
		// second press at t+800 finishes and exits the process, while one at t+1500 shows the
		// toast again and restarts the window. Other keys go to the superclass.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 1000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {

				finish();
				System.exit(0);
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;

	}
	
	/**
	 * Colours one order-book level. A zero quantity is neutral. A price below the opening price is
	 * green, a price equal to it is neutral, and a price above it is red. Callers pass kaipanPrice
	 * as kaipanjia, so both comparisons use the same opening price.
	 */
	private void setTextColor(int shuliang, double kaipanjia,double xianjia,TextView txtView, TextView txtViShuliang) {
		if (shuliang == 0) {
			txtView.setTextColor(getNormalGuPiaoLiebiaoColor(JiaoYiTabActivity.this));
		} else {
			if (kaipanjia > xianjia) {
				txtView.setTextColor(getNormalTextGreenColor(JiaoYiTabActivity.this));
			} else {
				if (kaipanPrice == xianjia) {
					txtView.setTextColor(getNormalGuPiaoLiebiaoColor(JiaoYiTabActivity.this));
				} else if (kaipanPrice < xianjia) {
					txtView.setTextColor(getNormalTextRedColor(JiaoYiTabActivity.this));
				}
			}
		}
		// The price text is formatted the same for every case, and the quantity always takes the
		// list colour whatever its price.
		txtView.setText(Util.parseShowMoneySimple(xianjia));
		txtViShuliang.setText(Util.parseShowMoney(shuliang));
		txtViShuliang.setTextColor(getGuPiaoLiebiaoColor(JiaoYiTabActivity.this));
	}
	
	/**
	 * 加载五档数据
	 * @param mTemphangqingdongtai
	 */
	private void loadWuDangData(Temphangqingdongtai mTemphangqingdongtai) {
		// A null quote leaves all ten levels showing their earlier values.
		if (mTemphangqingdongtai != null) {
			
			// Rows are filled top to bottom, sell five down to sell one and then buy one to buy
			// five, matching the id order in resetColors.
			setTextColor(mTemphangqingdongtai.getFifthsellcnt(),kaipanPrice,mTemphangqingdongtai.getFifthsellprice(),txtWuDangMaiWu1, txtWuDangMaiWu2);//maiwu
			setTextColor(mTemphangqingdongtai.getFourthsellcnt(),kaipanPrice,mTemphangqingdongtai.getFourthsellprice(),txtWuDangMaiSi1, txtWuDangMaiSi2);// maisi
			setTextColor(mTemphangqingdongtai.getThirdsellcnt(),kaipanPrice,mTemphangqingdongtai.getThirdsellprice(),txtWuDangMaiSan1, txtWuDangMaiSan2);
			setTextColor(mTemphangqingdongtai.getSecondsellcnt(),kaipanPrice,mTemphangqingdongtai.getSecondsellprice(),txtWuDangMaiEr1, txtWuDangMaiEr2);
			setTextColor(mTemphangqingdongtai.getFirstsellcnt(),kaipanPrice,mTemphangqingdongtai.getFirstsellprice(),txtWuDangMaiYi1, txtWuDangMaiYi2);
			
			setTextColor(mTemphangqingdongtai.getFirstbuycnt(),kaipanPrice,mTemphangqingdongtai.getFirstbuyprice(),txtWuDangSal1_1, txtWuDangSal1_2);
			setTextColor(mTemphangqingdongtai.getSecondbuycnt(),kaipanPrice,mTemphangqingdongtai.getSecondbuyprice(),txtWuDangSal2_1, txtWuDangSal2_2);
			setTextColor(mTemphangqingdongtai.getThirdbuycnt(),kaipanPrice,mTemphangqingdongtai.getThirdbuyprice(),txtWuDangSal3_1, txtWuDangSal3_2);
			setTextColor(mTemphangqingdongtai.getFourthbuycnt(),kaipanPrice,mTemphangqingdongtai.getFourthbuyprice(),txtWuDangSal4_1, txtWuDangSal4_2);
			setTextColor(mTemphangqingdongtai.getFifthbuycnt(),kaipanPrice,mTemphangqingdongtai.getFifthbuyprice(),txtWuDangSal5_1, txtWuDangSal5_2);
		}
	}
	/**
	 * 加载明细数据
	 * @param mTemphangqingdongtai
	 */
	private void loadMingXiData(Temphangqingdongtai mTemphangqingdongtai) {
		if (mTemphangqingdongtai != null) {
			// The quote's trade list is handed to the detail list as it is, with no filtering or
			// sorting here.
			ArrayList<TempJiaoyiXinxi> jiaoyimingxi = mTemphangqingdongtai.getJiaoyimingxi();
			if (mxListView != null) {
				mxListView.loadAllData(jiaoyimingxi);
			}  
		}
	}
	
	@Override
	public void onTuBiaoMingXiListViewItemClick(TempJiaoyiXinxi jiaoYiXinxi) {
		// Tapping any trade row switches back to the order-book panel; the tapped trade itself is
		// not used.
		layContainerMingXi.setVisibility(View.GONE);
		layContainerWuDang.setVisibility(View.VISIBLE);
		
		btnViMingXi.setBackground(getMaiRuWuDangSelectedbg(this));
		btnViMingXi.setTextColor(getWuDangMingXiTextColor(this));
		
		btnViWuDang.setBackground(null);
		btnViWuDang.setTextColor(getFirstTitleColor(this));
	}
	
	@Override
	protected void resetColors()	{
		// Reapplies the current skin's colours and backgrounds to all three pages. Most calls find
		// views by id inside viewListList, so an id matches on whichever page contains it.
		setFirstGuPiaobg(R.id.layvi_totalbg);
		setBiaoTiLanBg(R.id.rel_main_header_back);
		
		imgviHeaderRightButton.setImageDrawable(getDrawableInfo(this));		
		setThirdTitleBg(viewListList, R.id.layvi_content1);
		setYekaBg(R.id.layvi_yeka);
		
		setSecondTitleColor(viewListList, R.id.txtvi_totalzichan_key);
		setSecondTitleColor(viewListList, R.id.txtvi_keyongzijin_key);
		setSecondTitleColor(viewListList, R.id.txtvi_gupiaoshizhi_key);
		setSecondTitleColor(viewListList, R.id.txtvi_total_shouyi_key);
		setSecondTitleColor(viewListList, R.id.txtvi_today_shouyi_key);
		
		setSecondTitleColor(viewListList, R.id.txtvi_jinrishouyi_key);
		
		setSecondTitleColor(viewListList, R.id.txtvi_paimimg_key);
		
		
		setYekaBg(viewListList, R.id.txtvi_dangqianchicang_ke);
		setSecondTitleBg(viewListList, R.id.layvi_item1);
		setSecondTitleBg(viewListList, R.id.layvi_item2);
		setSecondTitleBg(viewListList, R.id.layvi_item3);
		setBanKuaiSecondbg(viewListList, R.id.layvi_hushen_title);
		setSecondTitleBg(viewListList, R.id.layvi_bg1);
		setWuDangSplitLineColor(viewListList, R.id.layvi_bg0);
		
		
		setSplitLineColor(viewListList, R.id.txtvi_line);
		setSplitLineColor(viewListList, R.id.txtvi_line1);
		
		setWuDangSplitLineColor(viewListList, R.id.layvi_bg2);
		
		setNormalTextRedColor(viewListList, R.id.txtvi_totalzichan);
		setNormalTextRedColor(viewListList, R.id.txtvi_keyongzijin);
		setNormalTextRedColor(viewListList, R.id.txtvi_gupiaoshizhi);
		setNormalTextRedColor(viewListList, R.id.txtvi_paimimg);
		
		setFirstTitleColor(viewListList, R.id.txtvi_gupiaomingcheng);
		setFirstTitleColor(viewListList, R.id.txtvi_gupiaodaima);
		setFirstTitleColor(viewListList, R.id.txtvi_goumaishuliang);
		setNormalTextRedColor(viewListList, R.id.txtvi_mairu_keyongzijin);
		
		layViWuDangMingXi.setBackground(getMaiRuWuDangbg(this));
		btnViMingXi.setBackground(getMaiRuWuDangSelectedbg(this));
		layViWuDangMingXibgline.setBackgroundColor(getWuDangMingXiFenGeXian(this));
		
		layViWuDangMingXibg.setBackgroundColor(getGuPiaoBg(this));
		mxListView.setBackgroundColor(getGuPiaoBg(this));
		layviLine.setBackgroundColor(getWuDangMingXiFenGeXian(this));
		setWhiteBg(viewListList, R.id.rlyout_mairu1);
		
		setWhiteBg(viewListList, R.id.txtvi_jiage);
		setWhiteBg(viewListList, R.id.rlyout_mairu2);
		setFirstTitleColor(viewListList, R.id.txtvi_keyongzijin_mairukey);
		
		setRedBg(viewListList, R.id.btn_carmortage_agree);
		
		// The ten level labels in display order, sell five to sell one and then buy one to buy
		// five; the list below gives the matching quantity views in the same order.
		Integer[] wudangmingxititle = new Integer[]{R.id.txtvi_sell_5,R.id.txtvi_sell_4,R.id.txtvi_sell_3, R.id.txtvi_sell_2, R.id.txtvi_sell_1,R.id.txtvi_buy_1, R.id.txtvi_buy_2, R.id.txtvi_buy_3,R.id.txtvi_buy_4, R.id.txtvi_buy_5};
		setListLiebiaoTextColorById(viewListList, wudangmingxititle);
		Integer[] wudangmingxishuliang = new Integer[]{R.id.txtvi_wutotaljia, R.id.txtvi_sitotaljia, R.id.txtvi_santotaljia, R.id.txtvi_maiertotaljia, R.id.txtvi_yitotaljia,R.id.txtvi_1_1, R.id.txtvi_2_2, R.id.txtvi_3_3, R.id.txtvi_4_4, R.id.txtvi_5_5};
		setListLiebiaoTextColorById(viewListList, wudangmingxishuliang);
		
		// Every call ends with the order-book panel shown, so each tab click resets the buy page
		// to that panel.
		layContainerMingXi.setVisibility(View.GONE);
		layContainerWuDang.setVisibility(View.VISIBLE);
		btnViMingXi.setBackground(getMaiRuWuDangSelectedbg(this));
		btnViMingXi.setTextColor(getGuPiaoLiebiaoColor(JiaoYiTabActivity.this));
		btnViWuDang.setBackground(null);
		btnViWuDang.setTextColor(getFirstTitleColor(this));
		
		
		// Query-page rows and their separators get the item background and split-line colours.
		setViewItemBg(viewListList, R.id.line_chaxun_1);
    	setViewItemBg(viewListList, R.id.line_chaxun_2);
    	setViewItemBg(viewListList, R.id.line_chaxun_3);
    	setSplitLineColor(viewListList, R.id.layvi_line1);
    	setSplitLineColor(viewListList, R.id.layvi_line2);
    	setSplitLineColor(viewListList, R.id.layvi_line3);
    	setSplitLineColor(viewListList, R.id.layvi_line4);
    	
    	setFirstTitleColor(viewListList, R.id.txtvi_chaxun_yumaidan);
    	setFirstTitleColor(viewListList, R.id.txtvi_chaxun_dangrichengjiao);
    	setFirstTitleColor(viewListList, R.id.txtvi_chaxun_historyjiaoyi);
	}
	
}
