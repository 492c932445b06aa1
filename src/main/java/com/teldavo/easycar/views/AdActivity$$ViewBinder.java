/*
 * Wires the ad screen's title TextView and WebView into an AdActivity after the base class binds
 * its own views, and clears both references again on unbind.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

public class AdActivity$$ViewBinder<T extends AdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, so both fields
    // are non-null once bind returns.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.web = null;
  }
}
