/*
 * Screen showing the signed-in member's coin balance, avatar and a two-tab pager of coin growth
 * and consumption. onCreate inflates and binds the views, attaches the pager adapter to the tab
 * strip, then fires two asynchronous requests keyed by the stored mobile number. The member-info
 * reply fills the text fields and the seek bar and hands the growth curve to the first page's
 * fragment. The image reply loads the avatar. The page-change listener and the data callback both
 * reach the first page through findFragmentByPosition, which reads the fragment manager's tag for
 * that page.
 */
package com.teldavo.easycar.views;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.GetImageBean;
import com.teldavo.easycar.bean.MemberInfoBean;
import com.teldavo.easycar.fragment.TreasureConsumeFragment;
import com.teldavo.easycar.fragment.TreasureGrowthFragment;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.teldavo.easycar.widget.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import cz.msebera.android.httpclient.Header;

import io.techery.progresshint.ProgressHintDelegate;
import io.techery.progresshint.addition.widget.SeekBar;

public class TreasureActivity extends BaseActivity {

    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.head)
    ImageView head;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.coin)
    TextView coin;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.seekbar_horizontal2)
    SeekBar seekbarHorizontal;
    /**
     * Mobile number read once in onCreate and sent with the member-info request.
     */
    String mobileNo;
    CoinLogAdapter coinLogAdapter;
    /**
     * Copy of the server's wash-gold threshold, kept so the hint adapters can read it after the
     * callback returns.
     */
    int seekbarHorizontalTotal;

    /**
     * Order matters here: the layout must be inflated before ButterKnife.bind, and bind must run
     * before any bound field such as title is used. The adapter and listener are also set before
     * tabs.setViewPager wires the strip to the pager.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.treasure_layout);
        ButterKnife.bind(this);
        title.setText("享车币");

        coinLogAdapter = new CoinLogAdapter(getSupportFragmentManager());
        viewpager.setAdapter(coinLogAdapter);
        /**
         * 平均分布子 Tabs
         */
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabView(R.layout.treasure_tab_item_layout, R.id.tab_text);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((TreasureGrowthFragment) (findFragmentByPosition(0))).showThumbs(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setViewPager(viewpager);
        mobileNo = LoginHelper.getMobile();
        getData();
        getImage();
    }

    private void getData() {
        JsonObject joParam = new JsonObject();
        joParam.addProperty("mobileNo", mobileNo);
        // Sends the mobile number as a JSON body. The callback runs later, after onCreate has
        // returned.
        new JsonManager(context, JsonID.ID_MEMBERINFO, joParam.toString(), new MyBaseJsonHttpResponseHandler<MemberInfoBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MemberInfoBean response) {
                // The server's info message is toasted whatever the status. The fields are updated
                // only when status is "0".
                ToastHelper.show(context, response.info);
                if (response.status.equals("0")) {
                    phone.setText(response.data.mobileNo);
                    coin.setText("您的金币数量:" + response.data.goldNum);
                    final int current = response.data.goldNum;
                    // The bar's maximum is the wash threshold. The coin count is then either shown
                    // as partial progress or clamped to a full bar.
                    seekbarHorizontal.setMax(response.data.washGoldNum);
                    seekbarHorizontalTotal = response.data.washGoldNum;
                    // Example below the threshold: goldNum 30 and washGoldNum 100 give progress
                    // 30. The hint fills X with 100 minus the current progress, so it shows 70 at
                    // first and changes as the bar moves.
                    if (current < seekbarHorizontalTotal) {
                        seekbarHorizontal.setProgress(current);

                        seekbarHorizontal.getHintDelegate().setHintAdapter(new ProgressHintDelegate.SeekBarHintAdapter() {
                            public String getHint(android.widget.SeekBar seekBar, int progress) {
                                String s = "只差X个啦";
                                return s.replace("X", String.valueOf(seekbarHorizontalTotal - progress));
                            }
                        });
                    } else {
                        // Example at or above the threshold: goldNum 250 and washGoldNum 100 give
                        // a full bar. The hint fills X with the integer quotient 250/100 = 2,
                        // using the fixed coin count rather than the progress.
                        seekbarHorizontal.setProgress(seekbarHorizontalTotal);
                        seekbarHorizontal.getHintDelegate().setHintAdapter(new ProgressHintDelegate.SeekBarHintAdapter() {
                            public String getHint(android.widget.SeekBar seekBar, int progress) {
                                String s = "免费X次";
                                return s.replace("X", String.valueOf(current / seekbarHorizontalTotal));
                            }
                        });
                    }
                    //加载增长数据
                    ((TreasureGrowthFragment) (findFragmentByPosition(0))).onLoadData(response.data.increaseCurve);
                }

            }
        });
    }


    private void getImage() {
        JsonObject jo = new JsonObject();
        // Reads the mobile number from LoginHelper again instead of using the field set in
        // onCreate.
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        new JsonManager(context, JsonID.ID_GETIMAGE, jo.toString(), new MyBaseJsonHttpResponseHandler<GetImageBean>(context) {


            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GetImageBean response) {

                // Cached in memory and on disk, and decoded as RGB_565 to save memory. An empty
                // URI shows default_head. A 500-pixel corner radius makes avatars of typical size
                // appear circular.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.default_head)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .delayBeforeLoading(0)
                        .resetViewBeforeLoading(true)
                        .displayer(new RoundedBitmapDisplayer(500))
                        .build();
                ImageLoader.getInstance().displayImage(response.data, head, options);
            }
        });

    }

    public Fragment findFragmentByPosition(int position) {
        // Rebuilds the tag that FragmentPagerAdapter gives each page it adds: the pager id plus
        // getItemId, which is the position since it is not overridden. This finds only fragments
        // the adapter has already created and attached.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewpager.getId() + ":" + coinLogAdapter.getItemId(position));
    }

    /**
     * Two fixed pages. getItem is called only when the manager has no fragment yet under that
     * page's tag, so it creates a new instance each time.
     */
    class CoinLogAdapter extends FragmentPagerAdapter {
        public CoinLogAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the growth page. Any other position falls through to the consumption
            // page.
            if (position == 0) return new TreasureGrowthFragment();
            return new TreasureConsumeFragment();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The tab labels follow the same split as getItem: the growth curve first, then the
            // consumption record.
            if (position == 0) return "增长曲线";
            return "消费记录";
        }

        @Override
        public int getCount() {
            return 2;
        }


    }

}
