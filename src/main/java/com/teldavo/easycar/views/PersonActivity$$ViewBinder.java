/*
 * Connects the profile activity's declared view fields and click handlers to its inflated layout.
 * bind first lets the base binder fill inherited fields. It then looks up each required view by
 * id, casts it and stores it on the target, and wraps each click target in a debouncing listener
 * that calls back into the activity. unbind must run after bind: it clears the stored view fields
 * so the activity no longer holds them, but leaves the click listeners on the views.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

public class PersonActivity$$ViewBinder<T extends PersonActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The finder decides whether views are searched in an activity or in a view tree, and source is
   * the root passed to it. Each description string only feeds the error raised when a required
   * view is missing, so a layout without one of these ids fails here rather than on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so that inherited bindings exist before this class adds its own.
    super.bind(finder, target, source);
    View view;
    // Lookup and cast are separate steps: findRequiredView only guarantees that the view is
    // present, and castView then checks it against the field's declared type, TextView here.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_consume, "field 'tvConsume'");
    target.tvConsume = finder.castView(view, R.id.tv_consume, "field 'tvConsume'");
    view = finder.findRequiredView(source, R.id.tv_manage, "field 'tvManage'");
    target.tvManage = finder.castView(view, R.id.tv_manage, "field 'tvManage'");
    view = finder.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment'");
    target.tvAppointment = finder.castView(view, R.id.tv_appointment, "field 'tvAppointment'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload'");
    target.tvUpload = finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.switch_push, "field 'switchPush'");
    target.switchPush = finder.castView(view, R.id.switch_push, "field 'switchPush'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // The avatar view is both stored and made clickable, so one lookup serves both, and its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.head, "field 'head' and method 'onHeadClick'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    // Debouncing drops a second click that arrives before the first one has been handled, so a
    // double tap on the avatar opens the picker once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHeadClick();
        }
      });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // The nine container views from here on are bound for clicks only, and no field keeps them.
    // Every one forwards the tapped view to the same onClick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.consume_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.manage_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appointment_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collect_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.upload_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.evaluation_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.quit_login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.version, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the eleven fields set in bind, after the base binder has cleared its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.title = null;
    target.tvConsume = null;
    target.tvManage = null;
    target.tvAppointment = null;
    target.tvCollect = null;
    target.tvUpload = null;
    target.tvShare = null;
    target.switchPush = null;
    target.tvVersion = null;
    target.head = null;
    target.phone = null;
  }
}
