/*
 * Shows the historical consume orders in the same two-tab layout as the current-orders screen,
 * reusing its layout resource. The adapter passes true to each fragment's newInstance, where the
 * current-orders screen calls the no-argument form. onCreate wires the pager to the tab strip in
 * the same order.
 */
package com.teldavo.easycar.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.fragment.SprayOrderFragment;
import com.teldavo.easycar.fragment.WashOrderFragment;
import com.teldavo.easycar.widget.SlidingTabLayout;

public class OldComsumeOrderActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected void onCreate() {
        setContentView(R.layout.my_comsume_order_layout);
        ButterKnife.bind(this);
        title.setText("我的历史消费订单");
        // No offscreen limit is set. With two pages, the default of one still keeps the other page
        // alive.
        viewpager.setAdapter(new OldConsumeOrderAdapter(getSupportFragmentManager()));
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabView(R.layout.treasure_tab_item_layout, R.id.tab_text);
        tabs.setViewPager(viewpager);
    }


    class OldConsumeOrderAdapter extends FragmentPagerAdapter {
        WashOrderFragment washOrderFragment;
        SprayOrderFragment sprayOrderFragment;

        /**
         * Both fragments are created once, and the same instances are returned.
         */
        public OldConsumeOrderAdapter(FragmentManager fm) {
            super(fm);
            washOrderFragment = (WashOrderFragment) WashOrderFragment.newInstance(true);
            sprayOrderFragment = (SprayOrderFragment) SprayOrderFragment.newInstance(true);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 maps to the spray fragment, matching getPageTitle.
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
