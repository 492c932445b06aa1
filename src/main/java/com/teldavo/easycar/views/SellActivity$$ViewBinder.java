/*
 * Connects a SellActivity to its views. bind first runs the BaseActivity binder. It then finds
 * each view the activity keeps a field for, casts it to that field's type and stores it on the
 * target. Where the activity has a click handler, bind also attaches a listener that forwards the
 * click to that handler. unbind runs the base unbind and then sets this class's fields back to
 * null. bind must run before any of these fields or handlers are used, and the listeners it
 * attaches stay on the views after unbind.
 */
package com.teldavo.easycar.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by SellActivity so the target's package-private view fields and handler methods can
 * be reached directly; that access only compiles because this binder is declared in the same
 * package as SellActivity.
 */
public class SellActivity$$ViewBinder<T extends SellActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every lookup here is required: findRequiredView fails at once, quoting the description string,
   * when the id is missing from source, and castView fails the same way when the found view's
   * class does not match the field. A layout that drops or retypes one of these views therefore
   * breaks during binding rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The BaseActivity binder runs on the same target first, so inherited fields are already set
    // before any of this class's views are looked up.
    super.bind(finder, target, source);

    // One local is reused for every lookup, and each listener below is attached to the view
    // fetched just before it, so moving a lookup away from its listener would attach that listener
    // to the wrong view.
    View view;
    // left and title are plain fields with no click handler, so their description names only the
    // field, and that is what a failure message will quote.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description names both the field and the method because this view serves both. The
    // listener is added only after the cast succeeds, so a view with the wrong type never gets a
    // handler.
    view = finder.findRequiredView(source, R.id.photo_pre_1, "field 'photoPre1' and method 'onPhotoPre1'");
    target.photoPre1 = finder.castView(view, R.id.photo_pre_1, "field 'photoPre1'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run, so a quick double tap on a photo slot starts one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoPre1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_2, "field 'photoPre2' and method 'onPhotoPre2'");
    target.photoPre2 = finder.castView(view, R.id.photo_pre_2, "field 'photoPre2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoPre2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_3, "field 'photoPre3' and method 'onPhotoPre3'");
    target.photoPre3 = finder.castView(view, R.id.photo_pre_3, "field 'photoPre3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoPre3(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_4, "field 'photoPre4' and method 'onPhotoPre4'");
    target.photoPre4 = finder.castView(view, R.id.photo_pre_4, "field 'photoPre4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoPre4(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_5, "field 'photoPre5' and method 'onPhotoPre5'");
    target.photoPre5 = finder.castView(view, R.id.photo_pre_5, "field 'photoPre5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoPre5(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_pre_6, "field 'photoPre6' and method 'onPhotoPre6'");
    target.photoPre6 = finder.castView(view, R.id.photo_pre_6, "field 'photoPre6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPhotoPre6(p0);
      }
    });
    // The VIN scan image forwards to onScanVin with the clicked view, which that handler receives
    // but does not read.
    view = finder.findRequiredView(source, R.id.scan_vin, "field 'scanVin' and method 'onScanVin'");
    target.scanVin = finder.castView(view, R.id.scan_vin, "field 'scanVin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScanVin(p0);
      }
    });
    // etVin gets no listener here; the activity adds its own TextWatcher in onCreate, after
    // binding has finished.
    view = finder.findRequiredView(source, R.id.et_vin, "field 'etVin'");
    target.etVin = finder.castView(view, R.id.et_vin, "field 'etVin'");
    view = finder.findRequiredView(source, R.id.brand_tag, "field 'brandTag'");
    target.brandTag = finder.castView(view, R.id.brand_tag, "field 'brandTag'");
    view = finder.findRequiredView(source, R.id.right2, "field 'right2'");
    target.right2 = finder.castView(view, R.id.right2, "field 'right2'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    // brand forwards to onGetBrand, which takes no View, so the clicked view p0 is dropped;
    // onGetColor, onUnshelveClick and onChoosePriceClick are called the same way below.
    view = finder.findRequiredView(source, R.id.brand, "field 'brand' and method 'onGetBrand'");
    target.brand = finder.castView(view, R.id.brand, "field 'brand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGetBrand();
      }
    });
    view = finder.findRequiredView(source, R.id.lic_time_tag, "field 'licTimeTag'");
    target.licTimeTag = finder.castView(view, R.id.lic_time_tag, "field 'licTimeTag'");
    view = finder.findRequiredView(source, R.id.right3, "field 'right3'");
    target.right3 = finder.castView(view, R.id.right3, "field 'right3'");
    view = finder.findRequiredView(source, R.id.tv_lic_time, "field 'tvLicTime'");
    target.tvLicTime = finder.castView(view, R.id.tv_lic_time, "field 'tvLicTime'");
    // The licence-date row forwards to onLicTime, which opens a date picker and writes its choice
    // into tvLicTime, bound just above.
    view = finder.findRequiredView(source, R.id.lic_time, "field 'licTime' and method 'onLicTime'");
    target.licTime = finder.castView(view, R.id.lic_time, "field 'licTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLicTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_tag, "field 'cityTag'");
    target.cityTag = finder.castView(view, R.id.city_tag, "field 'cityTag'");
    view = finder.findRequiredView(source, R.id.right4, "field 'right4'");
    target.right4 = finder.castView(view, R.id.right4, "field 'right4'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // city is bound as a field but gets no click handler, unlike the brand, licence-date and
    // colour rows.
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.mile_tag, "field 'mileTag'");
    target.mileTag = finder.castView(view, R.id.mile_tag, "field 'mileTag'");
    view = finder.findRequiredView(source, R.id.right5, "field 'right5'");
    target.right5 = finder.castView(view, R.id.right5, "field 'right5'");
    view = finder.findRequiredView(source, R.id.et_mile, "field 'etMile'");
    target.etMile = finder.castView(view, R.id.et_mile, "field 'etMile'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
    // The colour row forwards to onGetColor without the view, like brand.
    view = finder.findRequiredView(source, R.id.color, "field 'color' and method 'onGetColor'");
    target.color = finder.castView(view, R.id.color, "field 'color'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGetColor();
      }
    });
    view = finder.findRequiredView(source, R.id.price_tag, "field 'priceTag'");
    target.priceTag = finder.castView(view, R.id.price_tag, "field 'priceTag'");
    view = finder.findRequiredView(source, R.id.right7, "field 'right7'");
    target.right7 = finder.castView(view, R.id.right7, "field 'right7'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    // All nine highlight images forward to the single handler onClick, which tells them apart by
    // view id. Each image gets its own listener instance, but every one of them calls that same
    // method.
    view = finder.findRequiredView(source, R.id.highlight_iv_1, "field 'highlightIv1' and method 'onClick'");
    target.highlightIv1 = finder.castView(view, R.id.highlight_iv_1, "field 'highlightIv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_2, "field 'highlightIv2' and method 'onClick'");
    target.highlightIv2 = finder.castView(view, R.id.highlight_iv_2, "field 'highlightIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_3, "field 'highlightIv3' and method 'onClick'");
    target.highlightIv3 = finder.castView(view, R.id.highlight_iv_3, "field 'highlightIv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_4, "field 'highlightIv4' and method 'onClick'");
    target.highlightIv4 = finder.castView(view, R.id.highlight_iv_4, "field 'highlightIv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_5, "field 'highlightIv5' and method 'onClick'");
    target.highlightIv5 = finder.castView(view, R.id.highlight_iv_5, "field 'highlightIv5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_6, "field 'highlightIv6' and method 'onClick'");
    target.highlightIv6 = finder.castView(view, R.id.highlight_iv_6, "field 'highlightIv6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_7, "field 'highlightIv7' and method 'onClick'");
    target.highlightIv7 = finder.castView(view, R.id.highlight_iv_7, "field 'highlightIv7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_8, "field 'highlightIv8' and method 'onClick'");
    target.highlightIv8 = finder.castView(view, R.id.highlight_iv_8, "field 'highlightIv8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.highlight_iv_9, "field 'highlightIv9' and method 'onClick'");
    target.highlightIv9 = finder.castView(view, R.id.highlight_iv_9, "field 'highlightIv9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // name is a text field with no listener of its own; it is edited through the name_layout
    // handler bound near the end.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type_tag, "field 'typeTag'");
    target.typeTag = finder.castView(view, R.id.type_tag, "field 'typeTag'");
    view = finder.findRequiredView(source, R.id.male, "field 'male'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view = finder.findRequiredView(source, R.id.female, "field 'female'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    // Only the container typeView is clickable; male and female are bound as plain fields and
    // restyled by onChangeType.
    view = finder.findRequiredView(source, R.id.type_view, "field 'typeView' and method 'onChangeType'");
    target.typeView = finder.castView(view, R.id.type_view, "field 'typeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangeType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_tag, "field 'phoneTag'");
    target.phoneTag = finder.castView(view, R.id.phone_tag, "field 'phoneTag'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    // The publish button forwards to publish; the activity hides it in read-only mode, but it
    // stays bound either way.
    view = finder.findRequiredView(source, R.id.btn_issue, "field 'btnIssue' and method 'publish'");
    target.btnIssue = finder.castView(view, R.id.btn_issue, "field 'btnIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.publish(p0);
      }
    });
    // The nine ht labels are bound without listeners; the activity only recolours them from
    // onClick and getData.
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
    // shade is bound as a field only; the activity makes it visible in read-only mode.
    view = finder.findRequiredView(source, R.id.shade, "field 'shade'");
    target.shade = finder.castView(view, R.id.shade, "field 'shade'");
    // canvas is declared as a plain View, so no cast is needed and the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
    target.canvas = view;
    // The field is named et_transfer as it stands, and the description string uses the same name.
    view = finder.findRequiredView(source, R.id.et_transfer, "field 'et_transfer'");
    target.et_transfer = finder.castView(view, R.id.et_transfer, "field 'et_transfer'");
    // The last three ids have click handlers but no field. The view is looked up only to attach
    // the listener, and because nothing is stored, unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.name_layout, "method 'onNameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNameLayout(p0);
      }
    });
    // onUnshelveClick takes no arguments, so the clicked view is dropped.
    view = finder.findRequiredView(source, R.id.unshelve, "method 'onUnshelveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUnshelveClick();
      }
    });
    // onChoosePriceClick also takes no arguments; the listener only forwards the click.
    view = finder.findRequiredView(source, R.id.choose_price, "method 'onChoosePriceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChoosePriceClick();
      }
    });
  }

  /**
   * The base unbind runs first. Then every field assigned in bind is set back to null, so the
   * activity no longer holds the views, while the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.left = null;
    target.title = null;
    target.photoPre1 = null;
    target.photoPre2 = null;
    target.photoPre3 = null;
    target.photoPre4 = null;
    target.photoPre5 = null;
    target.photoPre6 = null;
    target.scanVin = null;
    target.etVin = null;
    target.brandTag = null;
    target.right2 = null;
    target.tvBrand = null;
    target.brand = null;
    target.licTimeTag = null;
    target.right3 = null;
    target.tvLicTime = null;
    target.licTime = null;
    target.cityTag = null;
    target.right4 = null;
    target.tvCity = null;
    target.city = null;
    target.mileTag = null;
    target.right5 = null;
    target.etMile = null;
    target.tvColor = null;
    target.color = null;
    target.priceTag = null;
    target.right7 = null;
    target.etPrice = null;
    target.highlightIv1 = null;
    target.highlightIv2 = null;
    target.highlightIv3 = null;
    target.highlightIv4 = null;
    target.highlightIv5 = null;
    target.highlightIv6 = null;
    target.highlightIv7 = null;
    target.highlightIv8 = null;
    target.highlightIv9 = null;
    target.name = null;
    target.typeTag = null;
    target.male = null;
    target.female = null;
    target.typeView = null;
    target.phoneTag = null;
    target.etPhone = null;
    target.etDesc = null;
    target.btnIssue = null;
    target.ht1 = null;
    target.ht2 = null;
    target.ht3 = null;
    target.ht4 = null;
    target.ht5 = null;
    target.ht6 = null;
    target.ht7 = null;
    target.ht8 = null;
    target.ht9 = null;
    target.shade = null;
    // canvas is cleared like the cast fields even though bind stored it without a cast.
    target.canvas = null;
    target.et_transfer = null;
  }
}
