package com.teldavo.easycar.views;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;

/**
 * 首页：各项服务的入口
 *
 */
public class MainActivity extends BaseActivity {

    private static final int REQUEST_CODE_CITY = 0;

    @Bind(R.id.city)
    TextView city;

    @Override
    protected void onCreate() {
        setContentView(R.layout.main_layout);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.wash)
    void onWash() {
        startActivity(new Intent(this, WashActivity.class));
    }

    @OnClick(R.id.spray)
    void onSpray() {
        startActivity(new Intent(this, SprayActivity.class));
    }

    @OnClick({R.id.help, R.id.license})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.license:
                startActivity(new Intent(this, LicTextActivity.class));
                break;
        }
    }

    @OnClick(R.id.fast_evalue)
    void onFastEvalue() {
        startActivity(new Intent(this, FastEvalueActivity.class));
    }

    @OnClick(R.id.buy)
    void onBuy() {
        startActivity(new Intent(this, BuyActivity.class));
    }

    @OnClick(R.id.sell)
    void onSell() {
        startActivity(new Intent(this, SellActivity.class));
    }

    @OnClick(R.id.manage)
    void onManage() {
        startActivity(new Intent(this, ManageActivity.class));
    }

    @OnClick(R.id.treasure)
    void onTreasure() {
        startActivity(new Intent(this, TreasureActivity.class));
    }

    @OnClick(R.id.city)
    void onCity() {
        startActivityForResult(new Intent(this, ChooseCityActivity.class), REQUEST_CODE_CITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 取消选择时ChooseCityActivity也返回RESULT_OK，但不带数据
        if (requestCode == REQUEST_CODE_CITY && resultCode == RESULT_OK && data != null) {
            city.setText(data.getStringExtra("TAG_CITY"));
        }
    }
}
