/*
 * Scrolls a list by a dp distance after its next layout pass, converting dp to pixels and
 * animating the scroll over 300 ms.
 */
package com.rc.mobile.util;

import android.widget.AbsListView;

public class UIUtil {

	/** Nudges the list by n dp once the rows just appended are laid out, to show there are more. */
	public static void sendScroll(final AbsListView listView, final int n) {
		listView.post(new Runnable() {
			public void run() {
				listView.smoothScrollBy(MobileUtil.dip2px(listView.getContext(), n), 300);
			}
		});
	}
}
