/*
 * Binds the brand_logo image and brand_name text of one brand-picker row to its ViewHolder,
 * failing if either id is missing from the row. unbind nulls both fields. Unlike the activity
 * binder, this binder has no superclass step.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class BuyActivity$MyAdapter$ViewHolder$$ViewBinder<T extends BuyActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.brand_logo, "field 'brand_logo'");
    target.brand_logo = finder.castView(view, R.id.brand_logo, "field 'brand_logo'");
    view = finder.findRequiredView(source, R.id.brand_name, "field 'brand_name'");
    target.brand_name = finder.castView(view, R.id.brand_name, "field 'brand_name'");
  }

  @Override public void unbind(T target) {

    target.brand_logo = null;
    target.brand_name = null;
  }
}
