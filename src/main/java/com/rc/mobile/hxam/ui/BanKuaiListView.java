/*
 * Shows TempZhengQuan items as rows with name, code and a right-arrow icon, on a SwipeListView
 * with swiping turned off. Taps, pull-down refresh and pull-up load-more are passed to a listener.
 * Callers either use the list directly or call createPushRefresh to get a pull-to-refresh wrapper
 * around it. loadAllData and addData fill the private listData that the inner adapter reads,
 * request a redraw, and stamp the wrapper's last-updated label when a wrapper exists.
 */
package com.rc.mobile.hxam.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.model.TempZhengQuan;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshBase;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 板块列表控件
 */
public class BanKuaiListView extends SwipeListView  implements AdapterView.OnItemClickListener {
	private Context context;

	private List<TempZhengQuan> listData = new ArrayList<TempZhengQuan>();
	
	public  BanKuaiListViewListener listViewListener = null;
	int type;	
	private NewListViewDataAdapter dataAdapter;
	
	/**
	 * 刷新对象
	 */
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;

	public interface BanKuaiListViewListener
	{
		

		public void onBanKuaiListViewRefresh(); ////刷新事件
		public void onBanKuaiListViewLoadMore(); ////加载更多事件
		public void onBanKuaiListViewItemClick(TempZhengQuan item); //点击列表
	}

	public void  setListener( BanKuaiListViewListener l )
	{
		listViewListener = l;
	}
	/**
	 * This arrow icon is placed on the right of each row's txtvi_item4. Every constructor loads it
	 * after initViews.
	 */
	private Drawable drawable;
	public BanKuaiListView(Context context) {
		super(context);
		initViews(context);
		 drawable = this.getResources().getDrawable(R.drawable.jiantou_you);
	}
	

