/*
 * Supplies rows for a list of WashMerchantBean through the listviewanimations ArrayAdapter,
 * showing the name, address, picture, good rate and distance. getView inflates a row only when no
 * recycled view is given and stores a new ViewHolder as its tag. In both cases it then reads the
 * holder back from the tag and fills it from the item at position.
 */
package com.teldavo.easycar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.bean.WashMerchantBean;
import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WashMerchantAdapter extends ArrayAdapter<WashMerchantBean> {

    LayoutInflater inflater;

    public WashMerchantAdapter(Context context, int resource, List<WashMerchantBean> objects) {
        // Only the list reaches the superclass, which backs getItem; the context is used just to
        // build the inflater.
        super(objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wash_merchant_layout, parent, false);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.merchantName.setText(getItem(position).name);
        vh.merchantAddress.setText(getItem(position).address);
        // Loads the picture asynchronously through the image loader singleton, which must be
        // initialised before the first row is bound.
        ImageLoader.getInstance().displayImage(getItem(position).image, vh.merchantPicture);
        //是否认证，需要其他标识
        vh.merchantCheckMark.setVisibility(View.INVISIBLE);
        vh.goodRate.setText(getItem(position).highPraiseRate);
        vh.distance.setText(getItem(position).distance);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.merchant_check_mark)
        View merchantCheckMark;
        @Bind(R.id.merchant_picture)
        ImageView merchantPicture;
        @Bind(R.id.merchant_name)
        TextView merchantName;
        @Bind(R.id.merchant_address)
        TextView merchantAddress;
        @Bind(R.id.distance)
        TextView distance;
        @Bind(R.id.good_rate)
        TextView goodRate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
