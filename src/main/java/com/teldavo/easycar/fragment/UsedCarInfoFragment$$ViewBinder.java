/*
 * Generated ButterKnife binder that finds the fragment's pull-to-refresh list in its inflated root
 * view on bind and clears that field on unbind.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UsedCarInfoFragment$$ViewBinder<T extends com.teldavo.easycar.fragment.UsedCarInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_car_order_list, "field 'usedCarInfoListView'");
    target.usedCarInfoListView = (PullToRefreshListView) finder.castView(view, R.id.new_car_order_list, "field 'usedCarInfoListView'");
  }

  /**
   * Runs through ButterKnife.unbind in onDestroyView, after which the fragment's callbacks see a
   * null list view.
   */
  @Override public void unbind(T target) {
    target.usedCarInfoListView = null;
  }
}
