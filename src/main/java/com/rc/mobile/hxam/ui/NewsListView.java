/*
 * Shows a list of news items, each row with a round image, a title and a note, and forwards
 * pull-down refresh, pull-up load and row taps to one NewsListViewListener. The inner adapter
 * reads the outer listData directly, so loadAllData and addData only change that list and then
 * notify the adapter. createPushRefresh wraps the list in a pull-to-refresh container whose
 * gestures call the listener. Once that wrapper exists, each data load also stamps the wrapper's
 * last-updated label with the current time. While no listener is set, gestures only close their
 * indicator and taps do nothing.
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
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.NewsItem;
import com.rc.mobile.ui.CircularImage;
import com.rc.mobile.ui.ImageDownloadUtil;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshBase;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsListView extends SwipeListView implements
        AdapterView.OnItemClickListener
{
    /**
     * Backing store shared with the adapter; within this class it is changed only by loadAllData
     * and addData, and each change is followed by notifyDataSetChanged.
     */
    private List<NewsItem> listData = new ArrayList<NewsItem>();

    private Context context;

    private NewsListViewDataAdapter dataAdapter;

    public String imagesavepath;

    /**
     * Receives refresh, load-more and item-click events; null is allowed and simply suppresses
     * them.
     */
    public NewsListViewListener newsListViewListener = null;

    public int screenWidth = 0;

    private ImageDownloadUtil imageUtil = new ImageDownloadUtil();

    public NewsListView(Context context)
    {
        super(context);
        initViews(context);
    }

    public NewsListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    @SuppressLint("NewApi")
    public NewsListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public void setListener(NewsListViewListener l)
    {
        newsListViewListener = l;
    }

    private PullToRefreshListViewNormal pullToRefreshListViewNormal;

    /**
     * Formats the current time with the pattern HH点mm分ss秒, so 14:05:09 becomes 14点05分09秒, and
     * shows it as the wrapper's last-updated label; before createPushRefresh has run the field is
     * null and nothing happens.
     */
    private void updateRefreshDate()
    {
        if (pullToRefreshListViewNormal != null)
        {
            SimpleDateFormat sdFormat = new SimpleDateFormat("HH点mm分ss秒");
            pullToRefreshListViewNormal.setLastUpdatedLabel(sdFormat
                    .format(new Date()));
        }
    }

    /**
     * Returns this same view, unchanged.
     */
    public NewsListView createActivity()
    {
        return this;
    }

    /**
     * Builds a new pull-to-refresh wrapper and returns it for the caller to add to a layout; each
     * call replaces the wrapper held for the last-updated label.
     */
    public PullToRefreshListViewNormal createPushRefresh()
    {
        // normalListener is a static field, so it is shared by every list that assigns it, and the
        // assignment made by the most recent createPushRefresh call is the one in place; it is set
        // before the wrapper is constructed.
        PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener()
        {
            @Override
            public ListView onGetDataListViewWithRefresh()
            {
                return NewsListView.this;
            }
        };
        pullToRefreshListViewNormal = new PullToRefreshListViewNormal(context);

        // Pull-down refresh and pull-up load are on and scroll-to-end loading is off, so more data
        // is requested only by an explicit pull up.
        pullToRefreshListViewNormal.setPullRefreshEnabled(true);
        pullToRefreshListViewNormal.setPullLoadEnabled(true);
        pullToRefreshListViewNormal.setScrollLoadEnabled(false);
        pullToRefreshListViewNormal.setBackgroundColor(context.getResources()
                .getColor(R.color.activity_hangqing_backgroundcolor));

        pullToRefreshListViewNormal.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView)
            {
                // The indicator is closed as soon as the listener returns, whether or not its
                // loading has finished, so data arriving later is shown through loadAllData or
                // addData.
                if (newsListViewListener != null)
                {
                    newsListViewListener.onNewsListViewRefresh();
                }
                refreshView.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView)
            {
                if (newsListViewListener != null)
                {
                    newsListViewListener.onNewsListViewLoadMore();
                }
                refreshView.onPullUpRefreshComplete();
            }
        });

        return pullToRefreshListViewNormal;
    }

    /**
     * Shared by all three constructors; the adapter is attached here once, so listData can be
     * filled later without replacing the adapter.
     */
    private void initViews(Context context)
    {
        this.context = context;
        enableSwipeMove = false;

        // A color resource loaded as a drawable gives a solid divider line one pixel high.
        this.setDivider(context.getResources().getDrawable(R.color.border_normal));
        this.setDividerHeight(1);

        dataAdapter = new NewsListViewDataAdapter(context,
                R.layout.common_news_item_layout);
        this.setAdapter(dataAdapter);
        this.setOnItemClickListener(this);
    }

    /**
     * Replaces the whole list with a copy of the given items, so later changes to the caller's
     * list do not reach the view; a null argument makes addAll throw after the old rows were
     * already cleared.
     */
    public void loadAllData(List<NewsItem> listData)
    {

        this.listData.clear();
        this.listData.addAll(listData);
        dataAdapter.notifyDataSetChanged();
        updateRefreshDate();
    }

    /**
     * Appends a page to the end and keeps duplicates, then refreshes the label and passes this
     * view and 10 to UIUtil.sendScroll.
     */
    public void addData(List<NewsItem> listData)
    {
        this.listData.addAll(listData);
        dataAdapter.notifyDataSetChanged();
        updateRefreshDate();
        UIUtil.sendScroll(this, 10);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // position indexes listData directly, the same list the adapter serves by position.
        if (newsListViewListener != null)
        {
            newsListViewListener.onNewsListViewItemClick(listData.get(position));
        }
    }

    /**
     * Binds each row from the listData entry at the same position and reuses recycled rows through
     * the holder stored in the row's tag.
     */
    public class NewsListViewDataAdapter extends BaseAdapter {
        private int resourceId;

        public NewsListViewDataAdapter(Context context, int textViewResourceId) {
            this.resourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecentViewHolder holder;
            // Only a newly inflated row gets a holder and child lookups; recycled rows take the
            // holder from the tag, so findViewById runs once per row view.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) NewsListView.this
                        .getContext().getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE);
                holder = new RecentViewHolder();

                convertView = mInflater.inflate(resourceId, null);
                convertView.setTag(holder);

                holder.imgVi = (CircularImage) convertView
                        .findViewById(R.id.imgvi_left);
                holder.txtviFirst = (TextView) convertView
                        .findViewById(R.id.txtvi_first);
                holder.txtviSecond = (TextView) convertView
                        .findViewById(R.id.txtvi_note);
            } else {
                holder = (RecentViewHolder) convertView.getTag();
            }

            NewsItem newsItem = listData.get(position);

            // placeholder image until the download finishes
            holder.imgVi.setImageResource(R.drawable.defaultimage_null);
            holder.txtviFirst.setText(newsItem.getTitle());
            holder.txtviSecond.setText(newsItem.getNote());
            // The same key, for example imagetag42 for objid 42, is set as the image view's tag
            // and passed to the downloader, so a recycled row's tag always names the item it
            // currently shows.
            holder.imgVi.setTag("imagetag" + newsItem.getObjid());
            imageUtil.downloadImage(Setting.IMAGESAVEPATH, holder.imgVi,
                    "imagetag" + newsItem.getObjid(), newsItem.getImageurl());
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
            // Row ids equal positions, so an id names a slot rather than an item and changes when
            // loadAllData replaces rows.
            return position;
        }

        class RecentViewHolder {
            CircularImage imgVi;
            TextView txtviFirst;
            TextView txtviSecond;
        }
    }

    public interface NewsListViewListener
    {
        void onNewsListViewRefresh();

        void onNewsListViewLoadMore();

        void onNewsListViewItemClick(NewsItem newsItem);

        void onItemClickDeleteButton(NewsItem newsItem);
    }
}
