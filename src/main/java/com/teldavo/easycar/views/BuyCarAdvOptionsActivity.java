/*
 * Lets a buyer set advanced car search filters and hands them back to the calling activity as a
 * JSON string. Each choice is written straight into the JsonObject jo: the car type through the
 * group's change listener, age, mileage and price through OnClick, and brand and colour through
 * onActivityResult after BrandActivity or ModelColorActivity returns. initView fills jo with open
 * defaults, at start and whenever the reset text is tapped. onAdvSearch adds the city id and any
 * missing brand keys, returns jo under the extra "json" with RESULT_OK and finishes. In manager
 * mode the car type is fixed to used cars.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.utils.ToastHelper;
import com.google.gson.JsonObject;

public class BuyCarAdvOptionsActivity extends BaseActivity {
    /**
     * The two request codes tell the brand and colour pickers' results apart in onActivityResult.
     */
    public static final int REQUEST_CODE_BRAND = 0;
    public static final int REQUEST_CODE_COLOR = 1;
    public static final String TAG_CITY = "TAG_CITY";
    public static final String TAG_MANAGER = "TAG_MANAGER";
    public static final String TAG_COLOR_ID = "TAG_COLOR_ID";
    public static final String TAG_COLOR = "TAG_COLOR";
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.rightText)
    TextView rightText;

    @Bind(R.id.city)
    TextView city;

    @Bind(R.id.brand)
    TextView brand;

    @Bind(R.id.color)
    TextView color;

    @Bind(R.id.rg1)
    RadioGroup rg1;

    @Bind(R.id.rg2)
    RadioGroup rg2;

    @Bind(R.id.rg3)
    RadioGroup rg3;

    @Bind(R.id.canvas)
    View canvas;

    @Bind(R.id.new_car_check_layout)
    RadioGroup new_car_check_layout;

    @Bind(R.id.radio_new_car)
    RadioButton radio_new_car;

    @Bind(R.id.radio_used_car)
    RadioButton radio_used_car;

    @Bind(R.id.radio_both_car)
    RadioButton radio_both_car;

    /**
     * Holds every filter value as a string property; addProperty replaces an existing key, so each
     * key keeps only its latest value.
     */
    JsonObject jo;

    /**
     * Read from the TAG_MANAGER extra once in onCreate and kept across resets.
     */
    boolean managerMode = false;

    @Override
    protected void onCreate() {
        setContentView(R.layout.buy_car_adv_options_layout);
        ButterKnife.bind(this);
        title.setText("高级筛选");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.WHITE);
        rightText.setText("重置");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset reuses initView, so jo, the views and modelId return to their start state,
                // including the manager-mode car type.
                initView();
            }
        });
        // Registered before initView runs so that the check() there already writes carType. In
        // manager mode the listener's first call disables all three buttons, so the used-car type
        // cannot be changed by the user.
        new_car_check_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId of -1, sent when initView clears the group, matches no case and adds
                // nothing.
                switch (checkedId) {
                    case R.id.radio_new_car:
                        jo.addProperty("carType", "0");
                        break;
                    case R.id.radio_used_car:
                        jo.addProperty("carType", "1");
                        break;
                    case R.id.radio_both_car:
                        jo.addProperty("carType", "2");
                        break;
                }
                if (managerMode) {
                    radio_used_car.setEnabled(false);
                    radio_both_car.setEnabled(false);
                    radio_new_car.setEnabled(false);
                }
            }
        });
        // Must be read before initView, which checks either the used-car or the both-types button
        // depending on it.
        managerMode = getIntent().getBooleanExtra(TAG_MANAGER, false);
        initView();
    }

    private void initView() {
        brand.setText("不限品牌");
        color.setText("");
        canvas.setBackgroundColor(Color.TRANSPARENT);
        // A fresh object drops brandId, seriesId and modelId, so onAdvSearch fills them with empty
        // strings again. The range groups are cleared and the car type is checked afresh, so its
        // listener writes "carType" into the fresh jo.
        jo = new JsonObject();
        modelId = "";
        rg1.clearCheck();
        rg2.clearCheck();
        rg3.clearCheck();
        // Clearing first matters: RadioGroup.check ignores an id that is already checked, so
        // without this a reset would not fire the listener and the fresh jo would lack carType.
        new_car_check_layout.clearCheck();

        if (managerMode) {
            new_car_check_layout.check(R.id.radio_used_car);
        } else {
            new_car_check_layout.check(R.id.radio_both_car);
        }
        // Clearing rg1 to rg3 does not fire OnClick, so the open age, mileage and price ranges are
        // written here directly; they match what OnClick writes for a button that is not checked.
        jo.addProperty("carColorId", "");
        jo.addProperty("minCarAge", "0");
        jo.addProperty("maxCarAge", "999");
        jo.addProperty("minMiles", "0");
        jo.addProperty("maxMiles", "9999");
        jo.addProperty("minPrice", "0");
        jo.addProperty("maxPrice", "9999");
    }

    @OnClick({R.id.rg1_1, R.id.rg1_2, R.id.rg1_3, R.id.rg2_1, R.id.rg2_2, R.id.rg2_3, R.id.rg3_1, R.id.rg3_2, R.id.rg3_3})
    public void OnClick(View v) {
        // Each button sets a min/max pair for its group, and neighbouring buttons share an end;
        // for example rg3_2 gives minPrice 10 and maxPrice 20, while rg3_3 gives 20 and 9999.
        switch (v.getId()) {
            case R.id.rg1_1:
                // A button that is not checked restores the open range 0 to 999, the same as
                // initView.
                if (((RadioButton) v).isChecked()) {
                    jo.addProperty("minCarAge", "0");
                    jo.addProperty("maxCarAge", "2");
                } else {
                    jo.addProperty("minCarAge", "0");
                    jo.addProperty("maxCarAge", "999");
                }
                break;
            case R.id.rg1_2:
                if (((RadioButton) v).isChecked()) {
                    jo.addProperty("minCarAge", "2");
                    jo.addProperty("maxCarAge", "5");
                } else {
                    jo.addProperty("minCarAge", "0");
                    jo.addProperty("maxCarAge", "999");
                }
                break;
            case R.id.rg1_3:
                if (((RadioButton) v).isChecked()) {
                    jo.addProperty("minCarAge", "5");
                    jo.addProperty("maxCarAge", "999");
                } else {
                    jo.addProperty("minCarAge", "0");
                    jo.addProperty("maxCarAge", "999");
                }
                break;
            case R.id.rg2_1:
                if (((RadioButton) v).isChecked()) {
                    jo.addProperty("minMiles", "0");
                    jo.addProperty("maxMiles", "5");
                } else {
                    jo.addProperty("minMiles", "0");
                    jo.addProperty("maxMiles", "9999");
                }
                break;
            case R.id.rg2_2:
                if (((RadioButton) v).isChecked()) {
                    jo.addProperty("minMiles", "5");
                    jo.addProperty("maxMiles", "10");
                } else {
                    jo.addProperty("minMiles", "0");
                    jo.addProperty("maxMiles", "9999");
                }
                break;
            case R.id.rg2_3:
                if (((RadioButton) v).isChecked()) {
                    jo.addProperty("minMiles", "10");
                    jo.addProperty("maxMiles", "9999");
                } else {
                    jo.addProperty("minMiles", "0");
                    jo.addProperty("maxMiles", "9999");
                }
                break;
            case R.id.rg3_1:
                if (((RadioButton) v).isChecked()) {
                    jo.addProperty("minPrice", "0");
                    jo.addProperty("maxPrice", "10");
                } else {
                    jo.addProperty("minPrice", "0");
                    jo.addProperty("maxPrice", "9999");
                }
                break;
            case R.id.rg3_2:
                if (((RadioButton) v).isChecked()) {
                    jo.addProperty("minPrice", "10");
                    jo.addProperty("maxPrice", "20");
                } else {
                    jo.addProperty("minPrice", "0");
                    jo.addProperty("maxPrice", "9999");
                }
                break;
            case R.id.rg3_3:
                if (((RadioButton) v).isChecked()) {
                    jo.addProperty("minPrice", "20");
                    jo.addProperty("maxPrice", "9999");
                } else {
                    jo.addProperty("minPrice", "0");
                    jo.addProperty("maxPrice", "9999");
                }
                break;
        }
    }

    @OnClick(R.id.adv_search)
    public void onAdvSearch(View view) {
        // The city is always this fixed id, whatever the city view shows, since onGetCity only
        // shows a toast.
        jo.addProperty("cityId", "11067");

        // brandId is absent only when no brand has come back since the last reset; the three id
        // keys are then sent empty.
        if(jo.get("brandId") == null) {
            jo.addProperty("brandId", "");
            jo.addProperty("seriesId", "");
            jo.addProperty("modelId", "");
        }
        if(jo.get("carColorId") == null)
            jo.addProperty("carColorId", "");
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // The caller gets jo serialised as one string under the key json.
        b.putString("json", jo.toString());
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.brand_layout)
    public void onGetBrand() {
        Intent intent = new Intent(this, BrandActivity.class);
        intent.putExtra("TAG_ALLOW_ALL", true);
        intent.putExtra("TAG_RANK", 3);
        startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    @OnClick(R.id.color_layout)
    public void onGetColor() {
        Intent intent = new Intent(context, ModelColorActivity.class);
        // modelId is empty until a brand pick returns and again after each reset, so the colour
        // picker can receive an empty model id.
        intent.putExtra("TAG_MODEL_ID", modelId);
        intent.putExtra("TAG_TYPE", true);
        startActivityForResult(intent, REQUEST_CODE_COLOR);
    }

    @OnClick(R.id.city_layout)
    public void onGetCity() {
        ToastHelper.show(context, "当前版本只支持徐州");
    }

    /**
     * The model id last returned by the brand picker, kept raw, so a returned "0" stays "0" here.
     * It decides whether a colour must be cleared and is passed to the colour picker.
     */
    private String modelId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes or without RESULT_OK are ignored, leaving jo unchanged.
        if (requestCode == REQUEST_CODE_BRAND && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            String model = b.getString("TAG_MODEL_NAME");
            String brandId = b.getString("TAG_BRAND_ID");
            String seriesId = b.getString("TAG_SERIES_ID");
            String newModelId = b.getString("TAG_MODEL_ID");
            // An id of "0" is sent as an empty string; for example, brand 12 with series 0 and
            // model 0 gives brandId 12 with seriesId and modelId empty.
            jo.addProperty("brandId", brandId.equals("0") ? "" : brandId);
            jo.addProperty("seriesId", seriesId.equals("0") ? "" : seriesId);
            jo.addProperty("modelId", newModelId.equals("0") ? "" : newModelId);

            // A colour chosen for the old model is dropped, with a toast asking for a new choice,
            // only when one is shown; modelId is updated either way.
            if (!newModelId.equals(modelId)) {
                if (!color.getText().toString().isEmpty()) {
                    color.setText("");
                    canvas.setBackgroundColor(Color.TRANSPARENT);
                    jo.addProperty("carColorId", "");
                    ToastHelper.show(this,"请重新选择颜色");
                }
                modelId = newModelId;
            }
            brand.setText(model);
        } else if (requestCode == REQUEST_CODE_COLOR && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            // Only the colour id goes into jo; the name and hex value just update the views.
            jo.addProperty("carColorId", b.getString(TAG_COLOR_ID));
            String colorName = b.getString(TAG_COLOR);
            color.setText(colorName);
            String colorHex = b.getString("TAG_COLOR_HEX");
            // A two-tone "#up/#down" value is painted with its first colour.
            canvas.setBackgroundColor(Color.parseColor(colorHex.split("/")[0]));
        }

    }
}
