/*
 * Shows a paged list of price quotes for one order, either sell quotes or buy quotes depending on
 * an intent flag, and lets the user pick a quote or pay a deposit. onCreate reads the intent
 * extras, attaches the matching adapter and list, and loads page 1. getData posts each page
 * request, and the pull-to-refresh listener drives later pages through the shared pageno field.
 * Picking a quote, or receiving a broadcast with the pay action, ends the activity with RESULT_OK
 * and the caller's line extra.
 */
package com.teldavo.easycar.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.BaseBean;
import com.teldavo.easycar.bean.GetSceneWeixinPayOrderBean;
import com.teldavo.easycar.bean.NewCarOrderQuoteListBean;
import com.teldavo.easycar.bean.QuoteListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.pay.PayHelper;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PriceActivity extends BaseActivity {
    /**
     * These are the intent extra keys; TAG_LINE is also the key of the int put into the result
     * intent.
     */
    public static final String TAG_ORDER_ID = "TAG_ORDER_ID";
    public static final String TAG_SELL = "TAG_SELL";
    public static final String TAG_CHOOSE_PAY = "TAG_CHOOSE_PAY";
    public static final String TAG_LINE = "TAG_LINE";
    public static final String TAG_SERIES_LEVEL_ID = "TAG_SERIES_LEVEL_ID";
    public static final String TAG_MANAGER = "TAG_MANAGER";
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rightText)
    TextView rightText;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    /**
     * Page to request next; 1 means a fresh load that replaces the list, and each pull-up adds one
     * before the request is sent.
     */
    private int pageno = 1;
    /**
     * Sent to the server as the page size, and also the count below which a page is treated as the
     * last.
     */
    private final int pagesize = 10;
    @Bind(R.id.pay_layout)
    View payLayout;
    @Bind(R.id.check_mark_wechat)
    View checkMarkWechat;
    @Bind(R.id.wechat)
    LinearLayout wechat;
    @Bind(R.id.check_mark_alipay)
    View checkMarkAlipay;
    @Bind(R.id.alipay)
    LinearLayout alipay;
    @Bind(R.id.total_price)
    TextView totalPrice;
    /**
     * Both adapters read this on every getView, so it decides whether commission rows are shown;
     * the intent default is true.
     */
    boolean managerMode = true;
    BuyPriceAdapter buyAdapter;
    SellPriceAdapter sellAdapter;
    /**
     * Only one of these lists is used per activity, chosen by sell. ArrayAdapter keeps the list it
     * was given, so getData changes it in place and then notifies the adapter.
     */
    List<QuoteListBean.QuoteListData> sellList = new ArrayList<>();
    List<NewCarOrderQuoteListBean.NewCarOrderQuoteListData> buyList = new ArrayList<>();
    boolean sell = false;
    /**
     * When true, quotes can be picked. When false, the list is read-only and, for buy quotes, the
     * pay panel is shown.
     */
    boolean choosePay = true;
    String orderId = "";
    String seriesLevelId = "";
    /**
     * Deposit amount, 0 unless a series level id was passed; both payment paths send it as a
     * string.
     */
    int money;
    /**
     * Int taken from the caller and returned unchanged in every RESULT_OK intent.
     */
    int line;

    @Override
    protected void onCreate() {
        setContentView(R.layout.price_layout);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, so orderId can be null despite its
        // empty-string initializer.
        orderId = getIntent().getStringExtra(TAG_ORDER_ID);
        sell = getIntent().getBooleanExtra(TAG_SELL, false);
        choosePay = getIntent().getBooleanExtra(TAG_CHOOSE_PAY, true);
        line = getIntent().getIntExtra(TAG_LINE, 0);
        managerMode = getIntent().getBooleanExtra(TAG_MANAGER, true);
        // The pay panel is made visible only for a buy list that cannot be picked from; in every
        // other case money stays 0.
        if (!choosePay && !sell) {
            payLayout.setVisibility(View.VISIBLE);
            seriesLevelId = getIntent().getStringExtra(TAG_SERIES_LEVEL_ID);
            if (seriesLevelId != null) {
                // deposit amount is derived from the series level
                money = Integer.parseInt(seriesLevelId) * 1000;
                // For seriesLevelId "3", money is 3 * 1000 = 3000 and the label ends in 3000; a
                // non-numeric id makes parseInt throw NumberFormatException.
                totalPrice.setText("定金 " + money);
            }
        }
        // BOTH allows pull-down to reload and pull-up to load the next page; getData narrows this
        // to pull-down only once a short page arrives.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Turns pull-up back on in case an earlier short page switched it off, then
                // reloads from page 1.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                pageno = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageno is advanced before the request, so the body and the response handler both
                // see the new page.
                pageno++;
                getData();
            }
        });
        if (sell) {
            title.setText("卖车报价");
            // The resource argument is 0 because getView inflates its own row layout instead of
            // using ArrayAdapter's.
            sellAdapter = new SellPriceAdapter(context, 0, sellList, choosePay);
            listView.setAdapter(sellAdapter);
        } else {
            title.setText("买车报价");
            buyAdapter = new BuyPriceAdapter(context, 0, buyList, choosePay);
            listView.setAdapter(buyAdapter);
        }
        // The adapter must already be set here, because the response handler notifies it.
        pageno = 1;
        getData();
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // Android reports a leaked or unregistered receiver.
        IntentFilter payIntentFilter = new IntentFilter();
        payIntentFilter.addAction("com.teldavo.easycar.base.ACTION_PAY");
        registerReceiver(payReceiver, payIntentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    /**
     * Sends page pageno for this order to one of two endpoints, depending on sell; the branches
     * differ only in endpoint, bean type, list and adapter.
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("pageno", pageno);
        jo.addProperty("pagesize", pagesize);
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("id", orderId);
        // Defaults to the buy-quote endpoint and is replaced only in the sell branch.
        JsonID jid = JsonID.ID_NEWCARORDERQUOTELIST;
        if (sell) {
            jid = JsonID.ID_QUOTELIST;
            new JsonManager(context, jid, jo.toString(), new MyBaseJsonHttpResponseHandler<QuoteListBean>(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, QuoteListBean response) {
                    // The server message is toasted whatever the status; the list changes only for
                    // status "0".
                    ToastHelper.show(PriceActivity.this, response.info);
                    if (response.status.equals("0")) {
                        // Page 1 replaces the list, and later pages append to it.
                        if (pageno == 1) {
                            sellList.clear();
                        }
                        sellList.addAll(response.data);
                        sellAdapter.notifyDataSetChanged();
                        // Scrolls toward the newly appended page: page 3 gives (3 - 1) * 10 + 1 =
                        // 21, and page 1 gives 1.
                        int pos = (pageno - 1) * pagesize + 1;
                        listView.getRefreshableView().smoothScrollToPosition(pos);
                        // A page shorter than pagesize ends paging by disabling pull-up. When the
                        // last page is exactly full, the next pull-up fetches 0 items, and 0 < 10
                        // disables it then.
                        if (response.data.size() < pagesize) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    listView.onRefreshComplete();
                }
            });
        } else {
            // Mirrors the sell branch with the buy list and adapter; the same paging, scroll and
            // end-of-list rules apply.
            new JsonManager(context, jid, jo.toString(), new MyBaseJsonHttpResponseHandler<NewCarOrderQuoteListBean>(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, NewCarOrderQuoteListBean response) {
                    ToastHelper.show(PriceActivity.this, response.info);
                    if (response.status.equals("0")) {
                        if (pageno == 1) {
                            buyList.clear();
                        }
                        buyList.addAll(response.data);
                        buyAdapter.notifyDataSetChanged();
                        int pos = (pageno - 1) * pagesize + 1;
                        listView.getRefreshableView().smoothScrollToPosition(pos);
                        if (response.data.size() < pagesize) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    listView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Toggles the Alipay tick. Ticking it hides the whole WeChat row, so these handlers never let
     * both ticks show at once, and unticking brings the row back.
     */
    @OnClick(R.id.alipay)
    public void alipayPay(View view) {
        if (checkMarkAlipay.getVisibility() == View.INVISIBLE) {
            checkMarkAlipay.setVisibility(View.VISIBLE);
            wechat.setVisibility(View.GONE);
        } else {
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            wechat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle for WeChat, hiding or restoring the Alipay row.
     */
    @OnClick(R.id.wechat)
    public void wechatPay(View view) {
        if (checkMarkWechat.getVisibility() == View.INVISIBLE) {
            checkMarkWechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.GONE);
        } else {
            checkMarkWechat.setVisibility(View.INVISIBLE);
            alipay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The payment route is read from the tick marks' visibility rather than from separate state,
     * so any code that changes those views also changes the route.
     */
    @OnClick(R.id.pay)
    public void pay(View view) {
        boolean goWechatPay = false, goAliPay = false;
        if (checkMarkWechat.getVisibility() == View.VISIBLE) {
            goWechatPay = true;
        }
        if (checkMarkAlipay.getVisibility() == View.VISIBLE) {
            goAliPay = true;
        }
        // With no tick, the user only gets a toast and nothing is sent.
        if (!goWechatPay && !goAliPay) {
            ToastHelper.show(context, "请选择付款方式");
        } else {
            // Alipay takes priority if both ticks are visible; it gets the money string and
            // orderId directly, with no server round trip first.
            if (goAliPay) {
                PayHelper.newInstance(this).payAlipay("买车订单", "2|0", String.valueOf(money), orderId);
            } else {
                // WeChat needs a prepay order first: the server gets the order number and money,
                // and its reply supplies the four values payWechat takes.
                JsonObject jo = new JsonObject();
                jo.addProperty("orderNo", orderId);
                jo.addProperty("payMoney", String.valueOf(money));
                jo.addProperty("payType", "2");
                jo.addProperty("goldNum", "0");
                jo.addProperty("mobileNo", LoginHelper.getMobile());
                new JsonManager(context, JsonID.ID_GETMALLWEIXINPAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                        // Only status "0" starts WeChat; otherwise the server message is toasted
                        // and nothing else happens.
                        if (response.status.equals("0")) {
                            PayHelper.newInstance(PriceActivity.this).payWechat(PriceActivity.this.context, response.object.prepayId, response.object.nonceStr, response.object.timeStamp, response.object.sign);
                        } else {
                            ToastHelper.show(PriceActivity.this, response.info);
                        }
                    }
                });
            }
        }
    }

    /**
     * Ends the activity with RESULT_OK and line when the pay action arrives; the action check
     * repeats the filter used at registration.
     */
    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.teldavo.easycar.base.ACTION_PAY")) {
                PriceActivity.this.setResult(RESULT_OK, new Intent().putExtra(TAG_LINE, line));
                finish();
            }
        }
    };

    /**
     * Renders buy quotes. When choosePrice is true, it lets the user pick one by posting its id,
     * and a successful pick returns RESULT_OK with line and closes the activity.
     */
    class BuyPriceAdapter extends ArrayAdapter<NewCarOrderQuoteListBean.NewCarOrderQuoteListData> {
        LayoutInflater inflater;
        boolean choosePrice;

        public BuyPriceAdapter(Context context, int resource, List<NewCarOrderQuoteListBean.NewCarOrderQuoteListData> objects, boolean choosePrice) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
            this.choosePrice = choosePrice;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A new row is inflated and bound once; recycled rows reuse the holder stored in their
            // tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.price_car_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Row contents are rewritten on each call because a recycled row still holds the
            // previous item's values.
            ImageLoader.getInstance().displayImage(getItem(position).carStoreBean.carStoreImage, vh.picture);
            vh.merchantName.setText(getItem(position).carStoreBean.carStoreName);
            vh.merchantAddress.setText(getItem(position).carStoreBean.carStoreAddress);
            vh.merchantContact.setText(getItem(position).merchantInfoName);
            vh.merchantPhone.setText(getItem(position).merchantNo);
            // Price and commission are bean values concatenated with a unit suffix, with no number
            // formatting.
            vh.price.setText(getItem(position).price + "万元");
            if (managerMode) {
                vh.commissionView.setVisibility(View.VISIBLE);
                vh.commission.setText(getItem(position).commission + "元");
            } else {
                vh.commissionView.setVisibility(View.GONE);
            }
            vh.tvDesc.setText(getItem(position).memo);
            // Clickability follows choosePrice, and the listener is attached only in choose mode.
            vh.btnChoosePrice.setClickable(choosePrice);
            vh.time.setText(getItem(position).sendTime);
            if (!choosePrice) {
                // In read-only mode, state "0" hides the button but keeps its space; any other
                // state shows it with a fixed label.
                if (getItem(position).state.equals("0")) {
                    vh.btnChoosePrice.setVisibility(View.INVISIBLE);
                } else {
                    vh.btnChoosePrice.setVisibility(View.VISIBLE);
                    vh.btnChoosePrice.setText("已选择");
                }
            } else {
                vh.btnChoosePrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsonObject jo = new JsonObject();
                        jo.addProperty("mobileNo", LoginHelper.getMobile());
                        // getItem(position) runs when the button is clicked, using the position
                        // captured for this binding.
                        jo.addProperty("id", getItem(position).id);
                        new JsonManager(PriceActivity.this.context, JsonID.ID_CHOICENEWQUOTE, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(PriceActivity.this.context) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                                ToastHelper.show(PriceActivity.this.context, response.info);
                                if (response.status.equals("0")) {
                                    Intent intent = new Intent();
                                    intent.putExtra(TAG_LINE, line);
                                    // setResult and finish belong to the enclosing activity,
                                    // reached from the inner class.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
                    }
                });
            }
            return convertView;
        }

        /**
         * Holds one row's views; the constructor fills them from the row view through the matching
         * ViewBinder.
         */
        class ViewHolder {
            @Bind(R.id.high_rate)
            TextView highRate;
            @Bind(R.id.picture)
            ImageView picture;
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
            @Bind(R.id.btn_choose_price)
            Button btnChoosePrice;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.commission)
            TextView commission;
            @Bind(R.id.commission_view)
            LinearLayout commissionView;
            @Bind(R.id.tv_desc_tag)
            TextView tvDescTag;
            @Bind(R.id.tv_desc)
            TextView tvDesc;
            @Bind(R.id.time)
            TextView time;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Renders sell quotes the same way as BuyPriceAdapter; here the store fields sit directly on
     * the item rather than under carStoreBean.
     */
    class SellPriceAdapter extends ArrayAdapter<QuoteListBean.QuoteListData> {
        LayoutInflater inflater;
        boolean choosePrice;

        public SellPriceAdapter(Context context, int resource, List<QuoteListBean.QuoteListData> objects, boolean choosePrice) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
            this.choosePrice = choosePrice;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.price_car_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            ImageLoader.getInstance().displayImage(getItem(position).carStoreImage, vh.picture);
            vh.merchantName.setText(getItem(position).carStoreName);
            vh.merchantAddress.setText(getItem(position).carStoreAddress);
            vh.merchantContact.setText(getItem(position).merchantInfoName);
            vh.price.setText(getItem(position).price + "万元");
            if (managerMode) {
                vh.commissionView.setVisibility(View.VISIBLE);
                vh.commission.setText(getItem(position).commission + "元");
            } else {
                vh.commissionView.setVisibility(View.GONE);
            }
            vh.tvDesc.setText(getItem(position).memo);
            vh.btnChoosePrice.setClickable(choosePrice);
            vh.time.setText(getItem(position).sendTime);
            if (!choosePrice) {
                if (getItem(position).state.equals("0")) {
                    vh.btnChoosePrice.setVisibility(View.INVISIBLE);
                } else {
                    vh.btnChoosePrice.setVisibility(View.VISIBLE);
                    vh.btnChoosePrice.setText("已选择");
                }
            } else {
                vh.btnChoosePrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsonObject jo = new JsonObject();
                        jo.addProperty("mobileNo", LoginHelper.getMobile());
                        // A sell pick sends the quote's quoteId together with this activity's
                        // orderId, to a different endpoint than a buy pick.
                        jo.addProperty("quoteId", getItem(position).quoteId);
                        jo.addProperty("carOrderId", orderId);
                        new JsonManager(PriceActivity.this.context, JsonID.ID_CHOICEQUOTE, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(PriceActivity.this.context) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                                ToastHelper.show(PriceActivity.this.context, response.info);
                                if (response.status.equals("0")) {
                                    Intent intent = new Intent();
                                    intent.putExtra(TAG_LINE, line);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
                    }
                });
            }
            return convertView;
        }

        /**
         * A separate holder type with the same fields, bound through its own ViewBinder.
         */
        class ViewHolder {
            @Bind(R.id.high_rate)
            TextView highRate;
            @Bind(R.id.picture)
            ImageView picture;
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
            @Bind(R.id.btn_choose_price)
            Button btnChoosePrice;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.commission)
            TextView commission;
            @Bind(R.id.commission_view)
            LinearLayout commissionView;
            @Bind(R.id.tv_desc_tag)
            TextView tvDescTag;
            @Bind(R.id.tv_desc)
            TextView tvDesc;
            @Bind(R.id.time)
            TextView time;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
