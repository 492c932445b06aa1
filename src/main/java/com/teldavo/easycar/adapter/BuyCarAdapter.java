/*
 * Fills each row of a car listing from a CarListData item, reusing inflated rows through a
 * ViewHolder kept in the row's tag. getView resolves the image address and trims the brand prefix
 * from the series name. It then switches labels and visibility by car type, the price fields, the
 * offer and bargain flags, and the manager flag. setManagerMode only changes a field that getView
 * reads, so rows already on screen keep their old commission columns until they are bound again.
 */
package com.teldavo.easycar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.bean.CarListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 车源列表
 */
public class BuyCarAdapter extends ArrayAdapter<CarListBean.CarListData> {

    LayoutInflater inflater;
    /**
     * Off by default; when on, getView shows the commission label and amount in every row.
     */
    boolean managerMode = false;

    public BuyCarAdapter(Context context, int resource, List<CarListBean.CarListData> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    public void setManagerMode(boolean managerMode) {
        this.managerMode = managerMode;
    }

    /**
     * Rows are recycled, so every view whose text or visibility differs between items is set again
     * on each call; a branch that set a view in only one case would carry over state from the item
     * shown earlier in that row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        ViewHolder holder;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.buy_car_item_layout, parent, false);
            holder = new ViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }

        CarListBean.CarListData data = getItem(position);

        String carImageUrl = data.carImage;
        if (!carImageUrl.startsWith("http://") && !carImageUrl.startsWith("https://")) {
            carImageUrl = "http://" + carImageUrl;
        }

        ImageLoader.getInstance().displayImage(carImageUrl, holder.picture);
        // Drops a leading brand name from the series text because the brand has its own view, e.g.
        // brand "AB" and series "ABX5" gives "X5"; a series that does not start with the brand is
        // shown whole.
        String serial = data.seriesName;
        if(serial.startsWith(data.brandName)){
            serial = serial.substring(data.brandName.length());
        }
        holder.brand.setText(data.brandName);
        holder.serial.setText(serial);
        holder.model.setText(data.modelName);
        // Resets mileage visibility and the type label to the used-car defaults before the type
        // check, so a recycled new-car row does not keep them hidden; the new-car branch overrides
        // both.
        holder.driveDistance.setVisibility(View.VISIBLE);
        holder.newCarType.setText("二手车");
        // Null carType keeps the used-car defaults.
        if (data.carType != null) {
            // Type "1" shows mileage with a 万公里 suffix, the licence time, the 上牌价 label and 特价车
            // badge text. Any other non-null value switches to 新车, hides mileage and time, and
            // uses 指导价 and 团购车.
            if (data.carType.equals("1")) {
                holder.driveDistance.setText(data.drivingRange + "万公里");
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(data.licenceTime);
                holder.price_tag.setText("上牌价");
                holder.specialOfferState.setText("特价车");
            } else {
                holder.newCarType.setText("新车");
                holder.driveDistance.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.price_tag.setText("指导价");
                holder.specialOfferState.setText("团购车");
            }
        } else {
            holder.driveDistance.setText(data.drivingRange + "万公里");
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(data.licenceTime);
            holder.price_tag.setText("上牌价");
            holder.specialOfferState.setText("特价车");
        }

        // An empty price hides both the price and its label, overriding the label text set by the
        // type branch; otherwise the value gets a 万 suffix, e.g. "12.5" shows as "12.5万".
        if(data.price.isEmpty()){
            holder.price.setVisibility(View.GONE);
            holder.price_tag.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.price_tag.setVisibility(View.VISIBLE);
            holder.price.setText(data.price + "万");
        }

        // fixedPrice is the only field here checked for null as well as empty; either case hides
        // the fixed price and its tag.
        if (data.fixedPrice == null || data.fixedPrice.isEmpty()) {
            holder.fixed_price.setVisibility(View.GONE);
            holder.fixed_price_tag.setVisibility(View.GONE);
        } else {
            holder.fixed_price.setVisibility(View.VISIBLE);
            holder.fixed_price.setText(data.fixedPrice + "万");
            holder.fixed_price_tag.setVisibility(View.VISIBLE);
        }

        // Commission shows only in manager mode, with a 元 suffix, e.g. "800" shows as "800元".
        if (managerMode) {
            holder.commissionTag.setVisibility(View.VISIBLE);
            holder.commission.setVisibility(View.VISIBLE);
            holder.commission.setText(getItem(position).commission + "元");
        } else {
            holder.commissionTag.setVisibility(View.GONE);
            holder.commission.setVisibility(View.GONE);
        }

        // Only a specialOfferState of exactly "1" shows the badge; its text was already chosen by
        // the car type branch above.
        if(data.specialOfferState.equals("1")){
            holder.specialOfferState.setVisibility(View.VISIBLE);
        } else {
            holder.specialOfferState.setVisibility(View.GONE);
        }

        // The tag text is set even when the fixed price is hidden: "1" gives 可议价, any other value
        // gives 一口价.
        if(data.bargainState.equals("1")) {
            holder.fixed_price_tag.setText("可议价");
        } else {
            holder.fixed_price_tag.setText("一口价");
        }

        return rootView;
    }

    /**
     * Holds the row's views, found once per inflated row by ButterKnife.bind and reused on every
     * later getView for that row.
     */
    static class ViewHolder {
        @Bind(R.id.picture)
        ImageView picture;
        @Bind(R.id.serial)
        TextView serial;
        @Bind(R.id.brand)
        TextView brand;
        @Bind(R.id.model)
        TextView model;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.drive_distance)
        TextView driveDistance;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.price_tag)
        TextView price_tag;
        @Bind(R.id.new_car_type)
        TextView newCarType;
        @Bind(R.id.commission)
        TextView commission;
        @Bind(R.id.commission_tag)
        TextView commissionTag;
        @Bind(R.id.fixed_price_tag)
        TextView fixed_price_tag;
        @Bind(R.id.fixed_price)
        TextView fixed_price;
        @Bind(R.id.specialOfferState)
        TextView specialOfferState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
