/*
 * Turns a list of wash orders into rows showing store, date, state, coin discount, net total,
 * service items and a QR code built from the order id. getView reuses each row's holder, fills it
 * from the item at that position, and wires per-row clicks. For an unpaid order, tapping the state
 * label opens a payment chooser that either starts an Alipay payment or asks the server for a
 * WeChat prepay order. Two appraisal buttons post a rating and hide the appraisal group on
 * success. The old flag decides whether the QR group is hidden, and each row nests its own adapter
 * for the order's service items.
 */
package com.teldavo.easycar.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.bean.BaseBean;
import com.teldavo.easycar.bean.GetSceneWeixinPayOrderBean;
import com.teldavo.easycar.bean.WashOrderListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.pay.PayHelper;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.teldavo.easycar.widget.ExpandableHeightListView;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import net.glxn.qrgen.android.QRCode;

/**
 * Rows come from the list passed to the constructor; the click handlers call getItem(position)
 * when clicked, so they read that list at click time rather than the item captured at bind time.
 */
public class WashOrderAdapter extends ArrayAdapter<WashOrderListBean.WashOrderListData> {

    LayoutInflater inflater;
    Context context;
    /**
     * When true, the QR group is hidden and the appraisal group's visibility depends on the order
     * type; when false, the QR group is shown.
     */
    boolean old=false;

    public WashOrderAdapter(Context context, int resource,
                            List<WashOrderListBean.WashOrderListData> objects,boolean old) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.old=old;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A null convertView means a fresh row: inflate it and store its holder as the tag;
        // otherwise reuse the holder stored on the recycled view.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.order_layout, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final WashOrderListBean.WashOrderListData item = getItem(position);

        vh.merchantName.setText(item.carStoreName);
        vh.merchantAddress.setText(item.carStoreAddress);
        vh.createDate.setText(item.createDate);
        vh.store_highrate.setText("好评率:" + item.highPraiseRate);

        // The six labels cover washOrderType -1 through 4; a value outside that range makes the
        // index fall outside the array, and a non-numeric one fails in parseInt.
        String orderState[] = { "未付款", "等待服务", "已被接单", "正在处理", "订单完结", "评价结束" };

        // washOrderType starts at -1 (unpaid), so shift it to index the state names
        int state = Integer.parseInt(getItem(position).washOrderType) + 1;

        vh.orderState.setText(orderState[state]);

        // The coin label shows only for a non-null, non-empty goldNum other than the exact string
        // "0"; a value such as "0.00" would still show it.
        if (getItem(position).goldNum != null && !getItem(position).goldNum.isEmpty() && !getItem(position).goldNum.equals("0")) {
            vh.gold.setText("享车币已抵扣" + getItem(position).goldNum + "元");
            vh.gold.setVisibility(View.VISIBLE);
        } else {
            vh.gold.setVisibility(View.GONE);
        }

        // Only unpaid orders (state 0) get a payment click handler; other rows clear it, which
        // matters because a recycled view may still carry the handler of an unpaid order.
        if (state == 0) {
            vh.orderState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    View view = LayoutInflater.from(context).inflate(R.layout.pay_layout, null, false);

                    // The dialog's negative button only closes it; paying goes through the pay
                    // button inside the inflated layout, which dismisses the dialog itself.
                    final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                            .setTitle("选择付款方式")
                            .setView(view)
                            .setNegativeButton("取消", null)
                            .create();

                    final View check_mark_wechat = ButterKnife.findById(view, R.id.check_mark_wechat);
                    final View check_mark_alipay = ButterKnife.findById(view, R.id.check_mark_alipay);

                    final TextView total_price = (TextView) ButterKnife.findById(view, R.id.total_price);

                    // Coins are subtracted from the order money before display, e.g. 35.00 - 5
                    // gives "30.00". A null or empty goldNum counts as no coins.
                    double price=Double.parseDouble(getItem(position).washOrderMoney);
                    double gold=item.goldNum == null || item.goldNum.isEmpty() ? 0 : Double.parseDouble(item.goldNum);
                    price-=gold;
                    // new BigDecimal(double) keeps the exact binary value of price, so setScale
                    // rounds that value half-up to two places.
                    BigDecimal bd=new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP);
                    total_price.setText("总计 " + bd.toString());



                    Button pay = (Button) ButterKnife.findById(view, R.id.pay);

                    final View wechat = ButterKnife.findById(view, R.id.wechat);
                    final View alipay = ButterKnife.findById(view, R.id.alipay);

