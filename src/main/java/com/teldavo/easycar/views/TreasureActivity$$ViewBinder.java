/*
 * Binds the activity's view fields to their layout views and releases them again. bind first lets
 * the base binder fill inherited fields, then looks up each id in the source, casts the view to
 * the field's type, and assigns it. unbind clears the same seven fields after the base class
 * clears its own.
 */
package com.teldavo.easycar.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;
import com.teldavo.easycar.widget.SlidingTabLayout;

import io.techery.progresshint.addition.widget.SeekBar;

public class TreasureActivity$$ViewBinder<T extends TreasureActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView makes each of these ids mandatory, and the quoted description names the field
   * in the error raised when a view is missing. castView converts the result to the declared field
   * type, so a widget of another class fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.coin, "field 'coin'");
    target.coin = finder.castView(view, R.id.coin, "field 'coin'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The field name and the id differ here: the layout id ends in 2, while the activity field is
    // seekbarHorizontal.
    view = finder.findRequiredView(source, R.id.seekbar_horizontal2, "field 'seekbarHorizontal'");
    target.seekbarHorizontal = finder.castView(view, R.id.seekbar_horizontal2, "field 'seekbarHorizontal'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views, so they can be
   * released when the binder is undone.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabs = null;
    target.viewpager = null;
    target.head = null;
    target.phone = null;
    target.coin = null;
    target.title = null;
    target.seekbarHorizontal = null;
  }
}
