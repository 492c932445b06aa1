/*
 * Looks up the required view with id picture in the given source and stores it, cast, in the
 * fragment's picture field; unbind sets that field back to null.
 */
package com.teldavo.easycar.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class PictureFragment$$ViewBinder<T extends PictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
  }

  @Override public void unbind(T target) {
    target.picture = null;
  }
}
