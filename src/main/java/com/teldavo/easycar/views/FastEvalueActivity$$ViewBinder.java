/*
 * Wires the fast valuation screen's views into its fields and sends clicks on four of them to its
 * handlers. bind first lets the base binder fill the inherited fields. It then looks up each id in
 * the layout, casts the view to the field's type and stores it. A missing id or a view of the
 * wrong type makes binding fail rather than leaving a field null. unbind undoes this by clearing
 * every field it set, after the base binder clears its own. ButterKnife.bind on the activity calls
 * bind, so the activity's layout must already be set when that happens.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class FastEvalueActivity$$ViewBinder<T extends com.teldavo.easycar.views.FastEvalueActivity> extends com.teldavo.easycar.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound before this class's fields, so a failure in the base lookups stops
    // binding before any field here is set.
    super.bind(finder, target, source);

    // One scratch reference is reused for every lookup; after castView it still holds the found
    // view, and the click listeners below are attached to it.
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.model_tag, "field 'modelTag'");
    target.modelTag = finder.castView(view, R.id.model_tag, "field 'modelTag'");
    view = finder.findRequiredView(source, R.id.right1, "field 'right1'");
    target.right1 = finder.castView(view, R.id.right1, "field 'right1'");
    view = finder.findRequiredView(source, R.id.model, "field 'model'");
    target.model = finder.castView(view, R.id.model, "field 'model'");
    // The description names both the field and onModel, so an error for a missing model_view shows
    // that both depend on it.
    view = finder.findRequiredView(source, R.id.model_view, "field 'modelView' and method 'onModel'");
    target.modelView = finder.castView(view, R.id.model_view, "field 'modelView'");
    // Clicks go through ButterKnife's debouncing listener, which ignores a click arriving too soon
    // after the previous one, before reaching onModel with the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onModel(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.license_date_tag, "field 'licenseDateTag'");
    target.licenseDateTag = finder.castView(view, R.id.license_date_tag, "field 'licenseDateTag'");
    view = finder.findRequiredView(source, R.id.right2, "field 'right2'");
    target.right2 = finder.castView(view, R.id.right2, "field 'right2'");
    view = finder.findRequiredView(source, R.id.license_date, "field 'licenseDate'");
    target.licenseDate = finder.castView(view, R.id.license_date, "field 'licenseDate'");
    view = finder.findRequiredView(source, R.id.license_date_view, "field 'licenseDateView' and method 'onLicenseDate'");
    target.licenseDateView = finder.castView(view, R.id.license_date_view, "field 'licenseDateView'");
    // Same pattern for the registration date row; onLicenseDate opens the date picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLicenseDate(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.car_area_tag, "field 'carAreaTag'");
    target.carAreaTag = finder.castView(view, R.id.car_area_tag, "field 'carAreaTag'");
    view = finder.findRequiredView(source, R.id.right3, "field 'right3'");
    target.right3 = finder.castView(view, R.id.right3, "field 'right3'");
    view = finder.findRequiredView(source, R.id.car_area, "field 'carArea'");
    target.carArea = finder.castView(view, R.id.car_area, "field 'carArea'");
    view = finder.findRequiredView(source, R.id.car_area_view, "field 'carAreaView' and method 'onCarArea'");
    target.carAreaView = finder.castView(view, R.id.car_area_view, "field 'carAreaView'");
    // Same pattern for the area row; onCarArea opens the city list.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCarArea(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.distance_tag, "field 'distanceTag'");
    target.distanceTag = finder.castView(view, R.id.distance_tag, "field 'distanceTag'");
    view = finder.findRequiredView(source, R.id.unit_tag, "field 'unitTag'");
    target.unitTag = finder.castView(view, R.id.unit_tag, "field 'unitTag'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    // The mileage row gets no click handler; mileage is typed straight into the distance field.
    view = finder.findRequiredView(source, R.id.distance_view, "field 'distanceView'");
    target.distanceView = finder.castView(view, R.id.distance_view, "field 'distanceView'");
    view = finder.findRequiredView(source, R.id.fast_evalue_view, "field 'fastEvalue' and method 'onFastEvalue'");
    target.fastEvalue = finder.castView(view, R.id.fast_evalue_view, "field 'fastEvalue'");
    // onFastEvalue takes no parameter, so the clicked view p0 is not passed on.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFastEvalue();
        }
      });
    view = finder.findRequiredView(source, R.id.result_layout, "field 'resultLayout'");
    // resultLayout is declared as a plain View, so the found view is stored without a cast.
    target.resultLayout = view;
    // The four price fields need no handlers; onFastEvalue writes the valuation figures into them.
    view = finder.findRequiredView(source, R.id.price_down_1, "field 'price_down_1'");
    target.price_down_1 = finder.castView(view, R.id.price_down_1, "field 'price_down_1'");
    view = finder.findRequiredView(source, R.id.price_down_2, "field 'price_down_2'");
    target.price_down_2 = finder.castView(view, R.id.price_down_2, "field 'price_down_2'");
    view = finder.findRequiredView(source, R.id.price_down_3, "field 'price_down_3'");
    target.price_down_3 = finder.castView(view, R.id.price_down_3, "field 'price_down_3'");
    view = finder.findRequiredView(source, R.id.price_down_4, "field 'price_down_4'");
    target.price_down_4 = finder.castView(view, R.id.price_down_4, "field 'price_down_4'");
  }

  @Override public void unbind(T target) {
    // The base binder clears its fields first, then this method nulls each field that bind set
    // here; any of them read after unbind is null.
    super.unbind(target);

    target.left = null;
    target.title = null;
    target.rightText = null;
    target.rightImage = null;
    target.modelTag = null;
    target.right1 = null;
    target.model = null;
    target.modelView = null;
    target.licenseDateTag = null;
    target.right2 = null;
    target.licenseDate = null;
    target.licenseDateView = null;
    target.carAreaTag = null;
    target.right3 = null;
    target.carArea = null;
    target.carAreaView = null;
    target.distanceTag = null;
    target.unitTag = null;
    target.distance = null;
    target.distanceView = null;
    target.fastEvalue = null;
    target.resultLayout = null;
    target.price_down_1 = null;
    target.price_down_2 = null;
    target.price_down_3 = null;
    target.price_down_4 = null;
  }
}
