/*
 * Binds SprayRearFragment's buttons b, b1 and b2. Each id must be present; it is cast into its
 * field and given a debounced click listener that forwards the clicked view to the fragment's
 * onClick, which switches on the id. A missing id makes the bind throw. unbind sets the three
 * fields to null and leaves the click listeners on the views.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class SprayRearFragment$$ViewBinder<T extends SprayRearFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.b, "field 'b' and method 'onClick'");
    target.b = finder.castView(view, R.id.b, "field 'b'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.b1, "field 'b1' and method 'onClick'");
    target.b1 = finder.castView(view, R.id.b1, "field 'b1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.b2, "field 'b2' and method 'onClick'");
    target.b2 = finder.castView(view, R.id.b2, "field 'b2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.b = null;
    target.b1 = null;
    target.b2 = null;
  }
}
