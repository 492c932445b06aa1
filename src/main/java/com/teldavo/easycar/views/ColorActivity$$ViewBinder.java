/*
 * Binds the activity's title and color list by id after the base binder runs, and bind fails if
 * either is absent. unbind nulls both fields so the activity stops holding the views.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

public class ColorActivity$$ViewBinder<T extends ColorActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.listView = null;
  }
}
