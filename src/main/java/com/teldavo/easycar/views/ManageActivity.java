/*
 * Agent's entry screen. After the title is bound, four buttons open the buy, sell, new-order and
 * order-list screens. Buy and sell are started with a boolean extra set to true. A new order takes
 * two steps: BrandActivity is started for a result, and onActivityResult copies the chosen brand,
 * series and model ids plus the brand and series names into the intent that opens
 * CreateCarOrderActivity.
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

/**
 * 经纪人: 代客户买车、卖车等业务的入口
 *
 */
public class ManageActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;

    /**
     * Identifies the brand picker's reply in onActivityResult.
     */
    private static final int REQUEST_CODE_BRAND = 0;

    @Override
    protected void onCreate() {
        setContentView(R.layout.manage_layout);
        // Binding must come after setContentView because views are looked up in the layout just
        // set; before this, title is null.
        ButterKnife.bind(this);
        title.setText("经纪人");
    }

    @OnClick(R.id.buy_for_client)
    void onBuyForClient() {
        Intent intent = new Intent(this, BuyActivity.class);
        intent.putExtra(BuyActivity.TAG_MANAGE_MODE, true);
        startActivity(intent);
    }

    @OnClick(R.id.sell_for_client)
    void onSellForClient() {
        Intent intent = new Intent(this, SellActivity.class);
        intent.putExtra(SellActivity.TAG_MANAGER, true);
        startActivity(intent);
    }

    /** 新车订单: 先选车型, 选好后在onActivityResult中打开下单界面 */
    @OnClick(R.id.new_car_order)
    void onNewCarOrder() {
        Intent intent = new Intent(this, BrandActivity.class);
        intent.putExtra(BrandActivity.TAG_RANK, 3);
        // Started for a result so the chosen car comes back through onActivityResult, not to this
        // method.
        startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    @OnClick(R.id.manage_orders)
    void onManageOrders() {
        startActivity(new Intent(this, MyManageOrdersActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a reply to another request code, opens nothing.
        if (requestCode == REQUEST_CODE_BRAND && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            Intent intent = new Intent(this, CreateCarOrderActivity.class);
            // Ids are read under CarSerialActivity's keys and written under
            // CreateCarOrderActivity's keys, while the two names keep CarSerialActivity's keys. A
            // key missing from the reply is passed on as null.
            intent.putExtra(CreateCarOrderActivity.TAG_BRAND_ID, b.getString(CarSerialActivity.TAG_BRAND_ID));
            intent.putExtra(CreateCarOrderActivity.TAG_SERIES_ID, b.getString(CarSerialActivity.TAG_SERIES_ID));
            intent.putExtra(CreateCarOrderActivity.TAG_MODEL_ID, b.getString(CarSerialActivity.TAG_MODEL_ID));
            intent.putExtra(CarSerialActivity.TAG_BRAND_NAME, b.getString(CarSerialActivity.TAG_BRAND_NAME));
            intent.putExtra(CarSerialActivity.TAG_SERIES_NAME, b.getString(CarSerialActivity.TAG_SERIES_NAME));
            startActivity(intent);
        }
    }
}
