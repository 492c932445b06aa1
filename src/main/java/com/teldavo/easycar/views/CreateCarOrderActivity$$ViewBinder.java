/*
 * Connects CreateCarOrderActivity's view fields to the views in its layout, and clears them again
 * later. bind lets the base binder run first. It then looks up each id, casts the view to the
 * field's type and stores it, and attaches debounced click listeners that call createOrder,
 * onColorOut and onColorIn. unbind runs the base unbind and then nulls the same fields, so a field
 * added to one list must also be added to the other.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets this binder fill any subclass of CreateCarOrderActivity, and extending
 * the base binder lets the base activity's views be bound by the same call.
 */
public class CreateCarOrderActivity$$ViewBinder<T extends CreateCarOrderActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each step looks a view up by id in source, then casts it to the declared type of the target
   * field. The quoted description is used in the error if the view is missing or has the wrong
   * type, so a layout lacking any one of these ids fails the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base activity's own fields are set before this screen's fields.
    super.bind(finder, target, source);

    // Reused for every lookup. After each click-bound lookup it still holds the looked-up view, so
    // the listener is attached to that same view.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.brand_name, "field 'brandName'");
    target.brandName = finder.castView(view, R.id.brand_name, "field 'brandName'");
    view = finder.findRequiredView(source, R.id.series_name, "field 'seriesName'");
    target.seriesName = finder.castView(view, R.id.series_name, "field 'seriesName'");
    view = finder.findRequiredView(source, R.id.big_price, "field 'bigPrice'");
    target.bigPrice = finder.castView(view, R.id.big_price, "field 'bigPrice'");
    view = finder.findRequiredView(source, R.id.small_price, "field 'smallPrice'");
    target.smallPrice = finder.castView(view, R.id.small_price, "field 'smallPrice'");
    view = finder.findRequiredView(source, R.id.brokerage, "field 'brokerage'");
    target.brokerage = finder.castView(view, R.id.brokerage, "field 'brokerage'");
    view = finder.findRequiredView(source, R.id.tv_color_out, "field 'tvColorOut'");
    target.tvColorOut = finder.castView(view, R.id.tv_color_out, "field 'tvColorOut'");
    view = finder.findRequiredView(source, R.id.tv_color_in, "field 'tvColorIn'");
    target.tvColorIn = finder.castView(view, R.id.tv_color_in, "field 'tvColorIn'");
    view = finder.findRequiredView(source, R.id.et_custom, "field 'etCustom'");
    target.etCustom = finder.castView(view, R.id.et_custom, "field 'etCustom'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    // The description names both the field and the click method because this one view serves both.
    // The listener is set on the looked-up view, not on the cast field.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'createOrder'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not build and send the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.createOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.color_tag1, "field 'colorTag1'");
    target.colorTag1 = finder.castView(view, R.id.color_tag1, "field 'colorTag1'");
    view = finder.findRequiredView(source, R.id.right_out, "field 'rightOut'");
    target.rightOut = finder.castView(view, R.id.right_out, "field 'rightOut'");
    // Same field-plus-method pattern as btnOk; a click on this row opens the body colour picker
    // through onColorOut.
    view = finder.findRequiredView(source, R.id.color_out, "field 'colorOut' and method 'onColorOut'");
    target.colorOut = finder.castView(view, R.id.color_out, "field 'colorOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onColorOut(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.color_tag2, "field 'colorTag2'");
    target.colorTag2 = finder.castView(view, R.id.color_tag2, "field 'colorTag2'");
    view = finder.findRequiredView(source, R.id.right_in, "field 'rightIn'");
    target.rightIn = finder.castView(view, R.id.right_in, "field 'rightIn'");
    // Interior colour row, bound like colorOut but routed to onColorIn.
    view = finder.findRequiredView(source, R.id.color_in, "field 'colorIn' and method 'onColorIn'");
    target.colorIn = finder.castView(view, R.id.color_in, "field 'colorIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onColorIn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_tag, "field 'customTag'");
    target.customTag = finder.castView(view, R.id.custom_tag, "field 'customTag'");
    view = finder.findRequiredView(source, R.id.custom, "field 'custom'");
    target.custom = finder.castView(view, R.id.custom, "field 'custom'");
    view = finder.findRequiredView(source, R.id.tel_tag, "field 'telTag'");
    target.telTag = finder.castView(view, R.id.tel_tag, "field 'telTag'");
    view = finder.findRequiredView(source, R.id.price_tag, "field 'priceTag'");
    target.priceTag = finder.castView(view, R.id.price_tag, "field 'priceTag'");
    view = finder.findRequiredView(source, R.id.unit_tag, "field 'unitTag'");
    target.unitTag = finder.castView(view, R.id.unit_tag, "field 'unitTag'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.price_layout, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.create_order_layout, "field 'createOrderLayout'");
    target.createOrderLayout = finder.castView(view, R.id.create_order_layout, "field 'createOrderLayout'");
    view = finder.findRequiredView(source, R.id.check_mark_wechat, "field 'checkMarkWechat'");
    // The field is declared as a plain View, so the found view is assigned without castView.
    target.checkMarkWechat = view;
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.check_mark_alipay, "field 'checkMarkAlipay'");
    // As with checkMarkWechat, no cast is needed for a View field.
    target.checkMarkAlipay = view;
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.pay_layout, "field 'payLayout'");
  }

  /**
   * Reverses bind: the base class clears its fields first, then every field set above is nulled so
   * the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.brandName = null;
    target.seriesName = null;
    target.bigPrice = null;
    target.smallPrice = null;
    target.brokerage = null;
    target.tvColorOut = null;
    target.tvColorIn = null;
    target.etCustom = null;
    target.etTel = null;
    target.tel = null;
    target.etPrice = null;
    target.btnOk = null;
    target.left = null;
    target.rightText = null;
    target.rightImage = null;
    target.colorTag1 = null;
    target.rightOut = null;
    target.colorOut = null;
    target.colorTag2 = null;
    target.rightIn = null;
    target.colorIn = null;
    target.customTag = null;
    target.custom = null;
    target.telTag = null;
    target.priceTag = null;
    target.unitTag = null;
    target.priceLayout = null;
    target.createOrderLayout = null;
    target.checkMarkWechat = null;
    target.wechat = null;
    target.checkMarkAlipay = null;
    target.alipay = null;
    target.totalPrice = null;
    target.pay = null;
    target.payLayout = null;
  }
}
