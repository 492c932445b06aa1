/*
 * Binds LicTextActivity's four title-bar views and its web view by id, after the base binder has
 * filled the inherited fields. A missing or wrongly typed view makes binding fail. unbind nulls
 * the same five fields; this binder attaches no click handlers.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class LicTextActivity$$ViewBinder<T extends com.teldavo.easycar.views.LicTextActivity> extends com.teldavo.easycar.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.left = null;
    target.title = null;
    target.rightText = null;
    target.rightImage = null;
    target.webview = null;
  }
}
