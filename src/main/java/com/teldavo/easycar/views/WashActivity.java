/*
 * Drives a car-wash purchase screen in stages. Services are loaded into serviceList, and tapping
 * rows toggles them into chosenServiceData while totalPrice keeps a running sum. The check button
 * moves on to merchant selection, picking a merchant reveals the payment section, and pay creates
 * an order on the server and hands it to PayHelper. Much of the selection state lives in view
 * visibility: the three check marks record the payment method and whether the coin deduction is
 * on, and pay, createOrder and the back-out listeners all read them. The screen closes when a
 * broadcast with the pay action arrives, or when an order's total rounds to zero.
 */
package com.teldavo.easycar.views;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.adapter.WashMerchantAdapter;
import com.teldavo.easycar.adapter.WashServiceAdapter;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.CreateWashCarOrderBean;
import com.teldavo.easycar.bean.GetSceneWeixinPayOrderBean;
import com.teldavo.easycar.bean.MemberInfoBean;
import com.teldavo.easycar.bean.WashServiceBean;
import com.teldavo.easycar.bean.WashServiceListBean;
import com.teldavo.easycar.bean.WashStoreListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.pay.PayHelper;
import com.teldavo.easycar.utils.LocHelper;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ResLoadHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.teldavo.easycar.widget.ExpandableHeightListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WashActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.service_list)
    ExpandableHeightListView serviceList;
    @Bind(R.id.merchant_list)
    ExpandableHeightListView merchantList;
    @Bind(R.id.check)
    ImageView check;
    @Bind(R.id.chosen_service_list)
    ExpandableHeightListView chosenServiceList;
    @Bind(R.id.merchant_layout)
    View merchant_layout;
    @Bind(R.id.merchant_picture)
    ImageView merchantPicture;
    @Bind(R.id.merchant_name)
    TextView merchantName;
    @Bind(R.id.merchant_address)
    TextView merchantAddress;
    @Bind(R.id.good_rate)
    TextView goodRate;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.pay_layout)
    View pay_layout;
    @Bind(R.id.check_mark_wechat)
    View checkMarkWechat;
    @Bind(R.id.wechat)
    LinearLayout wechat;
    @Bind(R.id.check_mark_alipay)
    View checkMarkAlipay;
    @Bind(R.id.alipay)
    LinearLayout alipay;
    @Bind(R.id.cutoff)
    View cutoff;
    @Bind(R.id.tv_cutoff)
    TextView tvCutOff;
    @Bind(R.id.check_mark_cutoff)
    View check_mark_cutoff;

    @Bind(R.id.showing_service_layout)
    View showing_service_layout;

    @Bind(R.id.merchant_inside_layout)
    View merchant_inside_layout;//选择商家布局
    @Bind(R.id.chosen_merchant_inside_layout)
    View chosen_merchant_inside_layout;//选中商家布局

    @Bind(R.id.total_price)
    TextView total_price;
    @Bind(R.id.pay)
    Button pay;
    @Bind(R.id.scrollview)
    ScrollView scrollView;

    /**
     * Null until the first successful service response. onCheck treats null as having no services
     * and closes the screen.
     */
    WashServiceAdapter serviceAdapter;
    /**
     * Built over chosenServiceData, which the serviceList click handler edits before notifying
     * this adapter.
     */
    WashServiceAdapter chosenServiceAdapter;
    List<WashServiceBean> chosenServiceData = new ArrayList<>();
    /**
     * Replaced on every successful merchant response. onCheck fetches merchants only while this is
     * still null.
     */
    WashMerchantAdapter merchantAdapter;
    /**
     * A single holder reused by every filter dialog. showFilter rebinds it to each new dialog
     * layout.
     */
    DialogViewHolder dialogViewHolder;
    int filterArea = 0;//0全部区域1城区2县区
    /**
     * getMerchantData sends condition "1" for values 0 and 2, and "0" for value 1.
     */
    int filterCredit = 0;//0综合排序1信用优先2离我最近
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the main
     * looper.
     */
    Handler mHandler = new Handler();

    /**
     * Both page numbers are set to 1 in onCreate. A service response for page 1 builds a new
     * adapter, while other pages append to it. Each request asks for up to 500 rows.
     */
    private int servicePageNo = 1;
    private final int servicePageSize = 500;
    private int merchantPageNo = 1;
    private final int merchantPageSize = 500;

    /**
     * Running sum of the chosen service prices, minus any applied coin deduction. It is kept as a
     * double and rounded to two places, half up, only when shown or sent for payment.
     */
    private double totalPrice = 0;

    private MemberInfoBean memberInfo;
    /**
     * Highest goldNum among the chosen services, set in onCheck. The deduction takes this many
     * coins off the total as the same amount of money. It stays 0 until onCheck runs.
     */
    private int gold = 0;
    /** What the applied deduction took off the total: gold, or less when the total was smaller. */
    private double goldTaken = 0;
    private String merchantId = "";//用户选中的商家id

    @Override
    protected void onCreate() {
        setContentView(R.layout.wash_layout);
        // Must follow setContentView, because the binder looks up every view in the content just
        // set. A missing id throws here.
        ButterKnife.bind(this);
        LocHelper.startLoc(context);
        // Must exist before the filter button is used, since showFilter binds into it.
        dialogViewHolder = new DialogViewHolder();
        title.setText("享洗车");
        initView();
        chosenServiceAdapter = new WashServiceAdapter(context, 0, chosenServiceData);
        chosenServiceAdapter.alwaysCheckMark = true;
        chosenServiceList.setAdapter(chosenServiceAdapter);
        chosenServiceList.setExpanded(true);
        // Tapping any chosen service returns to the first stage. The whole selection is dropped,
        // not just the tapped row, and the payment choices, deduction mark and total are reset
        // along with it.
        chosenServiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showing_service_layout.setVisibility(View.VISIBLE);
                chosenServiceList.setVisibility(View.GONE);
                merchant_layout.setVisibility(View.GONE);
                pay_layout.setVisibility(View.GONE);
                chosenServiceAdapter.clear();
                serviceAdapter.chooseMap.clear();
                serviceAdapter.notifyDataSetChanged();

                // With the marks hidden and both payment rows shown again, pay and createOrder see
                // no earlier choice when the user comes back through check.
                checkMarkAlipay.setVisibility(View.INVISIBLE);
                checkMarkWechat.setVisibility(View.INVISIBLE);
                check_mark_cutoff.setVisibility(View.INVISIBLE);
                alipay.setVisibility(View.VISIBLE);
                wechat.setVisibility(View.VISIBLE);

                totalPrice = 0.0;
                total_price.setText("总计￥0.00");
            }
        });
        // The same loading view serves as the empty view of both serviceList and merchantList.
        View list_load = ResLoadHelper.loadRes(context, R.layout.base_load_empty_layout);
        serviceList.setEmptyView(list_load);
        serviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {//服务项
                // Each tap toggles one row. If the row is absent from chooseMap, it and its price
                // are added; if present, both are removed. For example, prices 25 and 15.5 give
                // 40.50 after both are tapped and 15.50 after the first is tapped again. price
                // must parse as a double, or parseDouble throws.
                double price = Double.parseDouble(serviceAdapter.getItem(position).price);
                if (serviceAdapter.chooseMap.get(position) == null) {
                    serviceAdapter.chooseMap.put(position, 1);
                    chosenServiceData.add(serviceAdapter.getItem(position));
                    totalPrice += price;
                } else {
                    serviceAdapter.chooseMap.remove(Integer.valueOf(position));
                    chosenServiceData.remove(serviceAdapter.getItem(position));
                    totalPrice -= price;
                }
                // new BigDecimal(double) keeps the exact binary value, so the sum is rounded here
                // to two places, half up, before display. For example, 0.1 plus 0.2 shows as 0.30.
                BigDecimal b = new BigDecimal(totalPrice);
                b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
                total_price.setText("总计￥" + b.toString());
                serviceAdapter.notifyDataSetChanged();
                chosenServiceAdapter.notifyDataSetChanged();
            }
        });

        merchantList.setEmptyView(list_load);
        merchantList.setExpanded(true);
        merchantList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {//商家
                // Picking a merchant fills the chosen-merchant card from that row and swaps it in
                // for the list. It also reveals the payment section and records the id that
                // createOrder sends.
                merchantName.setText(merchantAdapter.getItem(position).name);
                merchantAddress.setText(merchantAdapter.getItem(position).address);
                goodRate.setText(merchantAdapter.getItem(position).highPraiseRate);
                distance.setText(merchantAdapter.getItem(position).distance);
                ImageLoader.getInstance().displayImage(merchantAdapter.getItem(position).image, merchantPicture);
                chosen_merchant_inside_layout.setVisibility(View.VISIBLE);
                merchant_inside_layout.setVisibility(View.GONE);
                pay_layout.setVisibility(View.VISIBLE);
                merchantId = merchantAdapter.getItem(position).id;
            }
        });
        // Tapping the chosen-merchant card goes back to the merchant list. It undoes everything
        // chosen after the merchant: the payment marks, the coin deduction and merchantId.
        chosen_merchant_inside_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchant_inside_layout.setVisibility(View.VISIBLE);
                chosen_merchant_inside_layout.setVisibility(View.GONE);
                pay_layout.setVisibility(View.GONE);

                checkMarkAlipay.setVisibility(View.INVISIBLE);
                checkMarkWechat.setVisibility(View.INVISIBLE);

                // The deduction mark is checked before it is hidden below. In the other order, the
                // coins taken would never be added back to totalPrice.
                if (check_mark_cutoff.getVisibility() == View.VISIBLE) {
                    totalPrice += goldTaken;
                    BigDecimal b = new BigDecimal(totalPrice);
                    b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
                    total_price.setText("总计￥" + b.toString());
                }

                check_mark_cutoff.setVisibility(View.INVISIBLE);
                alipay.setVisibility(View.VISIBLE);
                wechat.setVisibility(View.VISIBLE);

                merchantId = "";//未选中商家
            }
        });

        // Registered here and unregistered in onDestroy, so the receiver is removed when the
        // activity is destroyed. The action string must match the one the pay broadcast uses.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldavo.easycar.base.ACTION_PAY");
        registerReceiver(payReceiver, filter);

        // Page 1 makes the service response build a new adapter instead of appending to one.
        servicePageNo = 1;//重置初始页
        merchantPageNo = 1;
        getServiceData();
    }

    BroadcastReceiver payReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action is checked, so any broadcast with it closes the screen, whatever
            // else the intent carries.
            if (intent.getAction().equals("com.teldavo.easycar.base.ACTION_PAY"))
                finish();
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Member info is fetched again on every resume while logged in, so the coin balance and
        // the deduction row are refreshed each time the screen returns to the front.
        if (LoginHelper.hasLogin()) {
            getMemberInfo();
        }
    }

    private void initView() {
        merchant_layout.setVisibility(View.GONE);
        pay_layout.setVisibility(View.GONE);
    }

    @OnClick(R.id.wechat)
    public void wechatPay(View v) {
        // Toggles the wechat mark. While it is on, the alipay row is hidden so it cannot also be
        // chosen, which keeps at most one payment mark visible for pay.
        if (checkMarkWechat.getVisibility() == View.INVISIBLE) {
            checkMarkWechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.GONE);
        } else {
            checkMarkWechat.setVisibility(View.INVISIBLE);
            alipay.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.alipay)
    public void alipayPay(View v) {
        // Same toggle as wechatPay, with the two rows swapped.
        if (checkMarkAlipay.getVisibility() == View.INVISIBLE) {
            checkMarkAlipay.setVisibility(View.VISIBLE);
            wechat.setVisibility(View.GONE);
        } else {
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            wechat.setVisibility(View.VISIBLE);
        }
    }

    private void getMemberInfo() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        new JsonManager(context, JsonID.ID_MEMBERINFO, jo.toString(), new MyBaseJsonHttpResponseHandler<MemberInfoBean>(context) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MemberInfoBean response) {
                // Sets the deduction row from the balance and gold. With enough coins and gold
                // above 0, the deduction is offered; with gold 0, the row is hidden; with too few
                // coins, the row shows the remaining balance, as with gold 5 and a balance of 3.
                // Before onCheck runs, gold is 0, so the row is hidden.
                memberInfo = response;
                if (memberInfo.data.goldNum >= gold) {
                    if (gold > 0) {
                        cutoff.setVisibility(View.VISIBLE);
                        tvCutOff.setText(gold + "享车币抵" + gold + "元");
                    } else {
                        cutoff.setVisibility(View.GONE);
                    }

                } else {
                    cutoff.setVisibility(View.VISIBLE);
                    tvCutOff.setText("您还剩余" + memberInfo.data.goldNum + "享车币, 不足支付");
                }
            }
        });
    }

    @OnClick(R.id.cutoff)
    public void cutoffPay(View v) {
        // Does nothing when the balance is below gold. Otherwise it toggles the deduction, using
        // check_mark_cutoff's visibility as the on flag that createOrder and the merchant-card
        // listener later read.
        if (memberInfo.data.goldNum >= gold) {
            double price = gold;
            if (check_mark_cutoff.getVisibility() == View.INVISIBLE) {
                check_mark_cutoff.setVisibility(View.VISIBLE);
                goldTaken = Math.min(price, totalPrice);
                totalPrice -= price;
                // The total is clamped at 0; goldTaken remembers what was taken, so removing gives
                // back only that. For example, with a total of 3 and gold of 5: 3 -> 0 -> 3.
                if (totalPrice < 0d) {
                    totalPrice = 0d;
                }
            } else {
                check_mark_cutoff.setVisibility(View.INVISIBLE);
                totalPrice += goldTaken;
            }
            BigDecimal b = new BigDecimal(totalPrice);
            b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
            total_price.setText("总计￥" + b.toString());
        }
    }


    @OnClick(R.id.pay)
    public void pay(View v) {
        boolean goWechatPay = false;
        boolean goAliPay = false;
        if (checkMarkWechat.getVisibility() == View.VISIBLE) {
            goWechatPay = true;
        }
        if (checkMarkAlipay.getVisibility() == View.VISIBLE) {
            goAliPay = true;
        }
        // Choosing one payment row hides the other, so at most one mark is on. With neither on,
        // the user is asked to pick one. A false goAliPay passed below means the wechat path.
        if (!goWechatPay && !goAliPay) {
            ToastHelper.show(context, "请选择付款方式");
        } else {
            // createOrder's result is not used here. Without a login, it only asks the user to log
            // in.
            createOrder(goAliPay);
        }
    }

    @OnClick(R.id.check)
    public void onCheck(View v) {
        // A null serviceAdapter means no service response has succeeded yet, so the screen shows a
        // message and closes.
        if (serviceAdapter == null) {
            ToastHelper.show(this, "暂无服务");
            finish();
        } else if (serviceAdapter.chooseMap.size() == 0) {
            ToastHelper.show(this, "请选择服务");
        } else {
            // Moves to the merchant stage: the service list is swapped for the chosen services,
            // and the merchant list is shown.
            showing_service_layout.setVisibility(View.GONE);
            chosenServiceList.setVisibility(View.VISIBLE);
            merchant_layout.setVisibility(View.VISIBLE);
            merchant_inside_layout.setVisibility(View.VISIBLE);
            chosen_merchant_inside_layout.setVisibility(View.GONE);
            // Merchants are fetched only the first time. After that, the list changes only through
            // the filter dialog.
            if (merchantAdapter == null) {
                getMerchantData();
            }
            // gold is the largest goldNum among the chosen services, not their sum. For example,
            // goldNums of 2, 5 and 0 give 5. Each goldNum must parse as an int.
            gold = 0;
            for(WashServiceBean bean : chosenServiceData){
                if(gold < Integer.parseInt(bean.goldNum))
                    gold = Integer.parseInt(bean.goldNum);
            }
            // Without member info the row is left as it is. If getMemberInfo's response comes
            // later, it applies the same rules using this gold.
            if(memberInfo != null){
                cutoff.setVisibility(gold > 0 ? View.VISIBLE : View.GONE);
                if (memberInfo.data.goldNum >= gold) {
                    tvCutOff.setText(gold + "享车币抵" + gold + "元");
                } else {
                    tvCutOff.setText("您还剩余" + memberInfo.data.goldNum + "享车币, 不足支付");
                }
            }
        }
    }

    @OnClick(R.id.merchant_filter)
    public void showFilter(View v) {
        // A new dialog layout is inflated each time and the shared holder is rebound to it. The
        // current area and priority choices are then highlighted.
        View view = LayoutInflater.from(context).inflate(R.layout.merchant_fiilter_layout, null, false);
        ButterKnife.bind(dialogViewHolder, view);
        // onFilterClicked changes filterArea and filterCredit as soon as an option is tapped.
        // These copies let Cancel restore the values held when the dialog opened.
        final int filterAreaBackup = filterArea;
        final int filterCreditBackup = filterCredit;
        switch (filterArea) {
            case 0:
                dialogViewHolder.allArea.setTextColor(getResources().getColor(R.color.title_bar_bg));
                break;
            case 1:
                dialogViewHolder.cityArea.setTextColor(getResources().getColor(R.color.title_bar_bg));
                break;
            case 2:
                dialogViewHolder.countryArea.setTextColor(getResources().getColor(R.color.title_bar_bg));
                break;
            default:
                break;
        }
        switch (filterCredit) {
            case 0:
                dialogViewHolder.allPriority.setTextColor(getResources().getColor(R.color.title_bar_bg));
                break;
            case 1:
                dialogViewHolder.creditPriority.setTextColor(getResources().getColor(R.color.title_bar_bg));
                break;
            case 2:
                dialogViewHolder.distancePriority.setTextColor(getResources().getColor(R.color.title_bar_bg));
                break;
            default:
                break;
        }
        // The dialog cannot be dismissed with back or an outside tap, so it closes only through
        // one of its two buttons.
        new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                .setCancelable(false).setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Reloads merchants with the new filterCredit. The response replaces the
                        // list and scrolls to the merchant section.
                        getMerchantData();//重新按条件刷新数据
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        filterArea = filterAreaBackup;
                        filterCredit = filterCreditBackup;
                    }
                }).create().show();
    }

    private void getServiceData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("pageno", servicePageNo);
        jo.addProperty("pagesize", servicePageSize);
        new JsonManager(context, JsonID.ID_WASHSERVICELIST, jo.toString(), new MyBaseJsonHttpResponseHandler<WashServiceListBean>(context) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                  WashServiceListBean response) {
                // Status "0" counts as success. Any other status leaves the list as it was, and
                // while it has no adapter the empty view stays.
                if (response.status.equals("0")) {
                    if (servicePageNo == 1) {
                        serviceAdapter = new WashServiceAdapter(context, 0, response.data);
                        serviceList.setAdapter(serviceAdapter);
                        serviceList.setExpanded(true);
                    } else {
                        serviceAdapter.addAll(response.data);
                        serviceAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void getMerchantData() {
        JsonObject jo = new JsonObject();
        // The city and area ids are fixed values. The coordinates come from LocHelper, which
        // onCreate started, and are sent as text.
        jo.addProperty("cityId", "11067");
        jo.addProperty("areaId", "11182");
        jo.addProperty("longitude", LocHelper.getLongitude() + "");
        jo.addProperty("latitude", LocHelper.getLatitude() + "");
        jo.addProperty("pageno", merchantPageNo + "");
        jo.addProperty("pagesize", merchantPageSize + "");
        jo.addProperty("condition", filterCredit == 0 || filterCredit == 2 ? "1" : "0");
        new JsonManager(context, JsonID.ID_WASHSTORELIST, jo.toString(), new MyBaseJsonHttpResponseHandler<WashStoreListBean>(context) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, WashStoreListBean response) {
                if (response.status.equals("0")) {
                    // Each success builds a new adapter, replacing the previous list rather than
                    // appending to it.
                    merchantAdapter = new WashMerchantAdapter(context, 0, response.data);
                    merchantList.setAdapter(merchantAdapter);
                    // The scroll is posted so it runs in a later main-thread message, after this
                    // callback has set the new adapter. merchant_layout's position is read at that
                    // point.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            float y = merchant_layout.getY();
                            scrollView.smoothScrollTo(0, (int) y);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Order id from the last successful create response, passed to the payment step that follows
     * it.
     */
    String washCarOrderId;

    private boolean createOrder(final boolean goAliPay) {
        // Returns true once logged in and the create request has been handed to JsonManager,
        // without waiting for the response. Returns false when the user is asked to log in
        // instead.
        boolean suc = false;
        if (!LoginHelper.hasLogin()) {
            LoginHelper.askForLogin(this);
        } else {
            JsonObject jo = new JsonObject();
            jo.addProperty("carStoreId", merchantId);
            jo.addProperty("longitude", LocHelper.getLongitude());
            jo.addProperty("latitude", LocHelper.getLatitude());
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            // The coin count is sent with the order only when the deduction mark is on, matching
            // what was taken off totalPrice.
            if (check_mark_cutoff.getVisibility() == View.VISIBLE) {
                jo.addProperty("goldNum", gold);//享车币抵扣数量
            } else {
                jo.addProperty("goldNum", "0");//享车币抵扣数量
            }
            JsonArray ja = new JsonArray();
            // Adds one entry per chosen service, each with quantity 1, identified by
            // washServiceNo.
            for (int i = 0; i < chosenServiceAdapter.getCount(); i++) {
                JsonObject itemObject = new JsonObject();
                itemObject.addProperty("washOrderContentNum", 1);//固定数量为1
                itemObject.addProperty("washOrderContentId", chosenServiceAdapter.getItem(i).washServiceNo);
                ja.add(itemObject);
            }
            jo.add("washOrderContentBeans", ja);
            new JsonManager(context, JsonID.ID_CREATEWASHCARORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<CreateWashCarOrderBean>(context) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                      CreateWashCarOrderBean response) {
                    if (response.status.equals("0")) {
                        ToastHelper.show(context, response.info);
                        washCarOrderId = response.data.get("washCarOrderId");
                        // The amount is read from totalPrice when the response arrives and is
                        // rounded like the displayed total. If the deduction clears the total,
                        // such as a total of 3 with gold 5, the amount is 0.00 and the screen
                        // closes without payment.
                        final BigDecimal b = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                        if (b.toString().equals("0.00")) {//金额为0时不调起支付, 直接关闭
                            finish();
                        } else {
                            if (goAliPay) {//订单名称, 0|积分数
                                // The second argument is "0|" followed by the coins deducted (gold),
                                // as sent with the order.
                                PayHelper.newInstance(WashActivity.this).payAlipay("洗车订单", "0|" + (check_mark_cutoff.getVisibility() == View.VISIBLE ? gold+"" : "0"), b.toString(), washCarOrderId);
                            } else {
                                // The wechat path needs a second request for prepay data. Payment
                                // starts only if that request succeeds; otherwise the server's
                                // info is shown.
                                JsonObject jo = new JsonObject();
                                jo.addProperty("orderNo", washCarOrderId);
                                jo.addProperty("payMoney", b.toString());
                                jo.addProperty("payType", "0");
                                jo.addProperty("goldNum", check_mark_cutoff.getVisibility() == View.VISIBLE ? gold+"" : "0");
                                jo.addProperty("mobileNo", LoginHelper.getMobile());
                                new JsonManager(context, JsonID.ID_GETMALLWEIXINPAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(context) {

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                                          GetSceneWeixinPayOrderBean response) {
                                        if (response.status.equals("0")) {
                                            PayHelper.newInstance(WashActivity.this).payWechat(context, response.object.prepayId, response.object.nonceStr,
                                                    response.object.timeStamp, response.object.sign);
                                        } else
                                            ToastHelper.show(WashActivity.this, response.info);
                                    }
                                });
                            }
                        }
                    }
                }
            });
            suc = true;
        }
        return suc;
    }

    /**
     * Holds the filter dialog's options. As an inner class, it reads the activity's resources and
     * sets WashActivity's filterArea and filterCredit directly.
     */
    class DialogViewHolder {
        @Bind(R.id.all_area)
        TextView allArea;
        @Bind(R.id.city_area)
        TextView cityArea;
        @Bind(R.id.country_area)
        TextView countryArea;
        @Bind(R.id.all_priority)
        TextView allPriority;
        @Bind(R.id.credit_priority)
        TextView creditPriority;
        @Bind(R.id.distance_priority)
        TextView distancePriority;

        @OnClick({R.id.all_area, R.id.city_area, R.id.country_area, R.id.all_priority, R.id.credit_priority, R.id.distance_priority})
        public void onFilterClicked(View v) {
            // Area and priority are independent groups. A tap highlights its option, turns the
            // other two options in the same group black and stores its code, leaving the other
            // group untouched.
            switch (v.getId()) {
                case R.id.all_area:
                    dialogViewHolder.allArea.setTextColor(getResources().getColor(R.color.title_bar_bg));
                    dialogViewHolder.cityArea.setTextColor(Color.BLACK);
                    dialogViewHolder.countryArea.setTextColor(Color.BLACK);
                    filterArea = 0;
                    break;
                case R.id.city_area:
                    dialogViewHolder.cityArea.setTextColor(getResources().getColor(R.color.title_bar_bg));
                    dialogViewHolder.allArea.setTextColor(Color.BLACK);
                    dialogViewHolder.countryArea.setTextColor(Color.BLACK);
                    filterArea = 1;
                    break;
                case R.id.country_area:
                    dialogViewHolder.countryArea.setTextColor(getResources().getColor(R.color.title_bar_bg));
                    dialogViewHolder.cityArea.setTextColor(Color.BLACK);
                    dialogViewHolder.allArea.setTextColor(Color.BLACK);
                    filterArea = 2;
                    break;
                case R.id.all_priority:
                    dialogViewHolder.allPriority.setTextColor(getResources().getColor(R.color.title_bar_bg));
                    dialogViewHolder.creditPriority.setTextColor(Color.BLACK);
                    dialogViewHolder.distancePriority.setTextColor(Color.BLACK);
                    filterCredit = 0;
                    break;
                case R.id.credit_priority:
                    dialogViewHolder.creditPriority.setTextColor(getResources().getColor(R.color.title_bar_bg));
                    dialogViewHolder.allPriority.setTextColor(Color.BLACK);
                    dialogViewHolder.distancePriority.setTextColor(Color.BLACK);
                    filterCredit = 1;
                    break;
                case R.id.distance_priority:
                    dialogViewHolder.distancePriority.setTextColor(getResources().getColor(R.color.title_bar_bg));
                    dialogViewHolder.creditPriority.setTextColor(Color.BLACK);
                    dialogViewHolder.allPriority.setTextColor(Color.BLACK);
                    filterCredit = 2;
                    break;
                default:
                    break;
            }
        }
    }
}
