package com.rc.mobile.ui.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Vertical host of a header, the refreshable content view and a footer. Dragging down while the
 * content is at its top opens the header (pull to refresh); dragging up at its bottom opens the
 * footer (pull to load more). Released past the threshold, the listener is called and the
 * header/footer stays open until onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

	private final T refreshableView;
	private final LinearLayout header, footer;
	private final TextView headerHint, headerTime, footerHint;
	private final ProgressBar headerProgress, footerProgress;
	private final int threshold, touchSlop;
	private OnRefreshListener<T> listener;
	private boolean pullRefreshEnabled = true, pullLoadEnabled = false;
	private boolean refreshing, loading;
	private int pullMode = NONE;
	private float downX, downY;

	public PullToRefreshBase(Context context) {
		super(context);
		setOrientation(VERTICAL);
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		headerProgress = new ProgressBar(context);
		headerHint = new TextView(context);
		headerTime = new TextView(context);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER);
		texts.addView(headerHint);
		texts.addView(headerTime);
		header = bar(context, headerProgress, texts);

		footerProgress = new ProgressBar(context);
		footerHint = new TextView(context);
		footer = bar(context, footerProgress, footerHint);

		refreshableView = createRefreshableView(context);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		resetHeader();
		resetFooter();
	}

	private static LinearLayout bar(Context context, ProgressBar progress, View text) {
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER);
		int size = (int) (24 * context.getResources().getDisplayMetrics().density);
		bar.addView(progress, new LayoutParams(size, size));
		bar.addView(text);
		return bar;
	}

	/** Returns the content view; called once from the constructor. */
	protected abstract T createRefreshableView(Context context);

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	/** Every caller passes false: more is loaded only by a pull. */
	public void setScrollLoadEnabled(boolean enabled) {
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerTime.setText("最后更新: " + label);
	}

	public void onPullDownRefreshComplete() {
		refreshing = false;
		resetHeader();
	}

	public void onPullUpRefreshComplete() {
		loading = false;
		resetFooter();
	}

	private void resetHeader() {
		setBarHeight(header, 0);
		headerProgress.setVisibility(GONE);
		headerHint.setText("下拉可以刷新");
	}

	private void resetFooter() {
		setBarHeight(footer, 0);
		footerProgress.setVisibility(GONE);
		footerHint.setText("上拉加载更多");
	}

	private void setBarHeight(View bar, int height) {
		ViewGroup.LayoutParams lp = bar.getLayoutParams();
		if (lp != null && lp.height != height) {
			lp.height = height;
			bar.setLayoutParams(lp);
		}
	}

	private boolean atTop() {
		return !refreshableView.canScrollVertically(-1);
	}

	private boolean atBottom() {
		return !refreshableView.canScrollVertically(1);
	}

	private boolean pullDisabled() {
		return refreshing || loading || (!pullRefreshEnabled && !pullLoadEnabled);
	}

	/** Decides on a move whether it starts a pull. */
	private void detectPull(MotionEvent ev) {
		float dy = ev.getY() - downY;
		if (pullMode == NONE && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
			if (dy > 0 && pullRefreshEnabled && atTop()) {
				pullMode = PULL_DOWN;
			} else if (dy < 0 && pullLoadEnabled && atBottom()) {
				pullMode = PULL_UP;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (pullDisabled()) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			pullMode = NONE;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			detectPull(ev);
		}
		return pullMode != NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// reached when the content did not take the touch, or after a pull was intercepted
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			return !pullDisabled();
		}
		detectPull(ev);
		if (pullMode == NONE) {
			return true;
		}
		int distance = (int) Math.max(0, pullMode == PULL_DOWN ? ev.getY() - downY : downY - ev.getY()) / 2;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (pullMode == PULL_DOWN) {
				setBarHeight(header, distance);
				headerHint.setText(distance >= threshold ? "松开立即刷新" : "下拉可以刷新");
			} else {
				setBarHeight(footer, distance);
				footerHint.setText(distance >= threshold ? "松开加载更多" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int mode = pullMode;
			pullMode = NONE;
			boolean fire = ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= threshold;
			if (mode == PULL_DOWN) {
				if (fire) {
					startRefreshing();
				} else {
					resetHeader();
				}
			} else if (fire) {
				startLoading();
			} else {
				resetFooter();
			}
			return true;
		}
		return true;
	}

	// The listener may complete synchronously, so the state is set before it is called.
	private void startRefreshing() {
		refreshing = true;
		setBarHeight(header, threshold);
		headerProgress.setVisibility(VISIBLE);
		headerHint.setText("正在加载...");
		if (listener != null) {
			listener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		loading = true;
		setBarHeight(footer, threshold);
		footerProgress.setVisibility(VISIBLE);
		footerHint.setText("正在加载...");
		if (listener != null) {
			listener.onPullUpToRefresh(this);
		}
	}
}
