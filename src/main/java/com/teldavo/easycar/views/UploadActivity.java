/*
 * onCreate wires the list's listeners and loads page 1. Each later pull ends in getData, which
 * posts the mobile number from LoginHelper together with pageno and pagesize, and passes the
 * reply, parsed as CarListBean, to its callbacks. pageno is the state that the listeners and the
 * callbacks share: it is set or advanced before a request and stepped back after a failed one. The
 * callbacks fill UploadAdapter, whose getView fills each row. A row click and a row's detail
 * button both open SellActivity for that car with the read flag set.
 */
package com.teldavo.easycar.views;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.CarListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the cars the logged-in user has uploaded, one page of pagesize rows per request. Pull-down
 * reloads from page 1 and pull-up appends the next page.
 */
public class UploadActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.listView)
    PullToRefreshListView listView;

    /**
     * Created in onCreate after the listeners are set; its list is the one that getData clears and
     * extends.
     */
    UploadAdapter adapter;

    /**
     * 1-based page number of the latest request. It never drops below 1, because both step-backs
     * check pageno > 1 first.
     */
    private int pageno = 1;
    /**
     * Number of rows requested per page, and also the threshold that decides whether a page is the
     * last one.
     */
    private final int pagesize = 10;

    /**
     * setContentView and ButterKnife.bind come first because the listeners and the adapter are set
     * on fields that bind fills.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.upload_layout);
        ButterKnife.bind(this);

        title.setText("我上传的车辆");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from the first page, with pull-up on again.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                pageno = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up moves on to the next page before the request. pageno is moved back if
                // that request fails or returns an error status.
                pageno++;
                getData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SellActivity.class);
                // The position counts the list's loading header row, so position - 1 is the
                // adapter index; for example, the first car arrives as position 1.
                intent.putExtra("TAG_ID", adapter.getItem(position - 1).carid);
                intent.putExtra("TAG_READ", true);
                intent.putExtra("TAG_STATE", adapter.getItem(position - 1).orderState);
                startActivity(intent);
            }
        });

        // ArrayAdapter never inflates resource 0 itself, because getView is overridden; the empty
        // list is filled later by getData.
        adapter = new UploadAdapter(context, 0, new ArrayList<CarListBean.CarListData>());
        listView.setAdapter(adapter);
        pageno = 1;
        getData();
    }

    /**
     * Sends one page request for the current pageno. The callbacks read pageno again when the
     * response arrives rather than using a value captured at this point.
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        // The request body holds mobileNo, pageno and pagesize; for example, page 2 sends pageno 2
        // and pagesize 10.
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno", pageno);
        jo.addProperty("pagesize", pagesize);

        // JsonManager is given the context, the upload-list request id and the JSON text, along
        // with a handler that receives the reply parsed as CarListBean.
        new JsonManager(context, JsonID.ID_MYUPLOADCARLIST, jo.toString(), new MyBaseJsonHttpResponseHandler<CarListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CarListBean response) {
                // info is shown as a toast whatever the status is.
                ToastHelper.show(UploadActivity.this, response.info);
                // Only status "0" is treated as success. Any other status leaves the current
                // adapter and mode as they were, and a later page's number is given back.
                if (response.status.equals("0")) {
                    // Page 1 replaces the rows and later pages are appended to them.
                    if (pageno == 1)
                        adapter.clear();
                    // response.data must be non-null here, because addAll and size() are both
                    // called on it.
                    adapter.addAll(response.data);
                    // Fewer rows than pagesize means there is no further page. For example, 7 rows
                    // with pagesize 10 turns off pull-up and leaves only pull-down, until the next
                    // pull-down.
                    if (response.data.size() < pagesize)
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (pageno > 1)
                    pageno--;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CarListBean errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                // A failed pull-up is undone. Pulling from page 3 makes pageno 4, and a failure
                // returns it to 3, so the next pull asks for page 4 again; page 1 stays at 1.
                if (pageno > 1)
                    pageno--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either success or failure, so the refresh indicator is
                // always cleared.
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * ArrayAdapter whose getView fills the upload row layout from one CarListData. It is an inner
     * class so that its click listener can use the activity's context, adapter and startActivity.
     */
    class UploadAdapter extends ArrayAdapter<CarListBean.CarListData> {

        LayoutInflater inflater;

        public UploadAdapter(Context context, int resource, List<CarListBean.CarListData> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder vh;

            // Only a new row inflates a layout and binds a holder; a recycled row already carries
            // its holder as its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.uploaded_car_order_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }
            else
                vh = (ViewHolder) convertView.getTag();

            //车型名称
            String brandName = getItem(position).brandName;
            String seriesName = getItem(position).seriesName;
            String modelName = getItem(position).modelName;
            //车系包含品牌
            if(seriesName.startsWith(brandName))
                seriesName = seriesName.substring(brandName.length());

            vh.brandName.setText(brandName);
            vh.seriesName.setText(seriesName);
            vh.modelName.setText(modelName);
            vh.sendTime.setText(getItem(position).sendTime);
            vh.licTime.setText(getItem(position).licenceTime);
            vh.buyerView.setVisibility(View.GONE);

            String url = getItem(position).carImage;
            // A null or empty carImage shows the default picture, which also replaces any image
            // left over from a recycled row.
            if (url == null || url.isEmpty())
                vh.picture.setImageResource(R.drawable.default_pic);
            else {
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                ImageLoader.getInstance().displayImage(url, vh.picture);
            }

            // drivingRange is shown as given with 万公里 appended; for example, 3.5 becomes 3.5万公里.
            vh.driveMiles.setText(getItem(position).drivingRange + "万公里");

            //状态栏 0/-1:等待报价；1:反馈报价；2:订单完成
            final Map<String, String> orderStates = new HashMap<String, String>() {{
                put("-1", "等待报价");
                put("0", "等待报价");
                put("1", "反馈报价");
                put("2", "订单完成");
            }};

            // An orderState that is not one of the four keys maps to null, which leaves the status
            // text empty.
            vh.tvStatus.setText(orderStates.get(getItem(position).orderState));

            // The commission views are hidden on every row, whatever the state.
            vh.commissionTag.setVisibility(View.GONE);
            vh.commission.setVisibility(View.GONE);
            // Only state "2" shows the price and the merchant block; for example, price 12.8 reads
            // ￥12.8万元, while states -1, 0 and 1 show ￥--.
            if (!getItem(position).orderState.equals("2")) {
                vh.price.setText("￥--");
                vh.merchantView.setVisibility(View.GONE);
            } else {
                vh.price.setText("￥" + getItem(position).price + "万元");
                vh.merchantView.setVisibility(View.VISIBLE);
            }

            // The listener captures this call's position, and setting it replaces the listener
            // that a recycled row carried.
            vh.btnCarDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SellActivity.class);
                    // This uses the adapter position directly, with no header shift, because
                    // getView receives adapter indices. It passes orderState, as the row click
                    // does.
                    intent.putExtra("TAG_ID", adapter.getItem(position).carid);
                    intent.putExtra("TAG_READ", true);
                    intent.putExtra("TAG_STATE", adapter.getItem(position).orderState);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Holds one row's views; ButterKnife binds them in the constructor, and the holder is kept
         * as the row view's tag.
         */
        class ViewHolder {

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

            @Bind(R.id.drive_miles)
            TextView driveMiles;

            @Bind(R.id.lic_time)
            TextView licTime;

            @Bind(R.id.history_view)
            LinearLayout historyView;

            @Bind(R.id.send_time)
            TextView sendTime;

            @Bind(R.id.btn_car_detail)
            Button btnCarDetail;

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

            @Bind(R.id.tv_status)
            TextView tvStatus;

            @Bind(R.id.merchant_view)
            LinearLayout merchantView;

            @Bind(R.id.buyer_view)
            View buyerView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
