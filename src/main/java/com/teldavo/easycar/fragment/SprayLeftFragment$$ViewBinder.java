/*
 * Binds the five buttons c1, d1, e1, f1 and j1 of SprayLeftFragment. Each required view is looked
 * up in the source and cast into the matching field, and its click listener forwards to the
 * fragment's single onClick. unbind nulls the five fields but leaves the listeners on the views.
 */
package com.teldavo.easycar.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class SprayLeftFragment$$ViewBinder<T extends SprayLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so all five ids must exist in the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.c1, "field 'c1' and method 'onClick'");
    target.c1 = finder.castView(view, R.id.c1, "field 'c1'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // posted after the first one. A fast double tap therefore cannot toggle a panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.d1, "field 'd1' and method 'onClick'");
    target.d1 = finder.castView(view, R.id.d1, "field 'd1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.e1, "field 'e1' and method 'onClick'");
    target.e1 = finder.castView(view, R.id.e1, "field 'e1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.f1, "field 'f1' and method 'onClick'");
    target.f1 = finder.castView(view, R.id.f1, "field 'f1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.j1, "field 'j1' and method 'onClick'");
    target.j1 = finder.castView(view, R.id.j1, "field 'j1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.c1 = null;
    target.d1 = null;
    target.e1 = null;
    target.f1 = null;
    target.j1 = null;
  }
}
