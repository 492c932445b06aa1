/*
 * Wires the three panel buttons of SprayTopFragment from the inflated layout into the fragment's
 * fields and sends each button's click to the fragment's single onClick handler. Binding runs
 * through the Finder against the given source view. Unbinding clears the same three fields again.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class SprayTopFragment$$ViewBinder<T extends SprayTopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required, so a layout without this id makes binding fail with the description
    // text, and does not leave a null field.
    view = finder.findRequiredView(source, R.id.g, "field 'g' and method 'onClick'");
    target.g = finder.castView(view, R.id.g, "field 'g'");
    // The debouncing listener ignores a rapid second tap, so one touch cannot toggle a panel
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.h, "field 'h' and method 'onClick'");
    target.h = finder.castView(view, R.id.h, "field 'h'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.i, "field 'i' and method 'onClick'");
    target.i = finder.castView(view, R.id.i, "field 'i'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.g = null;
    target.h = null;
    target.i = null;
  }
}
