/*
 * Shows a list of TuisongtongzhiOut messages, one title per row, and passes a tapped row's message
 * to a NewXiTongMsgListViewListener. The adapter reads the outer listData directly, so
 * loadAllData, addData and the list-taking constructor only change that list. The two load methods
 * then notify the adapter. createPushRefresh registers this list in a static field of
 * PullToRefreshListViewNormal and adds it to a parent layout.
 */
package com.rc.mobile.hxam.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.model.TuisongtongzhiOut;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XiTongMsgListView extends SwipeListView
		implements AdapterView.OnItemClickListener {
	
	private Context context;
	private XiTongMsgListViewDataAdapter dataAdapter;
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;
	/**
	 * Filled by the list-taking constructor, loadAllData and addData.
	 */
	private List<TuisongtongzhiOut> listData = new ArrayList<TuisongtongzhiOut>();
	/**
	 * Private and set only through setListener; while it is null, taps are ignored.
	 */
	private NewXiTongMsgListViewListener  listener;
	
	public XiTongMsgListView(Context context) {
		super(context);
		initViews(context);
	}
	
	public XiTongMsgListView(Context context, AttributeSet attrs) {
		super(context,attrs);
		initViews(context);
	}
	
	public XiTongMsgListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
		initViews(context);
	}

	/**
	 * Items are added after initViews has attached the adapter and without a notify; because
	 * getCount reads listData directly, the first layout pass sees them.
	 */
	public XiTongMsgListView(Context context, List<TuisongtongzhiOut> list) {
    	super(context);
    	
		initViews(context);
		listData.addAll(list);
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listener != null) {
			listener.onXiTongMsgListViewItemClick(listData.get(position));
		}
	}
    
    /**
     * normalListener is static, so it is shared with every other list that assigns it; addView
     * throws IllegalStateException if this view already has a parent.
     */
    public void createPushRefresh(LinearLayout parentLayout) {
		
		PullToRefreshListViewNormal.normalListener = new PullToRefreshListViewNormal.OnPullToRefreshListViewNormalListener() {
			@Override
			public ListView onGetDataListViewWithRefresh() {
				return XiTongMsgListView.this;
			}
		};

		parentLayout.addView(this);
	}
    
    /**
     * Only when the wrapper field is non-null, writes the current time, so 18:02:45 is shown as
     * 18点02分45秒.
     */
    private void updateRefreshDate()
	{
		if (pullToRefreshListViewNormal != null)
		{
			SimpleDateFormat sdFormat = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal.setLastUpdatedLabel(sdFormat.format(new Date()));
		}
	}
    
    /**
     * This is public, so calling it again installs a new adapter over the same listData.
     */
    public void initViews(Context context) {
		this.context = context;
		dataAdapter = new XiTongMsgListViewDataAdapter(context);
		this.setAdapter(dataAdapter);
		this.setOnItemClickListener(this);
		enableSwipeMove = false;
		this.setDivider(context.getResources().getDrawable(R.color.tab_split_line_color));
		this.setDividerHeight(1);
	}

	/**
	 * 加载第一页的数据
	 * 
	 * @param listData
	 * 		第一页的数据
	 */
	public void loadAllData(List<TuisongtongzhiOut> listData) {
		// Clearing first leaves the list equal to the argument; a null argument throws from addAll
		// with the list already empty.
		this.listData.clear();
		this.listData.addAll(listData);
		
		dataAdapter.notifyDataSetChanged();
		
		updateRefreshDate();
	}
    
	/**
	 * Appends a further page and keeps duplicates, then hands this view and 10 to
	 * UIUtil.sendScroll.
	 */
	public void addData(List<TuisongtongzhiOut> listData) {
		this.listData.addAll(listData);

		dataAdapter.notifyDataSetChanged();

		updateRefreshDate();
		UIUtil.sendScroll(this, 10);
	}
	
	class XiTongMsgListViewDataAdapter extends BaseAdapter {
		private Context context;
		public XiTongMsgListViewDataAdapter(Context context) {
			this.context = context;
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
			// Ids are positions, not message identity.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row gets a new holder in its tag; a recycled row reuses that holder, so the
			// lookup runs once per row view.
			View relative = convertView;
			Holder holder;
			if (relative == null) {
				// The context must be an Activity, or this cast throws ClassCastException.
				relative = ((Activity) context).getLayoutInflater().inflate(R.layout.common_xitongmsg_litem_layout, null);
				holder = new Holder();
				//获取控件
				holder.txtViBiaoti = (TextView) relative.findViewById(R.id.txtvi_specificmodels_name);
				
				relative.setTag(holder);
			} else {
				holder = (Holder) relative.getTag();
			}
			
			TuisongtongzhiOut tongzhi = listData.get(position);
			
			// Only the message's title is shown in the row.
			holder.txtViBiaoti.setText(tongzhi.getBiaoti());
			
			return relative;
		}
		
		class Holder{
			TextView txtViBiaoti;
		}
	}
	public void setListener(NewXiTongMsgListViewListener l)
    {
		listener = l;
    }
	
	public static interface NewXiTongMsgListViewListener{

	    void onXiTongMsgListViewItemClick(TuisongtongzhiOut tongzhi);
	}
}
