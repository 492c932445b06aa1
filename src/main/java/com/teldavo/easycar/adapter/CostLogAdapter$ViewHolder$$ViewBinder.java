/*
 * Connects CostLogAdapter.ViewHolder to a row view. It finds consumption_name, consumption_money
 * and consumption_time and casts each into the holder's matching TextView. All three are required,
 * so a layout lacking one of them fails at bind time. unbind sets the same three fields back to
 * null, releasing the views the holder kept.
 */
package com.teldavo.easycar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class CostLogAdapter$ViewHolder$$ViewBinder<T extends com.teldavo.easycar.adapter.CostLogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consumption_name, "field 'consumptionName'");
    target.consumptionName = finder.castView(view, R.id.consumption_name, "field 'consumptionName'");
    view = finder.findRequiredView(source, R.id.consumption_money, "field 'consumptionMoney'");
    target.consumptionMoney = finder.castView(view, R.id.consumption_money, "field 'consumptionMoney'");
    view = finder.findRequiredView(source, R.id.consumption_time, "field 'consumptionTime'");
    target.consumptionTime = finder.castView(view, R.id.consumption_time, "field 'consumptionTime'");
  }

  @Override public void unbind(T target) {
    target.consumptionName = null;
    target.consumptionMoney = null;
    target.consumptionTime = null;
  }
}
