/*
 * Shows a non-touchable popup above the seek bar's thumb with the adapter's hint, or the raw
 * progress when no adapter is set. The popup opens while dragging, or after a posted layout when
 * always-shown is set, and follows progress changes only while it is already showing.
 */
package io.techery.progresshint;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for techery's progresshint ProgressHintDelegate (served by no registry reachable here):
 * a small PopupWindow above the seek bar's thumb showing the hint adapter's text for the current
 * progress, while the bar is being dragged or, with setPopupAlwaysShown(true), all the time.
 */
public class ProgressHintDelegate implements SeekBar.OnSeekBarChangeListener {

    /** Gives the hint text for a progress value. */
    public interface SeekBarHintAdapter {
        String getHint(SeekBar seekBar, int progress);
    }

    private final SeekBar seekBar;
    private final TextView hintView;
    private final PopupWindow popup;
    private SeekBarHintAdapter hintAdapter;
    private boolean popupAlwaysShown;
    private boolean tracking;

    public ProgressHintDelegate(SeekBar seekBar) {
        this.seekBar = seekBar;
        hintView = new TextView(seekBar.getContext());
        hintView.setId(android.R.id.text1);
        hintView.setTextColor(Color.WHITE);
        hintView.setTextSize(12);
        int padding = (int) (4 * seekBar.getResources().getDisplayMetrics().density);
        hintView.setPadding(2 * padding, padding, 2 * padding, padding);
        popup = new PopupWindow(hintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0xCC2A8CE0));
        popup.setTouchable(false);
        seekBar.setOnSeekBarChangeListener(this);
    }

    public void setHintAdapter(SeekBarHintAdapter hintAdapter) {
        this.hintAdapter = hintAdapter;
        refresh();
    }

    public void setPopupAlwaysShown(boolean popupAlwaysShown) {
        this.popupAlwaysShown = popupAlwaysShown;
        if (popupAlwaysShown) {
            showWhenLaidOut();
        } else if (!tracking) {
            popup.dismiss();
        }
    }

    /** The seek bar was attached to a window: an always-shown popup can be shown now. */
    public void onAttached() {
        if (popupAlwaysShown) {
            showWhenLaidOut();
        }
    }

    public void onDetached() {
        popup.dismiss();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        refresh();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        show();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        if (!popupAlwaysShown) {
            popup.dismiss();
        }
    }

    private String hint() {
        int progress = seekBar.getProgress();
        return hintAdapter == null ? String.valueOf(progress) : hintAdapter.getHint(seekBar, progress);
    }

    private void showWhenLaidOut() {
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                if (popupAlwaysShown || tracking) {
                    show();
                }
            }
        });
    }

    private void show() {
        if (seekBar.getWindowToken() == null) {
            return;
        }
        hintView.setText(hint());
        int[] xy = position();
        if (popup.isShowing()) {
            popup.update(xy[0], xy[1], -1, -1);
        } else {
            popup.showAtLocation(seekBar, Gravity.NO_GRAVITY, xy[0], xy[1]);
        }
    }

    private void refresh() {
        if (popup.isShowing()) {
            show();
        }
    }

    /** Window position of the popup: centred above the thumb. */
    private int[] position() {
        hintView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        seekBar.getLocationInWindow(location);
        int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        int thumbX = seekBar.getMax() > 0 ? track * seekBar.getProgress() / seekBar.getMax() : 0;
        int x = location[0] + seekBar.getPaddingLeft() + thumbX - hintView.getMeasuredWidth() / 2;
        int y = location[1] - hintView.getMeasuredHeight();
        return new int[] { x, y };
    }
}
