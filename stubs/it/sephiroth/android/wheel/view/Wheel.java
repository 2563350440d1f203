/*
 * Stand-in for the wheel library's Wheel, which no registry here serves: a plain horizontal
 * wheel. A drag across its whole width turns it once; its value runs from -1 to 1 over
 * numRotations turns, and its round value from -(ticks x numRotations) to ticks x numRotations.
 * Touch down starts a scroll, each move scrolls, and release finishes it.
 */
package it.sephiroth.android.wheel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import it.sephiroth.android.wheel.R;

public class Wheel extends View {

	public interface OnScrollListener {
		void onScrollStarted(Wheel wheel, float value, int roundValue);

		void onScroll(Wheel wheel, float value, int roundValue);

		void onScrollFinished(Wheel wheel, float value, int roundValue);
	}

	private final int ticks;
	private final int numRotations;
	private final Paint tickPaint = new Paint();
	private final Paint markPaint = new Paint();
	private OnScrollListener listener;
	private float value;
	private float startValue;
	private float downX;

	public Wheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Wheel);
		ticks = a.getInt(R.styleable.Wheel_ticks, 1);
		numRotations = a.getInt(R.styleable.Wheel_numRotations, 1);
		a.recycle();
		setBackgroundColor(Color.DKGRAY);
		tickPaint.setColor(Color.WHITE);
		markPaint.setColor(Color.rgb(0xFF, 0x98, 0x00));
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

	private int roundValue() {
		return Math.round(value * ticks * numRotations);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			startValue = value;
			listener.onScrollStarted(this, value, roundValue());
			return true;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			float turns = (event.getX() - downX) / Math.max(1, getWidth());
			value = Math.max(-1f, Math.min(1f, startValue + turns / numRotations));
			invalidate();
			if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				listener.onScrollFinished(this, value, roundValue());
			} else {
				listener.onScroll(this, value, roundValue());
			}
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float spacing = width / ticks;
		float offset = ((value * numRotations * width) % spacing + spacing) % spacing;
		for (int i = 0; i < ticks; i++) {
			float x = offset + i * spacing;
			canvas.drawLine(x, 0, x, getHeight(), tickPaint);
		}
		canvas.drawRect(width / 2 - 2, 0, width / 2 + 2, getHeight(), markPaint);
	}
}
