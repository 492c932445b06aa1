/*
 * Binds the activity's title text and pull-to-refresh list to views found in the source after
 * calling the parent binder, and on unbind nulls both after the parent's unbind.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AppointmentActivity$$ViewBinder<T extends com.teldavo.easycar.views.AppointmentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the source, naming the field from the
    // description string, so both ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.listView = null;
  }
}
