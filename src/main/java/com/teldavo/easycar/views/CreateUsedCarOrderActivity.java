/*
 * Lets a user fill in a buyer order for a used or new car and, for some order kinds, pay a
 * deposit. onCreate reads the car and the mode from Intent extras and shows either the used-car or
 * the new-car panel; for a new car, checkState fetches in-stock quotes into a PriceAdapter list,
 * and picking a row sets carId. The submit button routes on managerMode, used and whether a
 * concrete car exists to one of seven request builders, which share the name, phone, sex, filter
 * and colour fields. Orders that need a deposit reveal payLayout, whose pay button uses the
 * orderId and deposit set earlier. A broadcast receiver and the colour picker's results feed back
 * into the same fields.
 */
package com.teldavo.easycar.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.CheckCarStateBean;
import com.teldavo.easycar.bean.CreateNewBuyCarBean;
import com.teldavo.easycar.bean.CreateOldBuyCarnyBean;
import com.teldavo.easycar.bean.GetSceneWeixinPayOrderBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.pay.PayHelper;
import com.teldavo.easycar.utils.EditorAssert;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.teldavo.easycar.widget.ExpandableHeightListView;
import com.teldavo.easycar.widget.ToggleableRadioButton;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * The annotated fields are filled by the binder inside onCreate, so none of them may be touched
 * before ButterKnife.bind runs.
 */
public class CreateUsedCarOrderActivity extends BaseActivity {

    @Bind(R.id.title) TextView title;
    @Bind(R.id.picture) ImageView picture;
    @Bind(R.id.brand) TextView brand;
    @Bind(R.id.serial) TextView serial;
    @Bind(R.id.model) TextView model;
    @Bind(R.id.time) TextView time;
    @Bind(R.id.drive_distance) TextView driveDistance;
    @Bind(R.id.price) TextView carPrice;

    @Bind(R.id.et_custom) EditText etCustom;
    @Bind(R.id.custom) RelativeLayout custom;
    @Bind(R.id.et_tel) EditText etTel;
    @Bind(R.id.tel) RelativeLayout tel;
    @Bind(R.id.et_price) EditText etPrice;
    @Bind(R.id.price_layout) RelativeLayout price_layout;
    @Bind(R.id.btn_ok) Button btnOk;

    @Bind(R.id.create_order_layout) LinearLayout createOrderLayout;

    @Bind(R.id.check_mark_wechat) View checkMarkWechat;
    @Bind(R.id.wechat) LinearLayout wechat;
    @Bind(R.id.check_mark_alipay) View checkMarkAlipay;
    @Bind(R.id.alipay) LinearLayout alipay;
    @Bind(R.id.total_price) TextView totalPrice;
    @Bind(R.id.pay) Button pay;
    @Bind(R.id.pay_layout) LinearLayout payLayout;

    @Bind(R.id.new_brand_name) TextView brandName;
    @Bind(R.id.new_serial_name) TextView serialName;
    @Bind(R.id.new_model_name) TextView modelName;
    @Bind(R.id.price1) TextView price1;
    @Bind(R.id.price2) TextView price2;
    @Bind(R.id.commission) TextView commission;

    @Bind(R.id.used_layout) RelativeLayout usedLayout;
    @Bind(R.id.new_layout) RelativeLayout newLayout;

    @Bind(R.id.car_tag) TextView carTag;
    @Bind(R.id.person_tag) TextView personTag;

    @Bind(R.id.color_layout) View colorLayout;
    @Bind(R.id.et_out_color) TextView etOutColor;
    @Bind(R.id.et_inner_color) TextView etInnerColor;

    @Bind(R.id.tv_no_product_warning) TextView tv_no_product_warning;
    @Bind(R.id.used_car_info_layout) LinearLayout usedCarInfoLayout;

    @Bind(R.id.commission_tag) TextView commissionTag;
    @Bind(R.id.price_list) ExpandableHeightListView priceList;
    @Bind(R.id.custom_layout) View custom_layout;

    @Bind(R.id.in_canvas_up) View in_canvas_up;
    @Bind(R.id.in_canvas_down) View in_canvas_down;
    @Bind(R.id.out_canvas_up) View out_canvas_up;
    @Bind(R.id.out_canvas_down) View out_canvas_down;

    @Bind(R.id.commission_view) View commissionView;
    @Bind(R.id.commission2) TextView tvCommission;
    @Bind(R.id.male) Button male;
    @Bind(R.id.female) Button female;

