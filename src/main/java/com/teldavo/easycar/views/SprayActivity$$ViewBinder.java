/*
 * Binds SprayActivity's views and click handlers to its layout, using ButterKnife's Finder to
 * search source for each view id. bind first lets BaseActivity$$ViewBinder bind the fields it
 * knows about. It then fills each SprayActivity field in turn and attaches a
 * DebouncingOnClickListener wherever a click method is bound; each listener passes the tapped view
 * to the matching SprayActivity method. unbind undoes only the field part: it runs the base unbind
 * and then sets each field bound here back to null. ButterKnife.bind(this) in
 * SprayActivity.onCreate reaches this binder after setContentView, so the layout must already be
 * in place.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

/**
 * The type parameter accepts SprayActivity or a subclass. Extending the base binder lets one bind
 * call also cover the fields declared in BaseActivity.
 */
public class SprayActivity$$ViewBinder<T extends SprayActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * source is the object ButterKnife.bind was given, finder knows how to search it, and target is
   * the object whose fields are written. Both are final because the anonymous listeners below
   * capture target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before this class's lookups so the base fields and listeners are already in place;
    // without it those fields would stay null.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an IllegalStateException quoting the description when the id is
    // absent, and castView throws when the view is not of the field's declared type. A layout
    // change that drops or retypes a view therefore fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // One lookup serves both the field and the click method, so the description names both and a
    // missing view reports each binding that depended on it.
    view = finder.findRequiredView(source, R.id.car_model, "field 'carModel' and method 'changeModel'");
    target.carModel = finder.castView(view, R.id.car_model, "field 'carModel'");
    // DebouncingOnClickListener ignores further taps until the main thread has moved past the one
    // being handled, so a fast double tap does not call changeModel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
) {
        target.changeModel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'total_price'");
    target.total_price = finder.castView(view, R.id.total_price, "field 'total_price'");
    view = finder.findRequiredView(source, R.id.damage_picture, "field 'damagePicture'");
    target.damagePicture = finder.castView(view, R.id.damage_picture, "field 'damagePicture'");
    view = finder.findRequiredView(source, R.id.merchant_check_mark, "field 'merchantCheckMark'");
    // merchantCheckMark is declared as a plain View, so the found view is stored without castView;
    // every field assigned this way below follows the same rule.
    target.merchantCheckMark = view;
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
    view = finder.findRequiredView(source, R.id.check_mark_wechat, "field 'checkMarkWechat'");
    target.checkMarkWechat = view;
    // wechatPay toggles checkMarkWechat, and SprayActivity.pay later reads that mark's visibility
    // to decide how to pay.
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'wechatPay'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
) {
        target.wechatPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_mark_alipay, "field 'checkMarkAlipay'");
    target.checkMarkAlipay = view;
    // Mirrors the wechat row: alipayPay toggles checkMarkAlipay and hides the wechat row while
    // alipay is selected.
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'alipayPay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
) {
        target.alipayPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fetch_car, "field 'fetchCar'");
    target.fetchCar = finder.castView(view, R.id.fetch_car, "field 'fetchCar'");
    view = finder.findRequiredView(source, R.id.night, "field 'night'");
    target.night = finder.castView(view, R.id.night, "field 'night'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // Starts the order through pay, which checks which payment mark is visible before it calls
    // createOrder.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'pay'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
) {
        target.pay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.damage_picture_layout, "field 'damagePictureLayout'");
    target.damagePictureLayout = finder.castView(view, R.id.damage_picture_layout, "field 'damagePictureLayout'");
    view = finder.findRequiredView(source, R.id.type_layout, "field 'typeLayout'");
    target.typeLayout = finder.castView(view, R.id.type_layout, "field 'typeLayout'");
    view = finder.findRequiredView(source, R.id.merchant_layout, "field 'merchantLayout'");
    target.merchantLayout = view;
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.pay_layout, "field 'payLayout'");
    view = finder.findRequiredView(source, R.id.last_layout, "field 'lastLayout'");
    target.lastLayout = finder.castView(view, R.id.last_layout, "field 'lastLayout'");
    // cutoff is a plain View that also has a click method, so it is stored uncast and still gets a
    // listener that calls cutoffPay.
    view = finder.findRequiredView(source, R.id.cutoff, "field 'cutoff' and method 'cutoffPay'");
    target.cutoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
) {
        target.cutoffPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_mark_cutoff, "field 'check_mark_cutoff'");
    target.check_mark_cutoff = view;
    view = finder.findRequiredView(source, R.id.type1_flag, "field 'type1Flag'");
    target.type1Flag = view;
    view = finder.findRequiredView(source, R.id.type2_flag, "field 'type2Flag'");
    target.type2Flag = view;
    view = finder.findRequiredView(source, R.id.type1_layout, "field 'type1_layout'");
    target.type1_layout = view;
    view = finder.findRequiredView(source, R.id.type2_layout, "field 'type2_layout'");
    target.type2_layout = view;
    view = finder.findRequiredView(source, R.id.merchant_inside_layout, "field 'merchant_inside_layout'");
    target.merchant_inside_layout = view;
    view = finder.findRequiredView(source, R.id.chosen_merchant_inside_layout, "field 'chosen_merchant_inside_layout'");
    target.chosen_merchant_inside_layout = view;
    view = finder.findRequiredView(source, R.id.merchant_list, "field 'merchantList'");
    target.merchantList = finder.castView(view, R.id.merchant_list, "field 'merchantList'");
    view = finder.findRequiredView(source, R.id.list_load, "field 'listLoading'");
    target.listLoading = view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_cutoff, "field 'tvCutOff'");
    target.tvCutOff = finder.castView(view, R.id.tv_cutoff, "field 'tvCutOff'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // type1, type2 and merchant_filter have no field: the view is looked up only to attach a
    // listener, yet bind still fails if the id is missing.
    view = finder.findRequiredView(source, R.id.type1, "method 'onType1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
) {
        target.onType1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type2, "method 'onType2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
) {
        target.onType2(p0);
      }
    });
    // showFilter opens the filter dialog, whose option views are bound separately by
    // SprayActivity$DialogViewHolder$$ViewBinder.
    view = finder.findRequiredView(source, R.id.merchant_filter, "method 'showFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
) {
        target.showFilter(p0);
      }
    });
  }

  /**
   * Clears only fields, in the same base-first order as bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each field drops the target's references to the layout's views; any field added to
    // bind needs a matching line here.
    target.title = null;
    target.carModel = null;
    target.viewpager = null;
    target.indicator = null;
    target.total_price = null;
    target.damagePicture = null;
    target.merchantCheckMark = null;
    target.merchantPicture = null;
    target.merchantName = null;
    target.merchantAddress = null;
    target.goodRate = null;
    target.distance = null;
    target.checkMarkWechat = null;
    target.wechat = null;
    target.checkMarkAlipay = null;
    target.alipay = null;
    target.fetchCar = null;
    target.night = null;
    target.price = null;
    target.confirm = null;
    target.left = null;
    target.rightText = null;
    target.rightImage = null;
    target.damagePictureLayout = null;
    target.typeLayout = null;
    target.merchantLayout = null;
    target.payLayout = null;
    target.lastLayout = null;
    target.cutoff = null;
    target.check_mark_cutoff = null;
    target.type1Flag = null;
    target.type2Flag = null;
    target.type1_layout = null;
    target.type2_layout = null;
    target.merchant_inside_layout = null;
    target.chosen_merchant_inside_layout = null;
    target.merchantList = null;
    target.listLoading = null;
    target.scrollview = null;
    target.tvCutOff = null;
    target.etName = null;
    target.etPhone = null;
  }
}
