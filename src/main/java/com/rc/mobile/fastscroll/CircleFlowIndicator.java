/*
 * Draws a centred row of dots for a paged view. setCount fixes how many dots there are and the
 * measured size, setPosition picks the filled one, and both trigger a redraw.
 */
package com.rc.mobile.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** One dot per real carousel item; the dot of position % count is filled white. */
public class CircleFlowIndicator extends View {
	private final Paint active = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private int count;
	private int position;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
		active.setColor(Color.WHITE);
		inactive.setColor(0x80FFFFFF);
	}

	void setCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	void setPosition(int position) {
		this.position = position;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot gets a slot of four radii, its diameter plus an equal gap: with density 2 the
		// radius is 8 px, so 5 dots need 160 px plus padding.
		int w = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
		int h = (int) (radius * 2) + 1 + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (count <= 0) {
			return;
		}
		float step = radius * 4;
		// The first centre sits half a slot into the row, and the row is centred in the view
		// width.
		float x = (getWidth() - step * count) / 2 + step / 2;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		int selected = position % count;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x + i * step, y, radius, i == selected ? active : inactive);
		}
	}
}
