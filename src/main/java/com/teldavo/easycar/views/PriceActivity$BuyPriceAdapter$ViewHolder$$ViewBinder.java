package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

/**
 * Fills a buy-quote row holder with the fourteen views of one inflated list row, and clears them
 * again in unbind. bind is reached from the holder's constructor through ButterKnife.bind, once
 * per newly inflated row. Each lookup is by id inside that row, not across the whole screen, so
 * every recycled row keeps the holder it was tagged with. Unlike the activity binder, it has no
 * base class to defer to.
 */
public class PriceActivity$BuyPriceAdapter$ViewHolder$$ViewBinder<T extends PriceActivity.BuyPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup throws if the row layout lacks the id, so removing a view from the item layout
    // makes getView fail as soon as the first row is inflated.
    view = finder.findRequiredView(source, R.id.high_rate, "field 'highRate'");
    target.highRate = finder.castView(view, R.id.high_rate, "field 'highRate'");
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.merchant_name, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.merchant_address, "field 'merchantAddress'");
    target.merchantAddress = finder.castView(view, R.id.merchant_address, "field 'merchantAddress'");
    view = finder.findRequiredView(source, R.id.merchant_contact, "field 'merchantContact'");
    target.merchantContact = finder.castView(view, R.id.merchant_contact, "field 'merchantContact'");
    view = finder.findRequiredView(source, R.id.merchant_phone, "field 'merchantPhone'");
    target.merchantPhone = finder.castView(view, R.id.merchant_phone, "field 'merchantPhone'");
    view = finder.findRequiredView(source, R.id.merchant_view, "field 'merchantView'");
    // merchantView and commissionView are containers cast to LinearLayout; commissionView is the
    // one the adapter shows or hides according to managerMode.
    target.merchantView = finder.castView(view, R.id.merchant_view, "field 'merchantView'");
    view = finder.findRequiredView(source, R.id.btn_choose_price, "field 'btnChoosePrice'");
    target.btnChoosePrice = finder.castView(view, R.id.btn_choose_price, "field 'btnChoosePrice'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.commission_view, "field 'commissionView'");
    target.commissionView = finder.castView(view, R.id.commission_view, "field 'commissionView'");
    view = finder.findRequiredView(source, R.id.tv_desc_tag, "field 'tvDescTag'");
    target.tvDescTag = finder.castView(view, R.id.tv_desc_tag, "field 'tvDescTag'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {

    // The adapter's getView never calls unbind, so a holder keeps these references for as long as
    // its row view exists.
    target.highRate = null;
    target.picture = null;
    target.merchantName = null;
    target.merchantAddress = null;
    target.merchantContact = null;
    target.merchantPhone = null;
    target.merchantView = null;
    target.btnChoosePrice = null;
    target.price = null;
    target.commission = null;
    target.commissionView = null;
    target.tvDescTag = null;
    target.tvDesc = null;
    target.time = null;
  }
}
