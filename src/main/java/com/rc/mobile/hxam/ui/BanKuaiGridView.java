/*
 * Shows a list of TempZhengQuan items as a fixed three-column grid of name cells and reports taps
 * to a registered listener. Callers replace or extend the data through loadAllData and addData.
 * Both edit the private listData that the inner adapter reads directly, then ask the adapter to
 * redraw. Every constructor runs initViews, which wires up the adapter and the click handler.
 */
package com.rc.mobile.hxam.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rc.mobile.hxam.R;
import com.rc.mobile.hxam.model.TempZhengQuan;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块网格控件
 */
public class BanKuaiGridView extends GridView  implements AdapterView.OnItemClickListener {
	private Context context;

	/**
	 * The view owns this list. The load methods copy elements in rather than keeping the caller's
	 * list, so later changes to the caller's list do not show until it is passed in again.
	 */
	private List<TempZhengQuan> listData = new ArrayList<TempZhengQuan>();
	
	/**
	 * onItemClick calls this without a null check, so it must be set before the first tap on a
	 * cell.
	 */
	public  BanKuaiGridViewListener listener = null;
	
	private NewGridViewDataAdapter dataAdapter;
	
	
	public interface BanKuaiGridViewListener
	{
		public void onBanKuaiGridViewItemClick(TempZhengQuan item); //点击列表
	}

	public void  setListener( BanKuaiGridViewListener l )
	{
		listener = l;
	}
	
	public BanKuaiGridView(Context context) {
		super(context);
		this.context = context;
		initViews(context);
	}
	

	public BanKuaiGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context);
	}	
	
	public BanKuaiGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews(context);
	}
	

	/**
	 * 不带下拉刷新，直接返回自身.
	 */
	public BanKuaiGridView createPushRefresh() {
		return this;
	}

	/**
	 * 网格初始化
	 */
	private void initViews(Context context) {
		this.context = context;
		// Sets three columns with 5 pixels between cells in both directions; the spacing setters
		// take pixels, not dp.
		setNumColumns(3);
		setVerticalSpacing(5);
		setHorizontalSpacing(5);
		dataAdapter = new NewGridViewDataAdapter(context
				);
		this.setAdapter(dataAdapter);
		this.setOnItemClickListener(this);
	}
	
	/**
	 * 加载所有数据
	 * 
	 * @param listData
	 */
	public void loadAllData(List<TempZhengQuan> listData) {
		// Clearing first makes this a full replacement, where addData appends instead. A null
		// argument throws from addAll.
		this.listData.clear();
		this.listData.addAll(listData);
		dataAdapter.notifyDataSetChanged();
	}

	/**
	 * 增加数据
	 * 
	 * @param listData
	 */
	public void addData(List<TempZhengQuan> listData) {
		this.listData.addAll(listData);		
		dataAdapter.notifyDataSetChanged();
	}
	

	/**
	 * 自定义网格适配器
	 */
	public class NewGridViewDataAdapter extends BaseAdapter {
		private Context context;

		public NewGridViewDataAdapter(Context context) {
			this.context = context;
		}

		class RecentViewHolder {
			TextView txtvi_item1;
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
					
			// A recycled cell already carries its holder in its tag, so inflation and findViewById
			// happen only once per cell. The text is still set on every call because a reused cell
			// would otherwise show an earlier item's name.
			if (relative == null) {
				relative = ((Activity) context)
						.getLayoutInflater().inflate(
								R.layout.common_bankuan_item_layout, null);
				RecentViewHolder recentViewHolder = new RecentViewHolder();
				relative.setTag(recentViewHolder);
				
				recentViewHolder.txtvi_item1 = (TextView)relative.findViewById(R.id.txtvi_item1);
				
			}
			((RecentViewHolder) relative.getTag()).txtvi_item1.setText(listData.get(position).getZqmc());

			return relative;
		}
		
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes listData directly, because getCount and getItem in the adapter read the
		// same list.
		listener.onBanKuaiGridViewItemClick(listData.get(position));
	}
}
