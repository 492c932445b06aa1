/*
 * Runs the paint and repair order screen. The user picks a car series in BrandActivity, and that
 * series' prices are fetched. Taps on body areas in six pager pages arrive through appendItem and
 * removeItem, and each chosen service becomes an entry in damagePictureList, added to the running
 * sums. An entry can get a photo picked with SelectPicActivity and uploaded; the user then picks a
 * service type, a merchant, a payment option and an optional coin deduction. createOrder posts the
 * entries and either starts payment or closes the screen. The visibility of sections and check
 * marks is the shared state each later step reads.
 */
package com.teldavo.easycar.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.adapter.WashMerchantAdapter;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.base.DamageIndicatorReset;
import com.teldavo.easycar.base.DamagePictureListAppend;
import com.teldavo.easycar.bean.CreateSprayOrderBean;
import com.teldavo.easycar.bean.GetSceneWeixinPayOrderBean;
import com.teldavo.easycar.bean.MemberInfoBean;
import com.teldavo.easycar.bean.SprayContentBean;
import com.teldavo.easycar.bean.UploadImageBean;
import com.teldavo.easycar.bean.WashStoreListBean;
import com.teldavo.easycar.fragment.SprayFrontFragment;
import com.teldavo.easycar.fragment.SprayLeftFragment;
import com.teldavo.easycar.fragment.SprayMoreFragment;
import com.teldavo.easycar.fragment.SprayRearFragment;
import com.teldavo.easycar.fragment.SprayRightFragment;
import com.teldavo.easycar.fragment.SprayTopFragment;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.pay.PayHelper;
import com.teldavo.easycar.utils.EditorAssert;
import com.teldavo.easycar.utils.ImageUtils;
import com.teldavo.easycar.utils.LocHelper;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.SelectPicActivity;
import com.teldavo.easycar.utils.ToastHelper;
import com.teldavo.easycar.widget.ExpandableHeightListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing DamagePictureListAppend gives the pager pages, which each get this activity from
 * initInstance, the appendItem and removeItem entry points that change the damage entries and
 * totals.
 */
public class SprayActivity extends BaseActivity implements DamagePictureListAppend {
    /**
     * Request code for BrandActivity. It must stay below TO_SELECT_PHOTO, because onActivityResult
     * checks the photo branch first and treats any code of TO_SELECT_PHOTO or more as a photo
     * pick.
     */
    public static final int REQUEST_CODE_BRAND = 0;

