/*
 * Shows one car's detail for a car id passed in the launching intent. From this screen the user
 * can book the car, pay a deposit, favourite it, share it or call the seller, and in manage mode
 * can pass it on to order creation. onCreate binds the views, adjusts them for manage mode,
 * registers a receiver that closes the screen on a pay broadcast, and requests the car through
 * getData. The CarInfoBean that getData stores in bean is the shared state the click handlers read
 * (mineState, state, orderId, series_level_id and the catalogue ids), so they rely on that
 * response having arrived. Booking runs appoint then lineBook, which on a paid booking opens the
 * same payment dialog that payDeposit builds directly when an order already exists.
 */
package com.teldavo.easycar.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.easycar.bean.BaseBean;
import com.teldavo.easycar.bean.CarInfoBean;
import com.teldavo.easycar.bean.CreateNewBuyCarBean;
import com.teldavo.easycar.bean.GetSceneWeixinPayOrderBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.pay.PayHelper;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ShareHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.teldavo.greendao.nor_city;
import com.teldavo.greendao.nor_cityDao;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

public class CarDetailActivity extends BaseActivity {

    /**
     * Extra keys read from the launching intent; TAG_PICTURE is only forwarded to the order
     * screen.
     */
    public static final String TAG_ID = "TAG_ID";
    public static final String TAG_TITLE = "TAG_TITLE";
    public static final String TAG_PICTURE = "TAG_PICTURE";
    public static final String TAG_COMMISSION = "TAG_COMMISSION";
    public static final String TAG_MANAGE_MODE = "TAG_MANAGE_MODE";

    @Bind(R.id.title) TextView title;
    @Bind(R.id.rightImage) ImageView rightImage;
    @Bind(R.id.viewpager) ViewPager viewpager;
    @Bind(R.id.indicator) CirclePageIndicator indicator;
    @Bind(R.id.brand) TextView brand;
    @Bind(R.id.model) TextView model;
    @Bind(R.id.lic_year) TextView licYear;
    @Bind(R.id.city) TextView city;
    @Bind(R.id.distance) TextView distance;
    @Bind(R.id.color) TextView color;
    @Bind(R.id.canvas) View canvas;
    @Bind(R.id.price) TextView price;
    @Bind(R.id.highlight_iv_1) ImageView highlightIv1;
    @Bind(R.id.highlight_iv_2) ImageView highlightIv2;
    @Bind(R.id.highlight_iv_3) ImageView highlightIv3;
    @Bind(R.id.highlight_iv_4) ImageView highlightIv4;
    @Bind(R.id.highlight_iv_5) ImageView highlightIv5;
    @Bind(R.id.highlight_iv_6) ImageView highlightIv6;
    @Bind(R.id.highlight_iv_7) ImageView highlightIv7;
    @Bind(R.id.highlight_iv_8) ImageView highlightIv8;
    @Bind(R.id.highlight_iv_9) ImageView highlightIv9;
    @Bind(R.id.tv_desc) TextView tvDesc;
    @Bind(R.id.appointment) ImageView appointment;
    @Bind(R.id.create_order) Button create_order;
    @Bind(R.id.vender_name) TextView venderName;
    @Bind(R.id.tel) TextView tel;
    @Bind(R.id.contact_name) TextView contactName;
    @Bind(R.id.vender_address) TextView venderAddress;
    @Bind(R.id.deposit) Button deposit;
    @Bind(R.id.ht1) TextView ht1;
    @Bind(R.id.ht2) TextView ht2;
    @Bind(R.id.ht3) TextView ht3;
    @Bind(R.id.ht4) TextView ht4;
    @Bind(R.id.ht5) TextView ht5;
    @Bind(R.id.ht6) TextView ht6;
    @Bind(R.id.ht7) TextView ht7;
    @Bind(R.id.ht8) TextView ht8;
    @Bind(R.id.ht9) TextView ht9;
    @Bind(R.id.collect) ImageView collect;
    @Bind(R.id.series) TextView series;

    /**
     * Car id from TAG_ID; the detail, booking and collect requests all send it as the car
     * identifier.
     */
    private String id;

