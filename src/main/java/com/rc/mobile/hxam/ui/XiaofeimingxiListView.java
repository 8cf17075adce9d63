/*
 * Shows XiaofeimingxiOut records as a SwipeListView of rows with amount, time and note, all read
 * by the inner adapter from one private list. Callers fill the list with loadAllData or extend it
 * with addData, and can wrap the view with createPushRefresh, whose pull-down and pull-up gestures
 * are passed to the public listener field. Row clicks go through onItemClick to the same listener.
 * When that field is null, gestures and clicks reach nobody, though the wrapper's complete calls
 * still run. The refresh time label changes only once createPushRefresh has built the wrapper.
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
import com.rc.mobile.hxam.model.XiaofeimingxiOut;
import com.rc.mobile.ui.ImageDownloadUtil;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshBase;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消费详情记录List
 */
public class XiaofeimingxiListView extends SwipeListView
implements AdapterView.OnItemClickListener{
	
	/**
	 * Created once in initViews; its getCount and getView read listData directly, so every change
	 * to listData below is followed by notifyDataSetChanged.
	 */
	private XiaofeimingxiListViewDataAdapter dataAdapter = null;
	
	/**
	 * Kept from the constructor because createPushRefresh needs it later to build the wrapper.
	 */
	private Context context = null;
	
	/**
	 * The only row store; it is cleared and refilled but never replaced, so the inner adapter's
	 * view of it stays current, and its indexes equal adapter positions.
	 */
	private List<XiaofeimingxiOut> listData = new ArrayList<XiaofeimingxiOut>();
	
	/**
	 * Null until createPushRefresh runs; updateRefreshDate checks it, so loading data into a list
	 * with no wrapper is allowed.
	 */
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;
	
	/**
	 * Public and nullable; every call through it here is guarded by a null check.
	 */
	public XiaofeimingxiListViewListener xiaofeimingxiListViewListener = null;
	
	public int screenWidth = 0;
	
	private ImageDownloadUtil imageUtil = new ImageDownloadUtil();
	
	public boolean showSelectButton = false;
	
	public XiaofeimingxiListView(Context context) {
		super(context);
		initViews(context);
	}
	
	public XiaofeimingxiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	@SuppressLint("NewApi")
	public XiaofeimingxiListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	
	/**
	 * 获取带下拉刷新的序超界面
	 * @return
	 */
	public PullToRefreshListViewNormal createPushRefresh(){
		// normalListener is a static field, so it is set before the wrapper is constructed, and a
		// later createPushRefresh on any list instance replaces it.
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {
			
			@Override
			public ListView onGetDataListViewWithRefresh() {
				return XiaofeimingxiListView.this;
			}
		};
		pullToRefreshListViewNormal = new PullToRefreshListViewNormal(context);
		pullToRefreshListViewNormal.setPullRefreshEnabled(true);//设置可以下拉刷新
		pullToRefreshListViewNormal.setPullLoadEnabled(true);//设置可以加载更多
		pullToRefreshListViewNormal.setScrollLoadEnabled(false);//设置列表不能自动滚动加载
		
		pullToRefreshListViewNormal.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// onPullDownRefreshComplete runs as soon as the listener returns, not when new
				// data arrives, so a listener that loads asynchronously must push results in later
				// with loadAllData.
				if(xiaofeimingxiListViewListener != null){
					xiaofeimingxiListViewListener.onXiaofeimingxiListViewRefresh();
				}
				refreshView.onPullDownRefreshComplete();//下拉刷新完成后调用
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Same order for load-more; new rows from it are normally appended with addData,
				// which keeps existing rows.
				if(xiaofeimingxiListViewListener != null){
					xiaofeimingxiListViewListener.onXiaofeimingxiListViewLoadMore();
				}
				refreshView.onPullUpRefreshComplete();//上拉加载更多完成后调用
			}
			
		});
		return pullToRefreshListViewNormal;
	}
	
	/**
	 * 更新刷新时间
	 */
	private void updateRefreshDate(){
		// Without the wrapper there is no label to set. A new formatter is built per call; at
		// 14:05:09 the pattern yields 14点05分09秒.
		if(pullToRefreshListViewNormal != null){
	        SimpleDateFormat format = new SimpleDateFormat("HH点mm分ss秒");  
	        pullToRefreshListViewNormal.setLastUpdatedLabel(format.format(new Date())); 
		}
	}
	
	/**
	 * Shared by all three constructors so each path ends with the same divider, adapter and click
	 * listener.
	 */
	private void initViews(Context context){
		this.context = context;
		
		enableSwipeMove = false;
		// A color resource serves as the divider drawable, and setDividerHeight takes pixels, so
		// the line is 1 pixel high.
		setDivider(context.getResources().getDrawable(R.color.border_normal));
		setDividerHeight(1);
		
		dataAdapter = new XiaofeimingxiListViewDataAdapter(context, R.layout.common_xiaofeimingxi_item_layout);
		setAdapter(dataAdapter);
		
		setOnItemClickListener(this);
	}
	
	/**
	 * 加载全部数据
	 * @param listData 数据来源
	 */
	public void loadAllData(List<XiaofeimingxiOut> listData){
		// Elements are copied into the own list rather than keeping the caller's list, so later
		// edits to the argument don't change the rows; a null argument makes addAll throw.
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}
	
	/**
	 * Appends after existing rows with no duplicate check, so passing the same page twice shows it
	 * twice.
	 */
	public void addData(List<XiaofeimingxiOut> listData){
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(XiaofeimingxiListView.this, 10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes listData directly, the same index getView used to draw the tapped row.
		if(xiaofeimingxiListViewListener != null){
			xiaofeimingxiListViewListener.onXiaofeimingxiListViewItemClick(listData.get(position));
		}
	}
	
	/**
	 * Host callbacks; this class itself invokes only refresh, load-more and item click.
	 */
	public interface XiaofeimingxiListViewListener{
		/** 列表刷新 */
		void onXiaofeimingxiListViewRefresh();
		/** 列表加载更多 */
		void onXiaofeimingxiListViewLoadMore();
		/** 删除按钮点击 */
		void onItemClickDeleteButton(XiaofeimingxiOut xiaofeimingxiOut);
		/**选项点击*/
		void onXiaofeimingxiListViewItemClick(XiaofeimingxiOut xiaofeimingxiOut);
	}
	
	
	/**
	 * 消费明细List Adapter
	 */
    public class XiaofeimingxiListViewDataAdapter extends BaseAdapter {
        /**
         * Layout id used for every inflated row; the Context argument is not kept.
         */
        private int resourceId;
        
        public XiaofeimingxiListViewDataAdapter(Context context, int textViewResourceId){
            resourceId = textViewResourceId;
        }
 
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
        	RecentViewHolder holder;
            // A row is inflated only when no recycled view is offered; the holder is stored as the
            // view's tag so a recycled row skips the findViewById lookups.
            if(convertView == null){
            	LayoutInflater mInflater = (LayoutInflater)XiaofeimingxiListView.this.getContext().getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
            	holder = new RecentViewHolder();
            	convertView = mInflater.inflate(resourceId, null);
				convertView.setTag(holder);
				holder.txtviPrice = (TextView) convertView.findViewById(R.id.txtvi_price);
				holder.txtviTime = (TextView) convertView.findViewById(R.id.txtvi_time);
				holder.txtviYuanyin = (TextView) convertView.findViewById(R.id.txtvi_yuanyin);
            } else {
            	holder = (RecentViewHolder) convertView.getTag();
            }
                        
            XiaofeimingxiOut xiaofeimingxiOut = listData.get(position);
            
            // The amount's string form gets 元 appended, e.g. an amount printing as 25 shows 25元.
            holder.txtviPrice.setText(xiaofeimingxiOut.getZhifujine()+"元");
            
            holder.txtviTime.setText(xiaofeimingxiOut.getXiaofeitime());
            
            // Line breaks become semicolons, so a note with a break between a and b shows a;b; a
            // null note sets empty text so a recycled row doesn't keep the previous row's note.
            if(xiaofeimingxiOut.getXiaofeibeizhu() != null){
            	holder.txtviYuanyin.setText(xiaofeimingxiOut.getXiaofeibeizhu().replace("\n", ";"));
            } else {
            	holder.txtviYuanyin.setText("");
            }
            return convertView;
        }
 
		class RecentViewHolder {
			TextView txtviPrice;
			TextView txtviTime;
			TextView txtviYuanyin;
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
        public long getItemId(int position){
            // Ids are just positions, so they shift after loadAllData or an insert and don't
            // identify a record.
            return position;
        }
    }

	
}
