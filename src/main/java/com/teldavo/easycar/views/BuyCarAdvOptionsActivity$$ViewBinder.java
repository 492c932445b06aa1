/*
 * Connects a BuyCarAdvOptionsActivity to the views of its layout. bind first lets the BaseActivity
 * binder do its own work. It then finds each required view in source, casts it to the type of the
 * matching field and stores it on target. Last, it hangs click listeners on further views that
 * call the activity's handlers. A view that is missing, or of the wrong type, makes ButterKnife
 * throw with the description string naming the field or method, so the layout and these fields
 * must agree. unbind undoes only the field assignments.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class BuyCarAdvOptionsActivity$$ViewBinder<T extends com.teldavo.easycar.views.BuyCarAdvOptionsActivity> extends com.teldavo.easycar.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields it owns are set before this class's own. Each lookup
    // below stands alone, so their order among themselves carries no meaning.
    super.bind(finder, target, source);

    View view;
    // findRequiredView never yields null here: a missing id throws and stops the whole bind. The
    // activity triggers the bind by calling ButterKnife.bind(this) in its onCreate.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = finder.castView(view, R.id.color, "field 'color'");
    view = finder.findRequiredView(source, R.id.rg1, "field 'rg1'");
    target.rg1 = finder.castView(view, R.id.rg1, "field 'rg1'");
    view = finder.findRequiredView(source, R.id.rg2, "field 'rg2'");
    target.rg2 = finder.castView(view, R.id.rg2, "field 'rg2'");
    view = finder.findRequiredView(source, R.id.rg3, "field 'rg3'");
    target.rg3 = finder.castView(view, R.id.rg3, "field 'rg3'");
    // canvas is declared as a plain View, so it is stored without castView and any view type in
    // the layout fits.
    view = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    target.canvas = view;
    view = finder.findRequiredView(source, R.id.new_car_check_layout, "field 'new_car_check_layout'");
    target.new_car_check_layout = finder.castView(view, R.id.new_car_check_layout, "field 'new_car_check_layout'");
    view = finder.findRequiredView(source, R.id.radio_new_car, "field 'radio_new_car'");
    target.radio_new_car = finder.castView(view, R.id.radio_new_car, "field 'radio_new_car'");
    view = finder.findRequiredView(source, R.id.radio_used_car, "field 'radio_used_car'");
    target.radio_used_car = finder.castView(view, R.id.radio_used_car, "field 'radio_used_car'");
    view = finder.findRequiredView(source, R.id.radio_both_car, "field 'radio_both_car'");
    target.radio_both_car = finder.castView(view, R.id.radio_both_car, "field 'radio_both_car'");
    // From here on the ids appear as bare numbers. Each handler sits behind a
    // DebouncingOnClickListener, which passes one click to doClick and then ignores further clicks
    // until a task posted to the main thread re-enables it, so a fast double tap reaches the
    // handler once.
    view = finder.findRequiredView(source, 2131361872, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The view itself is passed on because OnClick tells these nine views apart by id and
        // casts the view to RadioButton to read its checked state.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361873, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361874, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361877, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361878, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361879, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361882, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361883, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361884, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // onAdvSearch also takes the clicked view, though it does not read it.
    view = finder.findRequiredView(source, 2131361885, "method 'onAdvSearch'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onAdvSearch(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361856, "method 'onGetBrand'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // onGetBrand, onGetColor and onGetCity take no parameter, so the clicked view p0 is not
        // forwarded to them.
        target.onGetBrand();
      }
    });
    view = finder.findRequiredView(source, 2131361860, "method 'onGetColor'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onGetColor();
      }
    });
    view = finder.findRequiredView(source, 2131361852, "method 'onGetCity'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onGetCity();
      }
    });
  }

  /**
   * Sets each field bound above back to null after the base binder has cleared its own, so the
   * activity holds no reference to these views; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.rightText = null;
    target.city = null;
    target.brand = null;
    target.color = null;
    target.rg1 = null;
    target.rg2 = null;
    target.rg3 = null;
    target.canvas = null;
    target.new_car_check_layout = null;
    target.radio_new_car = null;
    target.radio_used_car = null;
    target.radio_both_car = null;
  }
}
