/*
 * Wires the home screen. Eleven views get debounced click listeners that call MainActivity
 * handlers, and the city, viewpager and indicator views are also stored in fields. Base activity
 * bindings come first through super. Every view is required, so a layout missing any of these ids
 * fails the bind.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class MainActivity$$ViewBinder<T extends com.teldavo.easycar.views.MainActivity> extends com.teldavo.easycar.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so shared fields are ready before this class binds its own.
    super.bind(finder, target, source);

    View view;
    // A method-only binding: the view is looked up to attach a listener but is not kept in a
    // field.
    view = finder.findRequiredView(source, R.id.wash, "method 'onWash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onWash();
      }
    });
    view = finder.findRequiredView(source, R.id.spray, "method 'onSpray'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSpray();
      }
    });
    // Help and license share one handler that receives the tapped view, so it can branch on the
    // view id.
    view = finder.findRequiredView(source, R.id.help, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Same shared handler as help; the view passed in lets it tell the two apart.
    view = finder.findRequiredView(source, R.id.license, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fast_evalue, "method 'onFastEvalue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFastEvalue();
      }
    });
    view = finder.findRequiredView(source, R.id.buy, "method 'onBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.sell, "method 'onSell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSell();
      }
    });
    view = finder.findRequiredView(source, R.id.manage, "method 'onManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onManage();
      }
    });
    view = finder.findRequiredView(source, R.id.treasure, "method 'onTreasure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTreasure();
      }
    });
    view = finder.findRequiredView(source, R.id.person, "method 'onPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onPerson();
      }
    });
    // City is both kept as a field, so its text can be set later, and given a click listener.
    view = finder.findRequiredView(source, R.id.city, "field 'city' and method 'onCity'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCity();
      }
    });
    // The pager and indicator are only stored as fields, with no listener.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Only the three stored fields are cleared, since the method-only views were never kept.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.city = null;
    target.viewpager = null;
    target.indicator = null;
  }
}
