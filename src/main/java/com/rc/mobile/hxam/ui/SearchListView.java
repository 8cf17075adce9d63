/*
 * Shows a list of JiaoYIZhengQuan entries, each row showing the name followed by the bianhao in
 * parentheses, and forwards row taps to a SearchListViewListener. Items enter through loadAllData,
 * which replaces the list, or addData, which appends. Both methods notify the adapter, which reads
 * the outer list directly. createPushRefresh here only adds the list to a parent layout and builds
 * no pull-to-refresh wrapper.
 */
package com.rc.mobile.hxam.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.model.JiaoYIZhengQuan;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchListView extends SwipeListView implements
        AdapterView.OnItemClickListener
{
    /**
     * Owned by this view and read by the adapter; callers' lists are copied into it.
     */
    private List<JiaoYIZhengQuan> listData = new ArrayList<JiaoYIZhengQuan>();

    private Context context;

    private NewListViewDataAdapter dataAdapter;

    public SearchListViewListener listViewListener = null;

    public SearchListView(Context context)
    {
        super(context);
        initViews(context);
    }

    public SearchListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    @SuppressLint("NewApi")
    public SearchListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private PullToRefreshListViewNormal pullToRefreshListViewNormal;

    /**
     * Adds this view as a child of the given layout; addView throws IllegalStateException for a
     * view that already has a parent, so call this once.
     */
    public void createPushRefresh(LinearLayout parentLayout) {
        parentLayout.addView(this);
    }

    public void setListener(SearchListViewListener l) {
        listViewListener = l;
    }

    /**
     * Acts only when the wrapper field is non-null, and then shows the current time as hours,
     * minutes and seconds followed by 点, 分 and 秒.
     */
    private void updateRefreshDate() {
        if (pullToRefreshListViewNormal != null) {
            SimpleDateFormat sdFormat = new SimpleDateFormat("HH点mm分ss秒");
            pullToRefreshListViewNormal.setLastUpdatedLabel(sdFormat
                    .format(new Date()));
        }
    }

    /**
     * Called by every constructor: sets a one-pixel divider, creates one adapter instance for the
     * view's lifetime and makes this view its own click listener.
     */
    private void initViews(Context context) {
        this.context = context;
        enableSwipeMove = false;

        this.setDivider(context.getResources().getDrawable(
                R.color.normal_split_line_color));
        this.setDividerHeight(1);
        dataAdapter = new NewListViewDataAdapter(context);
        this.setAdapter(dataAdapter);
        this.setOnItemClickListener(this);
    }

    /**
     * Clears, then copies, so the list ends up exactly equal to the argument's contents.
     */
    public void loadAllData(List<JiaoYIZhengQuan> listData) {

        this.listData.clear();
        this.listData.addAll(listData);
        dataAdapter.notifyDataSetChanged();
        updateRefreshDate();
    }

    /**
     * Appends the page and keeps duplicates, then passes this view and 10 to UIUtil.sendScroll.
     */
    public void addData(List<JiaoYIZhengQuan> listData) {
        this.listData.addAll(listData);
        dataAdapter.notifyDataSetChanged();
        updateRefreshDate();
        UIUtil.sendScroll(this, 10);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes listData directly, the same list the adapter serves.
        if (listViewListener != null) {
            listViewListener
                    .onSearchListViewItemClick(listData.get(position));
        }
    }

    public class NewListViewDataAdapter extends BaseAdapter {

        private Context context;

        public NewListViewDataAdapter(Context context) {
            this.context = context;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // convertView is reused when given; a holder is created and stored in the tag only for
            // a fresh inflation.
            View relative = convertView;
            RecentViewHolder holder;
            if (relative == null) {
                // context must be an Activity for this cast, so the adapter depends on being built
                // with an Activity.
                relative = ((Activity) context)
                        .getLayoutInflater().inflate(
                                R.layout.common_searchgupiao_item_layout, null);
                holder = new RecentViewHolder();
                relative.setTag(holder);

                holder.txtvi_item1 = (TextView) relative
                        .findViewById(R.id.txtvi_item1);

            } else {
                holder = (RecentViewHolder) relative.getTag();
            }

            // A name ABC with bianhao 001 is shown as ABC(001).
            holder.txtvi_item1.setText(listData.get(position).getName() + "("
                    + listData.get(position).getBianhao() + ")");

            return relative;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, not item identity.
            return position;
        }

        class RecentViewHolder {
            TextView txtvi_item1;
        }
    }

    public interface SearchListViewListener {
        void onSearchListViewRefresh();

        void onSearchListViewLoadMore();

        void onSearchListViewItemClick(JiaoYIZhengQuan zhengQuan);
    }
}
