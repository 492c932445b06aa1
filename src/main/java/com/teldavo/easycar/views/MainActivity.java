/*
 * Home screen with entry buttons for each service. On creation it binds its views, reads the last
 * known location once, and requests the ad list. A successful reply fills the pager with one
 * ActivitiesFragment per ad and attaches the indicator. Most buttons just start their screen; the
 * city button waits for a result and shows the returned name.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.AdInfoListBean;
import com.teldavo.easycar.fragment.ActivitiesFragment;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LocHelper;
import com.google.gson.JsonObject;
import com.viewpagerindicator.CirclePageIndicator;

import cz.msebera.android.httpclient.Header;

/**
 * 首页：各项服务的入口
 *
 */
public class MainActivity extends BaseActivity {

    /**
     * Request code for the city chooser, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CITY = 0;

    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;

    @Override
    protected void onCreate() {
        setContentView(R.layout.main_layout);
        ButterKnife.bind(this);

        // This only reads cached fixes, so the stored coordinates are set before any later screen
        // asks for them.
        LocHelper.startLoc(context);
        getAds();
    }

    /**
     * 首页广告：每条广告一页ActivitiesFragment
     */
    private void getAds() {
        // The request body is an empty JSON object, {}.
        new JsonManager(context, JsonID.ID_ADINFOLIST, new JsonObject().toString(),
                new MyBaseJsonHttpResponseHandler<AdInfoListBean>(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final AdInfoListBean response) {
                        // Any status other than "0" leaves the pager without an adapter and the
                        // indicator unattached.
                        if (!response.status.equals("0")) {
                            return;
                        }
                        // The adapter is built inside the callback, so the pager stays empty until
                        // a successful reply arrives.
                        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                // Each page gets its ad's fields as fragment arguments. With 3
                                // ads, getCount is 3 and positions 0 to 2 map to data entries 0 to
                                // 2.
                                AdInfoListBean.AdInfoListData ad = response.data.get(position);
                                Bundle b = new Bundle();
                                b.putString("imagePath", ad.imagePath);
                                b.putString("type", ad.type);
                                b.putString("memo", ad.memo);
                                b.putString("carId", ad.carId);
                                Fragment f = new ActivitiesFragment();
                                f.setArguments(b);
                                return f;
                            }

                            @Override
                            public int getCount() {
                                return response.data.size();
                            }
                        });
                        // The indicator is attached only after the pager has its adapter.
                        indicator.setViewPager(viewpager);
                    }
                });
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
        // One handler serves both buttons and picks the screen by the tapped view's id.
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

    @OnClick(R.id.person)
    void onPerson() {
        startActivity(new Intent(this, PersonActivity.class));
    }

    @OnClick(R.id.city)
    void onCity() {
        // The returned city is handled in onActivityResult under REQUEST_CODE_CITY.
        startActivityForResult(new Intent(this, ChooseCityActivity.class), REQUEST_CODE_CITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The city text changes only for this request code, an OK result and non-null data;
        // cancelling keeps the current text.
        if (requestCode == REQUEST_CODE_CITY && resultCode == RESULT_OK && data != null) {
            city.setText(data.getStringExtra("TAG_CITY"));
        }
    }
}
