/*
 * Fills and clears the three text-view fields of a service-content row holder. bind looks up each
 * id as a required view in the source and casts it to the field's type, and unbind drops the
 * references again.
 */
package com.teldavo.easycar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class WashOrderAdapter$ServiceContentAdapter$ViewHolder$$ViewBinder<T extends WashOrderAdapter.ServiceContentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error raised when the id is absent or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  @Override
  public void unbind(T target) {
    target.content = null;
    target.count = null;
    target.price = null;
  }
}
