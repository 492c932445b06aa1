/*
 * Lets a logged-in user choose the kind of car wanted, new or used, then pick a model in
 * BrandActivity, and passes the chosen model to CreateUsedCarOrderActivity. wantNew carries the
 * chosen kind from the click to onActivityResult, and it survives recreation through the saved
 * state.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.utils.LoginHelper;

public class WantedCarOrderActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;

    /**
     * true for a new car and false for a used one; it is read only when the brand result arrives.
     */
    boolean wantNew = true;

    /**
     * Request code that onActivityResult matches to recognise the result from BrandActivity.
     */
    private static final int REQUEST_CODE_BRAND = 0;

    @Override
    protected void onCreate() {
        setContentView(R.layout.wanted_car_order_layout);
        ButterKnife.bind(this);

        title.setText("意向车型");
        // A screen recreated while the brand pick is open keeps the chosen kind.
        if (savedInstanceState != null) {
            wantNew = savedInstanceState.getBoolean("wantNew", true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("wantNew", wantNew);
    }

    /**
     * Without a login no picker opens and wantNew stays unchanged; LoginHelper.askForLogin handles
     * the prompt instead.
     */
    @OnClick(R.id.new_car_layout)
    public void onNewCarOrder(){
        if(LoginHelper.hasLogin()){
            wantNew = true;
            Intent intent = new Intent(context, BrandActivity.class);
            intent.putExtra("TAG_RANK", 3);
            startActivityForResult(intent, REQUEST_CODE_BRAND);
        }
        else
            LoginHelper.askForLogin(context);
    }

    @OnClick(R.id.used_car_layout)
    public void onUsedCarOrder(){
        if(LoginHelper.hasLogin()){
            wantNew = false;
            Intent intent = new Intent(context, BrandActivity.class);
            intent.putExtra("TAG_RANK", 3);
            startActivityForResult(intent, REQUEST_CODE_BRAND);
        }
        else
            LoginHelper.askForLogin(context);
    }

    /**
     * Any other request code is ignored, and a pick that does not end with RESULT_OK opens
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_CODE_BRAND:
                if(resultCode == RESULT_OK){
                    //获取车型数据
                    Bundle bundle = data.getExtras();
                    String modelName = bundle.getString("TAG_MODEL_NAME");
                    String seriesName = bundle.getString("TAG_SERIES_NAME");
                    String brandName = bundle.getString("TAG_BRAND_NAME");
                    String modelId = bundle.getString("TAG_MODEL_ID");
                    String seriesId = bundle.getString("TAG_SERIES_ID");
                    String brandId = bundle.getString("TAG_BRAND_ID");
                    //跳转到新车/二手车订单创建
                    Intent intent = new Intent(this, CreateUsedCarOrderActivity.class);
                    // For example, a pick that follows onUsedCarOrder has wantNew false, so
                    // TAG_USED_CAR is true.
                    intent.putExtra("TAG_USED_CAR", !wantNew);
                    intent.putExtra("TAG_MANAGER", false);
                    //已有车型信息
                    intent.putExtra("TAG_EXIST", false);
                    intent.putExtra("TAG_SERIES", seriesName);
                    intent.putExtra("TAG_BRAND", brandName);
                    intent.putExtra("TAG_MODEL", modelName);
                    intent.putExtra("TAG_MODEL_ID", modelId);
                    intent.putExtra("TAG_BRAND_ID", brandId);
                    intent.putExtra("TAG_SERIES_ID", seriesId);
                    startActivity(intent);
                }
                break;
        }
    }
}
