/*
 * Shows a paged, pull-to-refresh list of past orders for the id passed in the "key" extra, and
 * opens a detail screen for a tapped row. onCreate builds the list view, registers this activity
 * as its listener and asks for the first page. Each load hands the stored Page to
 * hangQingBo.lishijiaoyixinxi, and the callback saves the Page it gets back and then either
 * replaces the rows or adds to them. Refresh clears the Page so the next request starts over,
 * while load-more reuses it.
 */
package com.rc.mobile.hxam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.BaseActivity;
import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.hxam.model.GupiaoDingdanOut;
import com.rc.mobile.hxam.ui.HistoryJiaoYiListView;
import com.rc.mobile.model.Page;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.MobileUtil;

import java.util.List;

public class HistoryJiaoYiListActivity extends GupiaoBaseActivity implements View.OnClickListener, HistoryJiaoYiListView.HistoryJiaoYiListViewListener {

    /**
     * Created in onCreate rather than injected; its pull-to-refresh wrapper is the view that gets
     * added to layoutContainer.
     */
    private HistoryJiaoYiListView hqlistView;
    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtTitle;
    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgviHeaderBack;
    @InjectView(id = R.id.imgvi_main_header_back_rightbutton)
    private ImageView imgviHeaderRightButton;
    @InjectView(id = R.id.layoutContainer)
    private LinearLayout layoutContainer;
    @InjectView(id = R.id.layvi_content)
    private LinearLayout layoutContainerTotal;
    @InjectView(id = R.id.layvi_hushen_title)
    private LinearLayout layoutTitle;
    /**
     * Id read from the "key" extra and sent unchanged with every page request.
     */
    String cansaino;

    /**
     * Paging state returned by the last callback; null means the next request asks for the first
     * page.
     */
    private Page pageSearch = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitylist_historyjiaoyi);
        txtTitle.setText("历史交易");
        imgviHeaderBack.setVisibility(View.VISIBLE);
        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        enableMoveCloseListener(true);
        hqlistView = new HistoryJiaoYiListView(this);
        hqlistView.setListener(this);

        // The wrapper, not hqlistView itself, is placed in the layout and stretched to fill the
        // container.
        PullToRefreshListViewNormal pullToRefreshListViewNormal = hqlistView.createPushRefresh();
        pullToRefreshListViewNormal.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        layoutContainer.addView(pullToRefreshListViewNormal);
        // Must be read before loadData, because the request sends cansaino.
        cansaino = getIntent().getStringExtra("key");
        loadData(true);
        imgviHeaderBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgvi_main_header_back_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHangQingListViewLoadMore() {
        loadData(false);
    }

    @Override
    public void onHangQingListViewItemClick(GupiaoDingdanOut result) {
        BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
        Intent intent = new Intent(this, JiaoYiMingXiDetailActivity.class);
        intent.putExtra("key", result.getDdbh());
        startActivity(intent);
    }

    /**
     * With clear true all rows are replaced, as on first load and refresh; with false the new rows
     * are appended, as on load-more. The returned Page is kept even when listOut is null, and a
     * null list leaves the shown rows untouched.
     */
    private void loadData(boolean clear) {
        hangQingBo.lishijiaoyixinxi(cansaino, pageSearch, new CallbackMethod("callback") {
            @SuppressWarnings("unchecked")
            public void callback(List<GupiaoDingdanOut> listOut, Page pageSearch) {
                HistoryJiaoYiListActivity.this.pageSearch = pageSearch;
                if (listOut != null) {
                    if (clear) {
                        hqlistView.loadAllData(listOut);
                    } else {
                        hqlistView.addData(listOut);
                    }
                }
            }
        });
    }

    @Override
    public void onHangQingListViewRefresh() {
        // Dropping the Page makes the request start from the first page, and clear=true then swaps
        // out all the old rows.
        pageSearch = null;
        loadData(true);
    }

    @Override
    protected void resetColors() {
        layoutTitle.setBackgroundColor(getSecondTitleBg(this));
        imgviHeaderBack.setImageDrawable(getDrawableBack(this));
        // The six header cells of the list's title row are given the list text colour together.
        Integer[] titleIds = {R.id.txtvi_item1, R.id.txtvi_item2, R.id.txtvi_item3, R.id.txtvi_item4, R.id.txtvi_item5, R.id.txtvi_item6};
        setListLiebiaoTextColorById(titleIds);
        layoutContainerTotal.setBackgroundColor(getGuPiaoBg(this));
        setSplitLineColor(R.id.txtvi_history_line);
        findViewById(R.id.txtvi_history_line).setBackgroundColor(getGuPiaoFenGeXian(this));
    }
}
