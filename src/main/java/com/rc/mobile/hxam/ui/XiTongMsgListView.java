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
import android.widget.RelativeLayout;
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

/**
 * List of TuisongtongzhiOut rows, each showing its getBiaoti text.
 */
public class XiTongMsgListView extends SwipeListView
		implements AdapterView.OnItemClickListener {
	
	private Context context;
	private GasStationBaseAdapter dataAdapter;
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;
	private List<TuisongtongzhiOut> listDate = new ArrayList<TuisongtongzhiOut>();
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

	public XiTongMsgListView(Context context, List<TuisongtongzhiOut> list) {
    	super(context);
    	
		initViews(context);
		listDate.addAll(list);
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listener != null) {
			// position indexes listDate directly and only lines up while the list has no header
			// views.
			listener.onXiTongMsgListViewItemClick(listDate.get(position));
		}
	}
    
    /**
     * Points the shared static normalListener at this list, replacing what any other list view
     * set, then attaches this view to parentLayout. addView throws if this view already has a
     * parent.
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
    
    private void updateRefreshDate()
	{
		if (pullToRefreshListViewNormal != null)
		{
			SimpleDateFormat sdFormat = new SimpleDateFormat("HH点mm分ss秒");
			pullToRefreshListViewNormal.setLastUpdatedLabel(sdFormat.format(new Date()));
		}
	}
    
    /**
     * This is public, so calling it again installs a new adapter over the same listDate.
     */
    public void initViews(Context context) {
		this.context = context;
		dataAdapter = new GasStationBaseAdapter(context);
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
		this.listDate.clear();
		// A null list makes addAll throw NullPointerException; an empty one clears the display.
		this.listDate.addAll(listData);
		
		dataAdapter.notifyDataSetChanged();
		
		updateRefreshDate();
	}
    
	public void addData(List<TuisongtongzhiOut> listData) {
		// Appends without checking for duplicates.
		this.listDate.addAll(listData);

		dataAdapter.notifyDataSetChanged();

		updateRefreshDate();
		UIUtil.sendScroll(this, 10);
	}
	
	class GasStationBaseAdapter extends BaseAdapter {
		private Context context;
		public GasStationBaseAdapter(Context context) {
			this.context = context;
		}
		@Override
		public int getCount() {
			return listDate.size();
		}

		@Override
		public Object getItem(int position) {
			return listDate.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are row positions and change whenever the rows are replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			RelativeLayout relative = (RelativeLayout) convertView;
			Holder holder;
			if (relative == null) {
				// The context must be an Activity and the row layout's root a RelativeLayout, or
				// these casts throw ClassCastException.
				relative = (RelativeLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.common_xitongmsg_litem_layout, null);
				holder = new Holder();
				//获取控件
				holder.txtViSpecificModesName = (TextView) relative.findViewById(R.id.txtvi_specificmodels_name);
				
				relative.setTag(holder);
			} else {
				holder = (Holder) relative.getTag();
			}
			
			TuisongtongzhiOut companyOut = listDate.get(position);
			
			holder.txtViSpecificModesName.setText(companyOut.getBiaoti());
			
			return relative;
		}
		
		class Holder{
			TextView txtViSpecificModesName;
		}
	}
	public void setListener(NewXiTongMsgListViewListener l)
    {
		listener = l;
    }
	
	public static interface NewXiTongMsgListViewListener{

	    void onXiTongMsgListViewItemClick(TuisongtongzhiOut companyOut);
	}
}
