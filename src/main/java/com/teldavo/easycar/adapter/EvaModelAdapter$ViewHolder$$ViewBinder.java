/*
 * Binds EvaModelAdapter.ViewHolder to a select_item row. bind finds the required group_title and
 * column_title and casts each into the holder's TextViews. unbind sets both fields to null.
 */
package com.teldavo.easycar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class EvaModelAdapter$ViewHolder$$ViewBinder<T extends com.teldavo.easycar.adapter.EvaModelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_title, "field 'groupTitle'");
    target.groupTitle = finder.castView(view, R.id.group_title, "field 'groupTitle'");
    view = finder.findRequiredView(source, R.id.column_title, "field 'columnTitle'");
    target.columnTitle = finder.castView(view, R.id.column_title, "field 'columnTitle'");
  }

  @Override public void unbind(T target) {
    target.groupTitle = null;
    target.columnTitle = null;
  }
}
