/*
 * Binds SprayFrontFragment's three buttons a, a1 and a2. Each required id is found, cast into its
 * field and given a debounced click listener. That listener passes the clicked view to the
 * fragment's single onClick, which tells the buttons apart by id. A missing id makes the bind
 * throw. unbind nulls the three fields but does not remove the listeners from the views.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class SprayFrontFragment$$ViewBinder<T extends SprayFrontFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.a, "field 'a' and method 'onClick'");
    target.a = finder.castView(view, R.id.a, "field 'a'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.a1, "field 'a1' and method 'onClick'");
    target.a1 = finder.castView(view, R.id.a1, "field 'a1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.a2, "field 'a2' and method 'onClick'");
    target.a2 = finder.castView(view, R.id.a2, "field 'a2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.a = null;
    target.a1 = null;
    target.a2 = null;
  }
}
