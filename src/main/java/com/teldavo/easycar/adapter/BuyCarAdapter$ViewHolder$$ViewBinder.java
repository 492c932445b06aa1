/*
 * Attaches each view of a car listing row to the matching field of a BuyCarAdapter.ViewHolder, and
 * later clears those fields. bind looks up every id under the given source through the finder,
 * then casts the view and stores it. unbind sets the same fourteen fields back to null. The two
 * methods must stay in step whenever a field or id is added, and ButterKnife.bind in the holder's
 * constructor is what reaches this class.
 */
package com.teldavo.easycar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class BuyCarAdapter$ViewHolder$$ViewBinder<T extends BuyCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is missing from the layout, and
   * the quoted text names the field in that failure. castView then converts the view to the
   * field's declared type, so a layout whose view with that id has a different class also fails
   * here, when the row is first inflated and not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.serial, "field 'serial'");
    target.serial = finder.castView(view, R.id.serial, "field 'serial'");
    view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.model, "field 'model'");
    target.model = finder.castView(view, R.id.model, "field 'model'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.drive_distance, "field 'driveDistance'");
    target.driveDistance = finder.castView(view, R.id.drive_distance, "field 'driveDistance'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.price_tag, "field 'price_tag'");
    target.price_tag = finder.castView(view, R.id.price_tag, "field 'price_tag'");
    view = finder.findRequiredView(source, R.id.new_car_type, "field 'newCarType'");
    target.newCarType = finder.castView(view, R.id.new_car_type, "field 'newCarType'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.commission_tag, "field 'commissionTag'");
    target.commissionTag = finder.castView(view, R.id.commission_tag, "field 'commissionTag'");
    view = finder.findRequiredView(source, R.id.fixed_price_tag, "field 'fixed_price_tag'");
    target.fixed_price_tag = finder.castView(view, R.id.fixed_price_tag, "field 'fixed_price_tag'");
    view = finder.findRequiredView(source, R.id.fixed_price, "field 'fixed_price'");
    target.fixed_price = finder.castView(view, R.id.fixed_price, "field 'fixed_price'");
    view = finder.findRequiredView(source, R.id.specialOfferState, "field 'specialOfferState'");
    target.specialOfferState = finder.castView(view, R.id.specialOfferState, "field 'specialOfferState'");
  }

  /**
   * Nulls every field bound above so the holder no longer refers to the row's views; a field added
   * to bind but left out here stays set.
   */
  @Override public void unbind(T target) {
    target.picture = null;
    target.serial = null;
    target.brand = null;
    target.model = null;
    target.time = null;
    target.driveDistance = null;
    target.price = null;
    target.price_tag = null;
    target.newCarType = null;
    target.commission = null;
    target.commissionTag = null;
    target.fixed_price_tag = null;
    target.fixed_price = null;
    target.specialOfferState = null;
  }
}
