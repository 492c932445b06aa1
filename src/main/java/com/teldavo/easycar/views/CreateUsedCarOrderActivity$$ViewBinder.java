/*
 * Wires CreateUsedCarOrderActivity's annotated fields and click handlers to the views of its
 * layout through ButterKnife's Finder. bind first lets the base binder fill the inherited fields.
 * It then looks up each id in source, casts the view to the field's declared type and stores it on
 * target. For ids tied to a handler it installs a DebouncingOnClickListener that forwards to the
 * matching activity method. unbind undoes the field half, again after the base class, by nulling
 * every field that bind set; bind must run after the content view exists, because every lookup is
 * required.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;
import com.teldavo.easycar.widget.ToggleableRadioButton;

/**
 * The bound on T lets this binder serve the activity or any subclass of it, and extending the base
 * binder chains the bindings declared in BaseActivity.
 */
public class CreateUsedCarOrderActivity$$ViewBinder<T extends CreateUsedCarOrderActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * source is the object whose views are searched, which is the activity itself when
   * ButterKnife.bind(this) is used; target receives the fields. Both are final so the anonymous
   * listeners below can capture them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so a missing base view stops binding before any field of this
    // class is set.
    super.bind(finder, target, source);

    // One scratch variable serves every lookup; after each castView it still holds the view just
    // found, which is why the listeners below are attached to view rather than to the typed field.
    View view;
    // findRequiredView throws if R.id.title is not in the inflated layout, and the quoted text
    // names the field in that error; castView then casts to the field's type and fails if the view
    // has another class.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.serial, "field 'serial'");
    target.serial = finder.castView(view, R.id.serial, "field 'serial'");
    view = finder.findRequiredView(source, R.id.model, "field 'model'");
    target.model = finder.castView(view, R.id.model, "field 'model'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // Field names and ids need not match: drive_distance fills driveDistance, price fills
    // carPrice, and commission2 further down fills tvCommission.
    view = finder.findRequiredView(source, R.id.drive_distance, "field 'driveDistance'");
    target.driveDistance = finder.castView(view, R.id.drive_distance, "field 'driveDistance'");
    view = finder.findRequiredView(source, R.id.price, "field 'carPrice'");
    target.carPrice = finder.castView(view, R.id.price, "field 'carPrice'");
    view = finder.findRequiredView(source, R.id.et_custom, "field 'etCustom'");
    target.etCustom = finder.castView(view, R.id.et_custom, "field 'etCustom'");
    view = finder.findRequiredView(source, R.id.custom, "field 'custom'");
    target.custom = finder.castView(view, R.id.custom, "field 'custom'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'price_layout'");
    target.price_layout = finder.castView(view, R.id.price_layout, "field 'price_layout'");
    // btn_ok backs both a field and a handler, hence the combined description; the handler is the
    // no-argument onClick, the submit action, which is a different overload from the
    // ToggleableRadioButton onClick bound further down.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession before doClick
    // runs, so a fast double tap on submit reaches the activity once instead of sending two order
    // requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.create_order_layout, "field 'createOrderLayout'");
    target.createOrderLayout = finder.castView(view, R.id.create_order_layout, "field 'createOrderLayout'");
    // Fields declared as plain View are stored without castView, since no cast is needed;
    // colorLayout, the canvas swatches and commissionView below follow the same pattern.
    view = finder.findRequiredView(source, R.id.check_mark_wechat, "field 'checkMarkWechat'");
    target.checkMarkWechat = view;
    // The wechat, alipay and pay handlers receive the clicked view p0; the activity methods take
    // it as a parameter but do not read it.
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'wechatPay'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.wechatPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_mark_alipay, "field 'checkMarkAlipay'");
    target.checkMarkAlipay = view;
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'alipayPay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.alipayPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
    // Field and handler share the name pay: the field holds the button and pay(View) starts the
    // deposit payment.
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'pay'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.pay_layout, "field 'payLayout'");
    view = finder.findRequiredView(source, R.id.new_brand_name, "field 'brandName'");
    target.brandName = finder.castView(view, R.id.new_brand_name, "field 'brandName'");
    view = finder.findRequiredView(source, R.id.new_serial_name, "field 'serialName'");
    target.serialName = finder.castView(view, R.id.new_serial_name, "field 'serialName'");
    view = finder.findRequiredView(source, R.id.new_model_name, "field 'modelName'");
    target.modelName = finder.castView(view, R.id.new_model_name, "field 'modelName'");
    view = finder.findRequiredView(source, R.id.price1, "field 'price1'");
    target.price1 = finder.castView(view, R.id.price1, "field 'price1'");
    view = finder.findRequiredView(source, R.id.price2, "field 'price2'");
    target.price2 = finder.castView(view, R.id.price2, "field 'price2'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.used_layout, "field 'usedLayout'");
    target.usedLayout = finder.castView(view, R.id.used_layout, "field 'usedLayout'");
    // new_layout is both a field and the tap target that reopens the quote list through
    // onNewLayoutClick.
    view = finder.findRequiredView(source, R.id.new_layout, "field 'newLayout' and method 'onNewLayoutClick'");
    target.newLayout = finder.castView(view, R.id.new_layout, "field 'newLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNewLayoutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.car_tag, "field 'carTag'");
    target.carTag = finder.castView(view, R.id.car_tag, "field 'carTag'");
    view = finder.findRequiredView(source, R.id.person_tag, "field 'personTag'");
    target.personTag = finder.castView(view, R.id.person_tag, "field 'personTag'");
    view = finder.findRequiredView(source, R.id.color_layout, "field 'colorLayout'");
    target.colorLayout = view;
    view = finder.findRequiredView(source, R.id.et_out_color, "field 'etOutColor'");
    target.etOutColor = finder.castView(view, R.id.et_out_color, "field 'etOutColor'");
    view = finder.findRequiredView(source, R.id.et_inner_color, "field 'etInnerColor'");
    target.etInnerColor = finder.castView(view, R.id.et_inner_color, "field 'etInnerColor'");
    view = finder.findRequiredView(source, R.id.tv_no_product_warning, "field 'tv_no_product_warning'");
    target.tv_no_product_warning = finder.castView(view, R.id.tv_no_product_warning, "field 'tv_no_product_warning'");
    view = finder.findRequiredView(source, R.id.used_car_info_layout, "field 'usedCarInfoLayout'");
    target.usedCarInfoLayout = finder.castView(view, R.id.used_car_info_layout, "field 'usedCarInfoLayout'");
    view = finder.findRequiredView(source, R.id.commission_tag, "field 'commissionTag'");
    target.commissionTag = finder.castView(view, R.id.commission_tag, "field 'commissionTag'");
    view = finder.findRequiredView(source, R.id.price_list, "field 'priceList'");
    target.priceList = finder.castView(view, R.id.price_list, "field 'priceList'");
    view = finder.findRequiredView(source, R.id.custom_layout, "field 'custom_layout'");
    target.custom_layout = view;
    view = finder.findRequiredView(source, R.id.in_canvas_up, "field 'in_canvas_up'");
    target.in_canvas_up = view;
    view = finder.findRequiredView(source, R.id.in_canvas_down, "field 'in_canvas_down'");
    target.in_canvas_down = view;
    view = finder.findRequiredView(source, R.id.out_canvas_up, "field 'out_canvas_up'");
    target.out_canvas_up = view;
    view = finder.findRequiredView(source, R.id.out_canvas_down, "field 'out_canvas_down'");
    target.out_canvas_down = view;
    view = finder.findRequiredView(source, R.id.commission_view, "field 'commissionView'");
    target.commissionView = view;
    view = finder.findRequiredView(source, R.id.commission2, "field 'tvCommission'");
    target.tvCommission = finder.castView(view, R.id.commission2, "field 'tvCommission'");
    view = finder.findRequiredView(source, R.id.new_car_commission_tag, "field 'new_car_commission_tag'");
    target.new_car_commission_tag = finder.castView(view, R.id.new_car_commission_tag, "field 'new_car_commission_tag'");
    view = finder.findRequiredView(source, R.id.male, "field 'male'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view = finder.findRequiredView(source, R.id.female, "field 'female'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    // sex_view has no field, only a handler, so the description names just the method; the nine rg
    // ids and the two colour views below are bound the same way.
    view = finder.findRequiredView(source, R.id.sex_view, "method 'onSexClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSexClick();
        }
      });
    // Each of the nine rg ids gets its own listener that forwards to the single
    // onClick(ToggleableRadioButton). castParam casts p0 to that type and throws if the layout
    // uses another widget for the id, and since p0 is the tapped button the activity tells them
    // apart by getId.
    view = finder.findRequiredView(source, R.id.rg1_1, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg1_2, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg1_3, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg2_1, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg2_2, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg2_3, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg3_1, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg3_2, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.rg3_3, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(finder.<ToggleableRadioButton>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    // The two colour rows only launch the colour picker; the chosen colour arrives later in the
    // activity's onActivityResult.
    view = finder.findRequiredView(source, R.id.out_color_view, "method 'onOutColorClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOutColorClick();
        }
      });
    view = finder.findRequiredView(source, R.id.in_color_view, "method 'onInnerColorClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInnerColorClick();
        }
      });
  }

  /**
   * Runs the base unbind first, then nulls every field assigned in bind, so the activity no longer
   * references its views. The handler-only ids set no field and so have no line here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.picture = null;
    target.brand = null;
    target.serial = null;
    target.model = null;
    target.time = null;
    target.driveDistance = null;
    target.carPrice = null;
    target.etCustom = null;
    target.custom = null;
    target.etTel = null;
    target.tel = null;
    target.etPrice = null;
    target.price_layout = null;
    target.btnOk = null;
    target.createOrderLayout = null;
    target.checkMarkWechat = null;
    target.wechat = null;
    target.checkMarkAlipay = null;
    target.alipay = null;
    target.totalPrice = null;
    target.pay = null;
    target.payLayout = null;
    target.brandName = null;
    target.serialName = null;
    target.modelName = null;
    target.price1 = null;
    target.price2 = null;
    target.commission = null;
    target.usedLayout = null;
    target.newLayout = null;
    target.carTag = null;
    target.personTag = null;
    target.colorLayout = null;
    target.etOutColor = null;
    target.etInnerColor = null;
    target.tv_no_product_warning = null;
    target.usedCarInfoLayout = null;
    target.commissionTag = null;
    target.priceList = null;
    target.custom_layout = null;
    target.in_canvas_up = null;
    target.in_canvas_down = null;
    target.out_canvas_up = null;
    target.out_canvas_down = null;
    target.commissionView = null;
    target.tvCommission = null;
    target.new_car_commission_tag = null;
    target.male = null;
    target.female = null;
  }
}
