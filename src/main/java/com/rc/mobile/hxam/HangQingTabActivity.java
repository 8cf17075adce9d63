/*
 * Shows a three-page market screen: a watch list, a full stock list, and a page of index and
 * sector tiles. The pages are switched either by the header tab strip or by swiping the pager.
 * Page views are built once in onCreate and kept in two lists in page order, so a position maps
 * straight to its view. Each page change, tab re-click or pull-to-refresh calls hangQingBo, and
 * its asynchronous callbacks fill the list views or rebuild the tile grids. currentTabIndex is the
 * shared state that tells refresh, load-more and re-click which page to reload. Tapping a stock, a
 * sector or the header right button saves a screenshot to BaseActivity.scaleOutSnap and then opens
 * another activity.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.TabViewpagerAdapter;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Util;
import com.rc.mobile.hxam.model.TempBankuai;
import com.rc.mobile.hxam.model.TempHangqing;
import com.rc.mobile.hxam.model.TempZhengQuan;
import com.rc.mobile.hxam.ui.BanKuaiGridView;
import com.rc.mobile.hxam.ui.HuShenListView;
import com.rc.mobile.model.Page;
import com.rc.mobile.ui.HorizontalScrollTab;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.JsonUtil;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情界面
 *
 */
public class HangQingTabActivity extends GupiaoBaseActivity implements HorizontalScrollTab.HorizontalScrollTabListener,
        View.OnClickListener, BanKuaiGridView.BanKuaiGridViewListener, HuShenListView.HangQingListViewListener,
        ViewPager.OnPageChangeListener, TabBaseActivity {
    
    /////////////////// UI界面 ///////////////////
    // 列表
    @InjectView(id = R.id.vp_activity_content)
    private ViewPager viewPager;
    @InjectView(id = R.id.activity_servicedingdan_tab)
    private HorizontalScrollTab horizontalScrollTab;
    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtTitle;
    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgviHeaderBack;
    @InjectView(id = R.id.imgvi_main_header_back_rightbutton)
    private ImageView imgviHeaderRightButton;
    
    //行情
    @InjectView(id = R.id.layvi_hushen_title)
    private LinearLayout layViHuShenTitle;
    
    @InjectView(id = R.id.txtvi__zixuangu_line)
    private TextView txtViLine;
    private LinearLayout linearZiXuanGu;
    private LinearLayout linearHuShen;
    private LinearLayout layviZhiShu;
    private LinearLayout layviBottomBankuai;// 所有板块
    
    
    @InjectView(id = R.id.layvi_totalbg)
    private RelativeLayout layviTotalbg;
    @InjectView(id = R.id.layvi_yeka)
    private LinearLayout layViYeKa;// 头部的页卡
    
    private HuShenListView listviewzixuangu;//自选股列表
    private HuShenListView listviewhushen;//沪深列表
    /**
     * Shared by refresh, load-more and tab re-click to choose what to reload: 0 is the watch list,
     * 1 the stock list and 2 the tile page. Only onSelectHorizontalScrollTab and onPageSelected
     * change it.
     */
    private int currentTabIndex = 0;//当前选中的tabindex，默认为0
    private Page pageSearch = null;//页码
    /**
     * Handed to the pager adapter; it holds the same views in the same order as viewListList.
     */
    private ArrayList<View> viewList = new ArrayList<View>();//所有页面的view list
    /**
     * Indexed by currentTabIndex to find a page's view, and passed to the styling helpers in
     * resetColors so every page gets recoloured.
     */
    private ArrayList<View> viewListList = new ArrayList<View>();//所有页面的view，按页卡顺序保存
    private View currentPageView;//当前页面的view
    private List<TempHangqing> listOut = new ArrayList<TempHangqing>();
    // 涨跌三角形
    private Drawable drawRed;
    /**
     * Both arrow drawables are assigned only in resetColors. Until it runs they are null, which
     * leaves the right compound-drawable slot of the change text empty.
     */
    private Drawable drawGreen;
    
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always shows the toast.
     */
    private long exitTime = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitytab_hangqing);
        txtTitle.setText("行情");
        imgviHeaderBack.setVisibility(View.INVISIBLE);
        imgviHeaderRightButton.setVisibility(View.VISIBLE);
        imgviHeaderRightButton.setOnClickListener(this);
        horizontalScrollTab.tabtype = 1;
        horizontalScrollTab.horizontalScrollTabListener = this;
        horizontalScrollTab.setBackgroundColor(getGuPiaoYeKaBg(this));
        horizontalScrollTab.initGupiaoStyle(skintype);
        List<String> listTitles = new ArrayList<String>();//页卡标题列表
        listTitles.add("自选股");
        listTitles.add("沪深");
        listTitles.add("板块");
        // Titles are added in the same order as the pages below, so tab index i and pager position
        // i refer to the same page.
        horizontalScrollTab.initTabs(this, listTitles);//加载页卡标题列表
        
        //自选股页面布局
        View zixuanguView = getLayoutInflater().inflate(R.layout.activitylist_hangqing_zixuangu, null);
        // The pull-to-refresh list is created in code and added to the inflated page's container,
        // filling it in both directions.
        linearZiXuanGu = (LinearLayout) zixuanguView.findViewById(R.id.listview_container);
        listviewzixuangu = new HuShenListView(this);
        listviewzixuangu.setListener(this);
        PullToRefreshListViewNormal pullToRefreshListViewNormal = listviewzixuangu.createPushRefresh();
        pullToRefreshListViewNormal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearZiXuanGu.addView(pullToRefreshListViewNormal);
        // Each page is appended to both lists at the same position. Keep the three pages in this
        // order, or the index lookups by currentTabIndex reach the wrong view.
        viewListList.add(zixuanguView);
        viewList.add(zixuanguView);
        
        //沪深页面
        View hushenView = getLayoutInflater().inflate(R.layout.activitylist_hangqing_hushen, null);
        linearHuShen = (LinearLayout) hushenView.findViewById(R.id.listview_container);
        listviewhushen = new HuShenListView(this);
        listviewhushen.setListener(this);
        pullToRefreshListViewNormal = listviewhushen.createPushRefresh();
        pullToRefreshListViewNormal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearHuShen.addView(pullToRefreshListViewNormal);
        viewListList.add(hushenView);
        viewList.add(hushenView);
        
        //板块
        View banKuaiView = getLayoutInflater().inflate(R.layout.common_hangqing_bankuai, null);
        layviZhiShu = (LinearLayout) banKuaiView.findViewById(R.id.layvi_bankuai_zhishu);//大盘指数
        layviBottomBankuai = (LinearLayout) banKuaiView.findViewById(R.id.layvi_bootmbankuai);//板块的item
        viewListList.add(banKuaiView);
        viewList.add(banKuaiView);

        layViHuShenTitle.setVisibility(View.GONE);
        // currentTabIndex is still 0 here, so only the watch list is downloaded at start; the tile
        // page loads when it is first selected.
        if (currentTabIndex == 0) {
            layViHuShenTitle.setVisibility(View.VISIBLE);
            downloadZixuanGuData();// 下载自选股
        } else if (currentTabIndex == 1) {
            downloadHuShenListData();// 下载沪深列表
            layViHuShenTitle.setVisibility(View.VISIBLE);
        }
        // The adapter is set only after all three pages are in viewList, and the page listener
        // after the adapter.
        viewPager.setAdapter(new TabViewpagerAdapter(viewList));
        viewPager.setOnPageChangeListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgvi_main_header_back_rightbutton:
                // Before each navigation from this screen, a screenshot of the tab host is stored
                // in the static scaleOutSnap field.
                BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
                startActivity(new Intent(this, SearchListActivity.class));
                break;
        }
    }
    
    @Override
    public void onSelectHorizontalScrollTab(int index) {
        // When index differs from the current page, the pager reports the change to
        // onPageSelected, which loads that page's data and syncs the strip.
        viewPager.setCurrentItem(index);
        currentTabIndex = index;
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }
    
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }
    
    @Override
    public void onPageSelected(int position) {
        // The stock-list header row is hidden first and shown again only for the two list pages.
        layViHuShenTitle.setVisibility(View.GONE);
        if (position == 0) {
            txtViLine.setVisibility(View.VISIBLE);
            layViHuShenTitle.setVisibility(View.VISIBLE);
            // currentPageView is taken before currentTabIndex is updated below.
            currentPageView = viewListList.get(currentTabIndex);
            pageSearch = null;
            downloadZixuanGuData();
        } else if (position == 1) {
            txtViLine.setVisibility(View.VISIBLE);
            downloadHuShenListData();
            layViHuShenTitle.setVisibility(View.VISIBLE);
            currentPageView = viewListList.get(currentTabIndex);
            pageSearch = null;
        } else {
            txtViLine.setVisibility(View.GONE);
            // Three requests go out for the tile page. loadsearchZhishuHqList only prints the
            // index list, while the other two clear and rebuild the index and sector grids.
            loadsearchZhishuHqList();
            downloadZhiShuData();
            downloadBankuaiData();
        }
        // Keeps the tab strip in step when the page was changed by swiping rather than by the
        // strip.
        horizontalScrollTab.selectIndex(position);
        currentTabIndex = position;
    }
    
    private void downloadZixuanGuData() {
        // Without a login no request is sent, so the watch list keeps its old rows and its current
        // visibility.
        if (Global.hasLogin()) {
            hangQingBo.downloadzixuanguListData(new CallbackMethod("callback") {
                
                public void callback(final List<TempHangqing> listOut) {
                    listviewzixuangu.setBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(HangQingTabActivity.this));
                    listviewzixuangu.loadAllData(listOut);
                    linearZiXuanGu.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    
    /**
     * 下载沪深列表
     */
    private void downloadHuShenListData() {
        hangQingBo.downloadGupiaoListData(new CallbackMethod("callback") {
            
            public void callback(final List<TempHangqing> listOut) {
                // A null or empty reply leaves the old rows in place but still makes the container
                // visible.
                if (listOut != null && listOut.size() > 0) {
                    listviewhushen.loadAllData(listOut);
                }
                listviewhushen.setBackgroundColor(GupiaoBaseActivity.getGuPiaoBg(HangQingTabActivity.this));
                linearHuShen.setVisibility(View.VISIBLE);
            }
        });
    }
    
    /**
     * 下载大盘指数
     */
    private void downloadZhiShuData() {
        // Old index rows are cleared when the reply arrives, so each reply rebuilds the grid
        // instead of adding to it, even when two requests overlap.
        hangQingBo.searchZhishuHqList(new CallbackMethod("callback") {
            
            public void callback(final List<TempHangqing> listOut) {
                layviZhiShu.removeAllViews();
                // A null reply leaves the grid empty after the clear above.
                if (listOut != null) {
                    final int length = listOut.size();
                    // Each pass fills one row of three tiles from items i-2, i-1 and i. For
                    // example, with 8 items the loop runs for i=2 and i=5, covering items 0 to 5.
                    for(int i=2; i<length; i=i+3){
                        View convertView = getInflaterView(R.layout.common_zhishu_item_layout);
                        layviZhiShu.addView(convertView);
                        LinearLayout layvi1 = (LinearLayout)convertView.findViewById(R.id.layvi_1);
                        LinearLayout layvi2 = (LinearLayout)convertView.findViewById(R.id.layvi_2);
                        LinearLayout layvi3 = (LinearLayout)convertView.findViewById(R.id.layvi_3);
                        setViewSelectedBg(layvi1);
                        setViewSelectedBg(layvi2);
                        setViewSelectedBg(layvi3);
                        TextView txtViName1 = (TextView)convertView.findViewById(R.id.bankuan_name1);
                        TextView txtViName2 = (TextView)convertView.findViewById(R.id.bankuan_name2);
                        TextView txtViName3 = (TextView)convertView.findViewById(R.id.bankuan_name3);
                        TextView txtXj1 = (TextView)convertView.findViewById(R.id.txtvi_xj_zhengshu1);
                        TextView txtXj2 = (TextView)convertView.findViewById(R.id.txtvi_xj_zhengshu2);
                        TextView txtXj3 = (TextView)convertView.findViewById(R.id.txtvi_xj_zhengshu3);
                        TextView txtXjXiaoShu1 = (TextView)convertView.findViewById(R.id.txtvi_xj_xiaoshu1);
                        TextView txtXjXiaoShu2 = (TextView)convertView.findViewById(R.id.txtvi_xj_xiaoshu2);
                        TextView txtXjXiaoShu3 = (TextView)convertView.findViewById(R.id.txtvi_xj_xiaoshu3);
                        TextView txtViZd1 = (TextView)convertView.findViewById(R.id.txtvi_zhangdie1);
                        TextView txtViZd2 = (TextView)convertView.findViewById(R.id.txtvi_zhangdie2);
                        TextView txtViZd3 = (TextView)convertView.findViewById(R.id.txtvi_zhangdie3);
                        TextView txtViZdfu1 = (TextView)convertView.findViewById(R.id.txtvi_zhangdiefu1);
                        TextView txtViZdfu2 = (TextView)convertView.findViewById(R.id.txtvi_zhangdiefu2);
                        TextView txtViZdfu3 = (TextView)convertView.findViewById(R.id.txtvi_zhangdiefu3);
                        // Cells are filled left to right in list order, so item i-2 goes in the
                        // first cell.
                        TempHangqing tempHangqing3 = listOut.get(i);
                        TempHangqing tempHangqing2 = listOut.get(i-1);
                        TempHangqing tempHangqing1 = listOut.get(i-2);
                        initZhiShuXianJia(tempHangqing1, txtViName1, txtXj1, txtXjXiaoShu1, txtViZd1, txtViZdfu1);
                        initZhiShuXianJia(tempHangqing2, txtViName2, txtXj2, txtXjXiaoShu2, txtViZd2, txtViZdfu2);
                        initZhiShuXianJia(tempHangqing3, txtViName3, txtXj3, txtXjXiaoShu3, txtViZd3, txtViZdfu3);
                        setTextColor(tempHangqing1, txtXj1, txtXjXiaoShu1, txtViZd1, txtViZdfu1);
                        setTextColor(tempHangqing2, txtXj2, txtXjXiaoShu2, txtViZd2, txtViZdfu2);
                        setTextColor(tempHangqing3, txtXj3, txtXjXiaoShu3, txtViZd3, txtViZdfu3);
                    }
                    // 不足三个的剩余项放在最后一行
                    int yushu = listOut.size() % 3;
                    // Continuing the 8-item example: 8 % 3 = 2, so a last row is prepared for
                    // items 6 and 7.
                    View convertView = getInflaterView(R.layout.common_zhishu_item_layout);
                    LinearLayout layvi1 = (LinearLayout)convertView.findViewById(R.id.layvi_1);
                    LinearLayout layvi2 = (LinearLayout)convertView.findViewById(R.id.layvi_2);
                    LinearLayout layvi3 = (LinearLayout)convertView.findViewById(R.id.layvi_3);
                    setViewSelectedBg(layvi1);
                    setViewSelectedBg(layvi2);
                    setViewSelectedBg(layvi3);
                    // With remainder 0 the default branch returns before this row is added, so no
                    // empty row appears. Remainders 1 and 2 both go on to the add below.
                    switch (yushu) {
                        case 1:
                            break;
                        case 2:
                            // size/3*3 is the index of the first leftover item. For 8 items it is
                            // 8/3*3 = 6, so the second cell gets item 7.
                            int index2 = listOut.size()/3*3+1;
                            TextView txtViName2 = (TextView)convertView.findViewById(R.id.bankuan_name2);
                            TextView txtXj2 = (TextView)convertView.findViewById(R.id.txtvi_xj_zhengshu2);
                            TextView txtXjXiaoShu2 = (TextView)convertView.findViewById(R.id.txtvi_xj_xiaoshu2);
                            TextView txtViZd2 = (TextView)convertView.findViewById(R.id.txtvi_zhangdie2);
                            TextView txtViZdfu2 = (TextView)convertView.findViewById(R.id.txtvi_zhangdiefu2);
                            TempHangqing tempHangqing2 = listOut.get(index2);
                            initZhiShuXianJia(tempHangqing2, txtViName2, txtXj2, txtXjXiaoShu2, txtViZd2, txtViZdfu2);
                            setTextColor(tempHangqing2, txtXj2, txtXjXiaoShu2, txtViZd2, txtViZdfu2);
                            break;
                        default:
                            return;
                    }
                    // The row is added before its first cell is filled. With remainder 1 only the
                    // first cell gets data; the others keep what the layout defines.
                    layviZhiShu.addView(convertView);
                    // For 7 items this is 7/3*3 = 6, the single leftover item.
                    int index = listOut.size()/3*3;
                    TempHangqing tempHangqing1 = listOut.get(index);
                    TextView txtViName1 = (TextView)convertView.findViewById(R.id.bankuan_name1);
                    TextView txtXj1 = (TextView)convertView.findViewById(R.id.txtvi_xj_zhengshu1);
                    TextView txtXjXiaoShu1 = (TextView)convertView.findViewById(R.id.txtvi_xj_xiaoshu1);
                    TextView txtViZd1 = (TextView)convertView.findViewById(R.id.txtvi_zhangdie1);
                    TextView txtViZdfu1 = (TextView)convertView.findViewById(R.id.txtvi_zhangdiefu1);
                    initZhiShuXianJia(tempHangqing1, txtViName1, txtXj1, txtXjXiaoShu1, txtViZd1, txtViZdfu1);
                    setTextColor(tempHangqing1, txtXj1, txtXjXiaoShu1, txtViZd1, txtViZdfu1);
                }
            }
            
        });
        
    }
    
    /**
     * 下载所有板块的数据
     */
    private void downloadBankuaiData() {
        // Old block rows are cleared when the reply arrives, so every reply fills an empty container.
        hangQingBo.bankuaiHq(new CallbackMethod("callback") {
            
            public void callback(final List<TempBankuai> listOut) {
                layviBottomBankuai.removeAllViews();
                if (listOut != null) {
                    final int length = listOut.size();
                    // Uses the same three-per-row layout as the index grid. Each filled cell also
                    // gets a click listener that opens that sector's stock list.
                    for(int i=2; i<length; i=i+3){
                        View convertView = getInflaterView(R.layout.common_bankuan_item_layout);
                        layviBottomBankuai.addView(convertView);
                        LinearLayout layvi1 = (LinearLayout)convertView.findViewById(R.id.layvi_1);
                        LinearLayout layvi2 = (LinearLayout)convertView.findViewById(R.id.layvi_2);
                        LinearLayout layvi3 = (LinearLayout)convertView.findViewById(R.id.layvi_3);
                        // 修改背景颜色
                        setViewSelectedBg(layvi1);
                        setViewSelectedBg(layvi2);
                        setViewSelectedBg(layvi3);
                        TextView txtViName1 = (TextView)convertView.findViewById(R.id.bankuan_name1);
                        TextView txtViName2 = (TextView)convertView.findViewById(R.id.bankuan_name2);
                        TextView txtViName3 = (TextView)convertView.findViewById(R.id.bankuan_name3);
                        TextView txtViYinK1 = (TextView)convertView.findViewById(R.id.bankuan_yinkui1);
                        TextView txtViYinK2 = (TextView)convertView.findViewById(R.id.bankuan_yinkui2);
                        TextView txtViYinK3 = (TextView)convertView.findViewById(R.id.bankuan_yinkui3);
                        TempBankuai temBanKuai3 = listOut.get(i);
                        TempBankuai temBanKuai2 = listOut.get(i-1);
                        TempBankuai temBanKuai1 = listOut.get(i-2);
                        setBankuaidata(temBanKuai1, txtViName1, txtViYinK1);// 设置数据
                        setBankuaidata(temBanKuai2, txtViName2, txtViYinK2);
                        setBankuaidata(temBanKuai3, txtViName3, txtViYinK3);
                        // Each listener captures its sector's number and name when the row is
                        // built, not when the cell is tapped.
                        banKuaiItemOnClickListener(layvi1, temBanKuai1.getBkbh(), temBanKuai1.getBkmc());// 设置监听
                        banKuaiItemOnClickListener(layvi2, temBanKuai2.getBkbh(), temBanKuai2.getBkmc());
                        banKuaiItemOnClickListener(layvi3, temBanKuai3.getBkbh(), temBanKuai3.getBkmc());
                    }
                    // 不足三个的剩余项放在最后一行
                    int yushu = listOut.size()%3;
                    View convertView = getInflaterView(R.layout.common_bankuan_item_layout);
                    LinearLayout layvi1 = (LinearLayout)convertView.findViewById(R.id.layvi_1);
                    LinearLayout layvi2 = (LinearLayout)convertView.findViewById(R.id.layvi_2);
                    LinearLayout layvi3 = (LinearLayout)convertView.findViewById(R.id.layvi_3);
                    setViewSelectedBg(layvi1);
                    setViewSelectedBg(layvi2);
                    setViewSelectedBg(layvi3);
                    // Remainder handling matches downloadZhiShuData. Remainder 0 returns without a
                    // last row, remainder 2 fills the second cell, and both 1 and 2 fill the first
                    // cell after the row is added.
                    switch(yushu){ 
                    case 1:
                        break;
                    case 2:
                        int index2 = listOut.size()/3*3+1;
                        TextView txtViName2 = (TextView)convertView.findViewById(R.id.bankuan_name2);
                        TextView txtViYinK2 = (TextView)convertView.findViewById(R.id.bankuan_yinkui2);
                        TempBankuai temBanKuai2 = listOut.get(index2);
                        setBankuaidata(temBanKuai2, txtViName2, txtViYinK2);// 设置数据
                        banKuaiItemOnClickListener(layvi2, temBanKuai2.getBkbh(), temBanKuai2.getBkmc());// 设置监听
                        break;
                    default:
                        return;
                    }
                    layviBottomBankuai.addView(convertView);
                    int index = listOut.size()/3*3;
                    TempBankuai temBanKuai1 = listOut.get(index);
                    TextView txtViName1 = (TextView)convertView.findViewById(R.id.bankuan_name1);
                    TextView txtViYinK1 = (TextView)convertView.findViewById(R.id.bankuan_yinkui1);
                    setBankuaidata(temBanKuai1, txtViName1, txtViYinK1);// 设置数据
                    banKuaiItemOnClickListener(layvi1, temBanKuai1.getBkbh(), temBanKuai1.getBkmc());// 设置监听
                }
            }
        });
        
    }
    
    @Override
    public void onHangQingListViewRefresh() {
        // Any tab other than 0 reloads the stock list, including the tile page.
        pageSearch = null;
        if (currentTabIndex == 0) {
            downloadZixuanGuData();
        } else {
            downloadHuShenListData();
        }
    }
    
    @Override
    public void onHangQingListViewLoadMore() {
        // Load-more requests the same full list as refresh and leaves pageSearch as it is.
        if (currentTabIndex == 0) {
            downloadZixuanGuData();
        } else {
            downloadHuShenListData();
        }
    }
    
    /**
     * 行点击列表item点击方法
     */
    @Override
    public void onHangQingListViewItemClick(TempHangqing tempHangqing) {
        // Opens the stock detail with the stock's code and name as extras.
        BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
        Intent intent = new Intent(this, GuPiaoDetailActivity.class);
        intent.putExtra("zqbh", tempHangqing.getZqbh());
        intent.putExtra("name", tempHangqing.getZqmc());
        startActivity(intent);
    }
    
    @Override
    public void onClickTab() {
        // Runs on a tab re-click. resetColors below hides both list containers and the download
        // callbacks show them again when data arrives. When the user is not logged in, the watch
        // list therefore stays hidden.
        layViHuShenTitle.setVisibility(View.GONE);
        resetColors();// 恢复颜色
        if (currentTabIndex == 0) {
            downloadZixuanGuData();
            layViHuShenTitle.setVisibility(View.VISIBLE);
        } else if (currentTabIndex == 1) {
            downloadHuShenListData();
            layViHuShenTitle.setVisibility(View.VISIBLE);
        } else {
            downloadZhiShuData();
            downloadBankuaiData();
        }
        // The strip is restyled after resetColors so it picks up the current skintype, then
        // reselects the current tab.
        horizontalScrollTab.initGupiaoStyle(skintype);// 设置背景
        horizontalScrollTab.selectIndex(currentTabIndex);// 设置回来
        currentPageView = viewListList.get(currentTabIndex);// 设置当前的view
        pageSearch = null;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 1000 ms exit the app. A press at t shows the toast and stores t;
        // a second press at t+600 finishes and ends the process, while one at t+1500 only shows
        // the toast again and stores the new time.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - exitTime > 1000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // A back press is always consumed here, so the superclass never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * zqbh and name are final so the anonymous listener can capture them for the intent.
     */
    private void banKuaiItemOnClickListener(LinearLayout linear, final String zqbh, final String name){
        linear.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
                Intent intent = new Intent(HangQingTabActivity.this, GuPiaoinBanKuaiListActivity.class);
                intent.putExtra("zqbh", zqbh);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onBanKuaiGridViewItemClick(TempZhengQuan tempZhengQuan) {
        // Opens the same sector stock list as a sector tile, taking code and name from the grid
        // item.
        BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(Global.tabActivity);
        Intent intent = new Intent(this, GuPiaoinBanKuaiListActivity.class);
        intent.putExtra("zqbh", tempZhengQuan.getZqbh());
        intent.putExtra("name", tempZhengQuan.getZqmc());
        startActivity(intent);
    }
    private void setBankuaidata(TempBankuai mTempBankuai, TextView txtviname, TextView txtViYinK){
        txtviname.setText(mTempBankuai.getBkmc());
        txtviname.setTextColor(getBanKuaiSecondTitle(this));
        // A positive change gets a plus sign and red text; zero and negative changes are shown in
        // green.
        if (mTempBankuai.getZdf() > 0) {
            txtViYinK.setText("+" + mTempBankuai.getZdf() + "%");
            txtViYinK.setTextColor(getNormalTextRedColor(this));
        } else if (mTempBankuai.getZdf() == 0) {
            txtViYinK.setText("-" + mTempBankuai.getZdf() + "%");
            txtViYinK.setTextColor(getNormalTextGreenColor(this));
        } else {
            txtViYinK.setText(mTempBankuai.getZdf() + "%");
            txtViYinK.setTextColor(getNormalTextGreenColor(this));
        }
    }
    /**
     * 获取大盘指数
     */
    private void loadsearchZhishuHqList() {
        // Fetches the index list again only to print it as JSON to standard output; nothing on
        // screen changes.
        hangQingBo.searchZhishuHqList(new CallbackMethod("callback") {
            
            public void callback(final List<TempHangqing> listOut) {
                if (listOut != null) {
                    System.out.println(JsonUtil.getJsonStr(listOut));
                }
            }
        });
    }
    
    // 大盘指数的名称、现价和涨跌
    private void initZhiShuXianJia(TempHangqing mTempHangqing, TextView txtViName, TextView txtViZhengShu, TextView txtViXiaoShu, TextView txtViZhangDie, TextView txtViZhangDieFu) {
        
        // The price text is split just after the decimal point. For a formatted price of
        // "3125.47", index is 5, so the integer view shows "3125." and the decimal view "47". With
        // no point, indexOf gives -1, index becomes 0, and the whole text goes to the decimal
        // view.
        String xianjia = Util.parseShowMoneyDouble(mTempHangqing.getXj());
        int index = xianjia.indexOf(".") + 1;
        txtViZhengShu.setText(xianjia.substring(0, index));
        txtViXiaoShu.setText(xianjia.substring(index, xianjia.length()));
        txtViName.setText(mTempHangqing.getZqmc());
        txtViName.setTextColor(getBanKuaiSecondTitle(this));
        // 设置三角形,当前的值是正数,0,负数
        if (mTempHangqing.getZd() > 0) {
            txtViZhangDie.setText("+" + mTempHangqing.getZd());
            txtViZhangDie.setCompoundDrawablesWithIntrinsicBounds(null, null, drawRed, null);
        } else if (mTempHangqing.getZd() == 0) {
            txtViZhangDie.setText("-" + mTempHangqing.getZd());
            txtViZhangDie.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGreen, null);
        } else {
            txtViZhangDie.setText(mTempHangqing.getZd() + "");
            txtViZhangDie.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGreen, null);
        }
        // 设置百分号,当前的值是正数,0,负数
        if (mTempHangqing.getZf() > 0) {
            txtViZhangDieFu.setText("+" + mTempHangqing.getZf() + "%");
        } else if (mTempHangqing.getZf() == 0) {
            txtViZhangDieFu.setText("-" + mTempHangqing.getZf() + "%");
        } else {
            txtViZhangDieFu.setText(mTempHangqing.getZf() + "%");
        }
        
    }
    // 设置文字颜色
    private void setTextColor(TempHangqing tempHangqing, TextView txtVi1, TextView txtVi2, TextView txtVi3, TextView txtVi4) {
        // Colour comes from getType, not from the sign of the change: "0" gives red and anything
        // else green. getType must not return null, since equals is called on it.
        if (tempHangqing.getType().equals("0")) {
            txtVi1.setTextColor(getNormalTextRedColor(this));
            txtVi2.setTextColor(getNormalTextRedColor(this));
            txtVi3.setTextColor(getNormalTextRedColor(this));
            txtVi4.setTextColor(getNormalTextRedColor(this));
        } else {
            txtVi1.setTextColor(getNormalTextGreenColor(this));
            txtVi2.setTextColor(getNormalTextGreenColor(this));
            txtVi3.setTextColor(getNormalTextGreenColor(this));
            txtVi4.setTextColor(getNormalTextGreenColor(this));
        }
        
    }
    

    @Override
    protected void resetColors() {
        // 涨跌三角形
        drawRed = getDrawableRedSanJiao(this);
        drawGreen = getDrawableGreenSanJiao(this);
        this.setFirstGuPiaobg(R.id.layvi_totalbg);
        this.setBiaoTiLanBg(R.id.rel_main_header_back);
        imgviHeaderRightButton.setImageDrawable(getDrawableSearch(this));
        this.layViYeKa.setBackgroundColor(getGuPiaoYeKaBg(this));
        Integer[] titles = {R.id.txtvi_item1, R.id.txtvi_item2, R.id.txtvi_item3, R.id.txtvi_item4};
        this.setListLiebiaoTextColorById(titles);
        this.setSecondGuPiaobg(R.id.layvi_hushen_title);// 设置头

        this.setSplitLineColor(R.id.txtvi__zixuangu_line);
        // Both lists stay hidden until their download callback runs again.
        linearZiXuanGu.setVisibility(View.GONE);
        linearHuShen.setVisibility(View.GONE);
        // 板块与指数的分割线
        setGuPiaoFenGeXian(layviBottomBankuai);
        setGuPiaoFenGeXian(layviZhiShu);
        
        // The list overloads are passed all three page views, so the line and title ids are
        // restyled on every page, not only the visible one.
        this.setSplitLineColor(viewListList, R.id.layvi_line1);
        
        this.setFirstTitleColor(viewListList, R.id.txtvi_dapaizhishu_title);
        this.setFirstTitleColor(viewListList, R.id.txtvi_bankuai_title);
        
        this.setBanKuaiSecondbg(viewListList, R.id.txtvi_dapaizhishu_title);
        this.setBanKuaiSecondbg(viewListList, R.id.txtvi_bankuai_title);
        
    }
}
