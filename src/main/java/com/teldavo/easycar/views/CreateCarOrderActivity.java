/*
 * Lets the user fill in a car purchase order and send it. onCreate takes the brand, series and
 * model ids and the brand and series names from the starting intent. Each of the two colour rows
 * opens ColorActivity for a result, and onActivityResult stores the returned colour id and shows
 * its name. createOrder gathers those ids, the typed name, phone and expected price, and the login
 * mobile into one JSON object, sends it, and shows the server's info as a toast.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.CreateNewBuyCarBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

public class CreateCarOrderActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.brand_name)
    TextView brandName;
    @Bind(R.id.series_name)
    TextView seriesName;
    @Bind(R.id.big_price)
    TextView bigPrice;
    @Bind(R.id.small_price)
    TextView smallPrice;
    @Bind(R.id.brokerage)
    TextView brokerage;
    @Bind(R.id.tv_color_out)
    TextView tvColorOut;
    @Bind(R.id.tv_color_in)
    TextView tvColorIn;
    @Bind(R.id.et_custom)
    EditText etCustom;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.tel)
    RelativeLayout tel;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.rightText)
    TextView rightText;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.color_tag1)
    TextView colorTag1;
    @Bind(R.id.right_out)
    ImageView rightOut;
    @Bind(R.id.color_out)
    RelativeLayout colorOut;
    @Bind(R.id.color_tag2)
    TextView colorTag2;
    @Bind(R.id.right_in)
    ImageView rightIn;
    @Bind(R.id.color_in)
    RelativeLayout colorIn;
    @Bind(R.id.custom_tag)
    TextView customTag;
    @Bind(R.id.custom)
    RelativeLayout custom;
    @Bind(R.id.tel_tag)
    TextView telTag;
    @Bind(R.id.price_tag)
    TextView priceTag;
    @Bind(R.id.unit_tag)
    TextView unitTag;
    @Bind(R.id.price_layout)
    RelativeLayout priceLayout;
    @Bind(R.id.create_order_layout)
    LinearLayout createOrderLayout;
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
    @Bind(R.id.pay)
    Button pay;
    @Bind(R.id.pay_layout)
    LinearLayout payLayout;


    /**
     * Intent extra keys under which the caller passes the brand, series and model ids; onCreate
     * reads them into the fields below.
     */
    public static final String TAG_BRAND_ID = "TAG_BRAND_ID";
    public static final String TAG_SERIES_ID = "TAG_SERIES_ID";
    public static final String TAG_MODEL_ID = "TAG_MODEL_ID";

    /**
     * Read from the intent extras in onCreate; they go into the order JSON.
     */
    private String brandId;
    private String seriesId;
    private String modelId;
    /** The colour ids picked for body and interior; they go into the order JSON. */
    private String outColorId;
    private String inColorId;

    @Override
    protected void onCreate() {
        // The layout must be set before ButterKnife.bind, because bind looks up every bound id in
        // it and fails if any one is missing.
        setContentView(R.layout.create_car_order_layout);
        ButterKnife.bind(this);
        title.setText("买车经纪");
        // getStringExtra returns null for a missing key, and that null is what createOrder later
        // adds to the JSON.
        brandId = getIntent().getStringExtra(TAG_BRAND_ID);
        seriesId = getIntent().getStringExtra(TAG_SERIES_ID);
        modelId = getIntent().getStringExtra(TAG_MODEL_ID);
        // The display names are read with keys defined on CarSerialActivity, unlike the ids, which
        // use this class's own constants.
        brandName.setText(getIntent().getStringExtra(CarSerialActivity.TAG_BRAND_NAME));
        seriesName.setText(getIntent().getStringExtra(CarSerialActivity.TAG_SERIES_NAME));
    }


    /**
     * Both rows open the same ColorActivity; only this request code tells onActivityResult which
     * row the chosen colour belongs to.
     */
    private static final int REQUEST_CODE_COLOR_OUT = 0;
    private static final int REQUEST_CODE_COLOR_IN = 1;

    @OnClick(R.id.color_out)
    public void onColorOut(View view) {
        startActivityForResult(new Intent(context, ColorActivity.class), REQUEST_CODE_COLOR_OUT);
    }

    @OnClick(R.id.color_in)
    public void onColorIn(View view) {
        startActivityForResult(new Intent(context, ColorActivity.class), REQUEST_CODE_COLOR_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as backing out of the picker, are ignored, so the
        // previous id and label stay as they were.
        if (requestCode == REQUEST_CODE_COLOR_OUT && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            // The colour id is kept for the order; the name reaches the label.
            outColorId = b.getString("TAG_COLOR_ID");
            String colorName = b.getString("TAG_COLOR");
            tvColorOut.setText(colorName);
        } else if (requestCode == REQUEST_CODE_COLOR_IN && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            inColorId = b.getString("TAG_COLOR_ID");
            String colorName = b.getString("TAG_COLOR");
            tvColorIn.setText(colorName);
        }
    }

    @OnClick(R.id.btn_ok)
    public void createOrder(View view) {
        // Every value is added as a string, including expectPrice exactly as typed. The colour ids
        // stay null unless a colour was picked and returned.
        JsonObject jo=new JsonObject();
        jo.addProperty("norModelId",modelId);
        jo.addProperty("norSeriesId",seriesId);
        jo.addProperty("norBrandId",brandId);
        jo.addProperty("name",etCustom.getText().toString());
        jo.addProperty("phoneNo",etTel.getText().toString());
        // The contact phone typed by the user and the mobile number from LoginHelper are sent as
        // two separate fields.
        jo.addProperty("mobileNo",LoginHelper.getMobile());
        jo.addProperty("carColorId",outColorId);
        jo.addProperty("interiorColorId",inColorId);
        jo.addProperty("expectPrice",etPrice.getText().toString());
        // The JSON is passed to JsonManager as a string together with the request id. The reply
        // reaches the handler already parsed as a CreateNewBuyCarBean.
        new JsonManager(context, JsonID.ID_CREATENEWBUYCARN, jo.toString(),
                new MyBaseJsonHttpResponseHandler<CreateNewBuyCarBean>(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CreateNewBuyCarBean response) {
                        ToastHelper.show(context, response.info);
                        // Status "0" closes the screen after the toast. Any other status leaves
                        // the form open with its input, so the user can read the message and try
                        // again.
                        if (response.status.equals("0")) {
                            finish();
                        }
                    }
                });
    }
}
