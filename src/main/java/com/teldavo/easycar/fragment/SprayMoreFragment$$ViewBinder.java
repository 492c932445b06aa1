/*
 * Binds the four number TextViews of SprayMoreFragment into its fields. It wires four other views,
 * which are not kept in fields, to separate handlers: left_mirror to onLeftMirror, right_mirror to
 * onRightMirror, knobs to onKnobs and whole to onWhole. unbind clears only the four TextView
 * fields.
 */
package com.teldavo.easycar.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class SprayMoreFragment$$ViewBinder<T extends SprayMoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All eight ids are looked up with findRequiredView, so the inflated layout must contain each
    // one or binding throws.
    view = finder.findRequiredView(source, R.id.left_mirror_number, "field 'leftMirrorNumber'");
    target.leftMirrorNumber = finder.castView(view, R.id.left_mirror_number, "field 'leftMirrorNumber'");
    view = finder.findRequiredView(source, R.id.right_mirror_number, "field 'rightMirrorNumber'");
    target.rightMirrorNumber = finder.castView(view, R.id.right_mirror_number, "field 'rightMirrorNumber'");
    view = finder.findRequiredView(source, R.id.knobs_number, "field 'knobsNumber'");
    target.knobsNumber = finder.castView(view, R.id.knobs_number, "field 'knobsNumber'");
    view = finder.findRequiredView(source, R.id.whole_number, "field 'wholeNumber'");
    target.wholeNumber = finder.castView(view, R.id.whole_number, "field 'wholeNumber'");
    // The clickable views are looked up only to attach listeners; each handler reads the id from
    // the View it is given.
    view = finder.findRequiredView(source, R.id.left_mirror, "method 'onLeftMirror'");
    // Each listener is debounced, so a second tap that arrives before the first has been handled
    // cannot change a number twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLeftMirror(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_mirror, "method 'onRightMirror'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRightMirror(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.knobs, "method 'onKnobs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onKnobs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.whole, "method 'onWhole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWhole(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.leftMirrorNumber = null;
    target.rightMirrorNumber = null;
    target.knobsNumber = null;
    target.wholeNumber = null;
  }
}
