/*
 * Base for list adapters that pick row backgrounds and title text colour from the skin held in
 * GupiaoBaseActivity.skintype, where 0 selects the normal resources and any other value the dark
 * ones. Subclasses supply the remaining adapter methods and call these helpers while binding rows,
 * passing a row view and the id of a child inside it.
 */
package com.rc.mobile.hxam.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rc.mobile.hxam.GupiaoBaseActivity;
import com.rc.mobile.hxam.R;

public abstract class GuPiaoBaseAdapter extends BaseAdapter {

	Context context = null;

	public GuPiaoBaseAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("NewApi")
	public void setViewItemBg(View contentview, int viewid) {
		// Only a LinearLayout or RelativeLayout child gets the background; any other type, or an
		// id not found in the row, leaves the row unchanged.
		View view = contentview.findViewById(viewid);
		if (view instanceof LinearLayout) {
			view.setBackground(getGuPiaoItemBg(context));
		} else if (view instanceof RelativeLayout) {
			view.setBackground(getGuPiaoItemBg(context));
		}
	}

	public Drawable getGuPiaoItemBg(Context context) {
		// skintype is read on each call, so a skin change takes effect for rows bound afterwards.
		return (GupiaoBaseActivity.skintype == 0) ? context.getResources()
				.getDrawable(R.drawable.activity_selected_backgroundcolor)
				: context
						.getResources()
						.getDrawable(
								R.drawable.activity_black_selected_backgroundcolor);
	}

	public int getGuPiaoBg(Context context) {
		return (GupiaoBaseActivity.skintype == 0) ? context.getResources()
				.getColor(R.color.activity_hangqing_backgroundcolor) : context
				.getResources().getColor(
						R.color.blank_activity_hangqing_backgroundcolor);
	}

	public void setFirstTitleColorByView(View contentview, int viewid) {
		View view = contentview.findViewById(viewid);
		// Children that are not TextViews are skipped; with skin 0 the text takes
		// normaltext_color, otherwise white.
		if (view instanceof TextView)
			((TextView) view).setTextColor(getFirstTitleColor(context));
	}

	public int getFirstTitleColor(Context context) {
		return (GupiaoBaseActivity.skintype == 0) ? context.getResources()
				.getColor(R.color.normaltext_color) : context.getResources()
				.getColor(R.color.white);
	}

}