    @Override
    protected void onCreate() {
        setContentView(R.layout.car_detail_layout);
        ButterKnife.bind(this);
        // In manage mode the order button replaces the booking and deposit buttons, and the
        // commission row shows TAG_COMMISSION with the 元 suffix, e.g. "500" shows as 500元;
        // otherwise the order button and commission row are hidden and deposit keeps its layout
        // visibility.
        manageMode = getIntent().getBooleanExtra(TAG_MANAGE_MODE, false);
        if (manageMode) {
            create_order.setText("选中该车");
            create_order.setVisibility(View.VISIBLE);
            appointment.setVisibility(View.GONE);
            deposit.setVisibility(View.GONE);
            commission_view.setVisibility(View.VISIBLE);
            commission.setText(getIntent().getStringExtra(TAG_COMMISSION) + "元");
        } else {
            create_order.setVisibility(View.GONE);
            appointment.setVisibility(View.VISIBLE);
            commission_view.setVisibility(View.GONE);
        }
        id = getIntent().getStringExtra(TAG_ID);
        // The passed title shows at once; getData falls back to the brand name only if this leaves
        // the title empty.
        title.setText(getIntent().getStringExtra(TAG_TITLE));
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired, because unregistering a receiver that was never registered throws.
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.teldavo.easycar.base.ACTION_PAY");
        registerReceiver(payReceiver,filter);
        // The request is asynchronous, so bean and the detail fields stay unset until the response
        // arrives.
        getData();
    }

