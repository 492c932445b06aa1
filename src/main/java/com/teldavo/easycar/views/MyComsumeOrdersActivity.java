/*
 * Shows the current consume orders as two swipeable tabs backed by a wash-order and a spray-order
 * fragment, and opens the history screen from the right-hand text. onCreate binds the views and
 * gives the pager a ConsumeOrderAdapter. It configures the tab strip's spacing and tab view, and
 * only then hands it the pager.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.fragment.SprayOrderFragment;
import com.teldavo.easycar.fragment.WashOrderFragment;
import com.teldavo.easycar.widget.SlidingTabLayout;

public class MyComsumeOrdersActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rightText)
    TextView rightText;
    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected void onCreate() {
        setContentView(R.layout.my_comsume_order_layout);
        ButterKnife.bind(this);
        title.setText("我的消费订单");

        rightText.setText("历史订单");
        viewpager.setAdapter(new ConsumeOrderAdapter(getSupportFragmentManager()));
        // A limit of 2 covers both pages, so neither page's view is torn down when switching tabs.
        viewpager.setOffscreenPageLimit(2);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabView(R.layout.treasure_tab_item_layout, R.id.tab_text);

        tabs.setViewPager(viewpager);

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts OldComsumeOrderActivity without extras.
                startActivity(new Intent(context, OldComsumeOrderActivity.class));
            }
        });
    }


    /**
     * Builds both fragments once in its constructor and hands back the same instances. Any
     * position other than 0 maps to the spray fragment, in both getItem and getPageTitle.
     */
    class ConsumeOrderAdapter extends FragmentPagerAdapter {
        WashOrderFragment washOrderFragment;
        SprayOrderFragment sprayOrderFragment;

        public ConsumeOrderAdapter(FragmentManager fm) {
            super(fm);
            washOrderFragment = (WashOrderFragment) WashOrderFragment.newInstance();
            sprayOrderFragment = (SprayOrderFragment) SprayOrderFragment.newInstance();
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? washOrderFragment : sprayOrderFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "洗车订单" : "钣喷订单";
        }
    }
}
