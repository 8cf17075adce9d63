package com.rc.mobile.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/** Small red count bubble; hidden until show() is called. */
public class BadgeView extends TextView {
	public BadgeView(Context context) {
		super(context);
		GradientDrawable bubble = new GradientDrawable();
		bubble.setColor(Color.RED);
		bubble.setCornerRadius(10 * getResources().getDisplayMetrics().density);
		setBackgroundDrawable(bubble);
		setTextColor(Color.WHITE);
		setTextSize(11);
		setGravity(Gravity.CENTER);
		int pad = (int) (5 * getResources().getDisplayMetrics().density);
		setPadding(pad, 0, pad, 0);
		setVisibility(GONE);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
