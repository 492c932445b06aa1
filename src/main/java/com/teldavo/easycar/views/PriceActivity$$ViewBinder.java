/*
 * Wires a PriceActivity to its layout: bind lets the base binder fill the inherited fields first,
 * then finds each id in source, casts it to the field's type, stores it on the target and hooks
 * the click handlers to wechatPay, alipayPay and pay. unbind runs the base unbind and then sets
 * the same fields back to null. The activity calls ButterKnife.bind at the start of onCreate,
 * before it touches any of these fields.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

public class PriceActivity$$ViewBinder<T extends PriceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from source, and castView throws when the
    // view is not the field's type; the quoted text only names the member in that error.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The pay panel and the check marks are declared as plain View, so the found view is stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.payLayout = view;
    view = finder.findRequiredView(source, R.id.check_mark_wechat, "field 'checkMarkWechat'");
    target.checkMarkWechat = view;
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'wechatPay'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step it posts, so a quick double tap gives one wechatPay call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.wechatPay(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.check_mark_alipay, "field 'checkMarkAlipay'");
    target.checkMarkAlipay = view;
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'alipayPay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.alipayPay(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    // The pay button is kept in no field; only its listener references the target, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pay, "method 'pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.pay(
          p0
        );
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Any access to these fields after unbind throws a NullPointerException.
    target.left = null;
    target.title = null;
    target.rightText = null;
    target.rightImage = null;
    target.listView = null;
    target.payLayout = null;
    target.checkMarkWechat = null;
    target.wechat = null;
    target.checkMarkAlipay = null;
    target.alipay = null;
    target.totalPrice = null;
  }
}
