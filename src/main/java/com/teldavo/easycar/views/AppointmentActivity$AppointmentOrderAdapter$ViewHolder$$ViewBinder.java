/*
 * Wires each view field of a list row's holder to the view with the matching id in that row, and
 * nulls every one of those fields on unbind. bind looks each id up in the source with
 * findRequiredView, then castView checks the found view against the field's declared type. Both
 * fail with an exception quoting the field description, so a layout missing an id or using another
 * widget class stops binding at that field. The source is the row view that the holder's
 * constructor passes to ButterKnife.bind. There is no parent binder, so neither method calls
 * super.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.widget.ToggleableRadioButton;

/**
 * Generic over the holder type and implementing ViewBinder directly, unlike the activity binder,
 * which extends a base binder.
 */
public class AppointmentActivity$AppointmentOrderAdapter$ViewHolder$$ViewBinder<T extends com.teldavo.easycar.views.AppointmentActivity.AppointmentOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in the order written here; if one lookup or cast throws, the fields before
   * it stay set and the fields after it are not assigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_used_car, "field 'tvUsedCar'");
    target.tvUsedCar = (TextView) finder.castView(view, R.id.tv_used_car, "field 'tvUsedCar'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // The quoted description is used only in error messages and has no effect on which view is
    // found.
    view = finder.findRequiredView(source, R.id.tv_fenqi, "field 'tvFenqi'");
    target.tvFenqi = (TextView) finder.castView(view, R.id.tv_fenqi, "field 'tvFenqi'");
    view = finder.findRequiredView(source, R.id.labels, "field 'labels'");
    target.labels = (LinearLayout) finder.castView(view, R.id.labels, "field 'labels'");
    // The cast checks that this view is an ImageView, because the adapter either loads an image
    // into it or sets a default drawable.
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = (ImageView) finder.castView(view, R.id.picture, "field 'picture'");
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
    view = finder.findRequiredView(source, R.id.color_tag, "field 'colorTag'");
    target.colorTag = (TextView) finder.castView(view, R.id.color_tag, "field 'colorTag'");
    // canvas is declared as a plain View, so the found view is assigned without castView and any
    // widget class with this id is accepted.
    view = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    target.canvas = view;
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = (TextView) finder.castView(view, R.id.color, "field 'color'");
    view = finder.findRequiredView(source, R.id.color_view, "field 'colorView'");
    target.colorView = (LinearLayout) finder.castView(view, R.id.color_view, "field 'colorView'");
    view = finder.findRequiredView(source, R.id.option_view, "field 'optionView'");
    target.optionView = (RelativeLayout) finder.castView(view, R.id.option_view, "field 'optionView'");
    view = finder.findRequiredView(source, R.id.send_time, "field 'sendTime'");
    target.sendTime = (TextView) finder.castView(view, R.id.send_time, "field 'sendTime'");
    // The adapter sets this button's visibility and click listener on every bind, so the cast to
    // Button must succeed.
    view = finder.findRequiredView(source, R.id.btn_car_detail, "field 'btnCarDetail'");
    target.btnCarDetail = (Button) finder.castView(view, R.id.btn_car_detail, "field 'btnCarDetail'");
    view = finder.findRequiredView(source, R.id.age_tag, "field 'ageTag'");
    target.ageTag = (TextView) finder.castView(view, R.id.age_tag, "field 'ageTag'");
    // The three buttons of the first group are bound before the group itself; each button and the
    // group are separate fields.
    view = finder.findRequiredView(source, R.id.rg1_1, "field 'rg11'");
    target.rg11 = (ToggleableRadioButton) finder.castView(view, R.id.rg1_1, "field 'rg11'");
    view = finder.findRequiredView(source, R.id.rg1_2, "field 'rg12'");
    target.rg12 = (ToggleableRadioButton) finder.castView(view, R.id.rg1_2, "field 'rg12'");
    view = finder.findRequiredView(source, R.id.rg1_3, "field 'rg13'");
    target.rg13 = (ToggleableRadioButton) finder.castView(view, R.id.rg1_3, "field 'rg13'");
    // The adapter selects one button by passing one of the three ids above to check on this group.
    view = finder.findRequiredView(source, R.id.rg1, "field 'rg1'");
    target.rg1 = (RadioGroup) finder.castView(view, R.id.rg1, "field 'rg1'");
    view = finder.findRequiredView(source, R.id.mile_tag, "field 'mileTag'");
    target.mileTag = (TextView) finder.castView(view, R.id.mile_tag, "field 'mileTag'");
    // The second and third groups repeat the same pattern, each preceded by its own label view.
    view = finder.findRequiredView(source, R.id.rg2_1, "field 'rg21'");
    target.rg21 = (ToggleableRadioButton) finder.castView(view, R.id.rg2_1, "field 'rg21'");
    view = finder.findRequiredView(source, R.id.rg2_2, "field 'rg22'");
    target.rg22 = (ToggleableRadioButton) finder.castView(view, R.id.rg2_2, "field 'rg22'");
    view = finder.findRequiredView(source, R.id.rg2_3, "field 'rg23'");
    target.rg23 = (ToggleableRadioButton) finder.castView(view, R.id.rg2_3, "field 'rg23'");
    view = finder.findRequiredView(source, R.id.rg2, "field 'rg2'");
    target.rg2 = (RadioGroup) finder.castView(view, R.id.rg2, "field 'rg2'");
    view = finder.findRequiredView(source, R.id.price_tag, "field 'priceTag'");
    target.priceTag = (TextView) finder.castView(view, R.id.price_tag, "field 'priceTag'");
    view = finder.findRequiredView(source, R.id.rg3_1, "field 'rg31'");
    target.rg31 = (ToggleableRadioButton) finder.castView(view, R.id.rg3_1, "field 'rg31'");
    view = finder.findRequiredView(source, R.id.rg3_2, "field 'rg32'");
    target.rg32 = (ToggleableRadioButton) finder.castView(view, R.id.rg3_2, "field 'rg32'");
    view = finder.findRequiredView(source, R.id.rg3_3, "field 'rg33'");
    target.rg33 = (ToggleableRadioButton) finder.castView(view, R.id.rg3_3, "field 'rg33'");
    view = finder.findRequiredView(source, R.id.rg3, "field 'rg3'");
    target.rg3 = (RadioGroup) finder.castView(view, R.id.rg3, "field 'rg3'");
    // The adapter shows this block only when carType is not "0" and type is "1", and hides it
    // otherwise.
    view = finder.findRequiredView(source, R.id.options_view, "field 'optionsView'");
    target.optionsView = (LinearLayout) finder.castView(view, R.id.options_view, "field 'optionsView'");
    // These merchant texts are written by the adapter only when it makes merchantView visible.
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
    // merchantView is shown only when the order's store image is non-null.
    view = finder.findRequiredView(source, R.id.merchant_view, "field 'merchantView'");
    target.merchantView = (LinearLayout) finder.castView(view, R.id.merchant_view, "field 'merchantView'");
    // commissionTag, buyerView and historyView are plain View fields like canvas, so they skip
    // castView; the adapter only changes their visibility.
    view = finder.findRequiredView(source, R.id.commission_tag, "field 'commissionTag'");
    target.commissionTag = view;
    view = finder.findRequiredView(source, R.id.buyer_view, "field 'buyerView'");
    target.buyerView = view;
    view = finder.findRequiredView(source, R.id.history_view, "field 'historyView'");
    target.historyView = view;
    // The adapter writes these two texts only for rows where it makes historyView visible.
    view = finder.findRequiredView(source, R.id.drive_miles, "field 'driveMiles'");
    target.driveMiles = (TextView) finder.castView(view, R.id.drive_miles, "field 'driveMiles'");
    view = finder.findRequiredView(source, R.id.lic_time, "field 'licTime'");
    target.licTime = (TextView) finder.castView(view, R.id.lic_time, "field 'licTime'");
  }

  /**
   * unbind touches no views; it drops each reference so the holder no longer keeps the row's views
   * reachable, and it must cover the same fields as bind so none is left set.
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
    target.commissionTag = null;
    target.buyerView = null;
    target.historyView = null;
    target.driveMiles = null;
    target.licTime = null;
  }
}
