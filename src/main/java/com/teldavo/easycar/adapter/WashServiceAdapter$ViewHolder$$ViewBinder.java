/*
 * Binds the six view fields of a wash-service row holder. bind finds each id in the source through
 * the finder, casts the view to the field's type and stores it. unbind sets the same six fields
 * back to null. bind must run before any of these fields is read.
 */
package com.teldavo.easycar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

// Generated code from Butter Knife. Do not modify!
public class WashServiceAdapter$ViewHolder$$ViewBinder<T extends WashServiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.service_name, "field 'name'");
    target.name = finder.castView(view, R.id.service_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.service_price, "field 'price'");
    target.price = finder.castView(view, R.id.service_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.service_check_mark, "field 'check_mark'");
    // check_mark is declared as a plain View, so it is stored without a cast.
    target.check_mark = view;
    view = finder.findRequiredView(source, R.id.service_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.service_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.gold, "field 'gold'");
    target.gold = finder.castView(view, R.id.gold, "field 'gold'");
    view = finder.findRequiredView(source, R.id.market_price, "field 'market_price'");
    target.market_price = finder.castView(view, R.id.market_price, "field 'market_price'");
  }

  /**
   * Clears every bound reference so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.price = null;
    target.check_mark = null;
    target.desc = null;
    target.gold = null;
    target.market_price = null;
  }
}
