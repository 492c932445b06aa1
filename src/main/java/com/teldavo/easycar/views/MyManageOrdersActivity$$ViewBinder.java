/*
 * Attaches a MyManageOrdersActivity's title, rightText, tabs and viewpager views to its fields
 * after the base binder has run, casting each to the field's type. unbind nulls those four fields
 * after the base clears its own.
 */
package com.teldavo.easycar.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;
import com.teldavo.easycar.widget.SlidingTabLayout;

public class MyManageOrdersActivity$$ViewBinder<T extends com.teldavo.easycar.views.MyManageOrdersActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the field, when the id is absent, so bind fails unless the
    // layout holds all four ids.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.rightText = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
