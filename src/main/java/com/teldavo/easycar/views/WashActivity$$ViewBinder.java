/*
 * Connects WashActivity's layout to its view fields and click handlers. bind first lets the base
 * binder handle the inherited views. It then looks up each id in source, casts the view to the
 * field's declared type and stores it on target. For clickable views it also attaches a listener
 * that forwards the click to the matching activity method. unbind clears only the field
 * assignments, base fields first, setting each view field back to null. Every lookup is required,
 * so bind must run after the activity's content view holds all of these ids.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class WashActivity$$ViewBinder<T extends com.teldavo.easycar.views.WashActivity> extends com.teldavo.easycar.base.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs before any of this class's lookups, so the inherited fields are already
    // set when the lines below run.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field or method in that error. castView then casts to the declared field type, so a layout
    // view of another type also fails here rather than later.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.service_list, "field 'serviceList'");
    target.serviceList = finder.castView(view, R.id.service_list, "field 'serviceList'");
    view = finder.findRequiredView(source, R.id.merchant_list, "field 'merchantList'");
    target.merchantList = finder.castView(view, R.id.merchant_list, "field 'merchantList'");
    view = finder.findRequiredView(source, R.id.check, "field 'check' and method 'onCheck'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its previous
    // click has been handled, so a quick double tap on check reaches onCheck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onCheck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chosen_service_list, "field 'chosenServiceList'");
    target.chosenServiceList = finder.castView(view, R.id.chosen_service_list, "field 'chosenServiceList'");
    view = finder.findRequiredView(source, R.id.merchant_layout, "field 'merchant_layout'");
    // merchant_layout and the other fields declared as plain View take the found view directly,
    // with no cast, because any view already fits that type.
    target.merchant_layout = view;
    view = finder.findRequiredView(source, R.id.merchant_picture, "field 'merchantPicture'");
    target.merchantPicture = finder.castView(view, R.id.merchant_picture, "field 'merchantPicture'");
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.merchant_name, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.merchant_address, "field 'merchantAddress'");
    target.merchantAddress = finder.castView(view, R.id.merchant_address, "field 'merchantAddress'");
    view = finder.findRequiredView(source, R.id.good_rate, "field 'goodRate'");
    target.goodRate = finder.castView(view, R.id.good_rate, "field 'goodRate'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'pay_layout'");
    target.pay_layout = view;
    view = finder.findRequiredView(source, R.id.check_mark_wechat, "field 'checkMarkWechat'");
    target.checkMarkWechat = view;
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'wechatPay'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.wechatPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_mark_alipay, "field 'checkMarkAlipay'");
    target.checkMarkAlipay = view;
    // wechat, alipay and cutoff each get their own handler. WashActivity keeps their on or off
    // state in the visibility of the matching check mark views bound just before them.
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'alipayPay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.alipayPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cutoff, "field 'cutoff' and method 'cutoffPay'");
    target.cutoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.cutoffPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cutoff, "field 'tvCutOff'");
    target.tvCutOff = finder.castView(view, R.id.tv_cutoff, "field 'tvCutOff'");
    view = finder.findRequiredView(source, R.id.check_mark_cutoff, "field 'check_mark_cutoff'");
    target.check_mark_cutoff = view;
    view = finder.findRequiredView(source, R.id.showing_service_layout, "field 'showing_service_layout'");
    target.showing_service_layout = view;
    view = finder.findRequiredView(source, R.id.merchant_inside_layout, "field 'merchant_inside_layout'");
    target.merchant_inside_layout = view;
    view = finder.findRequiredView(source, R.id.chosen_merchant_inside_layout, "field 'chosen_merchant_inside_layout'");
    target.chosen_merchant_inside_layout = view;
    view = finder.findRequiredView(source, R.id.total_price, "field 'total_price'");
    target.total_price = finder.castView(view, R.id.total_price, "field 'total_price'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.pay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    // merchant_filter gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.merchant_filter, "method 'showFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.showFilter(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled below, after the base fields. The click listeners set
    // in bind stay attached to their views.
    super.unbind(target);

    target.title = null;
    target.serviceList = null;
    target.merchantList = null;
    target.check = null;
    target.chosenServiceList = null;
    target.merchant_layout = null;
    target.merchantPicture = null;
    target.merchantName = null;
    target.merchantAddress = null;
    target.goodRate = null;
    target.distance = null;
    target.pay_layout = null;
    target.checkMarkWechat = null;
    target.wechat = null;
    target.checkMarkAlipay = null;
    target.alipay = null;
    target.cutoff = null;
    target.tvCutOff = null;
    target.check_mark_cutoff = null;
    target.showing_service_layout = null;
    target.merchant_inside_layout = null;
    target.chosen_merchant_inside_layout = null;
    target.total_price = null;
    target.pay = null;
    target.scrollView = null;
  }
}
