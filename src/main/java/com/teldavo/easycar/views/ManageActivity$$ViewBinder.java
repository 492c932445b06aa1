/*
 * Connects ManageActivity's views for ButterKnife. bind finds the title view and stores it on the
 * target. It also finds four clickable views and sends each one's clicks to a matching handler
 * method on the target. unbind clears the stored field again. The superclass binder runs first in
 * both directions, so any views declared by the base activity are handled as well.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class ManageActivity$$ViewBinder<T extends com.teldavo.easycar.views.ManageActivity> extends com.teldavo.easycar.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A required lookup fails at bind time, with the given description, when the layout lacks the
    // id. A missing view therefore shows up as soon as the screen opens, not on first use.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.buy_for_client, "method 'onBuyForClient'");
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBuyForClient();
      }
    });
    view = finder.findRequiredView(source, R.id.sell_for_client, "method 'onSellForClient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSellForClient();
      }
    });
    view = finder.findRequiredView(source, R.id.new_car_order, "method 'onNewCarOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNewCarOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.manage_orders, "method 'onManageOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onManageOrders();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Drops the activity's reference to the view once it is unbound.
    target.title = null;
  }
}
