/*
 * Binds the widgets of one quote row to a PriceAdapter.ViewHolder. Each id is looked up in source,
 * the row view the holder was built for, cast to the field's type and stored; unbind clears the
 * same seven fields.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

/**
 * Implements ViewBinder directly with no base binder, because the holder has no inherited
 * bindings; it runs once per newly inflated row, from the ViewHolder constructor.
 */
public class CreateUsedCarOrderActivity$PriceAdapter$ViewHolder$$ViewBinder<T extends com.teldavo.easycar.views.CreateUsedCarOrderActivity.PriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    // price1, price2 and commission reuse ids that also appear in the activity layout, but the
    // search is confined to source, so they resolve to the row's own views.
    view = finder.findRequiredView(source, R.id.price1, "field 'price1'");
    target.price1 = finder.castView(view, R.id.price1, "field 'price1'");
    view = finder.findRequiredView(source, R.id.price2, "field 'price2'");
    target.price2 = finder.castView(view, R.id.price2, "field 'price2'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.commission_tag, "field 'commission_tag'");
    target.commission_tag = finder.castView(view, R.id.commission_tag, "field 'commission_tag'");
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = finder.castView(view, R.id.color, "field 'color'");
    view = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    target.canvas = view;
  }

  @Override public void unbind(T target) {
    target.storeName = null;
    target.price1 = null;
    target.price2 = null;
    target.commission = null;
    target.commission_tag = null;
    target.color = null;
    target.canvas = null;
  }
}
