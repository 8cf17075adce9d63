/*
 * Shows a four-page company screen in which a horizontal tab strip and a ViewPager present the
 * same four inflated layouts, and currentTabIndex keeps the two in step. Each page's data is
 * fetched through hangQingBo with a callback that finds the list view inside that page's layout
 * and loads the whole result into it. onCreate loads page 0 itself and relies on onPageSelected to
 * load any other page. Item clicks are routed by the current tab and the item's datatype to
 * different activities, and the product page has two label toggles whose indices are passed to its
 * list.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.TabViewpagerAdapter;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.NewsItem;
import com.rc.mobile.hxam.model.ProductOut;
import com.rc.mobile.hxam.ui.ChanPinListView;
import com.rc.mobile.hxam.ui.NewsListView;
import com.rc.mobile.ui.HorizontalScrollTab;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyTabActivity extends CommonBaseActivity  
implements HorizontalScrollTab.HorizontalScrollTabListener, NewsListView.NewsListViewListener, View.OnClickListener, ViewPager.OnPageChangeListener, ChanPinListView.ChanPinViewListener
{
	@InjectView(id = R.id.activity_tab)
	private HorizontalScrollTab horizontalScrollTab;
	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviBack;
	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;
	@InjectView(id = R.id.vp_activity_content)
	private ViewPager viewPager;
	
	/**
	 * Shared index into the tab strip, both view lists and the loader and click branches. The tab
	 * and page positions are treated as the same number, so the title order and the page order
	 * must match.
	 */
	private int currentTabIndex = 0;
	private View currentView = null;
	
	private ChanPinListView chanPinListView;
	private TextView txtViDanWeiJingZhi;
	private TextView txtViShouYiLv;
	/**
	 * Toggles between 0 and 1. 0 goes with the first net-value label and 1 with the second, and
	 * both buttons of that row flip it the same way.
	 */
	private int jingZhi = 0;
	/**
	 * Cycles through 0 to 3. Next steps up with wraparound (3 goes to 0) and previous steps down
	 * (0 goes to 3), and each value has its own label.
	 */
	private int shouyilv = 0;
	
	
	/**
	 * Both lists hold the same four layouts in the same order. viewList backs the pager adapter,
	 * and viewListList is used for index lookups.
	 */
	private ArrayList<View> viewList = new ArrayList<View>();
	private ArrayList<View> viewListList = new ArrayList<View>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Set before any of the views are touched below.
		setContentView(R.layout.activity_company_tab);
		
		// ui
		txtTitle.setText("示例资管");
		imgviBack.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				MobileUtil.hideInputWindow(CompanyTabActivity.this);
				finish();
			}
		});
		// Swipe-to-close starts enabled, and onPageSelected later turns it on only for page 0.
		this.startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
		this.enableMoveCloseListener(true);
		
		
		// setup tabs
		horizontalScrollTab.tabtype = 1;
		horizontalScrollTab.horizontalScrollTabListener = this;
		horizontalScrollTab.setBackgroundColor(getResources().getColor(R.color.tab_bg_color));
		// These four titles map by position to the four layouts added below.
		List<String> listTitles = new ArrayList<String>();
		listTitles.add("关于示例");
		listTitles.add("示例产品");
		listTitles.add("新闻中心");
		listTitles.add("诚聘英才");
		horizontalScrollTab.initTabs(this, listTitles);
		
		// view page
		LinearLayout listView1 = (LinearLayout) this.getInflaterView(R.layout.common_companyinfo_list_layout);
		NewsListView newsListView1 = (NewsListView)listView1.findViewById(R.id.listVi_company);
		newsListView1.newsListViewListener = this;
		newsListView1.imagesavepath = Setting.IMAGESAVEPATH;
		viewListList.add(listView1);
		viewList.add(listView1);
		
		// The product page's four toggle buttons all share this activity's onClick.
		LinearLayout layout = (LinearLayout) this.getInflaterView(R.layout.common_companychanpin_layout);
		chanPinListView = (ChanPinListView)layout.findViewById(R.id.listVi_company);
		Button btnShouYiLvPrevious = (Button)layout.findViewById(R.id.btn_shouyilv_previous);
		Button btnViShouYiLvNext = (Button)layout.findViewById(R.id.btn_shouyilv_next);
		Button btnDanWeiJingZhiPrevious = (Button)layout.findViewById(R.id.btn_danweijingzhi_previous);
		Button btnDanWeiJingZhiNext = (Button)layout.findViewById(R.id.btn_danweijingzhi_next);
		txtViDanWeiJingZhi = (TextView)layout.findViewById(R.id.txtvi_chanpin_danweijingzhi);
		txtViShouYiLv =(TextView)layout.findViewById(R.id.txtvi_chanpin_shouyilv);
		btnShouYiLvPrevious.setOnClickListener(this);
		btnViShouYiLvNext.setOnClickListener(this);
		btnDanWeiJingZhiPrevious.setOnClickListener(this);
		btnDanWeiJingZhiNext.setOnClickListener(this);
		chanPinListView.listViewListener = this;
		chanPinListView.imagesavepath = Setting.IMAGESAVEPATH;
		viewListList.add(layout);
		viewList.add(layout);
		
		LinearLayout listView3 = (LinearLayout) this.getInflaterView(R.layout.common_companyinfo_list_layout);
		NewsListView newsListView3 = (NewsListView)listView3.findViewById(R.id.listVi_company);
		newsListView3.newsListViewListener = this;
		newsListView3.imagesavepath = Setting.IMAGESAVEPATH;
		viewList.add(listView3);
		viewListList.add(listView3);
		
		LinearLayout listView4 = (LinearLayout) this.getInflaterView(R.layout.common_companyinfo_list_layout);
		NewsListView newsListView4 = (NewsListView)listView4.findViewById(R.id.listVi_company);
		newsListView4.newsListViewListener = this;
		newsListView4.imagesavepath = Setting.IMAGESAVEPATH;
		viewListList.add(listView4);
		viewList.add(listView4);
		

		// setuppage
		viewPager.setAdapter(new TabViewpagerAdapter(viewList));
		viewPager.setOnPageChangeListener(this);
		
		// Chooses the starting page, defaulting to 0. A value outside 0 to 3 would make
		// viewListList.get throw an IndexOutOfBoundsException.
		this.currentTabIndex = getIntent().getIntExtra("dataDisplayType", 0);
		this.horizontalScrollTab.selectIndex(currentTabIndex);
		this.currentView = viewListList.get(currentTabIndex);
		this.viewPager.setCurrentItem(currentTabIndex);
		
		// Only page 0 is loaded here directly.
		if(currentTabIndex == 0)
		{
			this.loadCurrentData(true, currentTabIndex);
		}
	}
	/**
	 * Picks a query by page index, and any index above 2 falls to the last branch. The page index
	 * is captured as final, so each callback fills the layout of the page it was requested for
	 * even if the user has moved on. The refresh flag takes no part in choosing the query.
	 */
	private void loadCurrentData(boolean refresh, final int currentIndex)
	{
		if(currentIndex == 0)
		{
			// Each anonymous CallbackMethod declares a callback method whose list type matches its
			// query, named as in the string passed to the constructor.
			this.hangQingBo.searchAboutusList(new CallbackMethod("callback")
			{
				public void callback(List<NewsItem> listOut)
				{
					LinearLayout ll = (LinearLayout) viewListList.get(currentIndex);
					NewsListView newsListView = (NewsListView)ll.findViewById(R.id.listVi_company);
					newsListView.loadAllData(listOut);
				}
			});
		}
		else if(currentIndex == 1)
		{
			this.hangQingBo.loadProductList(new CallbackMethod("callback")
			{
				public void callback(List<ProductOut> listOut)
				{
					LinearLayout ll = (LinearLayout) viewListList.get(currentIndex);
					ChanPinListView productListView = (ChanPinListView)ll.findViewById(R.id.listVi_company);
					productListView.loadAllData(listOut);
				}
			});
		}
		else if(currentIndex == 2)
		{
			this.hangQingBo.searchNewsList(new CallbackMethod("callback")
			{
				public void callback(List<NewsItem> listOut)
				{
					LinearLayout ll = (LinearLayout) viewListList.get(currentIndex);
					NewsListView newsListView = (NewsListView)ll.findViewById(R.id.listVi_company);
					newsListView.loadAllData(listOut);
				}
			});
		}
		else
		{
			this.hangQingBo.searchZhaopinList(new CallbackMethod("callback")
			{
				public void callback(List<NewsItem> listOut)
				{
					LinearLayout ll = (LinearLayout) viewListList.get(currentIndex);
					NewsListView newsListView = (NewsListView)ll.findViewById(R.id.listVi_company);
					newsListView.loadAllData(listOut);
				}
			});
		}
	}
	
	/**
	 * Only moves the pager here. Loading the data and syncing the tab happen when the pager
	 * reports the page through onPageSelected.
	 */
	@Override
	public void onSelectHorizontalScrollTab(int tabIndex) 
	{
		this.viewPager.setCurrentItem(tabIndex);
		this.currentTabIndex = tabIndex;
	}
	
	/**
	 * Only tabs 0, 2 and 3 are handled, because product clicks come through
	 * onChanPinListViewItemClick. Each branch stores a screenshot in BaseActivity.scaleOutSnap
	 * just before starting the next activity. A null datatype or weburl would throw a
	 * NullPointerException on equals.
	 */
	@Override
	public void onNewsListViewItemClick(NewsItem item){
		if(currentTabIndex == 0){
			// On tab 0, datatype "2" opens a list activity, and any other value opens the item's
			// weburl in a web view.
			if(item.getDatatype().equals("2")){
				BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
				Intent intent = new Intent(this,YeWuLingYuListActivity.class);
				startActivity(intent);
			}else{
				BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("title", item.getTitle());
				intent.putExtra("url", item.getWeburl());
				intent.putExtra("showright", 2);
				intent.putExtra("secondtitle", item.getTitle());
				startActivity(intent);
			}
		}else if(currentTabIndex == 2){
			// On tab 2, datatype "0" treats weburl as a type id and opens the ZhaoPin list. Any
			// other value opens a news list with weburl passed as both typeid and url.
			if(item.getDatatype().equals("0")){
				// Worked example: weburl "48" gives key "2", while "9" or any other value leaves
				// key at "0".
				int type = 0;
				if(item.getWeburl().equals("48")){
					type = 2;
				}else if(item.getWeburl().equals("9")){
					type = 0;
				}
				BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
				Intent intent = new Intent(this,ZhaoPinListActivity.class);
				intent.putExtra("title", item.getTitle());
				intent.putExtra("typeid", item.getWeburl());
				intent.putExtra("key", type+"");
				startActivity(intent);
			}else{
				BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
				Intent intent = new Intent(this, NewsInfoListActivity.class);
				intent.putExtra("title", item.getTitle());
				intent.putExtra("typeid", item.getWeburl());
				intent.putExtra("url", item.getWeburl());
				startActivity(intent);
			}
		}else if(currentTabIndex == 3){
			// The screenshot is taken once before the branch, with the same effect as in the other
			// tabs. Datatype "0" opens the ZhaoPin list with key "1", and anything else opens a
			// web view.
			BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
			if(item.getDatatype().equals("0")){
				Intent intent = new Intent(this,ZhaoPinListActivity.class);
				intent.putExtra("title", item.getTitle());
				intent.putExtra("typeid", item.getWeburl());
				intent.putExtra("key", "1");
				startActivity(intent);
			}else{
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("title", item.getTitle());
				intent.putExtra("url", item.getWeburl());
				intent.putExtra("showright", 2);
				intent.putExtra("secondtitle", item.getTitle());
				startActivity(intent);
			}
				
		}
	}

	@Override
	public void onItemClickDeleteButton(NewsItem item) 
	{
		
	}

	@Override
	public void onNewsListViewRefresh() 
	{
		// Refresh and load-more both call the same loader for the current tab, so each one re-runs
		// the full query for that page.
		this.loadCurrentData(true, currentTabIndex);
	}

	@Override
	public void onNewsListViewLoadMore() 
	{
		this.loadCurrentData(false, currentTabIndex);
	}

	/**
	 * Each product opens with its own objid as typeid.
	 */
	@Override
	public void onChanPinListViewItemClick(ProductOut productOut) 
	{
		// The screenshot is stored on the shared static field before startActivity, as in the
		// other click handlers.
		BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
		Intent intent = new Intent(this,ChanPinXuanChuanTabActivity.class);
		intent.putExtra("typeid", productOut.getObjid());
		intent.putExtra("title", productOut.getName());
		startActivity(intent);
	}

	@Override
	public void onItemClickDeleteButton(ProductOut productOut) 
	{
		
	}

	@Override
	public void onClick(View v) 
	{
		// After any of the four buttons changes its index, both current indices are handed to the
		// product list together, so it can redraw using the pair.
		switch (v.getId()) 
		{
			 // 净值
			case R.id.btn_danweijingzhi_previous:
			{
				if(jingZhi == 0)
				{
					txtViDanWeiJingZhi.setText("累计净值");
					jingZhi = 1;
				}
				else
				{
					jingZhi = 0;
					txtViDanWeiJingZhi.setText("单位净值");
				}
				chanPinListView.onNotifyDataSetChanged(jingZhi, shouyilv);
				break;
			}
			case R.id.btn_danweijingzhi_next:
			{
				if(jingZhi == 0)
				{
					txtViDanWeiJingZhi.setText("累计净值");
					jingZhi = 1;
				}
				else
				{
					jingZhi = 0;
					txtViDanWeiJingZhi.setText("单位净值");
				}
				chanPinListView.onNotifyDataSetChanged(jingZhi, shouyilv);
				break;
			}
			// 收益
			case R.id.btn_shouyilv_previous:
			{
				// Previous steps backward: 0 goes to 3, 1 to 0, 2 to 1 and 3 to 2, and the label
				// set is the one that belongs to the new value.
				switch(shouyilv)
				{
					case 0:
					{
						txtViShouYiLv.setText("成立以来");
						shouyilv = 3;
						break;
					}
					case 1:
					{
						txtViShouYiLv.setText("本周收益率");
						shouyilv = 0;
						break;
					}
					case 2:
					{
						txtViShouYiLv.setText("最近一月");
						shouyilv = 1;
						break;
					}
					case 3:
					{
						txtViShouYiLv.setText("今年以来");
						shouyilv = 2;
						break;
					}
				}
				chanPinListView.onNotifyDataSetChanged(jingZhi, shouyilv);
				break;
			}
				// 收益率
			case R.id.btn_shouyilv_next:
			{
				// Next steps forward: 0 goes to 1, 1 to 2, 2 to 3 and 3 to 0.
				switch(shouyilv)
				{
					case 0:
					{
						txtViShouYiLv.setText("最近一月");
						shouyilv = 1;
						break;
					}
					case 1:
					{
						txtViShouYiLv.setText("今年以来");
						shouyilv = 2;
						break;
					}
					case 2:
					{
						txtViShouYiLv.setText("成立以来");
						shouyilv = 3;
						break;
					}
					case 3:
					{
						txtViShouYiLv.setText("本周收益率");
						shouyilv = 0;
						break;
					}
				}
				chanPinListView.onNotifyDataSetChanged(jingZhi, shouyilv);
				break;
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) 
	{
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) 
	{
		
	}

	/**
	 * Called both for swipes and for tab taps, which go through setCurrentItem.
	 */
	@Override
	public void onPageSelected(int position) 
	{
		// 第一页启用左划的消除
		if(position == 0)
		{
			this.enableMoveCloseListener(true);
		}
		else
		{
			this.enableMoveCloseListener(false);
		}
		// Keeps the tab strip, the shared index and the current view in step with the pager. Every
		// selection reloads the page, so coming back to a page fetches its data again.
		this.horizontalScrollTab.selectIndex(position);
		currentTabIndex = position;
		this.currentView = viewListList.get(currentTabIndex);
		loadCurrentData(true, currentTabIndex);
	}
}
