/*
 * Wires the optional left view of any BaseActivity. If the layout contains an id left, a debounced
 * click on it calls onLeft. A layout without it is simply skipped. unbind has no fields to clear.
 */
package com.teldavo.easycar.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class BaseActivity$$ViewBinder<T extends com.teldavo.easycar.base.BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.left, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLeft();
        }
      });
    }
  }

  @Override public void unbind(T target) {
  }
}
