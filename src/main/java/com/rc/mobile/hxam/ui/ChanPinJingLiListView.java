/*
 * Shows ProductJingliOut entries as rows of a SwipeListView with swiping off: title, name, start
 * date, profile text and a downloaded avatar. Row taps are passed to a listener. loadAllData
 * replaces and addData appends to the private listData that the inner adapter reads, and each then
 * requests a redraw and calls updateRefreshDate. One ImageDownloadUtil serves the avatars of all
 * rows, using the save path that callers put in imagesavepath.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.model.ProductJingliOut;
import com.rc.mobile.ui.ImageDownloadUtil;
import com.rc.mobile.ui.SwipeListView;
import com.rc.mobile.ui.refresh.PullToRefreshListViewNormal;
import com.rc.mobile.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 产品经理列表控件
 */
public class ChanPinJingLiListView extends SwipeListView  implements AdapterView.OnItemClickListener {
	private Context context;

	private List<ProductJingliOut> listData = new ArrayList<ProductJingliOut>();
	
	/**
	 * This class has no setter, so callers assign the field directly. Taps are ignored while it is
	 * null.
	 */
	public  ChanPinJingLiListViewListener listViewListener = null;
	
	private ChanPinJingLiListViewDataAdapter dataAdapter;
	
	/**
	 * 刷新对象
	 */
	private PullToRefreshListViewNormal pullToRefreshListViewNormal;
	
	
	public int screenWidth = 0;
	
	public interface ChanPinJingLiListViewListener
	{
		
		public void onChanPinJingLiListViewItemClick(ProductJingliOut item); //点击列表
		public void onItemClickDeleteButton(ProductJingliOut item);//删除列表项
	}

	public ChanPinJingLiListView(Context context) {
		super(context);
		initViews(context);
	}
	
	private ImageDownloadUtil imageUtil = new ImageDownloadUtil();
	
	/**
	 * Passed unchanged to every avatar download, and it stays null until a caller sets it.
	 */
	public String imagesavepath;
	public ChanPinJingLiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);		
	}	
	
	@SuppressLint("NewApi")
	public ChanPinJingLiListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	


	//更新刷新时间,通知对象刷新完毕.
	private void updateRefreshDate()
	{
		if(pullToRefreshListViewNormal!=null)
		{
		     // Shows only the time of day, so 09:30:00 becomes 09点30分00秒.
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
		this.setDivider(null);
		this.setDividerHeight(1);
		dataAdapter = new ChanPinJingLiListViewDataAdapter(
				context, R.layout.common_chanpinjingli_item_layout);
		this.setAdapter(dataAdapter);
		setOnItemClickListener(this);
	}
	
	/**
	 * 加载所有数据
	 * @param listData
	 */
	public void loadAllData(List<ProductJingliOut> listData
			) {
		// Existing rows are cleared before the new ones are copied in, making this a full
		// replacement.
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
	}

	/**
	 * 增加数据
	 * 
	 * @param listData
	 */
	public void addData(List<ProductJingliOut> listData) {
		// Appends without clearing and redraws, then passes this list and 10 to UIUtil.sendScroll.
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
		updateRefreshDate();
		UIUtil.sendScroll(this, 10);
	}
	

	/**
	 * 自定义产品经理列表适配器
	 */
	
	public class ChanPinJingLiListViewDataAdapter extends BaseAdapter {
		private int resourceId;

		public ChanPinJingLiListViewDataAdapter(Context context, int textViewResourceId) {
			resourceId = textViewResourceId;
		}

		class RecentViewHolder {
				private TextView txtViJingLiZhiWei;
				private TextView txtViJingLiName;
				private TextView txtViJingLiTime;
				private TextView txtViJingLiJianJie;
				private ImageView imgVijingliTouXiang;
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
			// Inflation and the five lookups run only for a new row view; reused rows get their
			// holder back from the tag.
			if (relative == null) {
				LayoutInflater mInflater = (LayoutInflater)ChanPinJingLiListView.this.getContext().getSystemService(
					      Context.LAYOUT_INFLATER_SERVICE);
				recentViewHolder = new RecentViewHolder();
				relative = mInflater.inflate(resourceId,null);
				relative.setTag(recentViewHolder);
				recentViewHolder.txtViJingLiZhiWei = (TextView)relative.findViewById(R.id.txtvi_jingli_zhiwei);
				recentViewHolder.txtViJingLiName = (TextView)relative.findViewById(R.id.txtvi_jingli_name);
				recentViewHolder.txtViJingLiTime = (TextView)relative.findViewById(R.id.txtvi_jingli_renzhishijian);
				recentViewHolder.txtViJingLiJianJie = (TextView)relative.findViewById(R.id.txtvi_jingli_jianjie);
				recentViewHolder.imgVijingliTouXiang = (ImageView)relative.findViewById(R.id.imgvi_jingli_touxiang);
			} else {
				recentViewHolder = (RecentViewHolder) relative.getTag();
			}
			
			ProductJingliOut jingLi = listData.get(position);

		    recentViewHolder.txtViJingLiZhiWei.setText(jingLi.getZhiweimingcheng());
		    recentViewHolder.txtViJingLiName.setText(jingLi.getXingming());
			// The start date gets a fixed label in front, so a value X shows as 任职时间：X.
			recentViewHolder.txtViJingLiTime.setText("任职时间："+jingLi.getRenzhiriqi());
			recentViewHolder.txtViJingLiJianJie.setText(jingLi.getJianjie());     
			// The same key, imagetag followed by the object id (id 42 gives imagetag42), is set as
			// the ImageView's tag and passed to downloadImage. The tag is rewritten on every bind
			// because a recycled view may still carry another row's key.
			recentViewHolder.imgVijingliTouXiang.setTag("imagetag" + jingLi.getObjid());
			imageUtil.downloadImage(imagesavepath,recentViewHolder.imgVijingliTouXiang,
					"imagetag" + jingLi.getObjid(), jingLi.getTouxiangtupian());
			return relative;
		}
		
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listViewListener != null) {
			// position indexes listData, the same list the adapter counts, so the item passed on
			// matches the tapped row.
			listViewListener.onChanPinJingLiListViewItemClick(listData.get(position));
		}			
	}
}