    @Override protected void onDestroy() {
        // Drops the receiver registered in onCreate so the system does not report it as leaked
        // when the activity goes away.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    /**
     * Posts the car id and the logged-in mobile number as JSON and fills the screen only when the
     * reply status is "0"; any other status leaves the views as laid out. The reply goes into bean
     * before anything else so the click handlers can read it.
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("id", id);
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        new JsonManager(context, JsonID.ID_CARINFO, jo.toString(), new MyBaseJsonHttpResponseHandler<CarInfoBean>(context) {
            @Override public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CarInfoBean response) {
                if (response.status.equals("0")) {
                    bean = response;
                    CarInfoBean.CarInfoData data = response.data;
                    // The indicator is attached after the adapter is set because it reads the
                    // pager's adapter.
                    adapter = new CarImageAdapter(CarDetailActivity.this.context, data.carPicList);
                    viewpager.setAdapter(adapter);
                    indicator.setViewPager(viewpager);
                    // collectState "0" means not collected and any other value counts as
                    // collected; collectStatus seeds the toggle used by onCollect.
                    if (data.collectState.equals("0")) {
                        collectStatus = false;
                        collect.setImageResource(R.drawable.uncollect);
                    } else {
                        collectStatus = true;
                        collect.setImageResource(R.drawable.collect);
                    }
                    CarInfoBean.CarInfoData.CarDetailItem detail = data.carDetails;
                    brand.setText(detail.brandName);
                    if (title.getText().toString().isEmpty()) {
                        title.setText(detail.brandName);
                    }
                    String seriesName = detail.seriesName;
                    // Drops a leading copy of the brand name from the series, e.g. brand "AB" with
                    // series "AB X5" shows " X5" with its space kept; a series without that prefix
                    // is shown unchanged.
                    if (seriesName.startsWith(detail.brandName)) {
                        seriesName = seriesName.substring(detail.brandName.length());
                    }
                    series.setText(seriesName);
                    model.setText(detail.modelName);
                    // carType "0" hides the licence, mileage and transfer rows and uses the first
                    // pair of labels; any other type fills those rows, mileage as drivingRange
                    // plus 万公里, e.g. "3.5" shows 3.5万公里.
                    if (data.carType.equals("0")) { // 新车
                        distance_view.setVisibility(View.GONE);
                        license_date_view.setVisibility(View.GONE);
                        transfer_view.setVisibility(View.GONE);
                        price_tag.setText("指导价");
                        specialOfferState_tag.setText("团购车");
                    } else {
                        licYear.setText(detail.licenceTime);
                        distance.setText(detail.drivingRange + "万公里");
                        transfer.setText(detail.transferTime);
                        price_tag.setText("上牌价");
                        specialOfferState_tag.setText("特价车");
                    }
                    color.setText(data.carColorname);
                    // carColorId must be a string Color.parseColor accepts, such as "#FF0000";
                    // anything else throws IllegalArgumentException, which is caught so only the
                    // swatch keeps its layout colour.
                    try {
                        canvas.setBackgroundColor(Color.parseColor(data.carColorId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Prices get the 万 unit appended, e.g. "12.8" shows 12.8万; onCreateOrder later
                    // forwards this displayed text with the suffix.
                    price.setText(detail.price + "万");
                    fixed_price.setText(data.fixedPrice + "万");
                    // specialOfferState "1" shows the divider line; below, bargainState "1" picks
                    // the negotiable label and any other value the fixed-price label.
                    if (data.specialOfferState.equals("1")) {
                        specialOfferState_line.setVisibility(View.VISIBLE);
                    } else {
                        specialOfferState_line.setVisibility(View.GONE);
                    }
                    if (data.bargainState.equals("1")) {
                        fixed_price_tag.setText("可议价");
                    } else {
                        fixed_price_tag.setText("一口价");
                    }
                    tvDesc.setText(data.carContect);
                    venderName.setText(data.merchantName);
                    venderAddress.setText(data.merchantAddress);
                    contactName.setText(data.name);
                    tel.setText(data.phone);
                    // Kept in phone so onTel dials it without reading the tel view.
                    phone = data.phone;
                    // The city name comes from the local nor_city table, taking the first row
                    // whose Id equals cityId.
                    Query<nor_city> query = getnor_cityDao().queryBuilder().where(nor_cityDao.Properties.Id.eq(data.cityId)).build();
                    String strCity = query.list().get(0).getName();
                    city.setText(strCity);

                    // configureIds is read one character per highlight slot, in the order of the
                    // arrays below: '0' gives the normal icon and black caption, any other
                    // character the press icon and gold caption. For "100000001" slots 1 and 9
                    // light up; slots past the string's length keep their layout state.
                    CharSequence cs = data.configureIds;
                    ImageView[] hl = new ImageView[]{
                        highlightIv1, highlightIv2, highlightIv3, highlightIv4, highlightIv5,
                        highlightIv6, highlightIv7, highlightIv8, highlightIv9
                    };
                    int[] normals = new int[]{
                        R.drawable.h1_normal, R.drawable.h2_normal, R.drawable.h3_normal,
                        R.drawable.h4_normal, R.drawable.h5_normal, R.drawable.h6_normal,
                        R.drawable.h7_normal, R.drawable.h8_normal, R.drawable.h9_normal
                    };
                    int[] press = new int[]{
                        R.drawable.h1_press, R.drawable.h2_press, R.drawable.h3_press,
                        R.drawable.h4_press, R.drawable.h5_press, R.drawable.h6_press,
                        R.drawable.h7_press, R.drawable.h8_press, R.drawable.h9_press
                    };
                    TextView[] ht = new TextView[]{
                        ht1, ht2, ht3, ht4, ht5, ht6, ht7, ht8, ht9
                    };
                    for (int i = 0; i < cs.length(); i++) {
                        if (cs.charAt(i) == '0') {
                            hl[i].setImageResource(normals[i]);
                            ht[i].setTextColor(getResources().getColor(R.color.black));
                        } else {
                            hl[i].setImageResource(press[i]);
                            ht[i].setTextColor(getResources().getColor(R.color.gold));
                        }
                    }
                }
            }
        });
    }

    /**
     * Pages one ImageView per carPicList entry and, on tap, opens BigPictureActivity with the
     * whole URL list and the tapped position.
     */
    class CarImageAdapter extends PagerAdapter {
        Context context;
        List<CarInfoBean.CarInfoData.CarPicItem> data;
        /**
         * Filled once in the constructor in carPicList order, so a page index is also an index
         * into this list.
         */
        ArrayList<String> imageList = new ArrayList<>();

        public CarImageAdapter(Context context, List<CarInfoBean.CarInfoData.CarPicItem> data) {
            this.context = context;
            this.data = data;
            for (int i = 0; i < data.size(); i++) {
                imageList.add(data.get(i).carImage);
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(context);
            // displayImage loads the URL into iv in the background, so the view is added to the
            // pager before its picture appears.
            ImageLoader.getInstance().displayImage(data.get(position).carImage, iv);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((ViewPager) container).addView(iv, 0);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(CarDetailActivity.this, BigPictureActivity.class);
                    intent.putStringArrayListExtra("com.teldavo.cymerchant.views.TAG_LIST", imageList);
                    // position is captured per page, so each page opens the viewer at its own
                    // index.
                    intent.putExtra("TAG_INDEX", position);
                    startActivity(intent);
                }
            });
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }

    CarImageAdapter adapter;
    CarInfoBean bean;

    /**
     * Reaches the DAO through the application's shared DaoSession; the application context must be
     * a MyApplication or the cast fails.
     */
    private nor_cityDao getnor_cityDao() {
        return ((MyApplication)context.getApplicationContext()).getDaoSession().getNor_cityDao();
    }

    /**
     * Opens the booking form only when bean says this user has not booked the car (mineState "0");
     * otherwise only a toast is shown. It reads bean, so it relies on getData having succeeded.
     */
    @OnClick(R.id.appointment)
    public void onAppoint(View v) {
        if (bean.data.mineState.equals("0")) {
            appoint(false);
        } else {
            ToastHelper.show(context, "您已预约过该车");
        }
    }

    /**
     * Shows a contact form for name, phone and sex and hands the input to lineBook; pay is passed
     * through so a successful booking can go straight to payment.
     */
    private void appoint(final boolean pay) {
        View view = LayoutInflater.from(context).inflate(R.layout.contact_layout, null, false);
        final EditText etName = ButterKnife.findById(view, R.id.et_name);
        final EditText etPhone = ButterKnife.findById(view, R.id.et_phone);
        final Button male = ButterKnife.findById(view, R.id.male);
        final Button female = ButterKnife.findById(view, R.id.female);
        // A one-element array lets the anonymous listener change the choice, since a captured
        // local must be effectively final; it starts as male and each tap on sexView toggles it
        // and swaps which button is highlighted.
        final boolean[] isMale = {true};
        View sexView = ButterKnife.findById(view, R.id.sex_view);
        sexView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isMale[0] = !isMale[0];
                if (isMale[0]) {
                    male.setTextColor(Color.WHITE);
                    female.setTextColor(Color.parseColor("#808080"));
                    male.setBackgroundResource(R.drawable.type_left);
                    female.setBackgroundResource(0);
                } else {
                    female.setTextColor(Color.WHITE);
                    male.setTextColor(Color.parseColor("#808080"));
                    female.setBackgroundResource(R.drawable.type_right);
                    male.setBackgroundResource(0);
                }
            }
        });
        // The positive button gets a null listener here and a new one in onShow, because
        // AlertDialog's default button handling dismisses on any tap; this way the form closes
        // only when lineBook accepts the input.
        final AlertDialog d = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
            .setTitle("我的联系方式")
            .setView(view)
            .setPositiveButton("确定", null)
            .setNegativeButton("取消", null)
            .create();
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override public void onShow(final DialogInterface dialog) {
                Button b = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Sex is sent as "0" for male and "1" for female.
                        if (lineBook(etName.getText().toString(), etPhone.getText().toString(), (isMale[0] ? "0" : "1"), pay)) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        d.show();
    }

    /**
     * Returns false without a request when name or phone is empty, keeping the form open.
     * Otherwise it posts the booking and returns true at once, before the server answers, so the
     * form closes even if the booking is then refused.
     */
    private boolean lineBook(String name, String phoneNo, String sex, final boolean pay) {
        if (name.isEmpty() || phoneNo.isEmpty()) {
            ToastHelper.show(this, "输入不完整");
            return false;
        }
        JsonObject jo = new JsonObject();
        jo.addProperty("carId", id);
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("payMentState", "0");
        jo.addProperty("name", name);
        jo.addProperty("phoneNo", phoneNo);
        jo.addProperty("sex", sex);
        new JsonManager(context, JsonID.ID_LINEBOOKINGBUYCAR, jo.toString(), new MyBaseJsonHttpResponseHandler<CreateNewBuyCarBean>(context) {
            @Override public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final CreateNewBuyCarBean response) {
                ToastHelper.show(CarDetailActivity.this.context, response.info);
                // A refused booking only shows the server's message.
                if (!response.status.equals("0")) return;
                // After booking with pay set, the payment dialog opens using the new orderId from
                // the response, which is kept so a later deposit tap pays it. A plain booking
                // closes the screen.
                if (pay) {
                    bean.data.mineState = "1";
                    bean.data.orderId = response.data.get("orderId");
                    View view = LayoutInflater.from(CarDetailActivity.this.context).inflate(R.layout.pay_layout, null, false);
                    final View check_mark_wechat = ButterKnife.findById(view, R.id.check_mark_wechat);
                    final View check_mark_alipay = ButterKnife.findById(view, R.id.check_mark_alipay);
                    final TextView total_price = (TextView)ButterKnife.findById(view, R.id.total_price);
                    // The amount is series_level_id times 1000, e.g. "3" gives 3000 and the label
                    // "总计 3000"; the pay button gets the number back by splitting this label on
                    // the space and taking the second part.
                    int price = Integer.parseInt(bean.data.series_level_id) * 1000;
                    total_price.setText("总计 " + price);
                    Button pay = (Button)ButterKnife.findById(view, R.id.pay);
                    final View wechat = ButterKnife.findById(view, R.id.wechat);
                    final View alipay = ButterKnife.findById(view, R.id.alipay);
                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            boolean goWechatPay = false;
                            boolean goAliPay = false;
                            // The row toggles below hide the other row while one is marked, so
                            // normally at most one check mark is visible; if both were, payAlipay
                            // would run because it is tested first.
                            if (check_mark_wechat.getVisibility() == View.VISIBLE) {
                                goWechatPay = true;
                            }
                            if (check_mark_alipay.getVisibility() == View.VISIBLE) {
                                goAliPay = true;
                            }
                            if (!goWechatPay && !goAliPay) {
                                ToastHelper.show(CarDetailActivity.this.context, "请选择付款方式");
                            } else if (goAliPay) {
                                // alipay
                                PayHelper.newInstance(CarDetailActivity.this).payAlipay("买车订单", "2|0", total_price.getText().toString().split(" ")[1], response.data.get("orderId"));
                            } else {
                                // wechat
                                JsonObject jo = new JsonObject();
                                jo.addProperty("orderNo", response.data.get("orderId"));
                                jo.addProperty("payMoney", total_price.getText().toString().split(" ")[1]);
                                jo.addProperty("payType", "2");
                                jo.addProperty("goldNum", "0");
                                jo.addProperty("mobileNo", LoginHelper.getMobile());
                                // This route first asks the server for a prepay order and passes
                                // its prepayId, nonceStr, timeStamp and sign to payWechat only
                                // when that reply's status is "0"; otherwise it toasts the reply's
                                // info.
                                new JsonManager(CarDetailActivity.this.context, JsonID.ID_GETMALLWEIXINPAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(CarDetailActivity.this.context) {
                                    @Override public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                                        if (response.status.equals("0")) {
                                            PayHelper.newInstance(CarDetailActivity.this).payWechat(CarDetailActivity.this.context, response.object.prepayId, response.object.nonceStr, response.object.timeStamp, response.object.sign);
                                        } else {
                                            ToastHelper.show(CarDetailActivity.this, response.info);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    // Tapping a row toggles its own check mark, hiding the other row while marked
                    // and showing it again when unmarked.
                    wechat.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            if (check_mark_wechat.getVisibility() == View.INVISIBLE) {
                                check_mark_wechat.setVisibility(View.VISIBLE);
                                alipay.setVisibility(View.GONE);
                            } else {
                                check_mark_wechat.setVisibility(View.INVISIBLE);
                                alipay.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    alipay.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            if (check_mark_alipay.getVisibility() == View.INVISIBLE) {
                                check_mark_alipay.setVisibility(View.VISIBLE);
                                wechat.setVisibility(View.GONE);
                            } else {
                                check_mark_alipay.setVisibility(View.INVISIBLE);
                                wechat.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // There is no positive button: payment starts only from the pay button inside
                    // the view, and nothing here dismisses the dialog after it.
                    new AlertDialog.Builder(new ContextThemeWrapper(CarDetailActivity.this.context, android.R.style.Theme_Holo_Light))
                        .setTitle("选择付款方式")
                        .setView(view)
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
                } else {
                    finish();
                }
            }
        });
        return true;
    }

    /**
     * Closes the screen on the pay broadcast; the action check repeats the filter set in onCreate.
     */
    BroadcastReceiver payReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.teldavo.easycar.base.ACTION_PAY")) {
                finish();
            }
        }
    };

    /**
     * Forwards the displayed texts and the catalogue ids from bean to CreateUsedCarOrderActivity,
     * started for a result so onActivityResult can close this screen when it returns RESULT_OK.
     * The text extras keep their display form, e.g. TAG_DRIVE_MILE like 3.5万公里; for a new car
     * these rows are never filled here, so they carry whatever the layout holds.
     */
    @OnClick(R.id.create_order)
    public void onCreateOrder(View v) {
        Intent intent = new Intent(context, CreateUsedCarOrderActivity.class);
        intent.putExtra(TAG_PICTURE, getIntent().getStringExtra(TAG_PICTURE));
        intent.putExtra("TAG_BRAND", brand.getText().toString());
        intent.putExtra("TAG_SERIES", series.getText().toString());
        intent.putExtra("TAG_LIC_TIME", licYear.getText().toString());
        intent.putExtra("TAG_MODEL", model.getText().toString());
        intent.putExtra("TAG_DRIVE_MILE", distance.getText().toString());
        intent.putExtra("TAG_PRICE", price.getText().toString());
        intent.putExtra("TAG_CAR_ID", id);
        intent.putExtra("TAG_MODEL_ID", bean.data.norModelId);
        intent.putExtra("TAG_BRAND_ID", bean.data.norBrandId);
        intent.putExtra("TAG_SERIES_ID", bean.data.norSeriesId);
        intent.putExtra("TAG_SERIES_LEVEL_ID", bean.data.series_level_id);
        intent.putExtra("TAG_COMMISSION", bean.data.commission);
        startActivityForResult(intent, REQUEST_CODE_CREATE_ORDER);
    }

    private static final int REQUEST_CODE_CREATE_ORDER = 0;

    private String phone;
    /**
     * Set once in onCreate from TAG_MANAGE_MODE.
     */
    private boolean manageMode;
    @Bind(R.id.distance_view) View distance_view;
    @Bind(R.id.license_date_view) View license_date_view;
    @Bind(R.id.transfer_view) View transfer_view;
    @Bind(R.id.transfer) TextView transfer;
    @Bind(R.id.commission) TextView commission;
    @Bind(R.id.commission_view) View commission_view;
    @Bind(R.id.fixed_price) TextView fixed_price;
    @Bind(R.id.specialOfferState) TextView specialOfferState;
    @Bind(R.id.price_tag) TextView price_tag;
    @Bind(R.id.specialOfferState_tag) TextView specialOfferState_tag;
    @Bind(R.id.fixed_price_tag) TextView fixed_price_tag;
    @Bind(R.id.specialOfferState_line) View specialOfferState_line;

    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
     * permission is needed.
     */
    @Nullable
    @OnClick(R.id.tel)
    public void onTel(View v) {
        Intent dial = new Intent();
        dial.setAction(Intent.ACTION_DIAL);
        dial.setData(Uri.parse("tel:" +  phone));
        startActivity(dial);
    }

    /** Shares what the screen shows of the car, with its first photo (attached, and as the link). */
    @OnClick(R.id.share)
    public void onShare() {
        // Uses the first photo, so carPicList must not be empty; the text joins brand, series and
        // model with spaces and appends label and price with none, e.g. "AB  X5 M1 上牌价12.8万" when
        // the series kept a leading space.
        String photo = bean.data.carPicList.get(0).carImage;
        ShareHelper.newInstance(this).share(brand.getText() + " " + series.getText() + " " + model.getText() + " "
                + price_tag.getText() + price.getText(), photo, photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the order screen started with REQUEST_CODE_CREATE_ORDER closes
        // this one; a cancel returns here.
        if (requestCode == REQUEST_CODE_CREATE_ORDER && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Decides from bean: state "1" or "2" only shows a toast. Otherwise a user who has not booked
     * (mineState "0") goes through the booking form with pay set, and one who has booked gets the
     * payment dialog directly.
     */
    @OnClick(R.id.deposit)
    public void payDeposit(View v) {
        if (bean.data.state.equals("1")) {
            ToastHelper.show(this, "您已支付过订金");
        } else if (bean.data.state.equals("2")) {
            ToastHelper.show(this, "您下手晚了, 换辆试试吧");
        } else if (bean.data.mineState.equals("0")) {
            appoint(true);
        } else {
            // Same payment dialog and series_level_id-based amount as the paid booking in
            // lineBook, except that both payment routes use the orderId held in bean.
            View view = LayoutInflater.from(context).inflate(R.layout.pay_layout, null, false);
            final View check_mark_wechat = ButterKnife.findById(view, R.id.check_mark_wechat);
            final View check_mark_alipay = ButterKnife.findById(view, R.id.check_mark_alipay);
            final TextView total_price = (TextView)ButterKnife.findById(view, R.id.total_price);
            int price = Integer.parseInt(bean.data.series_level_id) * 1000;
            total_price.setText("总计 " + price);
            Button pay = (Button)ButterKnife.findById(view, R.id.pay);
            final View wechat = ButterKnife.findById(view, R.id.wechat);
            final View alipay = ButterKnife.findById(view, R.id.alipay);
            pay.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    boolean goWechatPay = false;
                    boolean goAliPay = false;
                    if (check_mark_wechat.getVisibility() == View.VISIBLE) {
                        goWechatPay = true;
                    }
                    if (check_mark_alipay.getVisibility() == View.VISIBLE) {
                        goAliPay = true;
                    }
                    if (!goWechatPay && !goAliPay) {
                        ToastHelper.show(CarDetailActivity.this.context, "请选择付款方式");
                    } else if (goAliPay) {
                        // alipay
                        PayHelper.newInstance(CarDetailActivity.this).payAlipay("买车订单", "2|0", total_price.getText().toString().split(" ")[1], CarDetailActivity.this.bean.data.orderId);
                    } else {
                        // wechat
                        JsonObject jo = new JsonObject();
                        jo.addProperty("orderNo", CarDetailActivity.this.bean.data.orderId);
                        jo.addProperty("payMoney", total_price.getText().toString().split(" ")[1]);
                        jo.addProperty("payType", "2");
                        jo.addProperty("goldNum", "0");
                        jo.addProperty("mobileNo", LoginHelper.getMobile());
                        new JsonManager(CarDetailActivity.this.context, JsonID.ID_GETMALLWEIXINPAYORDER, jo.toString(), new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(CarDetailActivity.this.context) {
                            @Override public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                                if (response.status.equals("0")) {
                                    PayHelper.newInstance(CarDetailActivity.this).payWechat(CarDetailActivity.this.context, response.object.prepayId, response.object.nonceStr, response.object.timeStamp, response.object.sign);
                                } else {
                                    ToastHelper.show(CarDetailActivity.this, response.info);
                                }
                            }
                        });
                    }
                }
            });
            wechat.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (check_mark_wechat.getVisibility() == View.INVISIBLE) {
                        check_mark_wechat.setVisibility(View.VISIBLE);
                        alipay.setVisibility(View.GONE);
                    } else {
                        check_mark_wechat.setVisibility(View.INVISIBLE);
                        alipay.setVisibility(View.VISIBLE);
                    }
                }
            });
            alipay.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (check_mark_alipay.getVisibility() == View.INVISIBLE) {
                        check_mark_alipay.setVisibility(View.VISIBLE);
                        wechat.setVisibility(View.GONE);
                    } else {
                        check_mark_alipay.setVisibility(View.INVISIBLE);
                        wechat.setVisibility(View.VISIBLE);
                    }
                }
            });
            new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light))
            .setTitle("选择付款方式")
            .setView(view)
            .setNegativeButton("取消", null)
            .create()
            .show();
        }
    }

    /**
     * Tracks whether this car is in the user's favourites; seeded from collectState in getData and
     * flipped only after a request succeeds.
     */
    boolean collectStatus = false;
    @OnClick(R.id.collect)
    public void onCollect() {
        // Without a login only the login prompt is shown and no request is sent.
        if (!LoginHelper.hasLogin()) {
            LoginHelper.askForLogin(context);
        } else {
            JsonObject jo = new JsonObject();
            jo.addProperty("id",id);
            jo.addProperty("mobileNo",LoginHelper.getMobile());
            // The endpoint follows the current state: collect when not collected, cancel when
            // collected.
            JsonID jid = JsonID.ID_COLLECTCAR;
            if (collectStatus) {
                jid = JsonID.ID_CANCLECOLLECTCAR;
            }
            new JsonManager(context, jid, jo.toString(), new MyBaseJsonHttpResponseHandler<BaseBean>(context) {
                @Override public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
                    ToastHelper.show(CarDetailActivity.this, response.info);
                    // The server message is toasted either way; only status "0" flips the flag and
                    // the icon, so a failed request leaves both as they were.
                    if (response.status.equals("0")) {
                        collectStatus = !collectStatus;
                        if (collectStatus) {
                            collect.setImageResource(R.drawable.collect);
                        } else {
                            collect.setImageResource(R.drawable.uncollect);
                        }
                    }
                }
            });
        }
    }
}
