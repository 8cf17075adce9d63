package com.rc.mobile.ui.refresh;

import android.content.Context;
import android.widget.ListView;

/**
 * Pull-to-refresh host of a ListView. The list is the one handed out by the static
 * normalListener, which each caller sets just before constructing; it is read once, in the
 * constructor, and then cleared.
 */
public class PullToRefreshListViewNormal extends PullToRefreshBase<ListView> {
	public interface OnPullToRefreshListViewNormalListener {
		ListView onGetDataListViewWithRefresh();
	}

	public static OnPullToRefreshListViewNormalListener normalListener;

	public PullToRefreshListViewNormal(Context context) {
		super(context);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = normalListener == null ? null : normalListener.onGetDataListViewWithRefresh();
		normalListener = null;
		if (listView == null) {
			listView = new ListView(context);
		}
		return listView;
	}
}
