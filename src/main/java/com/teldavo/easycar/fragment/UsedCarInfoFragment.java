/*
 * Shows, in a pull-to-refresh list, the car listings the server returns for the logged-in user's
 * mobile number, loaded one page at a time. onCreateView binds the list, builds the adapter over a
 * shared backing list and requests page 1. Pull-down reloads page 1 and pull-up asks getData for
 * the next page. The reply callback clears or appends to the list, notifies the adapter and rolls
 * pageno back on failure, while getView fills each row from one item. The callbacks check the
 * bound view for null because a reply can arrive after onDestroyView.
 */
package com.teldavo.easycar.fragment;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.bean.MyReleaseCarListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.teldavo.easycar.views.SellActivity;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link UsedCarInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 二手车销售资料
 */
public class UsedCarInfoFragment extends Fragment {

    /**
     * Set by the generated binder in onCreateView and nulled in onDestroyView; null means the view
     * is gone.
     */
    @Bind(R.id.new_car_order_list)
    PullToRefreshListView usedCarInfoListView;

    UsedCarInfoAdapter adapter;

    /**
     * 1-based index of the last requested page. Pull-down resets it to 1, pull-up advances it, and
     * rollbacks never take it below 1.
     */
    private int pageno = 1;
    /**
     * Sent to the server, and also used to compute the scroll target and to detect the final page.
     */
    private final int pagesize = 10;

    /**
     * Mirrors the last setUserVisibleHint value; success toasts appear only while it is true.
     */
    private boolean isVisibleToUser = false;

    /**
     * The adapter is built over this same list, so getData changes it directly and then calls
     * notifyDataSetChanged. The list outlives the view, so a recreated view shows the old items
     * until page 1 returns.
     */
    private List<MyReleaseCarListBean.MyReleaseCarListData> list = new ArrayList<>();

    public UsedCarInfoFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment UsedCarInfoFragment.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();

