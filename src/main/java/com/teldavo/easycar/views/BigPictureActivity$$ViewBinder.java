/*
 * Binds the pager, its circle indicator and the title into a BigPictureActivity after the base
 * binder runs, and nulls the three fields on unbind so the activity stops holding the views.
 */
package com.teldavo.easycar.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;
import com.viewpagerindicator.CirclePageIndicator;

public class BigPictureActivity$$ViewBinder<T extends BigPictureActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // castView checks the found view against the field's type, here CirclePageIndicator, and
    // reports the field name on a mismatch.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewpager = null;
    target.indicator = null;
    target.title = null;
  }
}
