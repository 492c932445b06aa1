/*
 * Draws the 26 letters A to Z in a vertical strip, each in an equal slice of the view's height,
 * and turns touches into letter choices. While a finger is down or moving, the letter under it
 * becomes choose. That letter is drawn highlighted, shown in the optional overlay TextView and
 * reported to the listener, but only when it changes. Lifting or cancelling clears choose and
 * hides the overlay.
 */
package com.teldavo.easycar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧A-Z字母条：按住或滑过某个字母时通知监听者，并在中间的TextView里显示该字母
 *
 */
public class MyLetterSortView extends View {

	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	/** 当前按住的字母，-1表示没有 */
	private int choose = -1;

	private Paint paint = new Paint();

	private TextView textView;

	public MyLetterSortView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		// Sized in scaled pixels, so the letters follow the user's font-size setting.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a 520 px tall view gives each letter a 20 px slice.
		float singleHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#2A8CE0") : Color.parseColor("#666666"));
			// Baseline that centres the glyph in slice i. ascent is negative, so with ascent -11,
			// descent 3 and a 20 px slice the baseline sits 14 px down, leaving 3 px above and
			// below the glyph.
			float y = singleHeight * i + (singleHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: a touch at y 130 in a 520 px view gives 130 / 520 * 26 = 6.5, truncated to 6,
		// which is "G". Touches above or below the view give indexes outside 0 to 25.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			if (textView != null) {
				textView.setVisibility(View.GONE);
			}
			break;
		default:
			// Moving within the same letter does not notify again. Out-of-range indexes from
			// dragging past either end are ignored, so choose keeps the last letter.
			if (index != choose && index >= 0 && index < LETTERS.length) {
				choose = index;
				if (textView != null) {
					textView.setText(LETTERS[index]);
					textView.setVisibility(View.VISIBLE);
				}
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
				}
			}
			break;
		}
		invalidate();
		// Returning true keeps the move, up and cancel events of this gesture coming to this view.
		return true;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
