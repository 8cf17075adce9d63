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
import com.rc.mobile.hxam.model.TempHangqing;
import com.rc.mobile.hxam.ui.HuShenListView;
import com.rc.mobile.model.Page;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.MobileUtil;

import java.util.List;

/**
 * Lists the items of one group. The group id comes from the intent extra "zqbh", and the header
 * title comes from "name".
 */
public class GuPiaoinBanKuaiListActivity extends GupiaoBaseActivity implements HuShenListView.HangQingListViewListener, View.OnClickListener {
    @InjectView(id = R.id.layoutContainer)
    private LinearLayout layoutContainer; // 添加行情的列表的容器

    @InjectView(id = R.id.txtvi_main_header_back_title)
    private TextView txtTitle;// 标题
    @InjectView(id = R.id.imgvi_main_header_back_back)
    private ImageView imgviHeaderBack;// 标题返回按钮
    @InjectView(id = R.id.imgvi_main_header_back_rightbutton)
    private ImageView imgviHeaderRightButton;// 标题右边按钮

    @InjectView(id = R.id.layvi_main)
    private LinearLayout layoutMain;// 主容器
    private String bkbh;

    private Page pageSearch = null;

    private HuShenListView hqlistView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gupiaoinbankuai);

        imgviHeaderBack.setVisibility(View.VISIBLE);
        imgviHeaderRightButton.setVisibility(View.VISIBLE);

        imgviHeaderRightButton.setImageDrawable(getResources().getDrawable(
                R.drawable.mainheader_search));

        startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
        enableMoveCloseListener(true);

        // bkbh is the only argument sent with every list request, so it must be set before the
        // first download.
        bkbh = getIntent().getStringExtra("zqbh");
        txtTitle.setText(getIntent().getStringExtra("name"));

        hqlistView = new HuShenListView(this);
        hqlistView.setListener(this);

        // 行情的list
        PullToRefreshListViewNormal pullToRefreshListView = hqlistView.createPushRefresh();
        pullToRefreshListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layoutContainer.addView(pullToRefreshListView);

        // The first load replaces the list content (refresh = true).
        downloadBankuaiGupiaoListData(true);

        imgviHeaderBack.setOnClickListener(this);
        imgviHeaderRightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgvi_main_header_back_back:
                GuPiaoinBanKuaiListActivity.this.finish();
                break;
            case R.id.imgvi_main_header_back_rightbutton:

                // Before each screen switch, a screenshot goes into the static
                // BaseActivity.scaleOutSnap. Both the search button and item clicks overwrite it,
                // so it holds only the latest.
                BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
                Intent intent = new Intent(this, SearchListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onHangQingListViewLoadMore() {
        // The sector's whole list comes in one reply, so loading more reloads it as a refresh.
        downloadBankuaiGupiaoListData(true);
    }

    @Override
    public void onHangQingListViewItemClick(TempHangqing hangqing) {
        BaseActivity.scaleOutSnap = MobileUtil.getScreenShot(this);
        Intent intent = new Intent(this, GuPiaoDetailActivity.class);
        // Passes the same "zqbh" and "name" extras this screen reads, so the detail screen shares
        // that contract.
        intent.putExtra("zqbh", hangqing.getZqbh());
        intent.putExtra("name", hangqing.getZqmc());
        startActivity(intent);
    }

    /**
     * refresh = true replaces all rows (first load, pull-to-refresh and load more), and false
     * appends them. The request is identical in both cases, since only bkbh is sent.
     */
    private void downloadBankuaiGupiaoListData(final boolean refresh) {
        hangQingBo.downloadBankuaiGupiaoListData(bkbh, new CallbackMethod("callback") {
            public void callback(List<TempHangqing> list) {
                // A null or empty result leaves the current rows in place and only switches the
                // background to getGuPiaoBg. An empty refresh does not clear old rows.
                if ((list == null) || (list.size() == 0)) {
                    hqlistView.setBackgroundColor(getGuPiaoBg(GuPiaoinBanKuaiListActivity.this));
                }
                else {
                    if (refresh)
                    {
                        hqlistView.loadAllData(list);
                    }
                    else {
                        hqlistView.addData(list);
                    }
                    hqlistView.setBackgroundColor(getGuPiaoSecondBg(GuPiaoinBanKuaiListActivity.this));
                }
            }
        });
    }

    @Override
    public void onHangQingListViewRefresh() {
        pageSearch = null;
        downloadBankuaiGupiaoListData(true);
    }

    @Override
    protected void resetColors() {
        imgviHeaderBack.setImageDrawable(getDrawableBack(this));
        imgviHeaderRightButton.setImageDrawable(getDrawableSearch(this));
        
        setFirstGuPiaobg(R.id.layvi_main);
        // The four column-header text views of the list title row.
        Integer[] titleIds = {R.id.txtvi_item1,R.id.txtvi_item2,R.id.txtvi_item3,R.id.txtvi_item4};
        setListLiebiaoTextColorById(titleIds);
        setSecondGuPiaobg(R.id.layvi_hushen_title);

        setSplitLineColor(R.id.txtvi_line);
    }
}
