/*
 * ButterKnife binder for one row holder of the used-car list. bind looks up each view of the row
 * layout by resource id in the given source view and stores it in the matching holder field, cast
 * to that field's declared type. unbind sets every one of those fields back to null. The holder
 * constructor triggers bind once for each newly inflated row, so a recycled row keeps its
 * looked-up views and getView does not search the view tree again.
 */
package com.teldavo.easycar.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

/**
 * The type bound on T lets the binder write the holder's package-private fields directly, without
 * reflection.
 */
public class UsedCarInfoFragment$UsedCarInfoAdapter$ViewHolder$$ViewBinder<T extends com.teldavo.easycar.fragment.UsedCarInfoFragment.UsedCarInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the row layout lacks an id, findRequiredView throws an exception
   * whose message names the field from the description string. castView fails the same way when
   * the found view is not of the field's type. Renaming an id or changing a widget class in the
   * layout must therefore be matched here and in the holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first failed lookup ends bind with an exception, so the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.labels, "field 'labels'");
    target.labels = (LinearLayout) finder.castView(view, R.id.labels, "field 'labels'");
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = (ImageView) finder.castView(view, R.id.picture, "field 'picture'");
    // brandName and seriesName are filled together in getView, which strips the brand prefix from
    // the series text.
    view = finder.findRequiredView(source, R.id.brandName, "field 'brandName'");
    target.brandName = (TextView) finder.castView(view, R.id.brandName, "field 'brandName'");
    view = finder.findRequiredView(source, R.id.seriesName, "field 'seriesName'");
    target.seriesName = (TextView) finder.castView(view, R.id.seriesName, "field 'seriesName'");
    view = finder.findRequiredView(source, R.id.series_view, "field 'seriesView'");
    target.seriesView = (LinearLayout) finder.castView(view, R.id.series_view, "field 'seriesView'");
    view = finder.findRequiredView(source, R.id.modelName, "field 'modelName'");
    target.modelName = (TextView) finder.castView(view, R.id.modelName, "field 'modelName'");
    view = finder.findRequiredView(source, R.id.model_layout, "field 'modelLayout'");
    target.modelLayout = (LinearLayout) finder.castView(view, R.id.model_layout, "field 'modelLayout'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = (TextView) finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.commission_tag, "field 'commissionTag'");
    target.commissionTag = (TextView) finder.castView(view, R.id.commission_tag, "field 'commissionTag'");
    view = finder.findRequiredView(source, R.id.color_tag, "field 'colorTag'");
    target.colorTag = (TextView) finder.castView(view, R.id.color_tag, "field 'colorTag'");
    // canvas is a plain View, so the found view is stored without castView and any widget type
    // passes.
    view = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    target.canvas = view;
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = (TextView) finder.castView(view, R.id.color, "field 'color'");
    view = finder.findRequiredView(source, R.id.color_view, "field 'colorView'");
    target.colorView = (LinearLayout) finder.castView(view, R.id.color_view, "field 'colorView'");
    // This is the only RelativeLayout field; a container in the layout that is not a
    // RelativeLayout makes castView fail here.
    view = finder.findRequiredView(source, R.id.option_view, "field 'optionView'");
    target.optionView = (RelativeLayout) finder.castView(view, R.id.option_view, "field 'optionView'");
    view = finder.findRequiredView(source, R.id.drive_miles, "field 'driveMiles'");
    target.driveMiles = (TextView) finder.castView(view, R.id.drive_miles, "field 'driveMiles'");
    view = finder.findRequiredView(source, R.id.lic_time, "field 'licTime'");
    target.licTime = (TextView) finder.castView(view, R.id.lic_time, "field 'licTime'");
    view = finder.findRequiredView(source, R.id.history_view, "field 'historyView'");
    target.historyView = (LinearLayout) finder.castView(view, R.id.history_view, "field 'historyView'");
    view = finder.findRequiredView(source, R.id.send_time, "field 'sendTime'");
    target.sendTime = (TextView) finder.castView(view, R.id.send_time, "field 'sendTime'");
    // This is the button that getView wires to open the car's detail screen.
    view = finder.findRequiredView(source, R.id.btn_car_detail, "field 'btnCarDetail'");
    target.btnCarDetail = (Button) finder.castView(view, R.id.btn_car_detail, "field 'btnCarDetail'");
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
    target.merchantName = (TextView) finder.castView(view, R.id.merchant_name, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.merchant_address, "field 'merchantAddress'");
    target.merchantAddress = (TextView) finder.castView(view, R.id.merchant_address, "field 'merchantAddress'");
    view = finder.findRequiredView(source, R.id.merchant_contact, "field 'merchantContact'");
    target.merchantContact = (TextView) finder.castView(view, R.id.merchant_contact, "field 'merchantContact'");
    view = finder.findRequiredView(source, R.id.merchant_phone, "field 'merchantPhone'");
    target.merchantPhone = (TextView) finder.castView(view, R.id.merchant_phone, "field 'merchantPhone'");
    view = finder.findRequiredView(source, R.id.customer_name, "field 'customerName'");
    target.customerName = (TextView) finder.castView(view, R.id.customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.customer_phone, "field 'customerPhone'");
    target.customerPhone = (TextView) finder.castView(view, R.id.customer_phone, "field 'customerPhone'");
    // merchantView groups the merchant rows; getView shows or hides the whole group according to
    // order state.
    view = finder.findRequiredView(source, R.id.merchant_view, "field 'merchantView'");
    target.merchantView = (LinearLayout) finder.castView(view, R.id.merchant_view, "field 'merchantView'");
    // Like canvas, buyerView is a plain View and needs no cast.
    view = finder.findRequiredView(source, R.id.buyer_view, "field 'buyerView'");
    target.buyerView = view;
  }

  /**
   * Clears exactly the fields that bind sets, dropping the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.labels = null;
    target.picture = null;
    target.brandName = null;
    target.seriesName = null;
    target.seriesView = null;
    target.modelName = null;
    target.modelLayout = null;
    target.price = null;
    target.commission = null;
    target.commissionTag = null;
    target.colorTag = null;
    target.canvas = null;
    target.color = null;
    target.colorView = null;
    target.optionView = null;
    target.driveMiles = null;
    target.licTime = null;
    target.historyView = null;
    target.sendTime = null;
    target.btnCarDetail = null;
    target.merchantName = null;
    target.merchantAddress = null;
    target.merchantContact = null;
    target.merchantPhone = null;
    target.customerName = null;
    target.customerPhone = null;
    target.merchantView = null;
    target.buyerView = null;
  }
}
