/*
 * Wires CarDetailActivity's view fields and click handlers to a layout through ButterKnife's
 * Finder, and later releases them. bind first lets the BaseActivity binder fill its part of the
 * target. It then looks up each id in the source, casts the view to the field's declared type and
 * assigns it on the target. For six ids it also installs a DebouncingOnClickListener that forwards
 * the tap to a handler method on the target. unbind is meant to follow bind on the same target: it
 * lets the base binder clear its part and then sets every field assigned here back to null.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

/**
 * The type bound lets this binder serve CarDetailActivity or any subclass of it, while super
 * handles whatever the BaseActivity binder binds.
 */
public class CarDetailActivity$$ViewBinder<T extends CarDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * source is the root searched for views, which is the activity itself when
   * ButterKnife.bind(this) is used; super.bind runs first so the inherited part of the target is
   * ready before this class's fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the source, and the quoted description
    // names the field in that error; castView then checks the view against the field's type, so a
    // layout that changes a widget's class fails here at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.model, "field 'model'");
    target.model = finder.castView(view, R.id.model, "field 'model'");
    view = finder.findRequiredView(source, R.id.lic_year, "field 'licYear'");
    target.licYear = finder.castView(view, R.id.lic_year, "field 'licYear'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.color, "field 'color'");
    target.color = finder.castView(view, R.id.color, "field 'color'");
    // canvas is declared as a plain View, so the found view is assigned without a castView step;
    // license_date_view, distance_view, transfer_view, commission_view and specialOfferState_line
    // below follow the same pattern.
    target.canvas = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.highlight_iv_1, "field 'highlightIv1'");
    target.highlightIv1 = finder.castView(view, R.id.highlight_iv_1, "field 'highlightIv1'");
    view = finder.findRequiredView(source, R.id.highlight_iv_2, "field 'highlightIv2'");
    target.highlightIv2 = finder.castView(view, R.id.highlight_iv_2, "field 'highlightIv2'");
    view = finder.findRequiredView(source, R.id.highlight_iv_3, "field 'highlightIv3'");
    target.highlightIv3 = finder.castView(view, R.id.highlight_iv_3, "field 'highlightIv3'");
    view = finder.findRequiredView(source, R.id.highlight_iv_4, "field 'highlightIv4'");
    target.highlightIv4 = finder.castView(view, R.id.highlight_iv_4, "field 'highlightIv4'");
    view = finder.findRequiredView(source, R.id.highlight_iv_5, "field 'highlightIv5'");
    target.highlightIv5 = finder.castView(view, R.id.highlight_iv_5, "field 'highlightIv5'");
    view = finder.findRequiredView(source, R.id.highlight_iv_6, "field 'highlightIv6'");
    target.highlightIv6 = finder.castView(view, R.id.highlight_iv_6, "field 'highlightIv6'");
    view = finder.findRequiredView(source, R.id.highlight_iv_7, "field 'highlightIv7'");
    target.highlightIv7 = finder.castView(view, R.id.highlight_iv_7, "field 'highlightIv7'");
    view = finder.findRequiredView(source, R.id.highlight_iv_8, "field 'highlightIv8'");
    target.highlightIv8 = finder.castView(view, R.id.highlight_iv_8, "field 'highlightIv8'");
    view = finder.findRequiredView(source, R.id.highlight_iv_9, "field 'highlightIv9'");
    target.highlightIv9 = finder.castView(view, R.id.highlight_iv_9, "field 'highlightIv9'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // The description names both the field and the handler because this one view is both a bound
    // field and a click target; the same view instance gets the listener right after the cast.
    view = finder.findRequiredView(source, R.id.appointment, "field 'appointment' and method 'onAppoint'");
    target.appointment = finder.castView(view, R.id.appointment, "field 'appointment'");
    // DebouncingOnClickListener collapses quick repeated taps into a single doClick, so a double
    // tap does not open two booking dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The tapped view is passed through because onAppoint declares a View parameter.
        target.onAppoint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_order, "field 'create_order' and method 'onCreateOrder'");
    target.create_order = finder.castView(view, R.id.create_order, "field 'create_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCreateOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vender_name, "field 'venderName'");
    target.venderName = finder.castView(view, R.id.vender_name, "field 'venderName'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    // tel is both the shown number and the dial trigger; onTel dials the stored phone string, not
    // this view's text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.vender_address, "field 'venderAddress'");
    target.venderAddress = finder.castView(view, R.id.vender_address, "field 'venderAddress'");
    view = finder.findRequiredView(source, R.id.deposit, "field 'deposit' and method 'payDeposit'");
    target.deposit = finder.castView(view, R.id.deposit, "field 'deposit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.payDeposit(p0);
      }
    });
    // ht1 to ht9 are the captions that the activity recolours by index together with highlightIv1
    // to highlightIv9.
    view = finder.findRequiredView(source, R.id.ht1, "field 'ht1'");
    target.ht1 = finder.castView(view, R.id.ht1, "field 'ht1'");
    view = finder.findRequiredView(source, R.id.ht2, "field 'ht2'");
    target.ht2 = finder.castView(view, R.id.ht2, "field 'ht2'");
    view = finder.findRequiredView(source, R.id.ht3, "field 'ht3'");
    target.ht3 = finder.castView(view, R.id.ht3, "field 'ht3'");
    view = finder.findRequiredView(source, R.id.ht4, "field 'ht4'");
    target.ht4 = finder.castView(view, R.id.ht4, "field 'ht4'");
    view = finder.findRequiredView(source, R.id.ht5, "field 'ht5'");
    target.ht5 = finder.castView(view, R.id.ht5, "field 'ht5'");
    view = finder.findRequiredView(source, R.id.ht6, "field 'ht6'");
    target.ht6 = finder.castView(view, R.id.ht6, "field 'ht6'");
    view = finder.findRequiredView(source, R.id.ht7, "field 'ht7'");
    target.ht7 = finder.castView(view, R.id.ht7, "field 'ht7'");
    view = finder.findRequiredView(source, R.id.ht8, "field 'ht8'");
    target.ht8 = finder.castView(view, R.id.ht8, "field 'ht8'");
    view = finder.findRequiredView(source, R.id.ht9, "field 'ht9'");
    target.ht9 = finder.castView(view, R.id.ht9, "field 'ht9'");
    view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onCollect'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // onCollect declares no parameter, so the tapped view p0 is dropped.
        target.onCollect();
      }
    });
    view = finder.findRequiredView(source, R.id.series, "field 'series'");
    target.series = finder.castView(view, R.id.series, "field 'series'");
    target.license_date_view = finder.findRequiredView(source, R.id.license_date_view, "field 'license_date_view'");
    target.distance_view = finder.findRequiredView(source, R.id.distance_view, "field 'distance_view'");
    target.transfer_view = finder.findRequiredView(source, R.id.transfer_view, "field 'transfer_view'");
    view = finder.findRequiredView(source, R.id.transfer, "field 'transfer'");
    target.transfer = finder.castView(view, R.id.transfer, "field 'transfer'");
    target.commission_view = finder.findRequiredView(source, R.id.commission_view, "field 'commission_view'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.fixed_price, "field 'fixed_price'");
    target.fixed_price = finder.castView(view, R.id.fixed_price, "field 'fixed_price'");
    view = finder.findRequiredView(source, R.id.specialOfferState, "field 'specialOfferState'");
    target.specialOfferState = finder.castView(view, R.id.specialOfferState, "field 'specialOfferState'");
    view = finder.findRequiredView(source, R.id.price_tag, "field 'price_tag'");
    target.price_tag = finder.castView(view, R.id.price_tag, "field 'price_tag'");
    view = finder.findRequiredView(source, R.id.specialOfferState_tag, "field 'specialOfferState_tag'");
    target.specialOfferState_tag = finder.castView(view, R.id.specialOfferState_tag, "field 'specialOfferState_tag'");
    view = finder.findRequiredView(source, R.id.fixed_price_tag, "field 'fixed_price_tag'");
    target.fixed_price_tag = finder.castView(view, R.id.fixed_price_tag, "field 'fixed_price_tag'");
    target.specialOfferState_line = finder.findRequiredView(source, R.id.specialOfferState_line, "field 'specialOfferState_line'");
    // share is bound only for its click, with no field, so its description names just the method
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.share, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onShare();
      }
    });
  }

  /**
   * Runs the base unbind first, then nulls each field that bind assigned so the target stops
   * holding the old view hierarchy; the click listeners stay attached to their views and are not
   * removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.rightImage = null;
    target.viewpager = null;
    target.indicator = null;
    target.brand = null;
    target.model = null;
    target.licYear = null;
    target.city = null;
    target.distance = null;
    target.color = null;
    target.canvas = null;
    target.price = null;
    target.highlightIv1 = null;
    target.highlightIv2 = null;
    target.highlightIv3 = null;
    target.highlightIv4 = null;
    target.highlightIv5 = null;
    target.highlightIv6 = null;
    target.highlightIv7 = null;
    target.highlightIv8 = null;
    target.highlightIv9 = null;
    target.tvDesc = null;
    target.appointment = null;
    target.create_order = null;
    target.venderName = null;
    target.tel = null;
    target.contactName = null;
    target.venderAddress = null;
    target.deposit = null;
    target.ht1 = null;
    target.ht2 = null;
    target.ht3 = null;
    target.ht4 = null;
    target.ht5 = null;
    target.ht6 = null;
    target.ht7 = null;
    target.ht8 = null;
    target.ht9 = null;
    target.collect = null;
    target.series = null;
    target.license_date_view = null;
    target.distance_view = null;
    target.transfer_view = null;
    target.transfer = null;
    target.commission_view = null;
    target.commission = null;
    target.fixed_price = null;
    target.specialOfferState = null;
    target.price_tag = null;
    target.specialOfferState_tag = null;
    target.fixed_price_tag = null;
    target.specialOfferState_line = null;
  }
}
