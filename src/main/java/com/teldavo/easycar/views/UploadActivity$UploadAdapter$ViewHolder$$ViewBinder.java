/*
 * Fills one upload-list row holder with its 29 views, looked up by id in the row passed as source,
 * and nulls the same fields on unbind. The ViewHolder constructor in UploadAdapter calls
 * ButterKnife.bind, which runs this binder once for each newly inflated row; the holder then stays
 * attached to that row view as its tag while it is recycled. Every lookup is required, and all but
 * two views are also cast to their field type: a missing id or a view of the wrong class stops
 * binding with an error naming the field.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

/**
 * The holder has no superclass bindings, so neither bind nor unbind makes a super call.
 */
public class UploadActivity$UploadAdapter$ViewHolder$$ViewBinder<T extends com.teldavo.easycar.views.UploadActivity.UploadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // tvStatus receives the label that getView looks up from orderState; an unknown state
        // leaves it empty.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.<TextView>castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.labels, "field 'labels'");
        target.labels = finder.<LinearLayout>castView(view, R.id.labels, "field 'labels'");
        // picture receives either the default drawable or an image that ImageLoader loads from the
        // row's carImage URL.
        view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
        target.picture = finder.<ImageView>castView(view, R.id.picture, "field 'picture'");
        view = finder.findRequiredView(source, R.id.brandName, "field 'brandName'");
        target.brandName = finder.<TextView>castView(view, R.id.brandName, "field 'brandName'");
        // seriesName receives the series name with a leading brand name stripped off.
        view = finder.findRequiredView(source, R.id.seriesName, "field 'seriesName'");
        target.seriesName = finder.<TextView>castView(view, R.id.seriesName, "field 'seriesName'");
        view = finder.findRequiredView(source, R.id.series_view, "field 'seriesView'");
        target.seriesView = finder.<LinearLayout>castView(view, R.id.series_view, "field 'seriesView'");
        view = finder.findRequiredView(source, R.id.modelName, "field 'modelName'");
        target.modelName = finder.<TextView>castView(view, R.id.modelName, "field 'modelName'");
        view = finder.findRequiredView(source, R.id.model_layout, "field 'modelLayout'");
        target.modelLayout = finder.<LinearLayout>castView(view, R.id.model_layout, "field 'modelLayout'");
        // price shows either a placeholder or the price in 万元, depending on whether orderState is
        // "2".
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.<TextView>castView(view, R.id.price, "field 'price'");
        // commission and commissionTag are bound, but getView hides both on every row.
        view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
        target.commission = finder.<TextView>castView(view, R.id.commission, "field 'commission'");
        view = finder.findRequiredView(source, R.id.commission_tag, "field 'commissionTag'");
        target.commissionTag = finder.<TextView>castView(view, R.id.commission_tag, "field 'commissionTag'");
        view = finder.findRequiredView(source, R.id.color_tag, "field 'colorTag'");
        target.colorTag = finder.<TextView>castView(view, R.id.color_tag, "field 'colorTag'");
        // canvas and buyerView are typed as plain View, so they are stored without a castView
        // check.
        view = finder.findRequiredView(source, R.id.canvas, "field 'canvas'");
        target.canvas = view;
        view = finder.findRequiredView(source, R.id.color, "field 'color'");
        target.color = finder.<TextView>castView(view, R.id.color, "field 'color'");
        view = finder.findRequiredView(source, R.id.color_view, "field 'colorView'");
        target.colorView = finder.<LinearLayout>castView(view, R.id.color_view, "field 'colorView'");
        view = finder.findRequiredView(source, R.id.option_view, "field 'optionView'");
        target.optionView = finder.<RelativeLayout>castView(view, R.id.option_view, "field 'optionView'");
        // driveMiles shows drivingRange followed by 万公里, and licTime shows licenceTime as given.
        view = finder.findRequiredView(source, R.id.drive_miles, "field 'driveMiles'");
        target.driveMiles = finder.<TextView>castView(view, R.id.drive_miles, "field 'driveMiles'");
        view = finder.findRequiredView(source, R.id.lic_time, "field 'licTime'");
        target.licTime = finder.<TextView>castView(view, R.id.lic_time, "field 'licTime'");
        view = finder.findRequiredView(source, R.id.history_view, "field 'historyView'");
        target.historyView = finder.<LinearLayout>castView(view, R.id.history_view, "field 'historyView'");
        // sendTime shows the row's sendTime string unchanged.
        view = finder.findRequiredView(source, R.id.send_time, "field 'sendTime'");
        target.sendTime = finder.<TextView>castView(view, R.id.send_time, "field 'sendTime'");
        // getView attaches a new click listener to this button each time the row is shown,
        // replacing the listener from the row's previous item.
        view = finder.findRequiredView(source, R.id.btn_car_detail, "field 'btnCarDetail'");
        target.btnCarDetail = finder.<Button>castView(view, R.id.btn_car_detail, "field 'btnCarDetail'");
        view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
        target.merchantName = finder.<TextView>castView(view, R.id.merchant_name, "field 'merchantName'");
        view = finder.findRequiredView(source, R.id.merchant_address, "field 'merchantAddress'");
        target.merchantAddress = finder.<TextView>castView(view, R.id.merchant_address, "field 'merchantAddress'");
        view = finder.findRequiredView(source, R.id.merchant_contact, "field 'merchantContact'");
        target.merchantContact = finder.<TextView>castView(view, R.id.merchant_contact, "field 'merchantContact'");
        view = finder.findRequiredView(source, R.id.merchant_phone, "field 'merchantPhone'");
        target.merchantPhone = finder.<TextView>castView(view, R.id.merchant_phone, "field 'merchantPhone'");
        // The two customer views are bound here, but getView writes no text to them.
        view = finder.findRequiredView(source, R.id.customer_name, "field 'customerName'");
        target.customerName = finder.<TextView>castView(view, R.id.customer_name, "field 'customerName'");
        view = finder.findRequiredView(source, R.id.customer_phone, "field 'customerPhone'");
        target.customerPhone = finder.<TextView>castView(view, R.id.customer_phone, "field 'customerPhone'");
        // merchantView is made visible only for rows whose orderState is "2" and is hidden
        // otherwise.
        view = finder.findRequiredView(source, R.id.merchant_view, "field 'merchantView'");
        target.merchantView = finder.<LinearLayout>castView(view, R.id.merchant_view, "field 'merchantView'");
        // getView sets buyerView to GONE on every row.
        view = finder.findRequiredView(source, R.id.buyer_view, "field 'buyerView'");
        target.buyerView = view;
    }

    /**
     * Clears every field bound above so the holder no longer references the row's views; the
     * button's click listener set by getView stays on the button.
     */
    @Override public void unbind(T target) {
        target.tvStatus = null;
        target.labels = null;
        target.picture = null;
        target.brandName = null;
        target.seriesName = null;
        target.seriesView = null;
        target.modelName = null;
        target.modelLayout = null;
        target.price = null;
        target.commission = null;
        target.commissionTag = null;
        target.colorTag = null;
        target.canvas = null;
        target.color = null;
        target.colorView = null;
        target.optionView = null;
        target.driveMiles = null;
        target.licTime = null;
        target.historyView = null;
        target.sendTime = null;
        target.btnCarDetail = null;
        target.merchantName = null;
        target.merchantAddress = null;
        target.merchantContact = null;
        target.merchantPhone = null;
        target.customerName = null;
        target.customerPhone = null;
        target.merchantView = null;
        target.buyerView = null;
    }
}
