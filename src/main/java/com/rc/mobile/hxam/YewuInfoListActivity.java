/*
 * Shows a paged list of items for one business type, using the title and typeid from the launching
 * intent. Each request to hangQingBo.searchBusinessDetailList carries pageSearch, the Page
 * returned by the previous reply. Refresh clears pageSearch and replaces the list. Load-more keeps
 * pageSearch and appends. A tapped item opens its weburl in WebViewActivity.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.model.NewsItem;
import com.rc.mobile.hxam.ui.ZhaoPinListView;
import com.rc.mobile.model.Page;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;

public class YewuInfoListActivity extends CommonBaseActivity implements
        ZhaoPinListView.NewsListViewListener {
    @InjectView(id = R.id.listview_container)
    private LinearLayout layoutContainer;
    private ZhaoPinListView hqlistView;
    private String typeid = "";
    List<NewsItem> listData = new ArrayList<NewsItem>();
    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtTitle;
    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgviBack;

    /**
     * Starts as null, so the first request is sent with no page.
     */
    private Page pageSearch;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaopinlist);
        imgviBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MobileUtil.hideInputWindow(YewuInfoListActivity.this);
                finish();
            }
        });
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        txtTitle.setText(getIntent().getStringExtra("title"));

        typeid = getIntent().getStringExtra("typeid");
        hqlistView = new ZhaoPinListView(this);
        hqlistView.setListener(this);
        // createPushRefresh places the list inside layoutContainer and drives the refresh and
        // load-more callbacks below.
        hqlistView.createPushRefresh(layoutContainer);
        loadData(true);
    }

    public void loadData(boolean isRefresh) {
        hangQingBo.searchBusinessDetailList(typeid, pageSearch,
                new CallbackMethod("callback") {

                    public void callback(List<NewsItem> listOut, Page pageInfo) {
                        // Saved on both branches so the next load-more continues from this reply's
                        // page.
                        pageSearch = pageInfo;
                        if (isRefresh) {
                            hqlistView.loadAllData(listOut);

                        } else {
                            hqlistView.addData(listOut);
                        }

                    }
                });
    }

    @Override
    public void onNewsListViewRefresh() {
        // Clearing the page makes the refresh request match the very first one.
        pageSearch = null;
        loadData(true);
    }

    @Override
    public void onNewsListViewLoadMore() {
        // If this fires before the first reply, pageSearch is still null and the result is
        // appended to the list anyway.
        loadData(false);
    }

    @Override
    public void onNewsListViewItemClick(NewsItem newsItem) {
        BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", newsItem.getTitle());
        intent.putExtra("url", newsItem.getWeburl());
        this.startActivity(intent);

    }

    @Override
    public void onItemClickDeleteButton(NewsItem item) {

    }

}
