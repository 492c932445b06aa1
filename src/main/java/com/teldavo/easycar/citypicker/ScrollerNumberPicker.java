/*
 * A vertical wheel that draws its string list around a centre band and lets the user drag through
 * it. Moves change scrollY, which onDraw turns into each row's position. On release, the wheel
 * snaps scrollY to the nearest whole row, stores that row as selected and reports it through
 * endSelect, while drags report the row currently under the centre through selecting. setData
 * restarts at row 0, and setDefault jumps to a given row.
 */
package com.teldavo.easycar.citypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮：上下拖动选择一项，松手后停在最近的一项上并通知endSelect
 *
 */
public class ScrollerNumberPicker extends View {

	/** 同时显示的行数 */
	private static final int SHOW_COUNT = 5;

	/**
	 * setData replaces this reference instead of copying the list, so later changes to the
	 * caller's list show up in the wheel.
	 */
	private ArrayList<String> itemList = new ArrayList<String>();

	/** 当前选中的行 */
	private int selected = 0;

	/** 滚过的距离，停下时为 selected * itemHeight */
	private float scrollY = 0;

	/**
	 * Finger y and scroll offset captured at ACTION_DOWN. Each move recomputes the scroll from
	 * these two values rather than adding up deltas.
	 */
	private float downY;
	private float downScrollY;

	private float itemHeight;

	private Paint paint = new Paint();
	private Paint linePaint = new Paint();

	private OnSelectListener onSelectListener;

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Each row is 40dp tall. On a density-2 screen that is 80px, so the wheel asks for 400px
		// for five rows.
		itemHeight = 40 * density;
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		// Text uses scaledDensity, so it follows the user's font-size setting, while the row
		// height does not.
		paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
		linePaint.setColor(Color.parseColor("#2A8CE0"));
		linePaint.setStrokeWidth(density);
	}

	public void setData(ArrayList<String> data) {
		itemList = data;
		selected = 0;
		scrollY = 0;
		invalidate();
	}

	/**
	 * Sets the row and the offset without a bounds check and without notifying the listener. index
	 * must lie inside the current list, or later get calls throw IndexOutOfBoundsException.
	 */
	public void setDefault(int index) {
		selected = index;
		scrollY = index * itemHeight;
		invalidate();
	}

	/** 选中行的文字，没有数据时为"" */
	public String getSelectedText() {
		if (itemList.isEmpty()) {
			return "";
		}
		return itemList.get(selected);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width follows the parent's spec. Height asks for SHOW_COUNT rows, e.g. 5 × 80px = 400px,
		// but resolveSize lets an exact spec, or a smaller at-most spec, take precedence.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (itemHeight * SHOW_COUNT), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float center = getHeight() / 2f;
		// The two lines sit half a row above and below the centre, framing the band that holds the
		// selected row.
		canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
		canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
		for (int i = 0; i < itemList.size(); i++) {
			// Row i is drawn i rows below the centre and shifted up by scrollY. With scrollY = 2 ×
			// itemHeight, row 2 lands on the centre. Rows more than a row beyond either edge are
			// not drawn.
			float y = center + i * itemHeight - scrollY;
			if (y < -itemHeight || y > getHeight() + itemHeight) {
				continue;
			}
			// 离中间越远颜色越浅
			float distance = Math.min(1, Math.abs(y - center) / (itemHeight * SHOW_COUNT / 2));
			// distance is 0 at the centre and reaches 1 at 2.5 rows away. Alpha therefore falls
			// from 255 to 76. One row off gives a distance of 0.4 and an alpha of 183.
			paint.setColor(Color.argb((int) (255 * (1 - 0.7f * distance)), 0x33, 0x33, 0x33));
			// Shifting the baseline by half of ascent plus descent centres the glyphs vertically
			// on y instead of resting them on it.
			canvas.drawText(itemList.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An empty wheel ignores touches, which also keeps the get calls below from indexing an
		// empty list.
		if (itemList.isEmpty()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a scrolling parent from intercepting the rest of the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			downY = event.getY();
			downScrollY = scrollY;
			break;
		case MotionEvent.ACTION_MOVE:
			// Clamped between 0 and (size - 1) rows. Moving the finger up raises scrollY. With
			// itemHeight 80, downY 500, a current y of 340 and a starting scroll of 0, scrollY
			// becomes 160, which is row 2.
			scrollY = Math.max(0, Math.min((itemList.size() - 1) * itemHeight, downScrollY + downY - event.getY()));
			// Rounds to the nearest row, e.g. 119 / 80 = 1.49 gives row 1 and 120 / 80 = 1.5 gives
			// row 2.
			int index = Math.round(scrollY / itemHeight);
			if (onSelectListener != null) {
				onSelectListener.selecting(index, itemList.get(index));
			}
			invalidate();
			break;
		// CANCEL is handled like UP, so the listener still gets a final row when the gesture is
		// taken away.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 停在最近的一行
			selected = Math.round(scrollY / itemHeight);
			// Restores the resting rule that scrollY equals selected × itemHeight. There is no
			// animation, so the next draw jumps straight there.
			scrollY = selected * itemHeight;
			invalidate();
			if (onSelectListener != null) {
				onSelectListener.endSelect(selected, itemList.get(selected));
			}
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * selecting can repeat the same row over many moves, while endSelect fires once per UP or
	 * CANCEL.
	 */
	public interface OnSelectListener {
		/** 停下后选中的行和文字 */
		void endSelect(int id, String text);

		/** 滚动中经过的行和文字 */
		void selecting(int id, String text);
	}
}
