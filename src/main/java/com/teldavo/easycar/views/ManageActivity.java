package com.teldavo.easycar.views;

import android.content.Intent;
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

    @Override
    protected void onCreate() {
        setContentView(R.layout.manage_layout);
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
}
