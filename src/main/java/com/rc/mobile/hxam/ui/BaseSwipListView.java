/*
 * Gives SwipeListView a one-pixel divider taken from GupiaoBaseActivity in each constructor. It
 * also offers helpers for the skins selected by GupiaoBaseActivity.skintype.
 */
package com.rc.mobile.hxam.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

import com.rc.mobile.hxam.GupiaoBaseActivity;
import com.rc.mobile.hxam.R;
import com.rc.mobile.ui.SwipeListView;

@SuppressLint("NewApi")
public class BaseSwipListView extends SwipeListView {
	Context context;
	public BaseSwipListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setDivider(GupiaoBaseActivity.getGuPiaoFenGeXianDrawable(context));
		setDividerHeight(1);
	}
	
	@SuppressLint("NewApi")
	public BaseSwipListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setDivider(GupiaoBaseActivity.getGuPiaoFenGeXianDrawable(context));
		setDividerHeight(1);	
	}
	
	
	public BaseSwipListView(Context context) {
		super(context);
		this.context = context;
		setDivider(GupiaoBaseActivity.getGuPiaoFenGeXianDrawable(context));
		setDividerHeight(1);	
	}
	
	public static int getGuPiaoBg(Context context)
	{
		// Skin 0 gets the normal background color; any other value gets the blank-skin color.
		if (GupiaoBaseActivity.skintype == 0)
		{
			return context.getResources().getColor(R.color.activity_hangqing_backgroundcolor);
		}
		else
		{
			return context.getResources().getColor(R.color.blank_activity_hangqing_backgroundcolor);
		}
	}
	
	public void resetGupiaoStyle()
	{
		// Reporting a data change makes the list call getView again for its visible rows, so they
		// can pick up a skin change. Adapters that are not a BaseAdapter are left alone.
		if(getAdapter() instanceof BaseAdapter)
		{
			((BaseAdapter)getAdapter()).notifyDataSetChanged();
		}
	}
}
