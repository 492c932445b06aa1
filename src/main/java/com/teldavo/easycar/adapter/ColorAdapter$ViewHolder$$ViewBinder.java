/*
 * Binds ColorAdapter.ViewHolder to a row view. canvas_up and canvas_down are stored as plain Views
 * with no cast, while name is cast into a TextView. A missing id makes the lookup throw. unbind
 * nulls all three fields.
 */
package com.teldavo.easycar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class ColorAdapter$ViewHolder$$ViewBinder<T extends com.teldavo.easycar.adapter.ColorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.canvas_up, "field 'canvasUp'");
    target.canvasUp = view;
    view = finder.findRequiredView(source, R.id.canvas_down, "field 'canvasDown'");
    target.canvasDown = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.canvasUp = null;
    target.canvasDown = null;
    target.name = null;
  }
}
