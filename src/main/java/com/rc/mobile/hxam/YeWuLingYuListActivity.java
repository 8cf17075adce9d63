/*
 * Lists business areas in a NewsListView that is built in code and added to layoutContainer. Data
 * comes from hangQingBo.searchBusinessList, both on create and on pull-to-refresh, and each reply
 * replaces the whole list. Load-more and delete callbacks do nothing. A tapped item opens either a
 * web page or a YewuInfoListActivity, depending on its datatype.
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
import com.rc.mobile.hxam.ui.NewsListView;
import com.rc.mobile.util.MobileUtil;

import java.util.ArrayList;
import java.util.List;

public class YeWuLingYuListActivity extends CommonBaseActivity implements NewsListView.NewsListViewListener {
    @InjectView(id = R.id.listview_container)
    private LinearLayout layoutContainer;
    private NewsListView hqlistView;
    List<NewsItem> listData = new ArrayList<NewsItem>();
    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtTitle;
    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgviBack;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaopinlist);
        imgviBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MobileUtil.hideInputWindow(YeWuLingYuListActivity.this);
                finish();
            }
        });
        txtTitle.setText("业务领域");
        // The list view is created by hand rather than injected, and createActivity supplies the
        // view that goes into the container.
        hqlistView = new NewsListView(this);
        hqlistView.setListener(this);
        layoutContainer.addView(hqlistView.createActivity());
        // Called after the list view exists and is attached, because the callback writes straight
        // into hqlistView.
        loadData(true);
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        enableMoveCloseListener(true);

    }


    /**
     * Only the true path updates the list. Both callers here pass true, so no request is ever
     * appended.
     */
    public void loadData(boolean isRefresh) {
        hangQingBo.searchBusinessList(new CallbackMethod("callback") {

            public void callback(List<NewsItem> list) {
                if (isRefresh) {
                    hqlistView.loadAllData(list);

                }

            }
        });
    }

    @Override
    public void onNewsListViewRefresh() {
        loadData(true);

    }

    @Override
    public void onNewsListViewLoadMore() {

    }

    @Override
    public void onNewsListViewItemClick(NewsItem newsItem) {
        // Datatype "1" opens weburl in WebViewActivity with "showright" 2 and the title repeated
        // as "secondtitle". Any other value opens a second-level list.
        if (newsItem.getDatatype().equals("1")) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", newsItem.getTitle());
            intent.putExtra("url", newsItem.getWeburl());
            intent.putExtra("showright", 2);
            intent.putExtra("secondtitle", newsItem.getTitle());
            this.startActivity(intent);
        } else {
            // The screenshot is taken only on this branch.
            BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
            Intent intent = new Intent(this, YewuInfoListActivity.class);
            intent.putExtra("title", newsItem.getTitle());
            // weburl is sent as "typeid", which YewuInfoListActivity passes on to
            // searchBusinessDetailList.
            intent.putExtra("typeid", newsItem.getWeburl());
            this.startActivity(intent);

        }

    }


    @Override
    public void onItemClickDeleteButton(NewsItem item) {

    }

}
