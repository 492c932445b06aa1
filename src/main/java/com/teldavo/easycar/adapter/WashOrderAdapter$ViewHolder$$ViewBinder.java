/*
 * Connects the views of one wash-order row layout to the fields of the adapter's row holder, and
 * must run before any of those fields are read. For each id, bind asks the finder for a required
 * view and casts it to the field's declared type. Fields declared as plain View skip the cast and
 * take the found view directly. A missing id or a wrong view type stops the bind with an error
 * naming the field. unbind resets each field bound here to null, so a discarded holder no longer
 * references its views.
 */
package com.teldavo.easycar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.widget.ExpandableHeightListView;

public class WashOrderAdapter$ViewHolder$$ViewBinder<T extends WashOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.merchant_picture, "field 'merchantPicture'");
    target.merchantPicture = finder.castView(view, R.id.merchant_picture, "field 'merchantPicture'");
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.merchant_name, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.merchant_address, "field 'merchantAddress'");
    target.merchantAddress = finder.castView(view, R.id.merchant_address, "field 'merchantAddress'");
    view = finder.findRequiredView(source, R.id.dotline, "field 'dotline'");
    // dotline is declared as View, so no cast is needed; the same holds for proofGroup,
    // serviceGroup, service1 and service2.
    target.dotline = view;
    view = finder.findRequiredView(source, R.id.order_tag, "field 'orderTag'");
    target.orderTag = finder.castView(view, R.id.order_tag, "field 'orderTag'");
    view = finder.findRequiredView(source, R.id.order_desc, "field 'orderDesc'");
    target.orderDesc = finder.castView(view, R.id.order_desc, "field 'orderDesc'");
    view = finder.findRequiredView(source, R.id.service_list, "field 'serviceList'");
    // serviceList is cast to the expandable list widget type that the holder declares.
    target.serviceList = finder.castView(view, R.id.service_list, "field 'serviceList'");
    view = finder.findRequiredView(source, R.id.proof_tag, "field 'proofTag'");
    target.proofTag = finder.castView(view, R.id.proof_tag, "field 'proofTag'");
    view = finder.findRequiredView(source, R.id.proof, "field 'proof'");
    target.proof = finder.castView(view, R.id.proof, "field 'proof'");
    view = finder.findRequiredView(source, R.id.proof_group, "field 'proofGroup'");
    target.proofGroup = view;
    view = finder.findRequiredView(source, R.id.service_group, "field 'serviceGroup'");
    target.serviceGroup = view;
    view = finder.findRequiredView(source, R.id.create_date, "field 'createDate'");
    target.createDate = finder.castView(view, R.id.create_date, "field 'createDate'");
    view = finder.findRequiredView(source, R.id.service_type, "field 'service_type'");
    // The underscore field names are used as they stand in both the assignment and the error
    // description.
    target.service_type = finder.castView(view, R.id.service_type, "field 'service_type'");
    view = finder.findRequiredView(source, R.id.store_highrate, "field 'store_highrate'");
    target.store_highrate = finder.castView(view, R.id.store_highrate, "field 'store_highrate'");
    view = finder.findRequiredView(source, R.id.service_1, "field 'service1'");
    target.service1 = view;
    view = finder.findRequiredView(source, R.id.service_2, "field 'service2'");
    target.service2 = view;
    view = finder.findRequiredView(source, R.id.order_state, "field 'orderState'");
    target.orderState = finder.castView(view, R.id.order_state, "field 'orderState'");
    view = finder.findRequiredView(source, R.id.gold, "field 'gold'");
    target.gold = finder.castView(view, R.id.gold, "field 'gold'");
  }

  @Override
  public void unbind(T target) {
    // The fields nulled here are exactly the ones filled in bind, so a holder that is no longer
    // bound keeps no views reachable.
    target.merchantPicture = null;
    target.merchantName = null;
    target.merchantAddress = null;
    target.dotline = null;
    target.orderTag = null;
    target.orderDesc = null;
    target.serviceList = null;
    target.proofTag = null;
    target.proof = null;
    target.proofGroup = null;
    target.serviceGroup = null;
    target.createDate = null;
    target.service_type = null;
    target.store_highrate = null;
    target.service1 = null;
    target.service2 = null;
    target.orderState = null;
    target.gold = null;
  }
}