        Fragment fragment = new UsedCarInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_car_order_layout, null, false);
        ButterKnife.bind(this, rootView);

        // BOTH allows pull-down and pull-up; onSuccess narrows it to PULL_FROM_START once a short
        // page shows the end was reached.
        usedCarInfoListView.setMode(PullToRefreshBase.Mode.BOTH);
        usedCarInfoListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Turns pull-up back on in case the last page narrowed the mode, because reloading
                // page 1 may bring more items.
                usedCarInfoListView.setMode(PullToRefreshBase.Mode.BOTH);
                pageno = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request and rolled back if the request fails or returns a
                // non-zero status, so the next pull-up asks for the same page again.
                pageno++;
                getData();
            }


        });

        // Resource id 0 is never used for rows, because getView is overridden and inflates its own
        // layout.
        adapter = new UsedCarInfoAdapter(getActivity(), 0, list);
        usedCarInfoListView.setAdapter(adapter);

        pageno = 1;
        getData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound list view; onSuccess and onFinish skip their view work once it is null.
        ButterKnife.unbind(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Sends one asynchronous request whose JSON body holds mobileNo, pageno and pagesize. The
     * callbacks read the pageno field when the reply arrives, not its value at send time, so
     * overlapping pulls share one counter.
     */
    private void getData() {

        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno", pageno);
        jo.addProperty("pagesize", pagesize);

        new JsonManager(getActivity(),
                JsonID.ID_MYRELEASECARLIST,
                jo.toString(), new MyBaseJsonHttpResponseHandler<MyReleaseCarListBean>(
                getActivity()) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                  MyReleaseCarListBean response) {

                // The view is gone (unbound); a recreated view loads page 1 again.
                if (usedCarInfoListView == null) {
                    return;
                }
                // Status "0" is the only success case; any other status only rolls the page back.
                if (response.status.equals("0")) {
                    // Page 1 replaces the contents, and each later page appends up to pagesize
                    // items.
                    if (pageno == 1) {
                        list.clear();
                    }

                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();

                    // With pageno 3 and pagesize 10, pos = (3-1)*10+1 = 21, just past the 20 rows
                    // of the earlier pages; for page 1 it is 1.
                    int pos = (pageno - 1) * pagesize + 1;
                    usedCarInfoListView.getRefreshableView().smoothScrollToPosition(pos);

                    if (isVisibleToUser)
                        ToastHelper.show(getActivity(), response.info);

                    // A page shorter than pagesize is treated as the last one, so 7 items on a
                    // 10-item page turns off pull-up. An exactly full last page leaves pull-up on
                    // until a later pull returns fewer items, possibly zero.
                    if (response.data.size() < pagesize) {
                        usedCarInfoListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else if (pageno > 1) {
                    pageno--;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                                  MyReleaseCarListBean errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                // No view work happens here, so no null check is needed; this rollback mirrors the
                // non-zero-status branch.
                if (pageno > 1) {
                    pageno--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the refresh indicator is stopped
                // here in either case unless the view is already unbound.
                if (usedCarInfoListView != null) {
                    usedCarInfoListView.onRefreshComplete();
                }
            }
        });
    }


    class UsedCarInfoAdapter extends ArrayAdapter<MyReleaseCarListBean.MyReleaseCarListData> {

        LayoutInflater inflater = null;

        public UsedCarInfoAdapter(Context context, int resource, List<MyReleaseCarListBean.MyReleaseCarListData> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        /**
         * Holds one row's views so recycled rows skip lookups; the generated binder fills its
         * fields when the constructor runs.
         */
        class ViewHolder {

            @Bind(R.id.tv_status)
            TextView tvStatus;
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
            @Bind(R.id.merchant_view)
            LinearLayout merchantView;
            @Bind(R.id.buyer_view)
            View buyerView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder vh;

            // A new row is inflated and its holder is stored as the tag, and a recycled row reads
            // that tag back. Every convertView passed in must therefore come from this adapter.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.uploaded_car_order_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            String brandName = getItem(position).brandName;
            String seriesName = getItem(position).seriesName;
            String modelName = getItem(position).modelName;
            // Drops a repeated brand prefix from the series text: brand "AB" with series "ABC5"
            // shows series "C5". A series that does not start with the brand is shown unchanged.
            if (seriesName.startsWith(brandName)) {
                seriesName = seriesName.substring(brandName.length());
            }
            vh.brandName.setText(brandName);
            vh.seriesName.setText(seriesName);
            vh.modelName.setText(modelName);

            vh.sendTime.setText(getItem(position).sendTime);
            vh.licTime.setText(getItem(position).licenceTime);

            String url = getItem(position).carImage;

            if (null == url || url.isEmpty()) {
                vh.picture.setImageResource(R.drawable.default_pic);
            } else {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                ImageLoader.getInstance().displayImage(url, vh.picture);
            }
            // The suffix means ten thousand kilometres, so a drivingRange of 3.5 reads as 35,000
            // km.
            vh.driveMiles.setText(getItem(position).drivingRange + "万公里");

            //0,-1: 未报价 1：反馈报价 2.成交
            Map<String, String> orderStates = new HashMap<String, String>() {
                {
                    put("-1", "等待报价");
                    put("0", "等待报价");
                    put("1", "反馈报价");
                    put("2", "订单完成");
                }
            };
            vh.tvStatus.setText(orderStates.get(getItem(position).orderState));

            // Unquoted orders (-1 or 0) show placeholder price and commission and hide the
            // merchant block; other states show both values and the block. Both branches set
            // visibility because a recycled row keeps the previous item's state.
            if (getItem(position).orderState.equals("0") || getItem(position).orderState.equals("-1")) {
                vh.commission.setText("￥--元");
                vh.price.setText("￥--万元");
                vh.merchantView.setVisibility(View.GONE);
            } else {
                vh.commission.setText(getItem(position).commission + "元");
                vh.price.setText("￥" + getItem(position).price + "万元");
                vh.merchantView.setVisibility(View.VISIBLE);
            }

            vh.customerName.setText(getItem(position).name);
            vh.customerPhone.setText(getItem(position).phoneNo);

            // The listener is replaced on each bind because rows are recycled. It captures this
            // call's position and opens SellActivity with the car id, a read flag set to true and
            // the order state.
            vh.btnCarDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SellActivity.class);
                    intent.putExtra("TAG_ID", adapter.getItem(position).carid);
                    intent.putExtra("TAG_READ", true);
                    intent.putExtra("TAG_STATE", adapter.getItem(position).orderState);
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }
}
