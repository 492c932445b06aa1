/*
 * Binds six views of a wash merchant row into a WashMerchantAdapter ViewHolder. bind finds each id
 * in source as a required view, so a missing id fails with the quoted field name. It then casts
 * each view to the ImageView or TextView its field declares. unbind sets every field back to null,
 * releasing the holder's hold on the row's views.
 */
package com.teldavo.easycar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class WashMerchantAdapter$ViewHolder$$ViewBinder<T extends com.teldavo.easycar.adapter.WashMerchantAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.merchant_check_mark, "field 'merchantCheckMark'");
    // No cast here, because the field is a plain View, so any widget type under this id is
    // accepted.
    target.merchantCheckMark = view;
    view = (View)finder.findRequiredView(source, R.id.merchant_picture, "field 'merchantPicture'");
    target.merchantPicture = ((ImageView)finder.castView(view, R.id.merchant_picture, "field 'merchantPicture'"));
    view = (View)finder.findRequiredView(source, R.id.merchant_name, "field 'merchantName'");
    target.merchantName = ((TextView)finder.castView(view, R.id.merchant_name, "field 'merchantName'"));
    view = (View)finder.findRequiredView(source, R.id.merchant_address, "field 'merchantAddress'");
    target.merchantAddress = ((TextView)finder.castView(view, R.id.merchant_address, "field 'merchantAddress'"));
    view = (View)finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = ((TextView)finder.castView(view, R.id.distance, "field 'distance'"));
    view = (View)finder.findRequiredView(source, R.id.good_rate, "field 'goodRate'");
    target.goodRate = ((TextView)finder.castView(view, R.id.good_rate, "field 'goodRate'"));
  }

  @Override
  public void unbind(T target)
  {
    target.merchantCheckMark = null;
    target.merchantPicture = null;
    target.merchantName = null;
    target.merchantAddress = null;
    target.distance = null;
    target.goodRate = null;
  }
}
