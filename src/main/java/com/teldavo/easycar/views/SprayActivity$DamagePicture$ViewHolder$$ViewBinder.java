/*
 * Binds the title, picture and service views of one damage list row into a
 * SprayActivity.DamagePicture.ViewHolder, whose constructor calls ButterKnife.bind on each newly
 * inflated row. Lookups run inside that row only, so the damage_picture id here finds the row's
 * ImageView and not the activity's list with the same id; unbind nulls the three fields.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class SprayActivity$DamagePicture$ViewHolder$$ViewBinder<T extends SprayActivity.DamagePicture.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.damage_title, "field 'damageTitle'");
    target.damageTitle = finder.castView(view, R.id.damage_title, "field 'damageTitle'");
    view = finder.findRequiredView(source, R.id.damage_picture, "field 'damagePicture'");
    target.damagePicture = finder.castView(view, R.id.damage_picture, "field 'damagePicture'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
  }

  @Override public void unbind(T target) {

    target.damageTitle = null;
    target.damagePicture = null;
    target.service = null;
  }
}
