/*
 * Connects the fragment's newCarOrderList field to the view with id new_car_order_list inside the
 * given source on bind, and clears it on unbind; a missing or wrongly typed view makes bind throw.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NewCarOrderFragment$$ViewBinder<T extends NewCarOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_car_order_list, "field 'newCarOrderList'");
    target.newCarOrderList = finder.castView(view, R.id.new_car_order_list, "field 'newCarOrderList'");
  }

  @Override public void unbind(T target) {
    target.newCarOrderList = null;
  }
}
