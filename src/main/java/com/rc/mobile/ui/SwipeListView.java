package com.rc.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.rc.mobile.hxam.R;

/**
 * ListView whose rows can be swiped left to reveal a right pane of rightViewWidth pixels (the row
 * is a horizontal layout with the pane beyond its right edge). With enableSwipeMove false it is a
 * plain ListView.
 */
public class SwipeListView extends ListView {
	protected boolean enableSwipeMove;
	private int rightViewWidth;
	private final int touchSlop;
	private float downX, downY;
	private boolean swiping;
	private View touchRow, openRow;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.swipelistviewstyle);
		rightViewWidth = a.getDimensionPixelSize(R.styleable.swipelistviewstyle_right_width, 0);
		a.recycle();
	}

	public void setRightViewWidth(int width) {
		this.rightViewWidth = width;
	}

	/** Returns true while the event belongs to a horizontal row swipe. */
	private boolean trackSwipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			int pos = pointToPosition((int) downX, (int) downY);
			touchRow = pos == INVALID_POSITION ? null : getChildAt(pos - getFirstVisiblePosition());
			if (openRow != null && openRow != touchRow) {
				openRow.scrollTo(0, 0);
				openRow = null;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!swiping && touchRow != null && rightViewWidth > 0 && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
			}
			if (swiping) {
				int base = touchRow == openRow ? rightViewWidth : 0;
				touchRow.scrollTo(Math.max(0, Math.min(rightViewWidth, base - (int) dx)), 0);
			}
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				return false;
			}
			swiping = false;
			boolean open = touchRow.getScrollX() > rightViewWidth / 2;
			touchRow.scrollTo(open ? rightViewWidth : 0, 0);
			openRow = open ? touchRow : null;
			return true;
		}
		return swiping;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (enableSwipeMove && trackSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (enableSwipeMove && trackSwipe(ev)) {
			// the list itself neither scrolls nor clicks during a row swipe
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
