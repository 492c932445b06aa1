/*
 * Fills the rows of an order list from SprayOrderListData items and handles the actions each row
 * offers. getView reuses a ViewHolder kept in the row's tag and writes the store, date, state and
 * coin fields. It also nests a ServiceContentAdapter for the order's content lines and draws a QR
 * image built from the order id. An order whose state parses to -1 gets a click handler on its
 * state label that opens a payment dialog. The two service buttons post an appraisal request and
 * hide the service group when the server accepts it.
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
import com.teldavo.easycar.bean.SprayOrderListBean;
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

public class SprayOrderAdapter extends ArrayAdapter<SprayOrderListBean.SprayOrderListData>{

    LayoutInflater inflater;
    Context context;
    /**
     * When true, rows hide the proof group, and they hide the service group for orders whose
     * sprayOrderType is "4". When false, the proof group is shown.
     */
    boolean old = false;
    public SprayOrderAdapter(Context context, int resource, List<SprayOrderListBean.SprayOrderListData> objects,boolean old) {
        super(context, resource, objects);
        // The inflater is created once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.old = old;

    }

    /**
     * Inflates order_layout only when no recycled view is given, and stores the new holder in that
     * view's tag. A recycled view already carries its holder, so every field must be written again
     * for each position, or the previous order's values would show through.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.order_layout, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        final SprayOrderListBean.SprayOrderListData item = getItem(position);
        vh.merchantName.setText(item.carStoreName);
        vh.merchantAddress.setText(item.carStoreAddress);
        vh.createDate.setText(item.createDate);

        // Only service type "1" has a label; other types clear it, so a recycled row drops it.
        if(item.serviceType.equals("1")){
            vh.serviceType.setText("保险理赔");
        }else{
            vh.serviceType.setText("");
        }
        vh.serviceType.setVisibility(View.VISIBLE);

        vh.store_highrate.setText("好评率:"+item.highPraiseRate);

        String url = item.carStoreImage;
        if(!url.startsWith("http://")&&!url.startsWith("https://")){
            url="http://"+url;
        }
        ImageLoader.getInstance().displayImage(url,vh.merchantPicture);

        // Example: a content count of 3 and money "300.5" give "数量3 总价300.5".
        String text =  "数量"+item.sprayOrderContentNum + " " +"总价"+ item.sprayOrderMoney;
        vh.orderDesc.setText(text);
        // A new child adapter is built over this order's content list each time the row is bound,
        // so the nested list always matches the current item.
        ServiceContentAdapter serviceContentAdapter = new ServiceContentAdapter(context,0,item.sprayOrderContentList);
        vh.serviceList.setExpanded(true);
        vh.serviceList.setAdapter(serviceContentAdapter);

        // sprayOrderType is read as an integer and shifted up by one to index the six labels. -1
        // picks index 0, the case handled by the payment branch below, and 4 picks index 5, so the
        // value must lie in -1..4.
        String[] orderType = new String[]{"未付款","等待服务","已被接单","正在处理","订单完结","评价结束"};
        int integer = Integer.parseInt(getItem(position).sprayOrderType);
        vh.orderState.setText(orderType[integer+1]);

        // The coin line appears only for a goldNum that is non-null, non-empty and not "0".
        // Otherwise it is hidden, which also resets a row recycled from an order that had coins.
        if(getItem(position).goldNum!=null&&!getItem(position).goldNum.isEmpty()&&!getItem(position).goldNum.equals("0")){
            vh.gold.setText("享车币已抵扣"+getItem(position).goldNum+"元");
            vh.gold.setVisibility(View.VISIBLE);
        }else{
            vh.gold.setVisibility(View.GONE);
        }

        // Only state -1 gets the payment click. Every other state clears the listener, so a
        // recycled row does not keep one from an unpaid order.
        if(integer==-1){
            //未付款的
            vh.orderState.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Each click inflates a fresh pay_layout and builds a new dialog, so the check
                    // marks start from the layout's defaults every time.
                    View v1 = LayoutInflater.from(context).inflate(R.layout.pay_layout, null, false);
                    final AlertDialog ad = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light)).setTitle("选择付款方式").setView(v1).setNegativeButton("取消", null).create();
                    final View check_mark_wechat = ButterKnife.findById(v1,R.id.check_mark_wechat);
                    final View check_mark_alipay = ButterKnife.findById(v1,R.id.check_mark_alipay);

                    final TextView total_price = (TextView) ButterKnife.findById(v1,R.id.total_price);
                    // Both amounts are parsed as doubles and the coin amount is subtracted; a
                    // null or empty goldNum, which the display check above allows, counts as no
                    // coins. For example, 300.5 minus 20 gives "总计 280.50".
                    double v2 = Double.parseDouble(getItem(position).sprayOrderMoney);
                    double v3 = item.goldNum==null||item.goldNum.isEmpty()?0:Double.parseDouble(item.goldNum);
                    v2 = v2-v3;
                    // new BigDecimal(double) keeps the double's exact binary value; setScale(2,
                    // HALF_UP) rounds it to the two places that the pay paths later read back from
                    // the label.
                    BigDecimal bd = new BigDecimal(v2).setScale(2, BigDecimal.ROUND_HALF_UP);

                    total_price.setText("总计 "+bd.toString());
                    Button pay = (Button) ButterKnife.findById(v1,R.id.pay);
                    final View wechat = ButterKnife.findById(v1,R.id.wechat);
                    final View alipay = ButterKnife.findById(v1,R.id.alipay);
                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean goWechatPay = false;
                            boolean goAliPay = false;

                            // The chosen method is read from which check mark is visible. The
                            // option handlers below hide the other option's row while one is
                            // checked, so only one mark can be set by tapping.
                            if(check_mark_wechat.getVisibility()==View.VISIBLE){
                                goWechatPay = true;
                            }
                            if(check_mark_alipay.getVisibility()==View.VISIBLE){
                                goAliPay = true;
                            }
                            if(!goWechatPay&&!goAliPay){
                                ToastHelper.show(context,"请选择付款方式");
                                return;
                            }else{
                                // If both marks were somehow visible, the payAlipay path takes
                                // priority.
                                if(goAliPay){
                                    // The amount is the second space-separated token of the total
                                    // label, so "总计 280.50" yields "280.50". The second argument
                                    // joins "1|" with goldNum, so a goldNum of "20" gives "1|20".
                                    PayHelper.newInstance((Activity)context).payAlipay("钣喷订单","1|"+getItem(position).goldNum,total_price.getText().toString().split(" ")[1],getItem(position).id);
                                }else{
                                    // This path builds a JsonManager request for a prepay order
                                    // carrying the order id, the same amount token, payType "1",
                                    // goldNum and the logged-in mobile number. PayHelper is
                                    // invoked only from the reply handler.
                                    JsonObject jo = new JsonObject();
                                    jo.addProperty("orderNo", getItem(position).id);
                                    jo.addProperty("payMoney",total_price.getText().toString().split(" ")[1]);
                                    jo.addProperty("payType","1");
                                    jo.addProperty("goldNum", getItem(position).goldNum);
                                    jo.addProperty("mobileNo", LoginHelper.getMobile());
                                    new JsonManager(context,JsonID.ID_GETMALLWEIXINPAYORDER,jo.toString(),new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(context){
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                                            // Status "0" means success: the reply's prepay id,
                                            // nonce, timestamp and sign go to payWechat. Any other
                                            // status shows the server's info text.
                                            if(response.status.equals("0")){
                                                PayHelper.newInstance((Activity)context).payWechat(context,response.object.prepayId,response.object.nonceStr,response.object.timeStamp,response.object.sign);
                                            }else{
                                                ToastHelper.show(context,response.info);
                                            }
                                        }
                                    });
                                }
                            }
                            // Reached only after a method was chosen. The dialog closes as soon as
                            // payment or the request starts, without waiting for a reply. With no
                            // choice, the early return above keeps the dialog open.
                            ad.dismiss();
                        }
                    });
                    // A tap toggles this option's check mark between INVISIBLE and VISIBLE. The
                    // other option's row is hidden while this one is checked and shown again once
                    // it is unchecked; the alipay handler below mirrors this.
                    wechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(check_mark_wechat.getVisibility()==View.INVISIBLE){
                                check_mark_wechat.setVisibility(View.VISIBLE);
                                alipay.setVisibility(View.GONE);
                            }else{
                                check_mark_wechat.setVisibility(View.INVISIBLE);
                                alipay.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    alipay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(check_mark_alipay.getVisibility()==View.INVISIBLE){
                                check_mark_alipay.setVisibility(View.VISIBLE);
                                wechat.setVisibility(View.GONE);
                            }else{
                                check_mark_alipay.setVisibility(View.INVISIBLE);
                                wechat.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    ad.show();
                }
            });
        }else{
            vh.orderState.setOnClickListener(null);
        }

        // The QR payload is JSON holding the order id and a state of "1". It is rendered at 200 by
        // 200 pixels into a file whose path becomes the image URI.
        JsonObject jo = new JsonObject();
        jo.addProperty("orderId",item.id);
        jo.addProperty("state", "1");
        File f = QRCode.from(jo.toString()).withSize(200, 200).file();
        // 如果本地有缓存,需要先取消缓存,否则图片加载的还是原来的图片
        MemoryCacheUtils.removeFromCache("file://"+f.getAbsolutePath(),ImageLoader.getInstance().getMemoryCache());
        DiskCacheUtils.removeFromCache("file://"+f.getAbsolutePath(),ImageLoader.getInstance().getDiskCache());
        ImageLoader.getInstance().displayImage("file://"+f.getAbsolutePath(),vh.proof);
        if(old){
            vh.proofGroup.setVisibility(View.GONE);
            if(item.sprayOrderType.equals("4")){
                vh.serviceGroup.setVisibility(View.GONE);
            }else{
                vh.serviceGroup.setVisibility(View.VISIBLE);
            }
        }else {
            vh.proofGroup.setVisibility(View.VISIBLE);
        }
        
        
        // The holder is captured as a final variable so the reply handlers can hide the service
        // group. Rows are recycled, so the group is tagged with the order it shows and a late
        // reply hides it only while the row still shows that order.
        final ViewHolder holder = vh;
        vh.serviceGroup.setTag(item);
        // Both buttons send the same appraisal request for this order with orderType "1": service1
        // sends goodState "0" and service2 sends goodState "1". The server's info text is toasted
        // either way, and the group is hidden only on status "0" under the tag check described
        // above.
        vh.service1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jo = new JsonObject();
                jo.addProperty("mobileNo", LoginHelper.getMobile());
                jo.addProperty("id",getItem(position).id);
                jo.addProperty("orderType","1");
                jo.addProperty("goodState","0");
                new JsonManager(context,JsonID.ID_APPRAISEORDER,jo.toString(),new MyBaseJsonHttpResponseHandler<BaseBean >(context){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean  response) {
                        ToastHelper.show(context,response.info);
                        if(response.status.equals("0")&&holder.serviceGroup.getTag()==item){
                            holder.serviceGroup.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        // Same request as service1 except goodState is "1".
        vh.service2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jo = new JsonObject();
                jo.addProperty("mobileNo", LoginHelper.getMobile());
                jo.addProperty("id",getItem(position).id);
                jo.addProperty("orderType","1");
                jo.addProperty("goodState","1");
                new JsonManager(context,JsonID.ID_APPRAISEORDER,jo.toString(),new MyBaseJsonHttpResponseHandler<BaseBean >(context){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean  response) {
                        ToastHelper.show(context,response.info);
                        if(response.status.equals("0")&&holder.serviceGroup.getTag()==item){
                            holder.serviceGroup.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        return convertView;
    }

    class ViewHolder{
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
        TextView serviceType;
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
        ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }


    /**
     * Lists the content lines of one order inside an order row. It caches its own holder in each
     * row's tag, the same way the outer adapter does.
     */
    class ServiceContentAdapter extends ArrayAdapter<SprayOrderListBean.SprayOrderContentListItem>{
        LayoutInflater inflater;
        public ServiceContentAdapter(Context context, int resource, List<SprayOrderListBean.SprayOrderContentListItem> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if(convertView==null){
                convertView = inflater.inflate(R.layout.spray_item_layout,parent,false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }else{
                vh = (ViewHolder) convertView.getTag();
            }
            SprayOrderListBean.SprayOrderContentListItem item = getItem(position);
            // The content name must contain at least one space. The first token is the damage
            // title and the second is the service, so "A B C" shows "A" and "B" and drops "C".
            String[] nameParts = item.sprayOrderContentName.split(" ");
            vh.damageTitle.setText(nameParts[0]);
            vh.service.setText(nameParts[1]);
            // The price is shown after a yuan sign, so a price of 120 reads "￥120".
            vh.price.setText("￥"+item.price);
            if(item.thumbImage!=null){
                String url = item.thumbImage;
                if(!url.startsWith("http://")){
                    url="http://"+url;
                }
                ImageLoader.getInstance().displayImage(url,vh.damagePicture);
            }else{
                vh.damagePicture.setImageResource(R.drawable.default_pic);
            }
            return convertView;
        }
        class ViewHolder{
            @Bind(R.id.damage_title)
            TextView damageTitle;
            @Bind(R.id.service)
            TextView service;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.damage_picture)
            ImageView damagePicture;
            ViewHolder(View v){
                ButterKnife.bind(this,v);
            }
        }
    }

}
