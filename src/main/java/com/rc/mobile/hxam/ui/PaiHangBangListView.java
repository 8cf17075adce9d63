/*
 * Shows a list whose row count follows a list of NewsItem objects, while each row's five text
 * cells are filled from the row position and fixed strings. Data enters through loadAllData and
 * addData, which also record an int type and notify the adapter. Row taps, pull-down refresh and
 * pull-up load are forwarded to a PaiHangBangListViewListener. createPushRefresh builds a
 * pull-to-refresh wrapper around this list; once it exists, each load stamps its last-updated
 * label with the current time.
 */
package com.rc.mobile.hxam.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.model.NewsItem;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshBase;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaiHangBangListView extends SwipeListView implements
        AdapterView.OnItemClickListener
{
    /**
     * Shared with the adapter, which uses only its size to decide how many rows appear, while
     * getItem and taps use its elements.
     */
    private List<NewsItem> listData = new ArrayList<NewsItem>();

    private Context context;

    private NewListViewDataAdapter dataAdapter;

    /**
     * Null is allowed; gestures then only close their indicator and taps do nothing.
     */
    public PaiHangBangListViewListener listViewListener = null;

    /**
     * Holds the type passed with the latest loadAllData or addData call; addData overwrites it
     * even when only appending.
     */
    int type;
    public PaiHangBangListView(Context context)
    {
        super(context);
        initViews(context);
    }

    public PaiHangBangListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    @SuppressLint("NewApi")
    public PaiHangBangListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private PullToRefreshListViewNormal pullToRefreshListViewNormal;

    /**
     * Each call builds a fresh wrapper and keeps it for label updates; normalListener is static,
     * so it is shared with every other list that assigns it, and it is set before the wrapper is
     * constructed.
     */
    public PullToRefreshListViewNormal createPushRefresh() {
        PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {
            @Override
            public ListView onGetDataListViewWithRefresh() {
                return PaiHangBangListView.this;
            }
        };

        pullToRefreshListViewNormal = new PullToRefreshListViewNormal(context);
        // Pull gestures in both directions are on and scroll-to-end loading is off, so load-more
        // needs an explicit pull up.
        pullToRefreshListViewNormal.setPullRefreshEnabled(true);
        pullToRefreshListViewNormal.setPullLoadEnabled(true);
        pullToRefreshListViewNormal.setScrollLoadEnabled(false);
        pullToRefreshListViewNormal
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // The indicator closes as soon as the listener returns, independent of
                        // when new data arrives.
                        if (listViewListener != null) {
                            listViewListener.onPaiHangBangListViewRefresh();
                        }

                        refreshView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        if (listViewListener != null) {
                            listViewListener.onPaiHangBangListViewLoadMore();
                        }
                        refreshView.onPullUpRefreshComplete();
                    }
                });
        return pullToRefreshListViewNormal;
    }

    public void setListener(PaiHangBangListViewListener l) {
        listViewListener = l;
    }

    /**
     * Does nothing until createPushRefresh has set the wrapper; otherwise it writes the current
     * time, so 09:30:00 is shown as 09点30分00秒.
     */
    private void updateRefreshDate() {
        if (pullToRefreshListViewNormal != null) {
            SimpleDateFormat sdFormat = new SimpleDateFormat("HH点mm分ss秒");
            pullToRefreshListViewNormal.setLastUpdatedLabel(sdFormat
                    .format(new Date()));
        }
    }

    /**
     * Run by every constructor: sets a divider two pixels high from a color resource and attaches
     * the single adapter instance reused by all later loads.
     */
    private void initViews(Context context) {
        this.context = context;
        enableSwipeMove = false;

        this.setDivider(context.getResources().getDrawable(
                R.color.normal_split_line_color));
        this.setDividerHeight(2);

        dataAdapter = new NewListViewDataAdapter(context,
                R.layout.common_historyjiaoyi_item_layout);
        this.setAdapter(dataAdapter);
        this.setOnItemClickListener(this);
    }

    /**
     * Clears before copying, so the list holds exactly the given items; the type is recorded after
     * notifying and before the label update.
     */
    public void loadAllData(List<NewsItem> listData, int type) {

        this.listData.clear();
        this.listData.addAll(listData);
        dataAdapter.notifyDataSetChanged();

        this.type = type;

        updateRefreshDate();
    }

    /**
     * Appends rather than replaces and keeps duplicates; 20 rows plus a 10-item page gives 30
     * rows.
     */
    public void addData(List<NewsItem> listData, int type) {
        this.listData.addAll(listData);
        this.type = type;
        dataAdapter.notifyDataSetChanged();
        updateRefreshDate();
        UIUtil.sendScroll(this, 10);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position maps straight into listData, the same list the adapter counts.
        if (listViewListener != null) {
            listViewListener.onPaiHangBangListViewItemClick(listData
                    .get(position));
        }
    }

    /**
     * Inflates common_historyjiaoyi_item_layout rows and reuses them through a holder kept in each
     * row's tag.
     */
    public class NewListViewDataAdapter extends BaseAdapter {
        private int resourceId;

        public NewListViewDataAdapter(Context context, int textViewResourceId) {
            this.resourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecentViewHolder holder;
            // The setup done only on inflation, hiding the sixth cell and setting the background,
            // stays on recycled rows, so it does not need repeating per bind.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) PaiHangBangListView.this
                        .getContext().getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE);
                holder = new RecentViewHolder();

                convertView = mInflater.inflate(resourceId, null);
                convertView.setTag(holder);

                holder.txtvi_item1 = (TextView) convertView
                        .findViewById(R.id.txtvi_item1);
                holder.txtvi_item2 = (TextView) convertView
                        .findViewById(R.id.txtvi_item2);
                holder.txtvi_item3 = (TextView) convertView
                        .findViewById(R.id.txtvi_item3);
                holder.txtvi_item4 = (TextView) convertView
                        .findViewById(R.id.txtvi_item4);
                holder.txtvi_item5 = (TextView) convertView
                        .findViewById(R.id.txtvi_item5);
                convertView.findViewById(R.id.txtvi_item6).setVisibility(View.GONE);
                convertView.setBackgroundColor(context.getResources().getColor(R.color.activity_normal_backgroundcolor));
            } else {
                holder = (RecentViewHolder) convertView.getTag();
            }
            
            
            // Colors are set on every bind, so cells 4 and 5 stay red and cells 1 to 3 gray
            // whatever a recycled row showed before.
            holder.txtvi_item4.setTextColor(context.getResources().getColor(R.color.normal_text_redcolor));
            holder.txtvi_item5.setTextColor(context.getResources().getColor(R.color.normal_text_redcolor));
            
            holder.txtvi_item3.setTextColor(context.getResources().getColor(R.color.normal_text_graycolor));
            holder.txtvi_item2.setTextColor(context.getResources().getColor(R.color.normal_text_graycolor));
            holder.txtvi_item1.setTextColor(context.getResources().getColor(R.color.normal_text_graycolor));

            // The first cell shows the zero-based position, so the top row reads 0; the other
            // cells get fixed strings, and no field of the NewsItem at this position is read.
            holder.txtvi_item1.setText(position+"");
            holder.txtvi_item2.setText("****");
            holder.txtvi_item3.setText("****");
            
            holder.txtvi_item4.setText("20%");
            holder.txtvi_item5.setText("150");

            return convertView;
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
            // Ids equal positions, so they name slots rather than items.
            return position;
        }

        class RecentViewHolder {
            TextView txtvi_item1;
            TextView txtvi_item2;
            TextView txtvi_item3;
            TextView txtvi_item4;
            TextView txtvi_item5;
        }
    }
    
    /**
     * Implemented by the owner to handle the two pull gestures and to receive a tapped row's
     * NewsItem.
     */
    public static interface PaiHangBangListViewListener {
        void onPaiHangBangListViewRefresh();

        void onPaiHangBangListViewLoadMore();

        void onPaiHangBangListViewItemClick(NewsItem newsItem);
    }
}
