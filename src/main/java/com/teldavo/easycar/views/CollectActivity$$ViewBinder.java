/*
 * Binds the activity's title and pull-to-refresh list by id after the base binder runs, and bind
 * fails if either view is missing. unbind clears the base fields first and then sets both fields
 * back to null.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CollectActivity$$ViewBinder<T extends CollectActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<PullToRefreshListView>castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.listView = null;
  }
}
