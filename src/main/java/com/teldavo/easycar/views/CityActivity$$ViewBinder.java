/*
 * Binds CityActivity's title and list views after the base activity's bindings, and clears them
 * after the base unbind.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class CityActivity$$ViewBinder<T extends com.teldavo.easycar.views.CityActivity> extends com.teldavo.easycar.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class's bindings are done first, so the fields it declares are set before this
    // class's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.list = null;
  }
}
