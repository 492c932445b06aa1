/*
 * Collects a car model, a registration year and month, a city and a mileage, asks a remote
 * valuation service for used-car prices and shows four price figures. Model and city come from
 * BrandActivity and CityActivity through startActivityForResult. onActivityResult keeps their ids
 * in modelId and zone and puts their names on screen. The date comes from a picker with its day
 * column hidden, and mileage is typed. onFastEvalue checks that all four fields are filled, builds
 * the query and, when the response status is a success, fills and fades in the result panel; each
 * new input hides that panel again.
 */
package com.teldavo.easycar.views;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.easycar.bean.GetUsedCarPriceBean;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.ToastHelper;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.Calendar;

public class FastEvalueActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell which picker returned.
     */
    private static final int REQUEST_CODE_MODEL = 0;
    private static final int REQUEST_CODE_CITY = 1;
    @Bind(R.id.left) ImageView left;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.rightText) TextView rightText;
    @Bind(R.id.rightImage) ImageView rightImage;
    @Bind(R.id.model_tag) TextView modelTag;
    @Bind(R.id.right1) ImageView right1;
    @Bind(R.id.model) TextView model;
    @Bind(R.id.model_view) RelativeLayout modelView;
    @Bind(R.id.license_date_tag) TextView licenseDateTag;
    @Bind(R.id.right2) ImageView right2;
    @Bind(R.id.license_date) TextView licenseDate;
    @Bind(R.id.license_date_view) RelativeLayout licenseDateView;
    @Bind(R.id.car_area_tag) TextView carAreaTag;
    @Bind(R.id.right3) ImageView right3;
    @Bind(R.id.car_area) TextView carArea;
    @Bind(R.id.car_area_view) RelativeLayout carAreaView;
    @Bind(R.id.distance_tag) TextView distanceTag;
    @Bind(R.id.unit_tag) TextView unitTag;
    @Bind(R.id.distance) TextView distance;
    @Bind(R.id.distance_view) RelativeLayout distanceView;
    @Bind(R.id.fast_evalue_view) Button fastEvalue;
    @Bind(R.id.result_layout) View resultLayout;
    @Bind(R.id.price_down_1) TextView price_down_1;
    @Bind(R.id.price_down_2) TextView price_down_2;
    @Bind(R.id.price_down_3) TextView price_down_3;
    @Bind(R.id.price_down_4) TextView price_down_4;
    /**
     * Set only when the brand picker returns OK; it stays empty until then and goes into the query
     * without encoding.
     */
    String modelId = "";
    /**
     * City id from the city picker, set the same way and sent as the zone parameter.
     */
    String zone = "";
    /** 估价服务地址：系统属性 easycar.valuation，默认为原地址 */
    private static final String VALUATION_URL = System.getProperty("easycar.valuation",
            "http://api.che300.com/service/");

    @Override
    protected void onCreate() {
        // The layout must be set before binding, because the binder looks up every bound id in it.
        setContentView(R.layout.fast_evalue_layout);
        ButterKnife.bind(this);
        title.setText("快速估价");

        // Touching the mileage field hides a shown result; returning false leaves the touch to the
        // field, so it still takes focus and opens the keyboard.
        distance.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (resultLayout.getVisibility() == View.VISIBLE) {
                    resultLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @OnClick(R.id.model_view)
    public void onModel(View view) {
        if (resultLayout.getVisibility() == View.VISIBLE) {
            resultLayout.setVisibility(View.GONE);
        }

        // The brand picker answers under REQUEST_CODE_MODEL with TAG_MODEL_NAME and TAG_MODEL_ID
        // extras.
        Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra("TAG_RANK", 3);
        intent.putExtra("TAG_EVA", true);
        startActivityForResult(intent, REQUEST_CODE_MODEL);
    }

    @OnClick(R.id.license_date_view)
    public void onLicenseDate(View view) {
        if (resultLayout.getVisibility() == View.VISIBLE) {
            resultLayout.setVisibility(View.GONE);
        }

        Calendar cal = Calendar.getInstance();
        DatePickerDialog dlg = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Picker months start at zero, so March 2015 arrives as monthOfYear 2 and shows as
                // "2015-3". The day is dropped and the month has no zero padding; this text is
                // later sent as regDate.
                licenseDate.setText(year + "-" + (monthOfYear + 1));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)) {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                // Keeps the dialog title in step with the current selection, in the same
                // year-month form as the starting title.
                setTitle(year + "-" + (month + 1));
            }
        };
        dlg.setTitle(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1));
        dlg.show();
        // The search runs after show() so the dialog's layout, including its DatePicker, has been
        // built.
        DatePicker dp = findDatePicker((ViewGroup) dlg.getWindow().getDecorView());

        if (dp != null) {
            // Hide the day spinner so only year and month are picked; a calendar-style picker has none
            View day = dp.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
            if (day != null) day.setVisibility(View.GONE);
        }
    }

    /**
     * Depth-first search that returns the first DatePicker it meets; it returns null for a null
     * group or when no picker is found.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null) return result;
                }
            }
        }
        return null;
    }

    @OnClick(R.id.car_area_view)
    public void onCarArea(View view) {
        if (resultLayout.getVisibility() == View.VISIBLE) {
            resultLayout.setVisibility(View.GONE);
        }

        // The city picker answers under REQUEST_CODE_CITY with TAG_CITY_ID and TAG_CITY_NAME
        // extras.
        Intent intent = new Intent(this, CityActivity.class);
        intent.putExtra("TAG_RANK", 2);
        startActivityForResult(intent, REQUEST_CODE_CITY);
    }

    @OnClick(R.id.fast_evalue_view)
    public void onFastEvalue() {
        // Closes the keyboard that the mileage field may have opened before checking the inputs.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(distance.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Only the visible text is checked. modelId and zone are set together with the model and
        // area text in onActivityResult, so a filled field means its id is set.
        if (model.getText().toString().isEmpty() || licenseDate.getText().toString().isEmpty()
                || carArea.getText().toString().isEmpty() || distance.getText().toString().isEmpty()) {
            ToastHelper.show(this, "输入不完整");
        } else {
            // Only mileage is percent-encoded: "3.5" passes unchanged, while a space would become
            // %20. modelId, regDate and zone are inserted as they are.
            String url = VALUATION_URL + "getUsedCarPrice?token=YOUR_API_TOKEN&"
                    + "modelId=" + modelId + "&regDate=" + licenseDate.getText().toString()
                    + "&mile=" + Uri.encode(distance.getText().toString()) + "&zone=" + zone;
            MyApplication.client.get(context, url, new MyBaseJsonHttpResponseHandler<GetUsedCarPriceBean>(context) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetUsedCarPriceBean response) {
                    // Status "1" marks success; any other status shows the service's error_msg as
                    // a toast.
                    if (response.status.equals("1")) {
                        // The pattern always prints two decimals and at least one integer digit,
                        // so "12.3" shows as 12.30 and ".5" as 0.50, each followed by 万.
                        DecimalFormat fnum = new DecimalFormat("##0.00");
                        // Mapping: dealer_buy_price fills price_down_1, low_price fills
                        // price_down_2, good_price fills price_down_3, and price fills
                        // price_down_4.
                        double price = Double.parseDouble(response.dealer_buy_price) * 1.0;
                        price_down_1.setText(fnum.format(price) + "万");
                        price = Double.parseDouble(response.price) * 1.0;
                        price_down_4.setText(fnum.format(price) + "万");
                        price = Double.parseDouble(response.low_price) * 1.0;
                        price_down_2.setText(fnum.format(price) + "万");
                        price = Double.parseDouble(response.good_price) * 1.0;
                        price_down_3.setText(fnum.format(price) + "万");

                        // Alpha is set to 0 before the panel becomes visible, so it fades in over
                        // 500 ms instead of appearing fully opaque at once.
                        resultLayout.setAlpha(0);
                        resultLayout.setVisibility(View.VISIBLE);
                        resultLayout.animate().alpha(1).setDuration(500);
                    } else {
                        ToastHelper.show(FastEvalueActivity.this, response.error_msg);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK updates the fields; cancelling a picker keeps the earlier selection and
        // id.
        if (requestCode == REQUEST_CODE_MODEL && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            String modelName = b.getString("TAG_MODEL_NAME");
            modelId = b.getString("TAG_MODEL_ID");
            model.setText(modelName);
        } else if (requestCode == REQUEST_CODE_CITY && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            zone = b.getString("TAG_CITY_ID");
            carArea.setText(b.getString("TAG_CITY_NAME"));
        }
    }
}
