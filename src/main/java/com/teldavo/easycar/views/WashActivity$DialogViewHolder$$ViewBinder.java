/*
 * Binds the views of WashActivity's filter dialog to a DialogViewHolder. Each of the six ids is
 * looked up as a required view in source, cast to TextView and stored on the holder. Each view
 * also gets a debounced click listener that calls the holder's shared onFilterClicked. This binder
 * implements ButterKnife.ViewBinder directly, so no base binding runs first.
 * WashActivity.showFilter calls bind on each newly inflated dialog layout, so after each call the
 * holder's fields point at that dialog's views.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class WashActivity$DialogViewHolder$$ViewBinder<T extends com.teldavo.easycar.views.WashActivity.DialogViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // All six listeners call the same method. onFilterClicked tells them apart by the id of the
    // clicked view.
    view = finder.findRequiredView(source, R.id.all_area, "field 'allArea' and method 'onFilterClicked'");
    target.allArea = finder.castView(view, R.id.all_area, "field 'allArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onFilterClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_area, "field 'cityArea' and method 'onFilterClicked'");
    target.cityArea = finder.castView(view, R.id.city_area, "field 'cityArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onFilterClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.country_area, "field 'countryArea' and method 'onFilterClicked'");
    target.countryArea = finder.castView(view, R.id.country_area, "field 'countryArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onFilterClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_priority, "field 'allPriority' and method 'onFilterClicked'");
    target.allPriority = finder.castView(view, R.id.all_priority, "field 'allPriority'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onFilterClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_priority, "field 'creditPriority' and method 'onFilterClicked'");
    target.creditPriority = finder.castView(view, R.id.credit_priority, "field 'creditPriority'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onFilterClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.distance_priority, "field 'distancePriority' and method 'onFilterClicked'");
    target.distancePriority = finder.castView(view, R.id.distance_priority, "field 'distancePriority'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onFilterClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {

    // Only the six fields are cleared here. The listeners stay on the dialog's views.
    target.allArea = null;
    target.cityArea = null;
    target.countryArea = null;
    target.allPriority = null;
    target.creditPriority = null;
    target.distancePriority = null;
  }
}
