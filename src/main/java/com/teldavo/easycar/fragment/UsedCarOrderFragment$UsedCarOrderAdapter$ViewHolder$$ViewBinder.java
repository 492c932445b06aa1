/*
 * Fills every @Bind field of the order row holder from a row view and clears them again. bind runs
 * one required lookup per field in a fixed order, each followed by a cast to the field's declared
 * type, and unbind sets the same fields back to null. ButterKnife.bind in the holder's constructor
 * runs bind once per newly inflated row, and the adapter then relies on every field being
 * non-null. The quoted field text in each call is only the label ButterKnife puts into its error
 * when a lookup or cast fails.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

/**
 * The bound type is the adapter's ViewHolder, so target exposes the package-visible view fields
 * assigned below.
 */
public class UsedCarOrderFragment$UsedCarOrderAdapter$ViewHolder$$ViewBinder<T extends com.teldavo.easycar.fragment.UsedCarOrderFragment.UsedCarOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws as soon as one id is absent from the row layout. A layout edit that drops
   * or renames any of these ids therefore breaks every row, not just one field, and fields
   * assigned before the failing lookup stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is a scratch variable: it holds the raw lookup result only until castView narrows it
    // for the field on the next line.
    view = finder.findRequiredView(source, R.id.tv_used_car, "field 'tvUsedCar'");
    target.tvUsedCar = finder.castView(view, R.id.tv_used_car, "field 'tvUsedCar'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_fenqi, "field 'tvFenqi'");
    target.tvFenqi = finder.castView(view, R.id.tv_fenqi, "field 'tvFenqi'");
    view = finder.findRequiredView(source, R.id.labels, "field 'labels'");
    target.labels = finder.castView(view, R.id.labels, "field 'labels'");
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.brandName, "field 'brandName'");
    target.brandName = finder.castView(view, R.id.brandName, "field 'brandName'");
    view = finder.findRequiredView(source, R.id.seriesName, "field 'seriesName'");
    target.seriesName = finder.castView(view, R.id.seriesName, "field 'seriesName'");
    view = finder.findRequiredView(source, R.id.series_view, "field 'seriesView'");
    target.seriesView = finder.castView(view, R.id.series_view, "field 'seriesView'");
    view = finder.findRequiredView(source, R.id.modelName, "field 'modelName'");
    target.modelName = finder.castView(view, R.id.modelName, "field 'modelName'");
    view = finder.findRequiredView(source, R.id.model_layout, "field 'modelLayout'");
    target.modelLayout = finder.castView(view, R.id.model_layout, "field 'modelLayout'");
    // price and commission are the pair the adapter fills with placeholders for states "10" and
    // "20" and with real amounts otherwise.
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.commission_tag, "field 'commissionTag'");
    target.commissionTag = finder.castView(view, R.id.commission_tag, "field 'commissionTag'");
    view = finder.findRequiredView(source, R.id.color_tag, "field 'colorTag'");
    target.colorTag = finder.castView(view, R.id.color_tag, "field 'colorTag'");
    // canvas is declared as a plain View, so the lookup result is stored directly with no cast;
    // the adapter paints its background with the order's color.
    target.canvas = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = finder.castView(view, R.id.color, "field 'color'");
    view = finder.findRequiredView(source, R.id.color_view, "field 'colorView'");
    target.colorView = finder.castView(view, R.id.color_view, "field 'colorView'");
    view = finder.findRequiredView(source, R.id.option_view, "field 'optionView'");
    target.optionView = finder.castView(view, R.id.option_view, "field 'optionView'");
    view = finder.findRequiredView(source, R.id.send_time, "field 'sendTime'");
    target.sendTime = finder.castView(view, R.id.send_time, "field 'sendTime'");
    // btnCarDetail gets its click listener only for type "0" rows; for other rows it is hidden.
    view = finder.findRequiredView(source, R.id.btn_car_detail, "field 'btnCarDetail'");
    target.btnCarDetail = finder.castView(view, R.id.btn_car_detail, "field 'btnCarDetail'");
    view = finder.findRequiredView(source, R.id.age_tag, "field 'ageTag'");
    target.ageTag = finder.castView(view, R.id.age_tag, "field 'ageTag'");
    // The three buttons of each radio group are bound before the group itself. Each lookup is
    // independent, so the order does not matter, but these ids must match the ones the adapter
    // passes to check() when it picks the age, mileage and price buckets.
    view = finder.findRequiredView(source, R.id.rg1_1, "field 'rg11'");
    target.rg11 = finder.castView(view, R.id.rg1_1, "field 'rg11'");
    view = finder.findRequiredView(source, R.id.rg1_2, "field 'rg12'");
    target.rg12 = finder.castView(view, R.id.rg1_2, "field 'rg12'");
    view = finder.findRequiredView(source, R.id.rg1_3, "field 'rg13'");
    target.rg13 = finder.castView(view, R.id.rg1_3, "field 'rg13'");
    view = finder.findRequiredView(source, R.id.rg1, "field 'rg1'");
    target.rg1 = finder.castView(view, R.id.rg1, "field 'rg1'");
    // Same pattern for the mileage group: three buttons, then rg2.
    view = finder.findRequiredView(source, R.id.mile_tag, "field 'mileTag'");
    target.mileTag = finder.castView(view, R.id.mile_tag, "field 'mileTag'");
    view = finder.findRequiredView(source, R.id.rg2_1, "field 'rg21'");
    target.rg21 = finder.castView(view, R.id.rg2_1, "field 'rg21'");
    view = finder.findRequiredView(source, R.id.rg2_2, "field 'rg22'");
    target.rg22 = finder.castView(view, R.id.rg2_2, "field 'rg22'");
    view = finder.findRequiredView(source, R.id.rg2_3, "field 'rg23'");
    target.rg23 = finder.castView(view, R.id.rg2_3, "field 'rg23'");
    view = finder.findRequiredView(source, R.id.rg2, "field 'rg2'");
    target.rg2 = finder.castView(view, R.id.rg2, "field 'rg2'");
    // The expected price group follows the same pattern, rg3_1 to rg3_3 and then rg3.
    view = finder.findRequiredView(source, R.id.price_tag, "field 'priceTag'");
    target.priceTag = finder.castView(view, R.id.price_tag, "field 'priceTag'");
    view = finder.findRequiredView(source, R.id.rg3_1, "field 'rg31'");
    target.rg31 = finder.castView(view, R.id.rg3_1, "field 'rg31'");
    view = finder.findRequiredView(source, R.id.rg3_2, "field 'rg32'");
    target.rg32 = finder.castView(view, R.id.rg3_2, "field 'rg32'");
    view = finder.findRequiredView(source, R.id.rg3_3, "field 'rg33'");
    target.rg33 = finder.castView(view, R.id.rg3_3, "field 'rg33'");
    view = finder.findRequiredView(source, R.id.rg3, "field 'rg3'");
    target.rg3 = finder.castView(view, R.id.rg3, "field 'rg3'");
    view = finder.findRequiredView(source, R.id.options_view, "field 'optionsView'");
    target.optionsView = finder.castView(view, R.id.options_view, "field 'optionsView'");
    // The merchant text fields are bound before their container, merchantView; the adapter toggles
    // only the container's visibility.
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.merchant_name, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.merchant_address, "field 'merchantAddress'");
    target.merchantAddress = finder.castView(view, R.id.merchant_address, "field 'merchantAddress'");
    view = finder.findRequiredView(source, R.id.merchant_contact, "field 'merchantContact'");
    target.merchantContact = finder.castView(view, R.id.merchant_contact, "field 'merchantContact'");
    view = finder.findRequiredView(source, R.id.merchant_phone, "field 'merchantPhone'");
    target.merchantPhone = finder.castView(view, R.id.merchant_phone, "field 'merchantPhone'");
    view = finder.findRequiredView(source, R.id.customer_name, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.customer_phone, "field 'customerPhone'");
    target.customerPhone = finder.castView(view, R.id.customer_phone, "field 'customerPhone'");
    view = finder.findRequiredView(source, R.id.merchant_view, "field 'merchantView'");
    target.merchantView = finder.castView(view, R.id.merchant_view, "field 'merchantView'");
    // historyView, like canvas, is a plain View and needs no cast; the adapter shows it for type
    // "0" rows and hides it otherwise.
    target.historyView = finder.findRequiredView(source, R.id.history_view, "field 'historyView'");
    // driveMiles and licTime are written by the adapter only for type "0" rows, so on other rows
    // they keep whatever a recycled view last held.
    view = finder.findRequiredView(source, R.id.drive_miles, "field 'driveMiles'");
    target.driveMiles = finder.castView(view, R.id.drive_miles, "field 'driveMiles'");
    view = finder.findRequiredView(source, R.id.lic_time, "field 'licTime'");
    target.licTime = finder.castView(view, R.id.lic_time, "field 'licTime'");
  }

  /**
   * unbind clears exactly the fields bind set, in the same order, so the holder stops referencing
   * the row's views; any later use of these fields would hit null.
   */
  @Override public void unbind(T target) {
    target.tvUsedCar = null;
    target.tvStatus = null;
    target.tvFenqi = null;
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
    target.sendTime = null;
    target.btnCarDetail = null;
    target.ageTag = null;
    target.rg11 = null;
    target.rg12 = null;
    target.rg13 = null;
    target.rg1 = null;
    target.mileTag = null;
    target.rg21 = null;
    target.rg22 = null;
    target.rg23 = null;
    target.rg2 = null;
    target.priceTag = null;
    target.rg31 = null;
    target.rg32 = null;
    target.rg33 = null;
    target.rg3 = null;
    target.optionsView = null;
    target.merchantName = null;
    target.merchantAddress = null;
    target.merchantContact = null;
    target.merchantPhone = null;
    target.customerName = null;
    target.customerPhone = null;
    target.merchantView = null;
    target.historyView = null;
    target.driveMiles = null;
    target.licTime = null;
  }
}