    /**
     * Offset added to a damage entry's list position to form its photo request code: position 0
     * uses code 1 and position 4 uses code 5, and onActivityResult subtracts it to find the entry
     * again.
     */
    private static final int TO_SELECT_PHOTO = 1;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.car_model)
    TextView carModel;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * Shows priceForViewPager, the plain sum of the chosen services; price below shows totalPrice,
     * which may have the coin deduction taken off.
     */
    @Bind(R.id.total_price)
    TextView total_price;
    @Bind(R.id.damage_picture)
    ExpandableHeightListView damagePicture;
    @Bind(R.id.merchant_check_mark)
    View merchantCheckMark;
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
    /**
     * The visibility of checkMarkWechat, checkMarkAlipay and check_mark_cutoff is the selection
     * itself: pay, cutoffPay and createOrder test for VISIBLE instead of keeping separate flags.
     */
    @Bind(R.id.check_mark_wechat)
    View checkMarkWechat;
    @Bind(R.id.wechat)
    LinearLayout wechat;
    @Bind(R.id.check_mark_alipay)
    View checkMarkAlipay;
    @Bind(R.id.alipay)
    LinearLayout alipay;
    /**
     * createOrder sends the checked state of fetchCar and night as doorState and nightState: "1"
     * when checked, "0" otherwise.
     */
    @Bind(R.id.fetch_car)
    CheckBox fetchCar;
    @Bind(R.id.night)
    CheckBox night;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.confirm)
    Button confirm;
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.rightText)
    TextView rightText;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.damage_picture_layout)
    LinearLayout damagePictureLayout;
    @Bind(R.id.type_layout)
    LinearLayout typeLayout;
    @Bind(R.id.merchant_layout)
    View merchantLayout;
    @Bind(R.id.pay_layout)
    LinearLayout payLayout;
    @Bind(R.id.last_layout)
    LinearLayout lastLayout;
    @Bind(R.id.cutoff)
    View cutoff;
    @Bind(R.id.check_mark_cutoff)
    View check_mark_cutoff;
    @Bind(R.id.type1_flag)
    View type1Flag;
    @Bind(R.id.type2_flag)
    View type2Flag;
    /**
     * While a service type is chosen, the other type's row is GONE; onType1 and onType2 read that
     * visibility to decide whether a tap selects or deselects.
     */
    @Bind(R.id.type1_layout)
    View type1_layout;
    @Bind(R.id.type2_layout)
    View type2_layout;
    /**
     * Only one of merchant_inside_layout, the merchant list, and chosen_merchant_inside_layout,
     * the picked merchant card, is visible at a time; tapping a list item or the card swaps them.
     */
    @Bind(R.id.merchant_inside_layout)
    View merchant_inside_layout;
    @Bind(R.id.chosen_merchant_inside_layout)
    View chosen_merchant_inside_layout;
    @Bind(R.id.merchant_list)
    ExpandableHeightListView merchantList;
    /**
     * Set as the empty view of merchantList in initView, so it stays shown until an adapter with
     * items is set.
     */
    @Bind(R.id.list_load)
    View listLoading;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_cutoff)
    TextView tvCutOff;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;

    SprayPagerAdapter adapter;
    /**
     * Built in initView over damagePictureList itself; each change to that list is followed by
     * notifyDataSetChanged on this adapter.
     */
    DamagePicture damagePictureAdapter;
    WashMerchantAdapter merchantAdapter;
    /**
     * Null until the first member info response after login. getPrice and getMemberInfo each
     * update the deduction row only when the other response is already stored, so whichever
     * arrives second fills it in.
     */
    private MemberInfoBean memberInfo;
    /**
     * Set only by a price response with status "0". appendItem ignores taps while this is null,
     * and its goldNum string is the number of coins a deduction uses.
     */
    SprayContentBean sprayContentBean;
    //用于显示车损图片
    List<Map<String, String>> damagePictureList = new ArrayList<>();
    //用来保存被点击的图标价格
    double priceForViewPager = 0;

    private String brand = "";
    /**
     * Only page 1 is requested, with room for 500 merchants; initView resets the page number
     * before each fetch.
     */
    private int merchantPageNo = 1, merchantPageSize = 500;
    //用来保存修订的车型名字
    String series = "";
    //用来保存修订的车型, 传递给服务器
    String seriesId = "";
    //用来保存喷漆订单编号
    String sprayOrderId = "";
    //用来保存喷漆门店, 传递给服务器
    String carStoreId = "";
    //用来保存服务类型, 传递给服务器
    String serviceType = "0";

    /**
     * Sum of the chosen services minus the coin deduction while it is ticked, floored at 0.
     * Example: entries of 300 and 200 with a 50-coin deduction give totalPrice 450 while
     * priceForViewPager stays 500.
     */
    private double totalPrice = 0;
    //用来保存享车币实际抵扣的金额: goldNum, 总价更小时为总价
    private double goldTaken = 0;

    /**
     * Created on the main thread along with the activity, so runnables posted to it run there as a
     * later message, not inside the handler that just changed visibilities.
     */
    Handler mHandler = new Handler();

    Map<String, String> map = new HashMap<>();

    /**
     * Registered in onCreate and unregistered in onDestroy; the pay action broadcast closes this
     * screen.
     */
    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.teldavo.easycar.base.ACTION_PAY")){
                finish();
            }
        }
    };

    /**
     * List adapter for damage entries. Each entry map gets "title", "service", "price" and
     * "serviceName" from appendItem, "picture" from onActivityResult, and "image" and "thumbImage"
     * from uploadImage. The constructor casts context to Activity, so it must be given one; that
     * is what lets a row's picture start SelectPicActivity for a result.
     */
    static class DamagePicture extends ArrayAdapter<Map<String, String>>{

        LayoutInflater inflater;
        Activity context;

        public DamagePicture(Context context, int resource, List<Map<String, String>> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
            this.context = (Activity) context;
        }

        /**
         * <p>Get a View that displays the data at the specified position in the data set. You can either
         * create a View manually or inflate it from an XML layout file. When the View is inflated, the
         * parent View (GridView, ListView...) will apply layout parameters defined in the cell's
         * layout file to the View.</p>
         * <p>
         * <p>When <code>convertView</code> is not <code>null</code>, the
         * adapter
         * should
         * re-use the View passed as convertView's again.</p>
         * <p>
         * <p>If you're working with a ListView or GridView, avoid performing complex operations in
         * this method {@link ListView#onTouchEvent(android.view.MotionEvent) touch responsiveness} can
         * be
         * compromised.</p>
         *
         * @param position The position of the item within the adapter's data set of the item whose view
         *                 we want.
         * @param convertView The old view to re-use, if possible. Note: You should check that this
         * view
         *                    is non-null and of an appropriate type before using. If it is not possible
         *                    to convert this view to display the correct data, this method can create a
         *                    new
         *                    view.
         * @param parent      The parent that this view will eventually be attached to
         * @return Tags View corresponding to the data at the specified position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row stores its ViewHolder as the tag, and a reused
            // convertView hands the same holder back, so the three lookups happen once per row
            // view.
            final ViewHolder vh;
            if(convertView ==null) {
                convertView = inflater.inflate(R.layout.damage_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.damageTitle.setText(getItem(position).get("title"));
            vh.service.setText(getItem(position).get("service"));

            // A recycled row may still have a load running for an earlier entry. Passing null to
            // the loader cancels that load for this ImageView before the default picture is set,
            // so the placeholder is not overwritten.
            final String filePath = getItem(position).get("picture");
            if(filePath != null){
                ImageLoader.getInstance().displayImage(filePath, vh.damagePicture);
            } else{
                ImageLoader.getInstance().displayImage(null, vh.damagePicture);
                vh.damagePicture.setImageResource(R.drawable.default_pic);
            }

            // The listener is replaced on each getView so it captures the row's current position;
            // tapping the picture of entry 2 starts SelectPicActivity with request code 3.
            vh.damagePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectPicActivity.class);
                    context.startActivityForResult(intent, position + TO_SELECT_PHOTO);
                }
            });

            return convertView;
        }
        /**
         * ButterKnife.bind(this, view) fills these three fields from the row's own views through
         * the row ViewHolder binder.
         */
        static class ViewHolder{
            @Bind(R.id.damage_title) TextView damageTitle;
            @Bind(R.id.damage_picture) ImageView damagePicture;
            @Bind(R.id.service) TextView service;

            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Asks which service to apply to the tapped damage area and adds the chosen one to the list.
     * Resets the area's indicator when the list is full or the dialog is cancelled.
     */
    @Override
    public void appendItem(final String item, final int id, final DamageIndicatorReset reset) {
        // Prices come from getPrice; until that response is stored, the tap is ignored and reset
        // is not called.
        if(sprayContentBean == null){
            return;
        }

        // At 12 entries no dialog opens and the area is reset at once. The count is of entries,
        // and nothing here stops a second entry for an area already listed.
        if(damagePictureList.size()==12) {
            reset.resetPicture(id);
        }else {

            // Both prices are parsed from strings in the price response; Float.parseFloat throws
            // on null or non-numeric text.
            float rawPaintPrice = 0, rawBothPrice = 0;
            String paintServiceName = "", bothServiceName = "";
            // Maps the tapped area's view id to its paint price, its repair-plus-paint price and
            // the two service names sent to the server. The two mirrors, the handle and the whole
            // body have a paint price only, so their second price is 0 and their second name is
            // empty. An unknown id keeps both prices at 0 and both names empty.
            switch (id) {
                case R.id.a1:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.right_front_guard_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.right_front_guard_both);    //喷漆+修复
                    paintServiceName = "right_front_guard_paint";
                    bothServiceName = "right_front_guard_both";

                    break;
                case R.id.a2:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.left_front_guard_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.left_front_guard_both);    //喷漆+修复
                    paintServiceName = "left_front_guard_paint";
                    bothServiceName = "left_front_guard_both";
                    break;
                case R.id.a:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.front_guard_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.front_guard_both);    //喷漆+修复
                    paintServiceName = "front_guard_paint";
                    bothServiceName = "front_guard_both";
                    break;
                case R.id.c1:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.left_front_wing_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.left_front_wing_both);    //喷漆+修复
                    paintServiceName = "left_front_wing_paint";
                    bothServiceName = "left_front_wing_both";
                    break;
                case R.id.d1:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.left_back_wing_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.left_back_wing_both);    //喷漆+修复
                    paintServiceName = "left_back_wing_paint";
                    bothServiceName = "left_back_wing_both";
                    break;
                case R.id.e1:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.left_front_door_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.left_front_door_both);    //喷漆+修复
                    paintServiceName = "left_front_door_paint";
                    bothServiceName = "left_front_door_both";
                    break;
                case R.id.f1:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.left_back_door_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.left_back_door_both);    //喷漆+修复
                    paintServiceName = "left_back_door_paint";
                    bothServiceName = "left_back_door_both";
                    break;
                case R.id.j1:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.left_boder_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.left_boder_both);    //喷漆+修复
                    paintServiceName = "left_boder_paint";
                    bothServiceName = "left_boder_both";
                    break;
                case R.id.left_mirror:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.left_rear_paint);    //喷漆
                    rawBothPrice = 0;    //喷漆+修复
                    paintServiceName = "left_rear_paint";
                    bothServiceName = "";
                    break;
                case R.id.right_mirror:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.right_rear_paint);    //喷漆
                    rawBothPrice = 0;    //喷漆+修复
                    paintServiceName = "right_rear_paint";
                    bothServiceName = "";
                    break;
                case R.id.knobs:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.handle_paint);    //喷漆
                    rawBothPrice = 0;    //喷漆+修复
                    paintServiceName = "handle_paint";
                    bothServiceName = "";
                    break;
                case R.id.whole:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.body_paint);    //喷漆
                    rawBothPrice = 0;    //喷漆+修复
                    paintServiceName = "body_paint";
                    bothServiceName = "";
                    break;
                case R.id.b1:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.right_back_guard_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.right_back_guard_both);    //喷漆+修复
                    paintServiceName = "right_back_guard_paint";
                    bothServiceName = "right_back_guard_both";
                    break;
                case R.id.b2:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.left_back_guard_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.left_back_guard_both);    //喷漆+修复
                    paintServiceName = "left_back_guard_paint";
                    bothServiceName = "left_back_guard_both";
                    break;
                case R.id.b:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.back_guard_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.back_guard_both);    //喷漆+修复
                    paintServiceName = "back_guard_paint";
                    bothServiceName = "back_guard_both";
                    break;
                case R.id.c2:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.right_front_wing_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.right_front_wing_both);    //喷漆+修复
                    paintServiceName = "right_front_wing_paint";
                    bothServiceName = "right_front_wing_both";
                    break;
                case R.id.d2:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.right_back_wing_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.right_back_wing_both);    //喷漆+修复
                    paintServiceName = "right_back_wing_paint";
                    bothServiceName = "right_back_wing_both";
                    break;
                case R.id.e2:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.right_front_door_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.right_front_door_both);    //喷漆+修复
                    paintServiceName = "right_front_door_paint";
                    bothServiceName = "right_front_door_both";
                    break;
                case R.id.f2:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.right_back_door_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.right_back_door_both);    //喷漆+修复
                    paintServiceName = "right_back_door_paint";
                    bothServiceName = "right_back_door_both";
                    break;
                case R.id.j2:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.right_boder_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.right_boder_both);    //喷漆+修复
                    paintServiceName = "right_boder_paint";
                    bothServiceName = "right_boder_both";
                    break;
                case R.id.g:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.engine_cover_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.engine_cover_both);    //喷漆+修复
                    paintServiceName = "engine_cover_paint";
                    bothServiceName = "engine_cover_both";
                    break;
                case R.id.h:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.trunk_cover_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.trunk_cover_both);    //喷漆+修复
                    paintServiceName = "trunk_cover_paint";
                    bothServiceName = "trunk_cover_both";
                    break;
                case R.id.i:
                    rawPaintPrice = Float.parseFloat(sprayContentBean.data.roof_paint);    //喷漆
                    rawBothPrice = Float.parseFloat(sprayContentBean.data.roof_both);    //喷漆+修复
                    paintServiceName = "roof_paint";
                    bothServiceName = "roof_both";
                    break;
                default:
                    break;
            }

            // Final copies so the anonymous listeners below can capture them; the float prices
            // widen to double here.
            final double paintPrice = rawPaintPrice;
            final double bothPrice = rawBothPrice;
            final String finalPaintServiceName = paintServiceName;
            final String finalBothServiceName = bothServiceName;
            // Two decimals and no grouping: 1234.5 becomes "1234.50" and 0 becomes "0.00".
            final DecimalFormat fnum = new DecimalFormat("##0.00");
            final View view = LayoutInflater.from(context).inflate(R.layout.spray_price_layout, null, false);
            TextView price1 = ButterKnife.findById(view, R.id.price1);
            price1.setText("￥"+fnum.format(paintPrice));
            TextView price2 = ButterKnife.findById(view, R.id.price2);
            price2.setText("￥"+fnum.format(bothPrice));
            final RadioButton paintButton = ButterKnife.findById(view, R.id.check1);
            final RadioButton bothButton  = ButterKnife.findById(view, R.id.check2);
            View line1 = ButterKnife.findById(view, R.id.line1);
            View line2 = ButterKnife.findById(view, R.id.line2);
            // A second price of 0 hides the repair-plus-paint row, leaving only the paint option.
            // This covers the paint-only areas and any area whose both-price comes back as 0.
            if(rawBothPrice == 0){
                line2.setVisibility(View.GONE);
            }

            // Back and outside taps can't close this dialog. It closes through the negative
            // button, which resets the area, or through a tap on either row, which adds an entry
            // and keeps the area marked.
            final AlertDialog d = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                    .setCancelable(false)
                    .setView(view)

                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reset.resetPicture(id);
                        }
                    })
                    .create();

            // The paint row adds an entry and raises both sums by the paint price. Example: with
            // both sums at 100 and a paint price of 250, total_price shows 350.00; if a ticked
            // deduction had already brought totalPrice to 50, price would show 300.00.
            line1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    damagePictureLayout.setVisibility(View.VISIBLE);
                    Map<String, String> newItem = new HashMap<>();
                    newItem.put("title", item);
                    newItem.put("service", "喷漆");
                    damagePictureList.add(newItem);
                    damagePictureAdapter.notifyDataSetChanged();
                    damagePicture.setExpanded(true);

                    priceForViewPager += paintPrice;
                    totalPrice += paintPrice;
                    total_price.setText("共计￥" + fnum.format(priceForViewPager));

                    // "price" and "serviceName" are put after the map joins the list, but it is
                    // the same object, so removeItem and createOrder still see them. "price" holds
                    // the double as text, such as "250.0".
                    newItem.put("price", ""+paintPrice);
                    newItem.put("serviceName", finalPaintServiceName);

                    price.setText("总计￥"+fnum.format(totalPrice));
                    d.dismiss();
                }
            });

            // Same steps as the paint row, using the repair-plus-paint price and service name.
            line2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    damagePictureLayout.setVisibility(View.VISIBLE);
                    Map<String, String> newItem = new HashMap<>();
                    newItem.put("title", item);
                    newItem.put("service", "修复+喷漆");
                    damagePictureList.add(newItem);
                    damagePictureAdapter.notifyDataSetChanged();
                    damagePicture.setExpanded(true);

                    priceForViewPager += bothPrice;
                    totalPrice += bothPrice;
                    total_price.setText("共计￥"+fnum.format(priceForViewPager));

                    newItem.put("price", ""+bothPrice);
                    newItem.put("serviceName", finalBothServiceName);
                    price.setText("总计￥"+fnum.format(totalPrice));
                    d.dismiss();
                }
            });

            d.show();

        }
    }

    /**
     * Removes every entry with the given title and subtracts its price from the totals.
     */
    @Override
    public void removeItem(final String item) {
        // Matches are gathered first and removed in a second pass, so no removal shifts the
        // indices of the loop still scanning.
        List<Map<String, String>> toRemove = new ArrayList<>();
        for(int i=0; i<damagePictureList.size(); i++){
            Map<String, String> map = damagePictureList.get(i);
            String str = map.get("title");
            if(str.equals(item)){
                toRemove.add(map);
            }
        }

        for(Map<String, String> map : toRemove){
            String priceStr = map.get("price");
            // Reads back the text stored by appendItem, such as "250.0", and takes it off both
            // sums. Every entry that shares the title goes, so an area added twice loses all its
            // entries.
            float price = Float.parseFloat(priceStr);
            priceForViewPager -= price;
            totalPrice -= price;
            damagePictureList.remove(map);
        }
        DecimalFormat fnum = new DecimalFormat("##0.00");
        total_price.setText("共计￥"+fnum.format(priceForViewPager));
        price.setText("总计￥"+fnum.format(totalPrice));
        damagePictureAdapter.notifyDataSetChanged();

        // With no entries left, each later step returns to its start: the service type, merchant,
        // payment and last sections are hidden and their marks cleared, as initView leaves them.
        if(damagePictureList.size()==0){
            damagePictureLayout.setVisibility(View.GONE);

            typeLayout.setVisibility(View.GONE);
            type1_layout.setVisibility(View.VISIBLE);
            type2_layout.setVisibility(View.VISIBLE);
            type1Flag.setVisibility(View.INVISIBLE);
            type2Flag.setVisibility(View.INVISIBLE);

            merchantLayout.setVisibility(View.GONE);
            merchant_inside_layout.setVisibility(View.VISIBLE);
            chosen_merchant_inside_layout.setVisibility(View.GONE);

            payLayout.setVisibility(View.GONE);
            wechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.VISIBLE);
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            checkMarkWechat.setVisibility(View.INVISIBLE);

            lastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * setContentView runs before bind so the fields can be found. The screen then either restores
     * the saved series and rebuilds at once, or opens BrandActivity and leaves initView to
     * onActivityResult.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.spray_layout);
        ButterKnife.bind(this);
        title.setText("享钣喷");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.teldavo.easycar.base.ACTION_PAY");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(payReceiver, intentFilter);

        if(savedInstanceState != null) {
            seriesId = savedInstanceState.getString("seriesId");
            series = savedInstanceState.getString("series");
            initView();
        }else{
            startActivityForResult(new Intent(this, BrandActivity.class), REQUEST_CODE_BRAND);
        }
    }

    /**
     * Loads the member's coin balance. If prices are already stored, the deduction row shows the
     * offer when the balance covers goldNum and goldNum is above 0. It hides when goldNum is 0 and
     * shows the shortfall text when the balance is lower. Example: goldNum 50 with 30 coins shows
     * the remaining-30 text, and cutoffPay then does nothing.
     */
    private void getMemberInfo(){
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        new JsonManager(context, JsonID.ID_MEMBERINFO, jo.toString(), new MyBaseJsonHttpResponseHandler<MemberInfoBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MemberInfoBean response) {
                memberInfo = response;

                if(sprayContentBean != null){
                    int goldNum = Integer.parseInt(sprayContentBean.data.goldNum);
                    if(memberInfo.data.goldNum >= goldNum){
                        if(goldNum > 0){
                            cutoff.setVisibility(View.VISIBLE);
                            tvCutOff.setText(goldNum + "享车币抵" + goldNum + "元");
                        } else{
                            cutoff.setVisibility(View.GONE);
                        }
                    } else {
                        cutoff.setVisibility(View.VISIBLE);
                        tvCutOff.setText("您还剩余"+memberInfo.data.goldNum+"享车币, 不足支付");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Fetched on each resume, so a login made elsewhere or a changed balance is picked up on
        // return. Without a login nothing is requested and memberInfo keeps its last value.
        super.onResume();

        if(LoginHelper.hasLogin()){
            getMemberInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver registered in onCreate before the activity is torn down.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    /**
     * Decodes the picked file, passes it with 1350 and 900 to ImageUtils.zoomImage, compresses the
     * result as JPEG at quality 70 in memory and uploads that stream. On status "0" the server
     * paths are written into entry, the same map held in damagePictureList, where createOrder
     * reads them. Until then those keys are absent, and an order item built meanwhile carries JSON
     * null for them.
     */
    private void uploadImage(String path, final Map<String, String> entry){
        //缩放并压缩图片后上传
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap original = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap compressBitmap = ImageUtils.zoomImage(original, 1350d, 900d);
        compressBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);//图像进行压缩，将data存入到ByteArrayOutputStream中
        InputStream inStream = new ByteArrayInputStream(baos.toByteArray());//转换成输入流

        new JsonManager(context, JsonID.ID_UPLOADIMAGE, inStream, new MyBaseJsonHttpResponseHandler<UploadImageBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, UploadImageBean response) {
                if (response.status.equals("0")) {
                    entry.put("image", response.data.imagePath);
                    entry.put("thumbImage", response.data.breviaryImagePath);
                }
            }
        });
    }

    /**
     * Only the series name and id survive recreation; onCreate then calls initView, which starts
     * from an empty damage list and zero totals anyway.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("seriesId", seriesId);
        outState.putString("series", series);
    }

    /**
     * Reads the same two keys onCreate already took from the bundle, so the values do not change.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        seriesId = savedInstanceState.getString("seriesId");
        series = savedInstanceState.getString("series");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode >= TO_SELECT_PHOTO && resultCode == Activity.RESULT_OK){
            String[] picPaths = data.getStringArrayExtra("all_path");
            if(picPaths.length > 0){
                int position = requestCode - TO_SELECT_PHOTO;
                damagePictureList.get(position).put("picture", "file://"+picPaths[0]);
                damagePictureAdapter.notifyDataSetChanged();
                // After a photo the service type section appears, and the scroll view moves to the
                // bottom on a later main-thread message.
                if(damagePictureList.size()>0) {
                    typeLayout.setVisibility(View.VISIBLE);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                uploadImage(picPaths[0], damagePictureList.get(position));
            }
        } else if(requestCode == REQUEST_CODE_BRAND) {
            // Serves both the first choice and changeModel. OK rebuilds the screen for the new
            // series and drops all entries; any other result finishes the activity, even when a
            // series was already chosen.
            if(resultCode == Activity.RESULT_OK){
                series = data.getStringExtra("TAG_SERIES_NAME");
                seriesId = data.getStringExtra("TAG_SERIES_ID");
                initView();
            } else{
                finish();
            }
        }
    }

    /**
     * Resets the order for the current series. Totals and the deduction mark are cleared and each
     * later section is hidden. Prices and merchants are fetched again, and the pager, filter
     * holder and damage adapter are recreated.
     */
    private void initView(){
        priceForViewPager = 0;
        totalPrice = 0;
        total_price.setText("共计￥0.00");
        check_mark_cutoff.setVisibility(View.INVISIBLE);
        // The list can only hold entries after damagePictureAdapter exists, so on the first call
        // this branch is skipped and the still-null adapter is not touched.
        if(damagePictureList.size()>0){
            damagePictureList.clear();
            damagePictureAdapter.notifyDataSetChanged();
            damagePictureLayout.setVisibility(View.GONE);
        }
        payLayout.setVisibility(View.GONE);
        lastLayout.setVisibility(View.GONE);
        merchantLayout.setVisibility(View.GONE);
        typeLayout.setVisibility(View.GONE);
        type1_layout.setVisibility(View.VISIBLE);
        type2_layout.setVisibility(View.VISIBLE);
        type1Flag.setVisibility(View.INVISIBLE);
        type2Flag.setVisibility(View.INVISIBLE);
        carModel.setText(series);
        getPrice();

        adapter = new SprayPagerAdapter(getSupportFragmentManager());
        // A limit of 6 for 6 pages keeps every area page alive while swiping, so none loses its
        // view state.
        viewpager.setOffscreenPageLimit(6);
        viewpager.setAdapter(adapter);
        indicator.setViewPager(viewpager);

        // A fresh holder for each series; showFilter binds it to each newly inflated dialog.
        dialogViewHolder = new DialogViewHolder();
        merchantList.setEmptyView(listLoading);
        merchantList.setExpanded(true);
        damagePictureAdapter = new DamagePicture(context, 0, damagePictureList);
        damagePicture.setAdapter(damagePictureAdapter);
        // Picking a merchant stores its id as carStoreId for createOrder, fills the chosen card
        // and reveals the payment and last sections.
        merchantList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                carStoreId = merchantAdapter.getItem(position).id;
                merchantName.setText(merchantAdapter.getItem(position).name);
                merchantAddress.setText(merchantAdapter.getItem(position).address);
                goodRate.setText(merchantAdapter.getItem(position).highPraiseRate);
                distance.setText(merchantAdapter.getItem(position).distance);
                ImageLoader.getInstance().displayImage(merchantAdapter.getItem(position).image, merchantPicture);
                chosen_merchant_inside_layout.setVisibility(View.VISIBLE);
                merchant_inside_layout.setVisibility(View.GONE);

                payLayout.setVisibility(View.VISIBLE);
                lastLayout.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the chosen card goes back to the list and clears the payment choice, while
        // carStoreId keeps the last pick until another item is tapped.
        chosen_merchant_inside_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchant_inside_layout.setVisibility(View.VISIBLE);
                chosen_merchant_inside_layout.setVisibility(View.GONE);

                payLayout.setVisibility(View.GONE);
                wechat.setVisibility(View.VISIBLE);
                alipay.setVisibility(View.VISIBLE);
                checkMarkAlipay.setVisibility(View.INVISIBLE);
                checkMarkWechat.setVisibility(View.INVISIBLE);
                lastLayout.setVisibility(View.GONE);
            }
        });

        // Fetches the first page with the current filter values; filterArea and filterCredit are
        // not reset here.
        merchantPageNo = 1;
        getMerchantData();
    }

    /**
     * Shows a spinner and asks for the series' prices. A status of "0" stores the response; if
     * member info is already in, the deduction row is shown only for a goldNum above 0, and its
     * text says whether the balance covers it.
     */
    private void getPrice() {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("获取价格, 请稍后");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        JsonObject jo = new JsonObject();
        jo.addProperty("seriesId", seriesId);
        new JsonManager(context, JsonID.ID_SPARYCONTENT, jo.toString(), new MyBaseJsonHttpResponseHandler<SprayContentBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SprayContentBean response) {
                if (response.status.equals("0")) {
                    sprayContentBean = response;

                    if(memberInfo != null){
                        int goldNum = Integer.parseInt(sprayContentBean.data.goldNum);
                        cutoff.setVisibility(goldNum > 0 ? View.VISIBLE : View.GONE);
                        if(memberInfo.data.goldNum >= goldNum){
                            tvCutOff.setText(goldNum + "享车币抵" + goldNum + "元");
                        } else{
                            tvCutOff.setText("您还剩余"+memberInfo.data.goldNum+"享车币, 不足支付");
                        }
                    }
                }
            }

            // onFinish closes the spinner after success or failure alike, so a failed request does
            // not leave the screen blocked.
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Tapping type 1 toggles it. While type 2's row is still visible, type 1 becomes selected:
     * type 2's row hides, the flag shows, the merchant section opens and the view scrolls to the
     * type section. Otherwise type 1 was already selected, and the tap undoes it: the merchant,
     * payment and last sections close and both payment marks clear. serviceType becomes "0" either
     * way.
     */
    @OnClick(R.id.type1)
    public void onType1(View v) {
        serviceType = "0";
        if(type2_layout.getVisibility() == View.VISIBLE) {
            type2_layout.setVisibility(View.GONE);
            type1Flag.setVisibility(View.VISIBLE);
            merchantLayout.setVisibility(View.VISIBLE);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the position is read and the scroll made after this click handler
                    // returns.
                    float y = typeLayout.getY();
                    scrollview.smoothScrollTo(0, (int) y);
                }
            });
        } else {
            type2_layout.setVisibility(View.VISIBLE);
            type2Flag.setVisibility(View.INVISIBLE);
            type1Flag.setVisibility(View.INVISIBLE);
            merchantLayout.setVisibility(View.GONE);
            merchant_inside_layout.setVisibility(View.VISIBLE);
            chosen_merchant_inside_layout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            wechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.VISIBLE);
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            checkMarkWechat.setVisibility(View.INVISIBLE);
            lastLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of onType1 for type 2: it sets serviceType to "1" and hides type 1's row when
     * selected.
     */
    @OnClick(R.id.type2)
    public void onType2(View v) {
        serviceType = "1";
        if(type1_layout.getVisibility() == View.VISIBLE) {
            type1_layout.setVisibility(View.GONE);
            type2Flag.setVisibility(View.VISIBLE);
            merchantLayout.setVisibility(View.VISIBLE);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    float y = typeLayout.getY();
                    scrollview.smoothScrollTo(0, (int) y);
                }
            });
        } else {
            type1_layout.setVisibility(View.VISIBLE);
            type1Flag.setVisibility(View.INVISIBLE);
            type2Flag.setVisibility(View.INVISIBLE);
            merchantLayout.setVisibility(View.GONE);
            merchant_inside_layout.setVisibility(View.VISIBLE);
            chosen_merchant_inside_layout.setVisibility(View.GONE);
            payLayout.setVisibility(View.GONE);
            wechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.VISIBLE);
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            checkMarkWechat.setVisibility(View.INVISIBLE);
            lastLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Inflates a new filter dialog and binds dialogViewHolder to it, so the holder's fields point
     * at the dialog on screen. The current choices are saved first, because onFilterClicked writes
     * filterArea and filterCredit at once. The positive button refetches merchants, and the
     * negative button puts the saved values back.
     */
    @OnClick(R.id.merchant_filter)
    public void showFilter(View v){
        final View view = LayoutInflater.from(context).inflate(R.layout.merchant_fiilter_layout, null, false);
        ButterKnife.bind(dialogViewHolder, view);
        final int filterAreaBackup = filterArea;
        final int filterCreditBackup = filterCredit;
        // Only the current choice in each group is coloured here; the other options keep the
        // layout's own colour.
        switch (filterArea){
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
        switch (filterCredit){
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
        new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
                .setCancelable(false)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
                })
                .create()
                .show();
    }

    /**
     * Reopens BrandActivity with the same request code; onActivityResult decides what OK and
     * cancel do to the current order.
     */
    @OnClick(R.id.car_model)
    public void changeModel(View v) {
        Intent intent = new Intent(this, BrandActivity.class);
        startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    /**
     * Fixed city and area ids sent with every merchant request.
     */
    private static final String cityId = "11067";
    private static final String areaId = "11182";
    DialogViewHolder dialogViewHolder;
    /**
     * Each holds 0, 1 or 2, the index of the chosen option in its dialog group; getMerchantData
     * reads only filterCredit.
     */
    int filterArea = 0, filterCredit = 0;
    /**
     * An inner class rather than a static one, so onFilterClicked can set the activity's filter
     * fields.
     */
    class DialogViewHolder{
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

        /**
         * Each tap colours the tapped option, turns the other two in its group black and stores
         * its index: the area group sets filterArea, the priority group filterCredit. Nothing is
         * fetched until the dialog's positive button.
         */
        @OnClick({R.id.all_area, R.id.city_area, R.id.country_area, R.id.all_priority, R.id.credit_priority, R.id.distance_priority})
        public void onFilterClicked(View v){
            switch (v.getId()){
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

    /**
     * Requests the merchant list for the fixed city and area, the current location, page
     * merchantPageNo and the sort condition. Each successful response replaces the adapter, so the
     * list shows only the latest result.
     */
    private void getMerchantData(){
        JsonObject jo = new JsonObject();
        jo.addProperty("cityId", cityId);
        jo.addProperty("areaId", areaId);
        jo.addProperty("longitude", ""+ LocHelper.getLongitude());
        jo.addProperty("latitude", ""+ LocHelper.getLatitude());
        jo.addProperty("pageno", ""+merchantPageNo);
        jo.addProperty("pagesize", ""+merchantPageSize);
        // filterCredit 1 sends condition "0"; 0 and 2 both send "1".
        String sortType = filterCredit==0 || filterCredit==2 ? "1" :"0";
        jo.addProperty("condition", sortType);
        new JsonManager(context, JsonID.ID_SPRAYSTORELIST, jo.toString(), new MyBaseJsonHttpResponseHandler<WashStoreListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, WashStoreListBean response) {
                if(response.status.equals("0")){
                    merchantAdapter = new WashMerchantAdapter(context, 0, response.data);
                    merchantList.setAdapter(merchantAdapter);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    /**
     * Selecting one payment option hides the other, so these two handlers keep at most one check
     * mark visible; tapping again clears the mark and brings the other option back.
     */
    @OnClick(R.id.wechat)
    public void wechatPay(View v){
        if(checkMarkWechat.getVisibility() == View.INVISIBLE){
            checkMarkWechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.GONE);
        }else {
            checkMarkWechat.setVisibility(View.INVISIBLE);
            alipay.setVisibility(View.VISIBLE);
        }
        // Scrolls to the bottom after this handler returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }
    /**
     * Same toggle as wechatPay, with the roles of the two options swapped.
     */
    @OnClick(R.id.alipay)
    public void alipayPay(View v){
        if(checkMarkAlipay.getVisibility() == View.INVISIBLE){
            checkMarkAlipay.setVisibility(View.VISIBLE);
            wechat.setVisibility(View.GONE);
        } else{
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            wechat.setVisibility(View.VISIBLE);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Does nothing when the balance is below goldNum, matching the shortfall text. Ticking sets
     * goldTaken to the smaller of goldNum and totalPrice, then lowers totalPrice and floors it at
     * 0; unticking adds goldTaken back. Example: totalPrice 30 with goldNum 50 gives goldTaken 30
     * and a total of 0, and unticking restores 30; totalPrice 200 becomes 150 and returns to 200.
     */
    @OnClick(R.id.cutoff)
    public void cutoffPay(View v){
        int goldNum = Integer.parseInt(sprayContentBean.data.goldNum);
        if(memberInfo.data.goldNum >= goldNum){
            int minus = goldNum;
            if(check_mark_cutoff.getVisibility() == View.INVISIBLE){
                check_mark_cutoff.setVisibility(View.VISIBLE);
                // goldTaken, not goldNum, is added back on untick, so a total that was floored at
                // 0 returns to its old value instead of overshooting it.
                goldTaken = Math.min(minus, totalPrice);
                totalPrice -= minus;
                if(totalPrice < 0){
                    totalPrice = 0;
                }
            } else{
                check_mark_cutoff.setVisibility(View.INVISIBLE);
                totalPrice += goldTaken;
            }

            DecimalFormat fnum = new DecimalFormat("##0.00");
            price.setText("总计￥"+fnum.format(totalPrice));
        }
    }

    /**
     * Chooses the payment from whichever check mark is visible and shows a toast when neither is.
     * If both were visible, alipay would be used, since only goAliPay is passed on.
     */
    @OnClick(R.id.confirm)
    public void pay(View v){
        boolean goWechatPay = false, goAliPay = false;
        if(checkMarkWechat.getVisibility() == View.VISIBLE){
            goWechatPay = true;
        }
        if(checkMarkAlipay.getVisibility() == View.VISIBLE){
            goAliPay = true;
        }

        if(!goWechatPay && !goAliPay){
            ToastHelper.show(context, "请选择付款方式");
        } else{
            createOrder(goAliPay);
        }
    }

    /**
     * Checks login, then a non-empty contact name, then the phone number, and stops at the first
     * failure with a login prompt or toast, returning false. Otherwise it posts the order and
     * returns true before the response arrives.
     */
    private boolean createOrder(final boolean goAliPay){
        if(!LoginHelper.hasLogin()){
            LoginHelper.askForLogin(this);
        } else if(etName.getText().toString().isEmpty()){
            ToastHelper.show(context, "请填写联系人名字");
        } else if(!EditorAssert.isValidPhone(etPhone.getText().toString())){
            ToastHelper.show(context, "请输入11位手机号码");
        } else{
            JsonObject jo = new JsonObject();
            jo.addProperty("pw", LoginHelper.getPassword());
            jo.addProperty("longitude", LocHelper.getLongitude());
            jo.addProperty("latitude", LocHelper.getLatitude());
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("seriesId", seriesId);
            String doorState = fetchCar.isChecked() ? "1" : "0";
            jo.addProperty("doorState", doorState);
            String nightState = night.isChecked() ? "1" : "0";
            jo.addProperty("nightState", nightState);
            jo.addProperty("carStoreId", carStoreId);
            jo.addProperty("serviceType", serviceType);
            jo.addProperty("series_level_id", sprayContentBean.data.series_level_id);
            jo.addProperty("mineState", "0");
            jo.addProperty("name", etName.getText().toString());
            jo.addProperty("phoneNo", etPhone.getText().toString());
            jo.addProperty("carColor", "");
            // The deduction's coin count is sent as a number when ticked and as the string "0"
            // otherwise.
            if(check_mark_cutoff.getVisibility() == View.VISIBLE){
                jo.addProperty("goldNum", Integer.parseInt(sprayContentBean.data.goldNum));
            } else{
                jo.addProperty("goldNum", "0");
            }

            // One item per damage entry, each with serviceNum "1" and that entry's serviceName and
            // uploaded image paths.
            JsonArray contentList = new JsonArray();
            for(int i=0; i<damagePictureList.size(); i++) {
                JsonObject itemObject = new JsonObject();
                itemObject.addProperty("serviceNum", "1");
                itemObject.addProperty("thumbImage", damagePictureList.get(i).get("thumbImage"));
                itemObject.addProperty("image", damagePictureList.get(i).get("image"));
                itemObject.addProperty("serviceName", damagePictureList.get(i).get("serviceName"));
                contentList.add(itemObject);
            }
            jo.add("spiderContentList", contentList);
            new JsonManager(context, JsonID.ID_CREATESPRAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<CreateSprayOrderBean>(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CreateSprayOrderBean response) {
                    if(response.status.equals("0")){
                        ToastHelper.show(SprayActivity.this, response.info);
                        sprayOrderId = response.data.get("orderId");
                        final DecimalFormat fnum = new DecimalFormat("##0.00");
                        // The total is compared after formatting, so one that rounds to "0.00",
                        // such as 0.004, counts as nothing left to pay and the screen simply
                        // closes.
                        if(!fnum.format(totalPrice).equals("0.00")) {
                            int goldNum = 0;
                            if(sprayContentBean!=null) {
                                goldNum = Integer.parseInt(sprayContentBean.data.goldNum);
                            }
                            // The alipay route passes the order id and formatted total straight to
                            // PayHelper; the second argument joins "1|" with the coins used, or 0.
                            if (goAliPay) {
                                PayHelper.newInstance(SprayActivity.this).payAlipay(
                                        "钣喷订单",
                                        "1|"+(check_mark_cutoff.getVisibility()==View.VISIBLE?""+goldNum:"0"),
                                        String.valueOf(fnum.format(totalPrice)),
                                        sprayOrderId
                                );
                            } else{
                                // The wechat route first asks the server for prepay data for this
                                // order, then hands prepayId, nonceStr, timeStamp and sign to
                                // PayHelper; a status other than "0" shows the server's message
                                // instead.
                                JsonObject jo = new JsonObject();
                                jo.addProperty("orderNo", sprayOrderId);
                                jo.addProperty("payMoney", String.valueOf(fnum.format(totalPrice)));
                                jo.addProperty("payType", "1");
                                jo.addProperty("goldNum", check_mark_cutoff.getVisibility()==View.VISIBLE?""+goldNum:"0");
                                jo.addProperty("mobileNo", LoginHelper.getMobile());
                                new JsonManager(context, JsonID.ID_GETMALLWEIXINPAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(context) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                                        if(response.status.equals("0")){
                                            PayHelper.newInstance(SprayActivity.this).payWechat(
                                                    context,
                                                    response.object.prepayId,
                                                    response.object.nonceStr,
                                                    response.object.timeStamp,
                                                    response.object.sign
                                            );
                                        }else{
                                            ToastHelper.show(SprayActivity.this, response.info);
                                        }
                                    }
                                });
                            }
                        } else{
                            SprayActivity.this.finish();
                        }
                    }
                }
            });

            return true;
        }

        return false;
    }

    /**
     * Six area pages in fixed order (left, right, front, rear, top, more), each fragment given
     * this activity through initInstance.
     */
    class SprayPagerAdapter extends FragmentPagerAdapter {

        public SprayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = SprayLeftFragment.initInstance(SprayActivity.this);
                    break;
                case 1:
                    fragment = SprayRightFragment.initInstance(SprayActivity.this);
                    break;
                case 2:
                    fragment = SprayFrontFragment.initInstance(SprayActivity.this);
                    break;
                case 3:
                    fragment = SprayRearFragment.initInstance(SprayActivity.this);
                    break;
                case 4:
                    fragment = SprayTopFragment.initInstance(SprayActivity.this);
                    break;
                case 5:
                    fragment = SprayMoreFragment.initInstance(SprayActivity.this);
                default:
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem; a position outside 0 to 5 would get null.
            return 6;
        }
    }
}
