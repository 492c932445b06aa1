/*
 * Attaches a ModelColorActivity's views to its fields. bind lets the base binder run first, then
 * finds each view by resource id in source, casts it to the field's type and stores it on the
 * target. unbind clears the base fields and then nulls the same three fields.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

public class ModelColorActivity$$ViewBinder<T extends com.teldavo.easycar.views.ModelColorActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the field, when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_list_view, "field 'empty_list_view'");
    target.empty_list_view = finder.castView(view, R.id.empty_list_view, "field 'empty_list_view'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.listView = null;
    target.empty_list_view = null;
  }
}
