/*
 * Keeps up to three child views, the current adapter position and its two neighbours, laid out one
 * width apart, so scrollX alone shows how far the user has dragged from the current page. Touch
 * moves scrollX within one page either way. On release, or on each auto-flow tick, snapTo animates
 * to a page edge with a Scroller. finishSnap then commits the page change through setSelection,
 * which rebuilds the children, resets the scroll to 0 and notifies the indicator and switch
 * listener.
 */
package com.rc.mobile.fastscroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally paged carousel showing one adapter item at a time, with its neighbours laid out
 * beside it for dragging. With an endless adapter (ImageAdapter) and a start far from 0 it
 * scrolls both ways for ever; startAutoFlowTimer moves on one page every timeSpan ms. The
 * indicator shows position % sideBuffer, the real item count.
 */
public class ViewFlow extends AdapterView<Adapter> {
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Scroller scroller;
	private final int touchSlop;
	private final List<View> views = new ArrayList<View>();
	private Adapter adapter;
	private int current;
	private int firstPosition; // adapter position of views.get(0)
	/**
	 * Used only as the dot count; setSelection notifies nobody while it is 0.
	 */
	private int sideBuffer;
	private long timeSpan = 3000;
	private boolean autoFlow;
	private CircleFlowIndicator indicator;
	private ViewSwitchListener switchListener;
	private float downX, lastX;
	private boolean dragging;
	private int snapDirection;

	private final Runnable autoFlowTask = new Runnable() {
		@Override
		public void run() {
			// A tick during a drag is skipped but still rescheduled. timeSpan is read on each run,
			// so setTimeSpan takes effect from the next tick.
			if (!dragging) {
				snapTo(1);
			}
			handler.postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		switchListener = listener;
	}

	/** The real number of items: the indicator draws that many dots. */
	public void setSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
		if (indicator != null) {
			indicator.setCount(sideBuffer);
		}
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setCount(sideBuffer);
		indicator.setPosition(current);
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		// Removing first keeps a repeated call from leaving two ticks queued.
		handler.removeCallbacks(autoFlowTask);
		handler.postDelayed(autoFlowTask, timeSpan);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		setSelection(0);
	}

	@Override
	public View getSelectedView() {
		int i = current - firstPosition;
		return i >= 0 && i < views.size() ? views.get(i) : null;
	}

	@Override
	public void setSelection(int position) {
		scroller.forceFinished(true);
		snapDirection = 0;
		int count = adapter == null ? 0 : adapter.getCount();
		// Clamped into 0..count-1; with count 0, current becomes 0 and no views are built.
		current = Math.max(0, Math.min(position, count - 1));
		scrollTo(0, 0);
		fillViews(count);
		if (count > 0 && sideBuffer > 0) {
			if (indicator != null) {
				indicator.setPosition(current);
			}
			if (switchListener != null) {
				switchListener.onSwitched(getSelectedView(), current);
			}
		}
	}

	/** Keeps views for current - 1 .. current + 1, reusing those already built. */
	private void fillViews(int count) {
		int first = Math.max(0, current - 1);
		int last = Math.min(count - 1, current + 1);
		List<View> kept = new ArrayList<View>();
		for (int p = first; p <= last; p++) {
			// The old index is taken before firstPosition changes, so a view already built for p
			// is kept: moving from current 5 to 6 keeps the views of 5 and 6 and builds only 7.
			int old = p - firstPosition;
			View v = old >= 0 && old < views.size() ? views.get(old) : adapter.getView(p, null, this);
			kept.add(v);
		}
		removeAllViewsInLayout();
		views.clear();
		views.addAll(kept);
		firstPosition = first;
		for (View v : views) {
			LayoutParams lp = v.getLayoutParams();
			// addViewInLayout avoids a layout request per child; a single requestLayout follows.
			addViewInLayout(v, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(w, h);
		for (View v : views) {
			v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		for (int i = 0; i < views.size(); i++) {
			// Puts the current page at 0, the previous one at -w and the next one at +w.
			int left = (firstPosition + i - current) * w;
			views.get(i).layout(left, 0, left + w, b - t);
		}
	}

	/** Scrolls to the next (1), previous (-1) or current (0) page. */
	private void snapTo(int direction) {
		if (!scroller.isFinished()) {
			// A running snap is committed first, so its page change is not lost when a new one
			// starts.
			scroller.forceFinished(true);
			finishSnap();
		}
		int count = adapter == null ? 0 : adapter.getCount();
		if (current + direction < 0 || current + direction >= count) {
			direction = 0;
		}
		// Before the first layout there is no width to animate over, so the page changes at once.
		if (getWidth() == 0) {
			if (direction != 0) {
				setSelection(current + direction);
			}
			return;
		}
		snapDirection = direction;
		int dx = direction * getWidth() - getScrollX();
		// With width 1080 and scrollX 300, direction 1 gives dx 780 and 600 ms, while direction 0
		// gives dx -300 and 500 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, Math.abs(dx) + 200));
		invalidate();
	}

	private void finishSnap() {
		int direction = snapDirection;
		// Cleared before setSelection so a later finishSnap cannot apply the same direction again.
		// setSelection's reset to scroll 0 matches the view that was at +w or -w now being laid
		// out at 0, so nothing jumps.
		snapDirection = 0;
		if (direction != 0) {
			setSelection(current + direction);
		} else {
			scrollTo(0, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			if (scroller.isFinished()) {
				finishSnap();
			}
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The gesture is taken from the children, such as the image click listeners, only once
			// it moves past the touch slop, so a tap still reaches them.
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				lastX = ev.getX();
			}
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			dragging = true;
			if (!scroller.isFinished()) {
				scroller.forceFinished(true);
				finishSnap();
			}
			int w = getWidth();
			int x = getScrollX() + (int) (lastX - ev.getX());
			// The drag is held within one page either way, and at 0 on a side with no neighbour:
			// at position 0 with width 1080, a drag to -200 stays at 0.
			scrollTo(Math.max(current > 0 ? -w : 0, Math.min(current < adapter.getCount() - 1 ? w : 0, x)), 0);
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			int quarter = getWidth() / 4;
			// More than a quarter width turns the page: at width 1080, scrollX 300 goes to the
			// next page and -100 springs back.
			snapTo(getScrollX() > quarter ? 1 : getScrollX() < -quarter ? -1 : 0);
			return true;
		}
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoFlow) {
			startAutoFlowTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// autoFlow stays set, so onAttachedToWindow restarts the timer when the view is attached
		// again.
		handler.removeCallbacks(autoFlowTask);
	}
}