    /**
     * On the pay action it leaves this screen through backToManager. It receives only between
     * registerReceiver in onCreate and unregisterReceiver in onDestroy, and the action string must
     * match the one added to the filter there.
     */
    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.teldavo.easycar.base.ACTION_PAY")) {
                backToManager();
            }
        }
    };

    /**
     * used picks the used-car or new-car flow, and usedCarExist and newCarExist say whether a
     * concrete car stands behind the order; with managerMode these decide which request onClick
     * sends. newCarExist starts false and becomes true only when checkState finds quotes.
     */
    boolean used = true;
    boolean usedCarExist = true;
    boolean newCarExist = false;
    /**
     * The three ids come from the intent and are sent as norModelId, norSeriesId and norBrandId;
     * modelId also keys the quote query and the colour picker. getStringExtra returns null for a
     * missing extra, which replaces these empty defaults.
     */
    String modelId = "";
    String seriesId = "";
    String brandId = "";
    /**
     * carId comes from the intent for an existing used car, or from the chosen quote row for a new
     * car, and is cleared by onNewLayoutClick; orderId is filled from the server reply of an order
     * that leads to payment.
     */
    String carId = "";
    String orderId = "";
    String licTime = "";
    /**
     * Sent as sex "0" while true and "1" while false; only onSexClick flips it.
     */
    private boolean isMale=true;

    public static final String TAG_USED_CAR = "TAG_USED_CAR";
    public static final String TAG_EXIST = "TAG_EXIST";
    public static final String TAG_PICTURE = "TAG_PICTURE";
    public static final String TAG_BRAND = "TAG_BRAND";
    public static final String TAG_SERIES = "TAG_SERIES";
    public static final String TAG_MODEL = "TAG_MODEL";
    public static final String TAG_LIC_TIME = "TAG_LIC_TIME";
    public static final String TAG_DRIVE_MILE = "TAG_DRIVE_MILE";
    public static final String TAG_PRICE = "TAG_PRICE";
    public static final String TAG_CAR_ID = "TAG_CAR_ID";

    /**
     * Passed to startActivityForResult so onActivityResult can tell the exterior pick (0) from the
     * interior pick (1).
     */
    public static final int REQUEST_CODE_COLOR_OUT = 0;
    public static final int REQUEST_CODE_COLOR_IN = 1;

    public static final String TAG_MANAGER = "TAG_MANAGER";

    /**
     * Ids of the colours chosen in ModelColorActivity; if the user never picks, the requests send
     * them empty.
     */
    String outColorId = "";
    String inColorId = "";

    /**
     * managerMode defaults to true when the extra is absent; false means a personal user, which
     * hides commission and routes submissions to the personal requests.
     */
    boolean managerMode = true;
    /**
     * Filter bounds for a used-car request with no concrete car. The defaults equal the widest
     * bounds the radio handler uses, so with nothing checked the request spans 0–999 for age and
     * 0–9999 for mileage and for price.
     */
    private String carAgeLeft = "0";
    private String carAgeRight = "999";
    private String mileLeft = "0";
    private String mileRight = "9999";
    private String priceLeft = "0";
    private String priceRight = "9999";

    @Override protected void onCreate() {

        // Order matters: the layout must be set before ButterKnife.bind, and binding must finish
        // before any view access below.
        setContentView(R.layout.create_usedcar_order_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldavo.easycar.base.ACTION_PAY");
        registerReceiver(payReceiver, filter);
        used = getIntent().getBooleanExtra(TAG_USED_CAR, true);
        modelId = getIntent().getStringExtra("TAG_MODEL_ID");
        seriesId = getIntent().getStringExtra("TAG_SERIES_ID");
        brandId = getIntent().getStringExtra("TAG_BRAND_ID");
        managerMode = getIntent().getBooleanExtra(TAG_MANAGER, true);
        // Commission labels are shown only to managers.
        if (managerMode) {
            new_car_commission_tag.setVisibility(View.VISIBLE);
            commission.setVisibility(View.VISIBLE);
        } else {
            new_car_commission_tag.setVisibility(View.GONE);
            commission.setVisibility(View.GONE);
        }
        if (used) {
            title.setText("创建二手车订单");
            newLayout.setVisibility(View.GONE);

            // TAG_EXIST defaults to true, so an intent without it is treated as a concrete used
            // car and must then carry the car extras read below.
            usedCarExist = getIntent().getBooleanExtra(TAG_EXIST, true);
            if (usedCarExist) {
                colorLayout.setVisibility(View.GONE);
                time.setText(getIntent().getStringExtra(TAG_LIC_TIME));
                ImageLoader.getInstance().displayImage(getIntent().getStringExtra(TAG_PICTURE), picture);
                driveDistance.setText(getIntent().getStringExtra(TAG_DRIVE_MILE));
                carPrice.setText("￥" + getIntent().getStringExtra(TAG_PRICE));
                carId = getIntent().getStringExtra(TAG_CAR_ID);
                // The deposit is the series level times 1000: a TAG_SERIES_LEVEL_ID of "3" gives
                // 3000, which is shown in totalPrice and later charged by pay.
                seriesLevelId = getIntent().getStringExtra(TAG_SERIES_LEVEL_ID);
                deposit = Integer.parseInt(seriesLevelId) * 1000;
                totalPrice.setText("订金:" + deposit);
                // strCommission is only displayed, and only in manager mode.
                strCommission = getIntent().getStringExtra(TAG_COMMISSION);
                if (managerMode) {
                    commissionView.setVisibility(View.VISIBLE);
                    tvCommission.setText("￥" + strCommission + "元");
                }
            } else {
                // Without a concrete car there is no picture, registration date, mileage or price,
                // so those views are hidden, usedCarInfoLayout is shown, and the deposit label
                // stays without an amount.
                usedCarInfoLayout.setVisibility(View.VISIBLE);
                totalPrice.setText("订金:");
                time.setVisibility(View.GONE);
                driveDistance.setVisibility(View.GONE);
                carPrice.setVisibility(View.GONE);
                picture.setImageResource(R.drawable.default_pic);
            }

            // Brand, series and model names come from the intent in both used branches.
            serial.setText(getIntent().getStringExtra(TAG_SERIES));

            model.setText(getIntent().getStringExtra(TAG_MODEL));

            brand.setText(getIntent().getStringExtra(TAG_BRAND));
        } else {
            // New-car branch: the colour pickers stay visible until checkState's asynchronous
            // reply says whether quotes exist, and until then newCarExist is false.
            title.setText("创建新车订单");
            usedLayout.setVisibility(View.GONE);
            carTag.setVisibility(View.GONE);
            personTag.setVisibility(View.GONE);
            brandName.setText(getIntent().getStringExtra(TAG_BRAND));
            serialName.setText(getIntent().getStringExtra(TAG_SERIES));
            modelName.setText(getIntent().getStringExtra(TAG_MODEL));
            colorLayout.setVisibility(View.VISIBLE);
            checkState();
        }
    }

    @Override protected void onDestroy() {
        // Unregistering before super.onDestroy stops the receiver from calling backToManager on a
        // destroyed activity.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    /**
     * Requests page 1 with up to 500 quotes for modelId. Only a reply with status "0" changes the
     * screen; any other reply leaves newCarExist false and the form in its no-stock state.
     */
    private void checkState() {
        JsonObject jo = new JsonObject();
        jo.addProperty("modelId", modelId);
        jo.addProperty("pageno", 1);
        jo.addProperty("pagesize", 500);

        new JsonManager(context, JsonID.ID_CHECKCARSTATE, jo.toString(),
                new MyBaseJsonHttpResponseHandler<CheckCarStateBean>(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CheckCarStateBean response) {
                        if (response.status.equals("0")) {
                            // A non-empty quote list switches to the in-stock path: the warning
                            // and colour pickers are hidden and the header prices are cleared
                            // until a row is picked.
                            newCarExist = response.data.checkCarBeans.size() > 0;
                            if (newCarExist) {
                                tv_no_product_warning.setVisibility(View.GONE);
                                colorLayout.setVisibility(View.GONE);
                                price1.setText("");
                                price2.setText("");
                                commission.setText("");
                                priceList.setExpanded(true);
                                // personal is passed as !managerMode, so the adapter hides per-row
                                // commission for personal users; the adapter is final so the item
                                // listener can read the tapped row.
                                final PriceAdapter adapter = new PriceAdapter(CreateUsedCarOrderActivity.this.context, 0, response.data.checkCarBeans, response.data.guidPrice, !managerMode);
                                priceList.setAdapter(adapter);

                                priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        // Choosing a row copies its prices and commission into the
                                        // header, hides the list and sets carId, which lets
                                        // onClick submit. showKindPop makes the hint toast appear
                                        // only on the first choice.
                                        price1.setText("优惠价:" + adapter.getItem(position).minPrice + "万");
                                        price2.setText("指导价:" + adapter.guidPrice);
                                        commission.setText(adapter.getItem(position).commission + "元");
                                        priceList.setVisibility(View.GONE);
                                        carId = adapter.getItem(position).carId;
                                        if (showKindPop) {
                                            ToastHelper.show(CreateUsedCarOrderActivity.this, "点击表头可以重新选择报价");
                                            showKindPop = false;
                                        }
                                    }
                                });

                                // The reply's series level sets the deposit, for example "2" gives
                                // 2000.
                                seriesLevelId = response.data.series_level_id;
                                deposit = Integer.parseInt(seriesLevelId) * 1000;
                                totalPrice.setText("订金:" + deposit);
                            } else {
                                // No stock: only the guide price is shown, the commission
                                // placeholder appears for managers only, and newCarExist stays
                                // false, so onClick sends a no-car request.
                                tv_no_product_warning.setVisibility(View.VISIBLE);
                                price1.setText("指导价:" + response.data.guidPrice);
                                price2.setText("");
                                if(managerMode) {
                                    commission.setText("￥--");
                                    commissionTag.setVisibility(View.VISIBLE);
                                } else {
                                    commissionTag.setVisibility(View.GONE);
                                }
                                btnOk.setText("点击预订");
                            }
                        }

                    }
                });
    }

    /**
     * Manager order for a concrete new car picked from the quotes. It needs a non-empty name and a
     * phone that EditorAssert.isValidPhone accepts, but no price. The server's info is toasted in
     * every case, and on status "0" the returned orderId is kept and payLayout is revealed for the
     * deposit.
     */
    private void createNewBuyCary() {
        if (!etCustom.getText().toString().isEmpty()
                && EditorAssert.isValidPhone(etTel.getText().toString())) {
            JsonObject jo = new JsonObject();
            jo.addProperty("carId", carId);
            jo.addProperty("name", etCustom.getText().toString());
            jo.addProperty("phoneNo", etTel.getText().toString());
            // sex is sent as a string flag and payMentState is always "0"; mobileNo is the
            // logged-in user's number from LoginHelper.
            jo.addProperty("sex", isMale ? "0" : "1");
            jo.addProperty("payMentState", "0");
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            new JsonManager(context, JsonID.ID_CREATENEWBUYCARY, jo.toString(),
                    new MyBaseJsonHttpResponseHandler<CreateNewBuyCarBean>(context) {
                        @Override public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                                        CreateNewBuyCarBean response) {
                            ToastHelper.show(CreateUsedCarOrderActivity.this, response.info);
                            if (response.status.equals("0")) {
                                orderId = response.data.get("orderId");
                                payLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            Toast.makeText(context, "输入不完整", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Manager request for a new car with no stock. Besides a name and phone it needs an expected
     * price, and it sends the chosen colour ids; success closes the screen without any payment.
     */
    private void createNewBuyCarn() {
        if (!etCustom.getText().toString().isEmpty()
                && EditorAssert.isValidPhone(etTel.getText().toString()) && !etPrice.getText().toString().isEmpty()) {
            JsonObject jo = new JsonObject();
            jo.addProperty("norModelId", modelId);
            jo.addProperty("norSeriesId", seriesId);
            jo.addProperty("norBrandId", brandId);
            jo.addProperty("name", etCustom.getText().toString());
            jo.addProperty("phoneNo", etTel.getText().toString());
            jo.addProperty("sex", isMale ? "0" : "1");
            jo.addProperty("payMentState", "0");
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("carColorId", outColorId);
            jo.addProperty("interiorColorId", inColorId);
            jo.addProperty("expectPrice", etPrice.getText().toString());
            new JsonManager(context, JsonID.ID_CREATENEWBUYCARN, jo.toString(),
                    new MyBaseJsonHttpResponseHandler<CreateNewBuyCarBean>(context) {
                        @Override public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                                        CreateNewBuyCarBean response) {
                            ToastHelper.show(CreateUsedCarOrderActivity.this, response.info);
                            if (response.status.equals("0")) {
                                finish();
                            }
                        }
                    });
        } else {
            ToastHelper.show(CreateUsedCarOrderActivity.this, "输入不完整");
        }
    }


    /**
     * The personal-mode version of createNewBuyCarn.
     */
    private void createPersonalNewBuyCarn() {
        // Same payload and checks as createNewBuyCarn, differing only in the JsonID; the price is
        // tested first, but all three checks must pass.
        if (!etPrice.getText().toString().isEmpty() && !etCustom.getText().toString().isEmpty() && EditorAssert.isValidPhone(etTel.getText().toString())) {
            JsonObject jo = new JsonObject();
            jo.addProperty("norModelId", modelId);
            jo.addProperty("norSeriesId", seriesId);
            jo.addProperty("norBrandId", brandId);
            jo.addProperty("name", etCustom.getText().toString());
            jo.addProperty("phoneNo", etTel.getText().toString());
            jo.addProperty("sex", isMale ? "0" : "1");
            jo.addProperty("payMentState", "0");
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("carColorId", outColorId);
            jo.addProperty("interiorColorId", inColorId);
            jo.addProperty("expectPrice", etPrice.getText().toString());
            new JsonManager(context, JsonID.ID_CREATEPERSONALNEWBUYCARN, jo.toString(), new MyBaseJsonHttpResponseHandler<CreateNewBuyCarBean>(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CreateNewBuyCarBean response) {
                    ToastHelper.show(CreateUsedCarOrderActivity.this, response.info);
                    if (response.status.equals("0")) {
                        finish();
                    }
                }
            });
        } else {
            ToastHelper.show(CreateUsedCarOrderActivity.this, "输入不完整");
        }
    }

    /**
     * Manager order for a concrete used car: sends carId from the intent with the model ids and
     * the expected price, and on status "0" stores orderId and shows payLayout for the deposit.
     */
    private void createOldBuyCary() {
        if (!etCustom.getText().toString().isEmpty()
                && EditorAssert.isValidPhone(etTel.getText().toString())
                && !etPrice.getText().toString().isEmpty()) {
            JsonObject jo = new JsonObject();
            jo.addProperty("norModelId", modelId);
            jo.addProperty("norSeriesId", seriesId);
            jo.addProperty("norBrandId", brandId);
            jo.addProperty("name", etCustom.getText().toString());
            jo.addProperty("sex", isMale ? "0" : "1");
            jo.addProperty("phoneNo", etTel.getText().toString());
            jo.addProperty("payMentState", "0");
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("carId", carId);
            jo.addProperty("expectPrice", etPrice.getText().toString());
            new JsonManager(context, JsonID.ID_CREATEOLDBUYCARY, jo.toString(),
                    new MyBaseJsonHttpResponseHandler<CreateOldBuyCarnyBean>(context) {
                        @Override public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                                        CreateOldBuyCarnyBean response) {
                            ToastHelper.show(CreateUsedCarOrderActivity.this, response.info);
                            if (response.status.equals("0")) {
                                orderId = response.data.get("orderId");
                                payLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            ToastHelper.show(CreateUsedCarOrderActivity.this, "请输入完善信息后再试");
        }
    }

    /**
     * Manager request for a used car not yet found: sends the ranges set by the rg buttons and the
     * colour ids, and on success returns to the manager screen through backToManager rather than
     * finish.
     */
    private void createOldBuyCarn() {
        if (!etCustom.getText().toString().isEmpty()
                && EditorAssert.isValidPhone(etTel.getText().toString())
                && !etPrice.getText().toString().isEmpty()) {
            JsonObject jo = new JsonObject();
            jo.addProperty("norModelId", modelId);
            jo.addProperty("norSeriesId", seriesId);
            jo.addProperty("norBrandId", brandId);
            jo.addProperty("name", etCustom.getText().toString());
            jo.addProperty("phoneNo", etTel.getText().toString());
            jo.addProperty("sex", isMale ? "0" : "1");
            jo.addProperty("payMentState", "0");
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("minCarAge", carAgeLeft);
            jo.addProperty("maxCarAge", carAgeRight);
            jo.addProperty("minMiles", mileLeft);
            jo.addProperty("maxMiles", mileRight);
            jo.addProperty("minPrice", priceLeft);
            jo.addProperty("maxPrice", priceRight);
            jo.addProperty("expectPrice", etPrice.getText().toString());
            jo.addProperty("carColorId", outColorId);
            jo.addProperty("interiorColorId", inColorId);
            new JsonManager(context, JsonID.ID_CREATEOLDBUYCARN, jo.toString(),
                    new MyBaseJsonHttpResponseHandler<CreateOldBuyCarnyBean>(context) {
                        @Override public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                                        CreateOldBuyCarnyBean response) {
                            ToastHelper.show(CreateUsedCarOrderActivity.this, response.info);
                            if (response.status.equals("0")) {
                                backToManager();
                            }
                        }
                    });
        } else {
            ToastHelper.show(CreateUsedCarOrderActivity.this, "请输入完善信息后再试");
        }
    }

    /**
     * Personal version of createOldBuyCarn with the same payload; success only finishes this
     * screen.
     */
    private void createPersonalOldBuyCarn() {
        if (!etPrice.getText().toString().isEmpty() && !etCustom.getText().toString().isEmpty() && EditorAssert.isValidPhone(etTel.getText().toString())) {
            JsonObject jo = new JsonObject();
            jo.addProperty("norModelId", modelId);
            jo.addProperty("norSeriesId", seriesId);
            jo.addProperty("norBrandId", brandId);
            jo.addProperty("name", etCustom.getText().toString());
            jo.addProperty("phoneNo", etTel.getText().toString());
            jo.addProperty("sex", isMale ? "0" : "1");
            jo.addProperty("payMentState", "0");
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("minCarAge", carAgeLeft);
            jo.addProperty("maxCarAge", carAgeRight);
            jo.addProperty("minMiles", mileLeft);
            jo.addProperty("maxMiles", mileRight);
            jo.addProperty("minPrice", priceLeft);
            jo.addProperty("maxPrice", priceRight);
            jo.addProperty("expectPrice", etPrice.getText().toString());
            jo.addProperty("carColorId", outColorId);
            jo.addProperty("interiorColorId", inColorId);
            new JsonManager(context, JsonID.ID_CREATEPERSONALOLDBUYCARN, jo.toString(), new MyBaseJsonHttpResponseHandler<CreateOldBuyCarnyBean>(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CreateOldBuyCarnyBean response) {
                    ToastHelper.show(CreateUsedCarOrderActivity.this, response.info);
                    if (response.status.equals("0")) {
                        finish();
                    }
                }
            });
        } else {
            ToastHelper.show(CreateUsedCarOrderActivity.this, "请输入完善信息后再试");
        }
    }

    /**
     * Routing is decided by three flags: managerMode, used, and whether a concrete car exists.
     * Personal users who order an existing car always go through lineBook. A new car in stock is
     * ordered on the chosen quote's car, so a quote must be chosen first.
     */
    @OnClick(R.id.btn_ok) public void onClick() {
        // carId is empty until a row is picked in checkState's list and is emptied again by
        // onNewLayoutClick; for a used car it comes from the intent and is not checked here.
        if (!used && newCarExist && carId.isEmpty()) {
            ToastHelper.show(this, "请选择报价");
            return;
        }
        if (managerMode) {
            // Of the manager branches, createOldBuyCary and createNewBuyCary reveal the payment
            // panel; the other two end the screen.
            if (used) {
                if (usedCarExist) {
                    createOldBuyCary();
                } else {
                    createOldBuyCarn();
                }
            } else {
                if (newCarExist) {
                    createNewBuyCary();
                } else {
                    createNewBuyCarn();
                }
            }
        } else {
            // Personal users with a concrete car book it and then pay through lineBook; without
            // one they file a request that finishes the screen.
            if (used) {
                if (usedCarExist) {
                    lineBook();
                } else {
                    createPersonalOldBuyCarn();
                }
            } else {
                if (newCarExist) {
                    lineBook();
                } else {
                    createPersonalNewBuyCarn();
                }
            }
        }
    }

    /**
     * 现车预订
     **/
    private void lineBook() {
        // Books the concrete car in carId for a personal user, needing only a name and a valid
        // phone. On status "0" it keeps orderId, recomputes the deposit and shows payLayout.
        if (!etCustom.getText().toString().isEmpty()
                && EditorAssert.isValidPhone(etTel.getText().toString())) {
            JsonObject jo = new JsonObject();
            jo.addProperty("carId", carId);
            jo.addProperty("mobileNo", LoginHelper.getMobile());
            jo.addProperty("payMentState", "0");
            jo.addProperty("name", etCustom.getText().toString());
            jo.addProperty("phoneNo", etTel.getText().toString());
            jo.addProperty("sex", isMale ? "0" : "1");
            new JsonManager(context, JsonID.ID_LINEBOOKINGBUYCAR, jo.toString(),
                    new MyBaseJsonHttpResponseHandler<CreateNewBuyCarBean>(context) {
                        @Override public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
                                                        CreateNewBuyCarBean response) {
                            ToastHelper.show(CreateUsedCarOrderActivity.this.context, response.info);
                            if (response.status.equals("0")) {
                                orderId = response.data.get("orderId");
                                // Recomputed here because for a new car seriesLevelId arrives with
                                // checkState's reply rather than with the intent; for example "4"
                                // gives 4000.
                                deposit = Integer.parseInt(seriesLevelId) * 1000;
                                totalPrice.setText("订金:" + deposit);
                                payLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            ToastHelper.show(CreateUsedCarOrderActivity.this, "输入不完整");
        }
    }

    /**
     * Three groups of three buttons set the age (rg1), mileage (rg2) and price (rg3) bounds sent
     * by the no-car used-car requests. Checking an option sets its range, and unchecking any
     * option in a group resets that whole group to its default, so the last tap in a group decides
     * its bounds.
     */
    @OnClick({
            R.id.rg1_1, R.id.rg1_2, R.id.rg1_3,
            R.id.rg2_1, R.id.rg2_2, R.id.rg2_3,
            R.id.rg3_1, R.id.rg3_2, R.id.rg3_3,

    }) public void onClick(ToggleableRadioButton v) {
        switch (v.getId()) {
            case R.id.rg1_1:
                // Example: checking rg1_2 gives carAgeLeft "2" and carAgeRight "5"; unchecking it
                // restores 0 to 999.
                if (v.isChecked()) {
                    carAgeLeft = "0";
                    carAgeRight = "2";
                } else {
                    carAgeLeft = "0";
                    carAgeRight = "999";
                }
                break;
            case R.id.rg1_2:
                if (v.isChecked()) {
                    carAgeLeft = "2";
                    carAgeRight = "5";
                } else {
                    carAgeLeft = "0";
                    carAgeRight = "999";
                }
                break;
            case R.id.rg1_3:
                if (v.isChecked()) {
                    carAgeLeft = "5";
                    carAgeRight = "999";
                } else {
                    carAgeLeft = "0";
                    carAgeRight = "999";
                }
                break;
            // The mileage and price groups use 9999 as their open upper end, where the age group
            // uses 999.
            case R.id.rg2_1:
                if (v.isChecked()) {
                    mileLeft = "0";
                    mileRight = "5";
                } else {
                    mileLeft = "0";
                    mileRight = "9999";
                }
                break;
            case R.id.rg2_2:
                if (v.isChecked()) {
                    mileLeft = "5";
                    mileRight = "10";
                } else {
                    mileLeft = "0";
                    mileRight = "9999";
                }
                break;
            case R.id.rg2_3:
                if (v.isChecked()) {
                    mileLeft = "10";
                    mileRight = "9999";
                } else {
                    mileLeft = "0";
                    mileRight = "9999";
                }
                break;
            case R.id.rg3_1:
                if (v.isChecked()) {
                    priceLeft = "0";
                    priceRight = "10";
                } else {
                    priceLeft = "0";
                    priceRight = "9999";
                }
                break;
            case R.id.rg3_2:
                if (v.isChecked()) {
                    priceLeft = "10";
                    priceRight = "20";
                } else {
                    priceLeft = "0";
                    priceRight = "9999";
                }
                break;
            case R.id.rg3_3:
                if (v.isChecked()) {
                    priceLeft = "20";
                    priceRight = "9999";
                } else {
                    priceLeft = "0";
                    priceRight = "9999";
                }
                break;
        }
    }

    /**
     * Toggles the WeChat check mark between INVISIBLE and VISIBLE and hides the Alipay row while
     * the mark shows, so these taps cannot set both marks at once.
     */
    @OnClick(R.id.wechat) public void wechatPay(View v) {
        if (checkMarkWechat.getVisibility() == View.INVISIBLE) {
            checkMarkWechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.GONE);
        } else {
            checkMarkWechat.setVisibility(View.INVISIBLE);
            alipay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of wechatPay: while the Alipay mark shows, the WeChat row is hidden.
     */
    @OnClick(R.id.alipay) public void alipayPay(View v) {
        if (checkMarkAlipay.getVisibility() == View.INVISIBLE) {
            checkMarkAlipay.setVisibility(View.VISIBLE);
            wechat.setVisibility(View.GONE);
        } else {
            checkMarkAlipay.setVisibility(View.INVISIBLE);
            wechat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the chosen method from the check marks' visibility. orderId and deposit must already
     * be set by a successful order call, because the pay button sits in payLayout, which those
     * calls reveal.
     */
    @OnClick(R.id.pay) public void pay(View v) {
        boolean goWechatPay = false;
        boolean goAliPay = false;
        if (checkMarkWechat.getVisibility() == View.VISIBLE) {
            goWechatPay = true;
        }
        if (checkMarkAlipay.getVisibility() == View.VISIBLE) {
            goAliPay = true;
        }

        if (!goWechatPay && !goAliPay) {
            ToastHelper.show(context, "请选择付款方式");
        } else {
            // Alipay is tested first, so it wins if both marks are visible; the deposit is sent as
            // its decimal string, for example 3000 becomes "3000".
            if (goAliPay) {
                PayHelper.newInstance(CreateUsedCarOrderActivity.this)
                        .payAlipay("买车订单", "2|0", String.valueOf(deposit), orderId);
            } else {
                // WeChat needs a prepay order from the server first; only a reply with status "0"
                // carries the fields passed to PayHelper.payWechat, and any other reply has its
                // info toasted.
                JsonObject jo = new JsonObject();
                jo.addProperty("orderNo", orderId);
                jo.addProperty("payMoney", String.valueOf(deposit));
                jo.addProperty("payType", "2");
                jo.addProperty("goldNum", "0");
                jo.addProperty("mobileNo", LoginHelper.getMobile());
                new JsonManager(context, JsonID.ID_GETMALLWEIXINPAYORDER, jo.toString(),
                        new MyBaseJsonHttpResponseHandler<GetSceneWeixinPayOrderBean>(
                                context) {
                            @Override public void onSuccess(int statusCode, Header[] headers,
                                                            String rawJsonResponse, GetSceneWeixinPayOrderBean response) {
                                if (response.status.equals("0")) {
                                    PayHelper payHelper =
                                            PayHelper.newInstance(CreateUsedCarOrderActivity.this);
                                    payHelper.payWechat(CreateUsedCarOrderActivity.this.context,
                                            response.object.prepayId, response.object.nonceStr,
                                            response.object.timeStamp, response.object.sign);
                                } else {
                                    ToastHelper.show(CreateUsedCarOrderActivity.this, response.info);
                                }
                            }
                        });
            }
        }
    }

    @OnClick(R.id.out_color_view) public void onOutColorClick() {
        // The exterior and interior pickers differ only in TAG_TYPE and the request code, which
        // onActivityResult uses to route the answer.
        Intent intent = new Intent(this, ModelColorActivity.class);
        intent.putExtra("TAG_MODEL_ID", modelId);
        intent.putExtra("TAG_TYPE", true);
        startActivityForResult(intent, REQUEST_CODE_COLOR_OUT);
    }

    @OnClick(R.id.in_color_view) public void onInnerColorClick() {
        Intent intent = new Intent(this, ModelColorActivity.class);
        intent.putExtra("TAG_MODEL_ID", modelId);
        intent.putExtra("TAG_TYPE", false);
        startActivityForResult(intent, REQUEST_CODE_COLOR_IN);
    }

    /**
     * Both picks are handled the same way: store the id, show the name and paint the two swatch
     * halves. A hex value containing a slash is two-tone, so "#FFFFFF/#000000" paints the upper
     * half white and the lower half black, while a single value paints both halves. The RESULT_OK
     * check ignores cancelled picks.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COLOR_OUT && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            outColorId = b.getString("TAG_COLOR_ID");
            String colorName = b.getString("TAG_COLOR");
            etOutColor.setText(colorName);
            String outColorHex = b.getString("TAG_COLOR_HEX");
            String rgbUp = outColorHex;
            String rgbDown = outColorHex;
            if (outColorHex.contains("/")) {
                String[] colors = outColorHex.split("/");
                rgbUp = colors[0];
                rgbDown = colors[1];
            }
            out_canvas_up.setBackgroundColor(Color.parseColor(rgbUp));
            out_canvas_down.setBackgroundColor(Color.parseColor(rgbDown));
        }
        if (requestCode == REQUEST_CODE_COLOR_IN && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            inColorId = b.getString("TAG_COLOR_ID");
            String colorName = b.getString("TAG_COLOR");
            etInnerColor.setText(colorName);
            String inColorHex = b.getString("TAG_COLOR_HEX");
            String rgbUp = inColorHex;
            String rgbDown = inColorHex;
            if (inColorHex.contains("/")) {
                String[] colors = inColorHex.split("/");
                rgbUp = colors[0];
                rgbDown = colors[1];
            }
            in_canvas_up.setBackgroundColor(Color.parseColor(rgbUp));
            in_canvas_down.setBackgroundColor(Color.parseColor(rgbDown));
        }
    }

    /**
     * Shows the in-stock quotes. guidPrice is a single value for the whole model and appears on
     * every row, while personal hides the commission.
     */
    class PriceAdapter extends ArrayAdapter<CheckCarStateBean.CheckCarBeans> {

        LayoutInflater inflater;
        public String guidPrice;
        private boolean personal = false;

        public PriceAdapter(Context context, int resource,
                            List<CheckCarStateBean.CheckCarBeans> objects, String guidPrice, boolean personal) {
            // resource is passed as 0, but getView inflates its own row layout, so ArrayAdapter
            // never uses it.
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
            this.guidPrice = guidPrice;
            this.personal = personal;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated and bound once, with its holder kept as the view's tag;
            // recycled rows reuse that holder, so every widget must be reset on each call, which
            // is why both commission branches set visibility.
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.price_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.storeName.setText(getItem(position).merchantName);
            vh.price1.setText("优惠价:" + getItem(position).minPrice + "万");
            vh.price2.setText(guidPrice);
            if (personal) {
                vh.commission.setVisibility(View.GONE);
                vh.commission_tag.setVisibility(View.GONE);
            } else {
                vh.commission_tag.setVisibility(View.VISIBLE);
                vh.commission.setVisibility(View.VISIBLE);
                vh.commission.setText(getItem(position).commission + "元");
            }
            vh.color.setText(getItem(position).carColorname);
            // carColorId is used as a colour string here. If parsing fails, the error is caught,
            // and the swatch is cleared so a recycled row shows no earlier colour.
            try {
                vh.canvas.setBackgroundColor(Color.parseColor(getItem(position).carColorId));
            } catch (Exception e) {
                e.printStackTrace();
                vh.canvas.setBackgroundColor(Color.TRANSPARENT);
            }
            return convertView;
        }

        /**
         * Bound by ButterKnife against the row view in its constructor.
         */
        class ViewHolder {
            @Bind(R.id.store_name) TextView storeName;
            @Bind(R.id.price1) TextView price1;
            @Bind(R.id.price2) TextView price2;

            @Bind(R.id.commission) TextView commission;
            @Bind(R.id.commission_tag) TextView commission_tag;

            @Bind(R.id.color) TextView color;
            @Bind(R.id.canvas) View canvas;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * True until the first quote is chosen; after that the hint toast is not repeated, even if the
     * list is reopened.
     */
    boolean showKindPop = true;

    /**
     * Reopens the quote list only when quotes exist, and clears carId so that onClick refuses to
     * submit until a new row is picked.
     */
    @OnClick(R.id.new_layout) public void onNewLayoutClick() {
        if (newCarExist) {
            price1.setText("");
            price2.setText("");
            commission.setText("");
            priceList.setVisibility(View.VISIBLE);
            carId = "";
        }
    }

    /**
     * Extras read by onCreate for a concrete used car; the series level must be a whole-number
     * string, because the deposit comes from Integer.parseInt.
     */
    public static final String TAG_SERIES_LEVEL_ID = "TAG_SERIES_LEVEL_ID";
    public static final String TAG_COMMISSION = "TAG_COMMISSION";
    @Bind(R.id.new_car_commission_tag) TextView new_car_commission_tag;

    /**
     * seriesLevelId comes from the intent or from checkState, and deposit is its value times 1000,
     * which is the amount pay charges.
     */
    String seriesLevelId = "";
    int deposit = 0;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back ManageActivity or BuyActivity, chosen by managerMode; if
     * one is already in the task, the activities above it are finished, this one included.
     */
    private void backToManager() {
        if (managerMode) {
            Intent intent = new Intent(context, ManageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, BuyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Commission for a concrete used car, read from TAG_COMMISSION and shown only to managers.
     */
    String strCommission = "";

    /**
     * Each tap flips the sex and restyles both buttons: the selected side gets white text and its
     * background drawable, and the other gets grey text and no background (resource 0).
     */
    @OnClick(R.id.sex_view)
    public void onSexClick(){
        isMale=!isMale;
        if(isMale){
            male.setTextColor(Color.WHITE);
            female.setTextColor(Color.parseColor("#808080"));
            male.setBackgroundResource(R.drawable.type_left);
            female.setBackgroundResource(0);
        }else{
            female.setTextColor(Color.WHITE);
            male.setTextColor(Color.parseColor("#808080"));
            female.setBackgroundResource(R.drawable.type_right);
            male.setBackgroundResource(0);
        }
    }
}
