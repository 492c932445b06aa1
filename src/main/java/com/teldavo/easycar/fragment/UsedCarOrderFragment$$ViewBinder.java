/*
 * Binds and releases the fragment's pull-to-refresh order list for ButterKnife. bind looks up the
 * required used_car_order_list view in the source and casts it into the field, and unbind sets
 * that field back to null.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class UsedCarOrderFragment$$ViewBinder<T extends com.teldavo.easycar.fragment.UsedCarOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.used_car_order_list, "field 'usedCarOrderList'");
    target.usedCarOrderList = finder.castView(view, R.id.used_car_order_list, "field 'usedCarOrderList'");
  }

  @Override public void unbind(T target) {
    target.usedCarOrderList = null;
  }
}
