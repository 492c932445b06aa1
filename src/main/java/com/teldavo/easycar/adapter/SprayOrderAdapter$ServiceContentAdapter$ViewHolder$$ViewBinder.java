/*
 * Connects the four views of one service-content row to the fields of ServiceContentAdapter's
 * inner ViewHolder. bind looks each id up in source and casts it to the field's type, and unbind
 * clears the same four fields.
 */
package com.teldavo.easycar.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class SprayOrderAdapter$ServiceContentAdapter$ViewHolder$$ViewBinder<T extends SprayOrderAdapter.ServiceContentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted field name goes into
   * that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.damage_title, "field 'damageTitle'");
    target.damageTitle = finder.castView(view, R.id.damage_title, "field 'damageTitle'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.damage_picture, "field 'damagePicture'");
    target.damagePicture = finder.castView(view, R.id.damage_picture, "field 'damagePicture'");
  }

  /**
   * Nulls exactly the four fields that bind set, so the holder drops its references to the row's
   * views.
   */
  @Override
  public void unbind(T target) {
    target.damageTitle = null;
    target.service = null;
    target.price = null;
    target.damagePicture = null;
  }
}