	public BanKuaiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);		
	     drawable = this.getResources().getDrawable(R.drawable.jiantou_you);
	}	
	
	@SuppressLint("NewApi")
	public BanKuaiListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
		drawable = this.getResources().getDrawable(R.drawable.jiantou_you);
	}
	

	/**
	 * 创建支持下拉刷新的列表.
	 */
	public PullToRefreshListViewNormal createPushRefresh() {
		// The callback is stored in a static field of PullToRefreshListViewNormal, so all
		// instances share it. It is set before the wrapper below is built, and it hands back this
		// list.
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {

				@Override
			public ListView onGetDataListViewWithRefresh() {
				return BanKuaiListView.this;
			}
		};

		// Uses the context saved by initViews, so this must run after construction. Each call
		// builds a new wrapper and replaces the one that updateRefreshDate stamps.
		pullToRefreshListViewNormal = new PullToRefreshListViewNormal(context);
		pullToRefreshListViewNormal.setPullRefreshEnabled(true);
		pullToRefreshListViewNormal.setPullLoadEnabled(true);
		pullToRefreshListViewNormal.setScrollLoadEnabled(false);
//		 刷新代理方法
		pullToRefreshListViewNormal
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() { // 代理接口
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> listView) { // 顶部控制刷新
						// The listener runs synchronously and completion is reported as soon as it
						// returns. The header therefore closes whether or not new data has
						// arrived, and the timestamp changes only when loadAllData or addData
						// runs.
						if (listViewListener != null) {
							listViewListener.onBanKuaiListViewRefresh();
						}						
						listView.onPullDownRefreshComplete();
					}

					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> listView) { // 底部控制刷新
						if (listViewListener != null) {
							listViewListener.onBanKuaiListViewLoadMore();
						}
						
						listView.onPullUpRefreshComplete();
					}
				});
		return pullToRefreshListViewNormal;
	}
	/**
	 * 不带下拉刷新，直接返回自身.
	 */
	public BanKuaiListView createPushRefreshnew(View  v) {
		return this;
	}

	//更新刷新时间,通知对象刷新完毕.
	private void updateRefreshDate()
	{
		if(pullToRefreshListViewNormal!=null)
		{
			// Formats only the current time of day, so 14:05:09 becomes 14点05分09秒. Nothing happens
			// when no wrapper has been created.
			SimpleDateFormat format = new SimpleDateFormat("HH点mm分ss秒"); 
            Date date = new Date(); 
            
            pullToRefreshListViewNormal.setLastUpdatedLabel( format .format(date));
			
		}
	}
	
	/**
	 * 列表初始化
	 */
	private void initViews(Context context) {
		this.context = context;
		// 设置侧滑部分
		enableSwipeMove = false;
		// 设置分割线
		this.setDivider(context.getResources().getDrawable(
				R.color.normal_split_line_color));
		// The divider thickness is in pixels, and the divider drawable comes from a color
		// resource.
		this.setDividerHeight(2);
		// Every row uses the common_shanghu_item_ layout, and getView relies on it containing the
		// five ids it looks up.
		dataAdapter = new NewListViewDataAdapter(
				context, R.layout.common_shanghu_item_);
		this.setAdapter(dataAdapter);
		setOnItemClickListener(this);
	}
	
	/**
	 * 加载所有数据
	 * @param listData
	 * @param type
	 */
	public void loadAllData(List<TempZhengQuan> listData
			,int  type) {
		// Replaces all rows, unlike addData which appends. The label is stamped after the redraw
		// request.
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		this.type = type;
		updateRefreshDate();
	}

	/**
	 * 增加数据
	 * 
	 * @param listData
	 * @param type
	 */
	public void addData(List<TempZhengQuan> listData
			,int  type ) {
		this.listData.addAll(listData);
		this.type = type;
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		// After appending, passes this list and 10 to UIUtil.sendScroll, a step that loadAllData
		// does not take.
		UIUtil.sendScroll(this, 10);
	}
	

	/**
	 * 自定义列表适配器
	 */
	
	public class NewListViewDataAdapter extends BaseAdapter {
		private int resourceId;

		public NewListViewDataAdapter(Context context, int textViewResourceId) {
			resourceId = textViewResourceId;
		}

		class RecentViewHolder {
			TextView txtvi_item1;
			TextView txtvi_item1_1;
			TextView txtvi_item2;
			TextView txtvi_item3;
			TextView txtvi_item4;
		}

		@Override
		public int getCount() { // 数据个数
			return listData.size();
		}

		@Override
		public Object getItem(int position) { // 单项数据
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) { // 选项索引
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View relative = convertView;
					
			RecentViewHolder recentViewHolder = null;
			if (relative == null) {
				LayoutInflater mInflater = (LayoutInflater)BanKuaiListView.this.getContext().getSystemService(
					      Context.LAYOUT_INFLATER_SERVICE);
				recentViewHolder = new RecentViewHolder();
				relative = mInflater.inflate(resourceId,null);
				relative.setTag(recentViewHolder);
				
				recentViewHolder.txtvi_item1 = (TextView)relative.findViewById(R.id.txtvi_item1);
				recentViewHolder.txtvi_item1_1 = (TextView)relative.findViewById(R.id.txtvi_item1_1);
				recentViewHolder.txtvi_item2 = (TextView)relative.findViewById(R.id.txtvi_item2);
				recentViewHolder.txtvi_item3 = (TextView)relative.findViewById(R.id.txtvi_item3);
				recentViewHolder.txtvi_item4 = (TextView)relative.findViewById(R.id.txtvi_item4);
			} else {
				// Reused rows keep their holder in the tag, so the five lookups above run once per
				// row view.
				recentViewHolder = (RecentViewHolder) relative.getTag();
				
			}
			
			TempZhengQuan zhengQuan = listData.get(position);
			// These are hidden on every bind, not only on inflation, so a recycled row always
			// shows just the name, code and arrow.
			recentViewHolder.txtvi_item2.setVisibility(View.GONE);
			recentViewHolder.txtvi_item3.setVisibility(View.GONE);
			recentViewHolder.txtvi_item1.setText(zhengQuan.getZqmc());
			recentViewHolder.txtvi_item1_1.setText(zhengQuan.getZqbh());

			recentViewHolder.txtvi_item4.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			return relative;
		}
		
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are dropped while no listener is set.
		if (listViewListener != null) {
			listViewListener.onBanKuaiListViewItemClick(listData.get(position));
		}			
	}
}
