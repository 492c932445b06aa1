/*
 * Ties the fragment's washOrderList field to the list view with id wash_order_list in the bound
 * view, and clears it again on unbind.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WashOrderFragment$$ViewBinder<T extends WashOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wash_order_list, "field 'washOrderList'");
    target.washOrderList = finder.castView(view, R.id.wash_order_list, "field 'washOrderList'");
  }

  @Override public void unbind(T target) {
    // Clearing the field is what lets the fragment's request callbacks detect that its view is
    // gone.
    target.washOrderList = null;
  }
}
