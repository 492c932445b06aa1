package io.techery.progresshint.addition.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.techery.progresshint.ProgressHintDelegate;

/**
 * Stand-in for techery's progresshint "library-addition" SeekBar (served by no registry reachable
 * here): an android.widget.SeekBar whose ProgressHintDelegate shows a hint text above the thumb.
 */
public class SeekBar extends android.widget.SeekBar {

    private final ProgressHintDelegate hintDelegate;

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintDelegate = new ProgressHintDelegate(this);
    }

    public ProgressHintDelegate getHintDelegate() {
        return hintDelegate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        hintDelegate.onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        hintDelegate.onDetached();
        super.onDetachedFromWindow();
    }
}