                    // The chosen method is read back from which check mark is visible; the dialog
                    // keeps no other record of the selection.
                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean goWechatPay = false;
                            boolean goAliPay = false;
                            if (check_mark_wechat.getVisibility() == View.VISIBLE) {
                                goWechatPay = true;
                            }
                            if (check_mark_alipay.getVisibility() == View.VISIBLE) {
                                goAliPay = true;
                            }
                            if (!goWechatPay && !goAliPay) {
                                ToastHelper.show(context, "请选择付款方式");
                                return;
                            }
                            // If both marks were visible Alipay would win, but checking either one
                            // hides the other row, so it cannot be checked as well.
                            if (goAliPay) {
                                // The amount is the text after the first space of the total label,
                                // so it depends on the label-space-amount format set above; a
                                // label ending in 30.00 passes "30.00".
                                PayHelper.newInstance((Activity) context).payAlipay("洗车订单", "0|" + getItem(position).goldNum, total_price.getText().toString().split(" ")[1], getItem(position).id);
                            } else {
                                JsonObject jo = new JsonObject();
                                jo.addProperty("orderNo", getItem(position).id);
                                jo.addProperty("payMoney", total_price.getText().toString().split(" ")[1]);
                                jo.addProperty("payType", "0");
                                jo.addProperty("goldNum",getItem(position).goldNum);
                                jo.addProperty("mobileNo", LoginHelper.getMobile());
                                // The request runs asynchronously and the dialog is dismissed
                                // right after it starts; WeChat payment begins only when the
                                // server answers with status "0", handing over the prepay id,
                                // nonce, timestamp and signature, otherwise the server's info text
                                // is shown.
                                new JsonManager(context, JsonID.ID_GETMALLWEIXINPAYORDER, jo.toString(),
                                        new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(context) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                                        if (response.status.equals("0")) {
                                            PayHelper.newInstance((Activity) context).payWechat(context, response.object.prepayId, response.object.nonceStr, response.object.timeStamp, response.object.sign);
                                        } else {
                                            ToastHelper.show(context, response.info);
                                        }

                                    }
                                });
                            }

                            // Reached after either payment path starts; the early return for no
                            // selection leaves the dialog open.
                            dialog.dismiss();
                        }
                    });

                    // Checking WeChat hides the Alipay row so only one mark can be visible, and
                    // unchecking brings it back; only an INVISIBLE mark counts as unchecked, any
                    // other state takes the else branch.
                    wechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (check_mark_wechat.getVisibility() == View.INVISIBLE) {
                                check_mark_wechat.setVisibility(View.VISIBLE);
                                alipay.setVisibility(View.GONE);
                            } else {
                                check_mark_wechat.setVisibility(View.INVISIBLE);
                                alipay.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Same toggle as the WeChat row, with the two rows' roles swapped.
                    alipay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (check_mark_alipay.getVisibility() == View.INVISIBLE) {
                                check_mark_alipay.setVisibility(View.VISIBLE);
                                wechat.setVisibility(View.GONE);
                            } else {
                                check_mark_alipay.setVisibility(View.INVISIBLE);
                                wechat.setVisibility(View.VISIBLE);
                            }
                        }
                    });



                    dialog.show();
                }
            });
        } else {
            vh.orderState.setOnClickListener(null);
        }


        String url = item.carStoreImage;
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        ImageLoader.getInstance().displayImage(url, vh.merchantPicture);
        // Same net total as in the dialog, e.g. washOrderMoney 25.5 with an empty goldNum gives
        // 25.50; washOrderMoney must parse as a number.
        double price=Double.parseDouble(item.washOrderMoney);
        double gold=item.goldNum == null || item.goldNum.isEmpty() ? 0 : Double.parseDouble(item.goldNum);
        price-=gold;
        BigDecimal bd=new BigDecimal(price);
        bd=bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        String text = "数量" + item.washOrderContentNum
                + " 总价￥" + bd.toString();
        vh.orderDesc.setText(text);

        // A new nested adapter is made on each bind, so the service list always shows this item's
        // content list.
        ServiceContentAdapter adapter = new ServiceContentAdapter(context, 0, item.washOrderContentList);

        vh.serviceList.setExpanded(true);
        vh.serviceList.setAdapter(adapter);

        // The QR payload is the JSON of the order id with state "0", which QRCode writes to a 200
        // by 200 image file.
        JsonObject jo=new JsonObject();
        jo.addProperty("orderId", getItem(position).id);
        jo.addProperty("state","0");

        File f=QRCode.from(jo.toString()).withSize(200, 200).file();

        // drop any cached image for this path so the freshly generated QR code is shown
        MemoryCacheUtils.removeFromCache("file://" + f.getAbsolutePath(),ImageLoader.getInstance().getMemoryCache());
        DiskCacheUtils.removeFromCache("file://" + f.getAbsolutePath(), ImageLoader.getInstance().getDiskCache());
        ImageLoader.getInstance().displayImage("file://"+f.getAbsolutePath(),vh.proof);

        // In the old list, orders whose type is "4", the type that maps to the last state label,
        // have the appraisal group hidden; all others show it.
        if(old){
            vh.proofGroup.setVisibility(View.GONE);
            if(getItem(position).washOrderType.equals("4")){
                vh.serviceGroup.setVisibility(View.GONE);
            }else{
                vh.serviceGroup.setVisibility(View.VISIBLE);
            }
        }else {
            // Outside the old list only the QR group's visibility is set; the appraisal group
            // keeps whatever visibility the layout or the last bind gave it.
            vh.proofGroup.setVisibility(View.VISIBLE);
        }

        // The appraisal group is tagged with the row's order, so a late reply hides it only while
        // the recycled row still shows that order.
        vh.serviceGroup.setTag(item);
        // The two appraisal buttons post the same request and differ only in goodState, "0" for
        // service1 and "1" for service2; the id comes from getItem(position) at click time.
        vh.service1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jo = new JsonObject();
                jo.addProperty("mobileNo", LoginHelper.getMobile());
                jo.addProperty("id", getItem(position).id);
                jo.addProperty("orderType","0");
                jo.addProperty("goodState","0");
                new JsonManager(context, JsonID.ID_APPRAISEORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                        ToastHelper.show(context, response.info);
                        // Hide only on status "0", and only if the group's tag is still this exact
                        // item object, compared by identity rather than equals.
                        if(response.status.equals("0")&&vh.serviceGroup.getTag()==item){
                            vh.serviceGroup.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        vh.service2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jo = new JsonObject();
                jo.addProperty("mobileNo", LoginHelper.getMobile());
                jo.addProperty("id", getItem(position).id);
                jo.addProperty("orderType","0");
                jo.addProperty("goodState","1");
                new JsonManager(context, JsonID.ID_APPRAISEORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                        ToastHelper.show(context, response.info);
                        if(response.status.equals("0")&&vh.serviceGroup.getTag()==item){
                            vh.serviceGroup.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Fields stay package-private because ButterKnife assigns them from outside the class; the
     * constructor binds them all at once and fails if the row layout lacks any of the ids.
     */
    class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.merchant_picture)
        ImageView merchantPicture;
        @Bind(R.id.merchant_name)
        TextView merchantName;
        @Bind(R.id.merchant_address)
        TextView merchantAddress;
        @Bind(R.id.dotline)
        View dotline;
        @Bind(R.id.order_tag)
        TextView orderTag;
        @Bind(R.id.order_desc)
        TextView orderDesc;
        @Bind(R.id.service_list)
        ExpandableHeightListView serviceList;
        @Bind(R.id.proof_tag)
        TextView proofTag;
        @Bind(R.id.proof)
        ImageView proof;
        @Bind(R.id.proof_group)
        View proofGroup;
        @Bind(R.id.service_group)
        View serviceGroup;
        @Bind(R.id.create_date)
        TextView createDate;
        @Bind(R.id.service_type)
        TextView service_type;
        @Bind(R.id.store_highrate)
        TextView store_highrate;

        @Bind(R.id.service_1)
        View service1;
        @Bind(R.id.service_2)
        View service2;
        @Bind(R.id.order_state)
        TextView orderState;
        @Bind(R.id.gold)
        TextView gold;
    }

    /**
     * Shows one row per service item of an order, with name, quantity and unit price, using its
     * own holder separate from the outer one.
     */
    class ServiceContentAdapter extends ArrayAdapter<WashOrderListBean.WashOrderContentListItem> {

        LayoutInflater inflater;

        public ServiceContentAdapter(Context context, int resource, List<WashOrderListBean.WashOrderContentListItem> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.wash_service_content_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            WashOrderListBean.WashOrderContentListItem item = getItem(position);

            vh.content.setText(item.washOrderContentName);
            // Count and price are concatenated as given, e.g. quantity 2 and price 15 show as "×
            // 2" and "￥15".
            vh.count.setText("× " + item.washOrderContentNum);
            vh.price.setText("￥" + item.price);
            return convertView;
        }

        class ViewHolder {

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            @Bind(R.id.content)
            TextView content;
            @Bind(R.id.count)
            TextView count;
            @Bind(R.id.price)
            TextView price;
        }
    }
}
