/*
 * Shows the appointment and purchase orders for the mobile number from LoginHelper as a
 * pull-to-refresh list fetched from the server page by page. onCreate wires both pull directions
 * and row clicks, creates the adapter over the shared list, and loads page one through getData.
 * getData posts the mobile number, page number and page size. On success it replaces the list for
 * page one or appends to it for later pages, and it allows only pull-down once a short page
 * arrives. The adapter fills each recycled row from one order, and a result from the price screen
 * advances that order's state locally without a refetch.
 */
package com.teldavo.easycar.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.AppointmentOrderListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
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

/**
 * context is not declared here, so it comes from BaseActivity, whose onCreate hook is overridden
 * without a Bundle.
 */
public class AppointmentActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    AppointmentOrderAdapter adapter;
    /**
     * The page number is 1-based; a pull-down resets it to 1 and a pull-up raises it by one.
     */
    private int pageno = 1;
    /**
     * This is the number of rows asked for per page; a reply with fewer rows is taken as the last
     * page.
     */
    private final int pagesize = 10;
    /**
     * This is the adapter's backing list. ArrayAdapter keeps this same list, so getData and
     * onActivityResult edit it directly and then call notifyDataSetChanged.
     */
    List<AppointmentOrderListBean.AppointmentOrderListData> list = new ArrayList<>();
    /**
     * This request code links the price screen started in onItemClick to the check in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PRICE = 0;

    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.bind, which looks up title and listView in it.
        setContentView(R.layout.appointment_layout);
        ButterKnife.bind(this);
        title.setText("我的预约/买车订单");
        // BOTH enables pull-down refresh and pull-up loading of the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up is restored here in case a short page earlier limited the list to
                // pull-down.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                // Page one makes getData clear the list before adding, so a refresh replaces the
                // rows instead of appending to them.
                pageno = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is advanced before the request, and a failed request takes it
                // back, so the next pull-up asks for the same page again.
                pageno++;
                getData();
            }
        });
        // The listener goes on the inner ListView, and each use maps the clicked position to
        // adapter index position - 1; for example, a click at position 3 reads item 2.
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getItem(position - 1).type.equals("0")) return; // type 为 0 的订单不响应点击
                // Only states "20" and "25" open the price screen; clicks on rows in other states
                // do nothing.
                if (adapter.getItem(position - 1).orderState.equals("20") || adapter.getItem(position - 1).orderState.equals("25")) {
                    Intent intent = new Intent(context, PriceActivity.class);
                    // TAG_CHOOSE_PAY is true for state "20" and false for "25".
                    intent.putExtra("TAG_CHOOSE_PAY", adapter.getItem(position - 1).orderState.equals("20"));
                    // The adapter index is sent as TAG_LINE so onActivityResult can find the same
                    // row in list.
                    intent.putExtra("TAG_LINE", position - 1);
                    intent.putExtra("TAG_ORDER_ID", adapter.getItem(position - 1).id);
                    intent.putExtra("TAG_SERIES_LEVEL_ID", adapter.getItem(position - 1).series_level_id);
                    intent.putExtra("TAG_MANAGER", false);
                    startActivityForResult(intent, REQUEST_CODE_PRICE);
                }
            }
        });
        // Resource 0 is never inflated because getView inflates its own layout; passing list lets
        // the adapter and getData share it.
        adapter = new AppointmentOrderAdapter(context, 0, list);
        listView.setAdapter(adapter);
        pageno = 1;
        getData();
    }

    /**
     * Rows are recycled, so getView sets the visibility of every optional block each time;
     * otherwise a row would keep whatever the previous order set.
     */
    class AppointmentOrderAdapter extends ArrayAdapter<AppointmentOrderListBean.AppointmentOrderListData> {
        LayoutInflater inflater;

        public AppointmentOrderAdapter(Context context, int resource, List<AppointmentOrderListBean.AppointmentOrderListData> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A new row is inflated and its ViewHolder is stored as the tag; a recycled row reuses
            // the holder from its tag and skips the view lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.used_car_order_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // These views are hidden for every row, as are commission and buyerView further down.
            vh.commissionTag.setVisibility(View.GONE);
            // carType "0" picks the new-car label and any other value the used-car label;
            // payMentState "0" likewise picks full payment over instalments.
            vh.tvUsedCar.setText(getItem(position).carType.equals("0") ? "新车" : "二手车");
            vh.tvFenqi.setText(getItem(position).payMentState.equals("0") ? "全款" : "分期");
            // 车系名称以品牌名称开头时去掉品牌名称
            String brandName = getItem(position).brandName;
            String seriesName = getItem(position).seriesName;
            String modelName = getItem(position).modelName;
            // For example, brand "AB" and series "ABC" give the series text "C"; a series equal to
            // the brand becomes empty.
            if (seriesName.startsWith(brandName)) {
                seriesName = seriesName.substring(brandName.length());
            }
            vh.brandName.setText(brandName);
            vh.seriesName.setText(seriesName);
            vh.modelName.setText(modelName);
            // This price text is replaced near the end of getView, where state "10" gets a
            // placeholder instead.
            vh.price.setText("￥" + getItem(position).price + "万元");
            vh.commission.setVisibility(View.GONE);
            //----->毫秒
            long lt = Long.parseLong(getItem(position).sendTime) * 1000;
            Date date = new Date(lt);
            // The pattern formats in the device's default time zone, and a new formatter is built
            // for each row.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sendTime = sdf.format(date);
            vh.sendTime.setText(sendTime);
            try {
                // parseColor throws on a malformed color string. When it does, the exception is
                // caught and the swatch is cleared, so a recycled row shows no earlier colour.
                vh.canvas.setBackgroundColor(Color.parseColor(getItem(position).carColorId));
            } catch (Exception e) {
                e.printStackTrace();
                vh.canvas.setBackgroundColor(Color.TRANSPARENT);
            }
            vh.color.setText(getItem(position).carColorName);
            vh.buyerView.setVisibility(View.GONE);
            // Only rows whose carType is not "0" reach the radio group selection below.
            if (getItem(position).carType.equals("0")) {
                vh.optionsView.setVisibility(View.GONE);  // 新车没有可选配置
            } else {
                if (getItem(position).type.equals("1")) {
                    vh.optionsView.setVisibility(View.VISIBLE);
                } else {
                    vh.optionsView.setVisibility(View.GONE);
                }
                // Age is bucketed so that under 2 checks rg1_1, 2 to 4 checks rg1_2 and 5 or more
                // checks rg1_3; for example, "3" checks rg1_2. parseInt accepts only an integer
                // string.
                int licAge = Integer.parseInt(getItem(position).minCarAge);
                if (licAge < 5) {
                    if (licAge < 2) {
                        vh.rg1.check(R.id.rg1_1);
                    } else {
                        vh.rg1.check(R.id.rg1_2);
                    }
                } else {
                    vh.rg1.check(R.id.rg1_3); //>=5
                }
                // Mileage uses the same split at 5 and 10: "7.5" checks rg2_2 and exactly "10"
                // checks rg2_3.
                float driveMiles = Float.parseFloat(getItem(position).minMiles);
                if (driveMiles < 10) {
                    if (driveMiles < 5) {
                        vh.rg2.check(R.id.rg2_1);
                    } else {
                        vh.rg2.check(R.id.rg2_2);
                    }
                } else {
                    vh.rg2.check(R.id.rg2_3);
                }
                // Price splits at 10 and 20: "9.9" checks rg3_1 and exactly "20" checks rg3_3.
                float price = Float.parseFloat(getItem(position).minPrice);
                if (price < 20) {
                    if (price < 10) {
                        vh.rg3.check(R.id.rg3_1);
                    } else {
                        vh.rg3.check(R.id.rg3_2);
                    }
                } else {
                    vh.rg3.check(R.id.rg3_3);
                }
            }

            // Type "0" rows, the ones that clicks ignore, get a details button; its listener is
            // reset on every bind, so a recycled button opens this row's car rather than the
            // previous one's.
            if (getItem(position).type.equals("0")) {
                vh.btnCarDetail.setVisibility(View.VISIBLE);
                vh.btnCarDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CarDetailActivity.class);
                        intent.putExtra("TAG_ID", getItem(position).carId);
                        intent.putExtra("TAG_TITLE", getItem(position).brandName);
                        intent.putExtra("TAG_MANAGE_MODE", false);
                        startActivity(intent);
                    }
                });
                vh.colorTag.setText("车身颜色:");
                if (getItem(position).carType.equals("1")) {// 二手车  需要显示 车况
                    vh.historyView.setVisibility(View.VISIBLE);
                    vh.driveMiles.setText(getItem(position).drivingRange + "万公里");
                    // licenceTime must contain a hyphen, and the first two pieces become the year
                    // and month; "A-B" shows A年B月, while a value without a hyphen throws on s[1].
                    String[] s = getItem(position).licenceTime.split("-");
                    vh.licTime.setText(s[0] + "" + "年" + s[1] + "月");
                } else {
                    vh.historyView.setVisibility(View.GONE);
                }
            } else {
                // Other types hide the button and the history block and label the colour as the
                // expected one.
                vh.btnCarDetail.setVisibility(View.GONE);
                vh.colorTag.setText("期望颜色:");
                vh.historyView.setVisibility(View.GONE);
            }
            // Whether the store block shows depends only on carStoreImage being non-null, and the
            // four texts are written only in that case.
            if (getItem(position).carStoreBean.carStoreImage != null) {
                vh.merchantView.setVisibility(View.VISIBLE);
                vh.merchantName.setText(getItem(position).carStoreBean.carStoreName);
                vh.merchantAddress.setText(getItem(position).carStoreBean.carStoreAddress);
                vh.merchantContact.setText(getItem(position).merchantName); // 门店联系人 ==> 负责人
                vh.merchantPhone.setText(getItem(position).merchantPhoneNo);
            } else {
                vh.merchantView.setVisibility(View.GONE);  // 没有门店图片时隐藏门店栏
            }
            String pic = getItem(position).carPic;
            if (!pic.isEmpty()) {
                if (!pic.startsWith("http://") && !pic.startsWith("https://")) {
                    pic = "http://" + pic;
                }
                ImageLoader.getInstance().displayImage(pic, vh.picture);
            } else {
                vh.picture.setImageResource(R.drawable.default_pic);
            }
            // The map turns each order state code into its label and is rebuilt on every getView
            // call; a code missing from it yields null from get.
            final Map<String, String> map = new HashMap<String, String>() {{
                put("10", "找车");
                put("20", "报价");
                put("25", "未付款");
                put("30", "预约中");
                put("35", "付尾款");
                put("40", "收集资料");
                put("50", "等待放款");
                put("60", "付首付");
                put("70", "交车中");
                put("100", "完成");
                put("110", "订单失效");
            }};
            vh.tvStatus.setText(map.get(getItem(position).orderState));
            // This replaces the price text set earlier in getView; state "10" shows a dash instead
            // of an amount.
            if (getItem(position).orderState.equals("10")) {
                vh.price.setText("￥--");
            } else {
                vh.price.setText("￥" + getItem(position).price + "万元");
            }
            return convertView;
        }

        /**
         * The holder keeps one row's views so recycled rows skip the lookups; its constructor
         * binds every annotated field and fails if the row layout lacks any of the ids.
         */
        class ViewHolder {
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
            @Bind(R.id.commission)
            TextView commission;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.commission_tag)
            View commissionTag;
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
            @Bind(R.id.send_time)
            TextView sendTime;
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
            @Bind(R.id.merchant_view)
            LinearLayout merchantView;
            @Bind(R.id.customer_name)
            TextView customerName;
            @Bind(R.id.customer_phone)
            TextView customerPhone;
            @Bind(R.id.buyer_view)
            View buyerView;
            @Bind(R.id.history_view)
            View historyView;
            @Bind(R.id.drive_miles)
            TextView driveMiles;
            @Bind(R.id.lic_time)
            TextView licTime;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }


    /**
     * The order is updated locally instead of reloaded: "20" becomes "25" and "25" becomes "30".
     * Other states stay as they are, but the list is redrawn either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PRICE && resultCode == RESULT_OK) {
            // The row index is read under the key that onItemClick sent, with 0 when the key is
            // missing.
            int line = data.getIntExtra("TAG_LINE", 0);
            String orderState = list.get(line).orderState;
            if (orderState.equals("20")) {
                list.get(line).orderState = "25";
            } else if (orderState.equals("25")) {
                list.get(line).orderState = "30";
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call sends one page request, and the handler reads pageno when the reply arrives, not
     * when the request was sent.
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno", pageno);
        jo.addProperty("pagesize", pagesize);
        new JsonManager(context, JsonID.ID_APPOINTMENTORDERLIST, jo.toString(), new MyBaseJsonHttpResponseHandler<AppointmentOrderListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AppointmentOrderListBean response) {
                // The server's info text is shown as a toast on every successful reply, whatever
                // its status.
                ToastHelper.show(context, response.info);
                // Status "0" means success. Any other status only shows the toast and leaves the
                // list as it is, and a later page's number is taken back.
                if (response.status.equals("0")) {
                    // Page one clears the list first, so a refresh replaces the old rows; later
                    // pages append.
                    if (pageno == 1) {
                        list.clear();
                    }
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    // A short page, such as 7 of 10 rows, ends paging by turning off pull-up. A
                    // full page of exactly 10 keeps pull-up, so one more pull may return zero rows
                    // and only then switch.
                    if (response.data.size() < pagesize) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else if (pageno > 1) {
                    pageno--;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AppointmentOrderListBean errorResponse) {
                // The parent handler runs first. Then a later page's number is taken back, and
                // page one is never lowered below 1.
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                if (pageno > 1) {
                    pageno--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh indicator ends here once the request is over, including the first
                // load started from onCreate.
                listView.onRefreshComplete();
            }
        });
    }
}
