package com.teldavo.easycar.views;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;

/**
 * 首页：各项服务的入口
 *
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate() {
        setContentView(R.layout.main_layout);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.wash)
    void onWash() {
        startActivity(new Intent(this, WashActivity.class));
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
}
