/*
 * Shows the new-car orders for the mobile number from LoginHelper as a paged, pull-to-refresh
 * list, and lets some rows open a detail or pricing screen. onCreateView binds the list, wires
 * pull-down to reload page 1 and pull-up to fetch the next page, and starts the first load.
 * getData posts the mobile number with pageno and pagesize, and on a good reply replaces or
 * extends the shared list that backs NewCarOrderAdapter. The adapter draws each order from that
 * list, and a return from the price screen advances the chosen order's state in place. pageno is
 * shared by both pull handlers and the reply callbacks.
 */
package com.teldavo.easycar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.bean.NewCarBuyOrderListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.teldavo.easycar.views.CarDetailActivity;
import com.teldavo.easycar.views.PriceActivity;
import com.teldavo.easycar.widget.ToggleableRadioButton;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarOrderFragment extends Fragment {
    public static final String TAG_OLD = "TAG_OLD";
    @Bind(R.id.new_car_order_list)
    PullToRefreshListView newCarOrderList;
    /**
     * Pages are numbered from 1. pagesize is both the requested page length and the threshold
     * below which a reply counts as the last page.
     */
    private int pageno = 1;
    private final int pagesize = 10;
    /**
     * Updated by setUserVisibleHint and read only to decide whether a successful load shows its
     * info message as a toast.
     */
    private boolean isVisibleToUser = false;
    private NewCarOrderAdapter newCarOrderAdapter;
    /**
     * The same list object is handed to the adapter, so getData changes it in place and then
     * notifies the adapter instead of replacing it.
     */
    private List<NewCarBuyOrderListBean.NewCarBuyOrderListData> list = new ArrayList<>();
    /**
     * Request code for PriceActivity; onActivityResult acts only on results carrying this code.
     */
    public static final int REQUEST_CODE_PRICE = 0;
    boolean old  = false;
    public static Fragment newInstance(){
        return newInstance(false);
    }
    /**
     * Stores the flag under TAG_OLD in the arguments bundle; the no-argument overload passes
     * false.
     */
    public static Fragment newInstance(boolean old){
        Bundle args = new Bundle();
        args.putBoolean(TAG_OLD,old);
        Fragment f = new NewCarOrderFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a fragment built with the plain constructor has
        // no arguments bundle, and this call would throw.
        old = getArguments().getBoolean(TAG_OLD);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_car_order_layout, container, false);
        ButterKnife.bind(this, rootView);
        // BOTH enables pull-down and pull-up; a short page later narrows it to PULL_FROM_START.
        newCarOrderList.setMode(PullToRefreshBase.Mode.BOTH);
        newCarOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restores pull-up, which a short last page may have turned off, before reloading
                // from page 1.
                newCarOrderList.setMode(PullToRefreshBase.Mode.BOTH);
                pageno = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is advanced before the reply arrives; a failed request rolls it
                // back.
                pageno++;
                getData();
            }
        });
        // Resource 0 is passed because getView inflates its own row layout and never uses
        // ArrayAdapter's default view.
        newCarOrderAdapter = new NewCarOrderAdapter(getActivity(),0,list);
        newCarOrderList.setAdapter(newCarOrderAdapter);
        pageno = 1;
        getData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    private void getData(){

        JsonObject jo = new JsonObject();
        // The body sent looks like mobileNo, pageno 2, pagesize 10 for the second page of a
        // pull-up.
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno",pageno);
        jo.addProperty("pagesize",pagesize);
        JsonID jid = JsonID.ID_NEWCARBUYORDERLIST;
        new JsonManager(getActivity(),jid,jo.toString(),new MyBaseJsonHttpResponseHandler<NewCarBuyOrderListBean>(getActivity()){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, NewCarBuyOrderListBean response) {
                // The view is gone (unbound); a recreated view loads page 1 again.
                if (newCarOrderList == null) {
                    return;
                }
                // Status "0" counts as success. Any other status leaves the list unchanged and
                // undoes a pull-up advance, with page 1 as the floor.
                if (response.status.equals("0")) {
                    // Page 1 replaces the rows, so a pull-down refresh does not append copies of
                    // what is already shown.
                    if (pageno == 1) {
                        list.clear();
                    }
                    list.addAll(response.data);
                    newCarOrderAdapter.notifyDataSetChanged();

                    // Scrolls toward the start of the page just added, plus one: page 3 with
                    // pagesize 10 gives (3-1)*10+1 = 21, just past the 20 rows of pages 1 and 2,
                    // and page 1 gives 1.
                    int pos = (pageno - 1) * pagesize + 1;
                    newCarOrderList.getRefreshableView().smoothScrollToPosition(pos);


                    if (isVisibleToUser) {
                        ToastHelper.show(getActivity(), response.info);
                    }
                    // A page shorter than pagesize, such as 7 rows on page 4, is taken as the last
                    // one, so pull-up stays off until the next pull-down. An exactly full final
                    // page leaves pull-up on until a later reply comes back short.
                    if (response.data.size() < pagesize) {
                        newCarOrderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else if (pageno > 1) {
                    pageno--;
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, NewCarBuyOrderListBean errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                if (pageno > 1) {
                    pageno--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh indicator after success and failure alike; this is skipped once
                // the view has been unbound.
                if (newCarOrderList != null) {
                    newCarOrderList.onRefreshComplete();
                }
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound list view; getData callbacks that arrive after this find
        // newCarOrderList null and leave it.
        ButterKnife.unbind(this);
    }

    class NewCarOrderAdapter extends ArrayAdapter<NewCarBuyOrderListBean.NewCarBuyOrderListData>{

        LayoutInflater inflater;
        /**
         * Rows come straight from the fragment's list, so getItem(position) reads that list at the
         * same index.
         */
        public NewCarOrderAdapter(Context context, int resource, List<NewCarBuyOrderListBean.NewCarBuyOrderListData> objects) {
            super(context, resource, objects);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row brings its ViewHolder back as its tag, while a new row is inflated
            // and bound once. Any field not set on every call can therefore still show a previous
            // order's value.
            ViewHolder vh = null;
            if (convertView == null){
                convertView = inflater.inflate(R.layout.used_car_order_item_layout,parent,false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }else{
                vh = (ViewHolder) convertView.getTag();
            }
            vh.tvUsedCar.setText("新车");
            // payMentState "0" shows the full-payment label, and every other value shows the
            // instalment label.
            vh.tvFenqi.setText(getItem(position).payMentState.equals("0")?"全款":"分期");
            vh.optionsView.setVisibility(View.GONE);

            String brandName = getItem(position).brandName;
            String seriesName = getItem(position).seriesName;
            String modelName = getItem(position).modelName;
            // Drops a repeated brand prefix from the series name. Brand "AB" with series "AB C3"
            // shows " C3", keeping the space; a series that doesn't start with the brand is shown
            // as is.
            if (seriesName.startsWith(brandName)) {
                seriesName = seriesName.substring(brandName.length());
            }
            vh.brandName.setText(brandName);
            vh.seriesName.setText(seriesName);
            vh.modelName.setText(modelName);
            // sendTime must be a decimal count of seconds since the epoch, which is scaled to
            // milliseconds for Date; "60" becomes 60000 ms. Long.parseLong throws on null or
            // non-numeric text, and the formatter uses the device's default time zone.
            long millis=Long.parseLong(getItem(position).sendTime)*1000;
            java.util.Date dt = new Date(millis);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//可以方便地修改日期格式
            String sendTime = sdf.format(dt);
            vh.sendTime.setText(sendTime);
            String url = getItem(position).carPic;
            if (url != null){
                if (!url.isEmpty()){
                    if (!url.startsWith("http://") && !url.startsWith("https://")){
                        url = "http://" + url;
                    }
                    ImageLoader.getInstance().displayImage(url,vh.picture);
                }else{
                    vh.picture.setImageResource(R.drawable.default_pic);
                }
            }else{
                vh.picture.setImageResource(R.drawable.default_pic);
            }
            String storeImage = getItem(position).carStoreBean.carStoreImage;
            // The merchant block is shown only when the store has an image value, and the contact
            // name and phone are filled only in that case.
            if (storeImage != null){
                vh.merchantView.setVisibility(View.VISIBLE);
                vh.merchantName.setText(getItem(position).carStoreBean.carStoreName);
                vh.merchantAddress.setText(getItem(position).carStoreBean.carStoreAddress);
                vh.merchantContact.setText(getItem(position).merchantName);
                vh.merchantPhone.setText(getItem(position).merchantPhoneNo);
            }else{
                vh.merchantView.setVisibility(View.GONE);
            }


            // Together with the branch below, this leaves the detail button visible only for type
            // "0". Type "1" hides it here, and any other type other than "0" is hidden again
            // below.
            if (getItem(position).type.equals("1")){
                vh.btnCarDetail.setVisibility(View.GONE);
            }else{
                vh.btnCarDetail.setVisibility(View.VISIBLE);
            }
            vh.customerName.setText(getItem(position).name);
            vh.customerPhone.setText(getItem(position).phoneNo);
            // An invalid or missing colour string is logged and leaves the swatch transparent, not
            // whatever the recycled row last showed.
            try {
                vh.canvas.setBackgroundColor(Color.parseColor(getItem(position).carColorId));
            } catch (Exception e) {
                e.printStackTrace();
                vh.canvas.setBackgroundColor(Color.TRANSPARENT);
            }
            vh.color.setText(getItem(position).carColorName);
            if(getItem(position).type.equals("0")){
                // The listener is installed only for type "0". It opens CarDetailActivity for this
                // row's carId, with the brand as title and manage mode off.
                vh.btnCarDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                        intent.putExtra("TAG_ID", getItem(position).carId);
                        intent.putExtra("TAG_TITLE", getItem(position).brandName);
                        intent.putExtra("TAG_MANAGE_MODE", false);
                        startActivity(intent);
                    }
                });
                vh.colorTag.setText("车身颜色:");
            }else{
                vh.btnCarDetail.setVisibility(View.GONE);
                vh.colorTag.setText("期望颜色:");
            }
            // Store name and address are set again whatever the merchant branch chose, so hidden
            // merchant views still carry this order's text.
            vh.merchantName.setText(getItem(position).carStoreBean.carStoreName);
            vh.merchantAddress.setText(getItem(position).carStoreBean.carStoreAddress);

            // Maps an orderState code to its status label; a code not listed yields null. The map
            // is rebuilt on every getView call.
            Map<String,String> orderStates = new HashMap<String,String>(){{
                put("10","找车");
                put("20","报价");
                put("25","未付款");
                put("30","预约中");
                put("35","付尾款");
                put("40","收集资料");
                put("50","等待放款");
                put("60","付首付");
                put("70","交车中");
                put("100","完成");
                put("110","订单失效");
            }};



            vh.tvStatus.setText(orderStates.get(getItem(position).orderState));
            // States "10" and "20" show placeholders for price and commission. Other states show
            // the price in units of ten thousand yuan and the commission in yuan, so price "12.5"
            // becomes "￥12.5万元".
            if (getItem(position).orderState.equals("10") || getItem(position).orderState.equals("20")){
                vh.commission.setText("￥--");
                vh.price.setText("￥--");
            }else{
                vh.price.setText("￥" + getItem(position).price + "万元");
                vh.commission.setText(getItem(position).commission + "元");
            }
            // Row clicks do anything only for orders whose type is not "0".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!getItem(position).type.equals("0"))
                    {
                        String orderState = getItem(position).orderState;
                        String orderType = getItem(position).orderType;
                        // Only orderType "5" or "6" in state "20" or "25" opens PriceActivity.
                        // TAG_CHOOSE_PAY is true only for "20", and TAG_LINE carries the adapter
                        // position so the result can find the row again.
                        boolean priceOrderType = (orderType.equals("5") || orderType.equals("6"));
                        if (priceOrderType && (orderState.equals("20") || orderState.equals("25"))) {
                            Intent intent = new Intent(getActivity(), PriceActivity.class);
                            intent.putExtra("TAG_CHOOSE_PAY", orderState.equals("20"));
                            intent.putExtra("TAG_LINE", position);
                            intent.putExtra("TAG_ORDER_ID", getItem(position).id);
                            intent.putExtra("TAG_SERIES_LEVEL_ID",getItem(position).series_level_id);
                            // Started from the fragment, so the result comes back to this
                            // fragment's onActivityResult.
                            startActivityForResult(intent,REQUEST_CODE_PRICE);
                        }


                    }
                }
            });




            return convertView;
        }
        class ViewHolder{

            @Bind(R.id.tv_used_car)
            TextView tvUsedCar;
            @Bind(R.id.tv_status)
            TextView tvStatus;
            @Bind(R.id.tv_fenqi)
            TextView tvFenqi;
            @Bind(R.id.labels)
            LinearLayout labels;
            @Bind(R.id.picture)
            ImageView picture;
            @Bind(R.id.brandName)
            TextView brandName;
            @Bind(R.id.seriesName)
            TextView seriesName;
            @Bind(R.id.series_view)
            LinearLayout seriesView;
            @Bind(R.id.modelName)
            TextView modelName;
            @Bind(R.id.model_layout)
            LinearLayout modelLayout;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.commission)
            TextView commission;
            @Bind(R.id.commission_tag)
            TextView commissionTag;
            @Bind(R.id.color_tag)
            TextView colorTag;
            @Bind(R.id.canvas)
            View canvas;
            @Bind(R.id.color)
            TextView color;
            @Bind(R.id.color_view)
            LinearLayout colorView;
            @Bind(R.id.option_view)
            RelativeLayout optionView;
            @Bind(R.id.btn_car_detail)
            Button btnCarDetail;
            @Bind(R.id.age_tag)
            TextView ageTag;
            @Bind(R.id.rg1_1)
            ToggleableRadioButton rg11;
            @Bind(R.id.rg1_2)
            ToggleableRadioButton rg12;
            @Bind(R.id.rg1_3)
            ToggleableRadioButton rg13;
            @Bind(R.id.rg1)
            RadioGroup rg1;
            @Bind(R.id.mile_tag)
            TextView mileTag;
            @Bind(R.id.rg2_1)
            ToggleableRadioButton rg21;
            @Bind(R.id.rg2_2)
            ToggleableRadioButton rg22;
            @Bind(R.id.rg2_3)
            ToggleableRadioButton rg23;
            @Bind(R.id.rg2)
            RadioGroup rg2;
            @Bind(R.id.price_tag)
            TextView priceTag;
            @Bind(R.id.rg3_1)
            ToggleableRadioButton rg31;
            @Bind(R.id.rg3_2)
            ToggleableRadioButton rg32;
            @Bind(R.id.rg3_3)
            ToggleableRadioButton rg33;
            @Bind(R.id.rg3)
            RadioGroup rg3;
            @Bind(R.id.options_view)
            LinearLayout optionsView;
            @Bind(R.id.merchant_name)
            TextView merchantName;
            @Bind(R.id.merchant_address)
            TextView merchantAddress;
            @Bind(R.id.merchant_contact)
            TextView merchantContact;
            @Bind(R.id.merchant_phone)
            TextView merchantPhone;
            @Bind(R.id.customer_name)
            TextView customerName;
            @Bind(R.id.customer_phone)
            TextView customerPhone;
            @Bind(R.id.merchant_view)
            LinearLayout merchantView;
            @Bind(R.id.send_time)
            TextView sendTime;

            ViewHolder(View view) {
                // Fills every @Bind field from the inflated row; a row layout missing any of these
                // ids makes construction throw.
                ButterKnife.bind(this, view);
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_PRICE:
                if (resultCode == Activity.RESULT_OK){
                    // TAG_LINE is the list index sent to PriceActivity, with 0 as the default. If
                    // the list was reloaded in the meantime, the index may point to a different
                    // order.
                    int i = data.getIntExtra("TAG_LINE",0);
                    String orderSltate = list.get(i).orderState;
                    // Advances the state locally without a reload: "20" becomes "25" and "25"
                    // becomes "30". Other states stay as they are, but the adapter is still
                    // refreshed.
                    if (orderSltate.equals("20")){
                        list.get(i).orderState = "25";
                    }else if (orderSltate.equals("25")){
                        list.get(i).orderState = "30";
                    }
                    newCarOrderAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
