/*
 * Shows current orders as three tabs backed by new-car order, used-car order and used-car info
 * fragments, with the right-hand text opening the history screen. onCreate sets the click listener
 * and gives the pager a MyManageOrdersAdapter. It then configures the tab strip before handing it
 * the pager. The adapter's three fragments are built once and returned by position.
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
import com.teldavo.easycar.fragment.NewCarOrderFragment;
import com.teldavo.easycar.fragment.UsedCarInfoFragment;
import com.teldavo.easycar.fragment.UsedCarOrderFragment;
import com.teldavo.easycar.widget.SlidingTabLayout;

public class MyManageOrdersActivity extends BaseActivity {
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
        setContentView(R.layout.my_manage_orders_layout);
        ButterKnife.bind(this);
        title.setText("我的经纪订单");
        rightText.setText("历史订单");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, OldManageOrderActivity.class));
            }
        });
        viewpager.setAdapter(new MyManageOrdersAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 3 keeps every page's view alive while the user swipes
        // between them.
        viewpager.setOffscreenPageLimit(3);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabView(R.layout.treasure_tab_item_layout, R.id.tab_text);

        tabs.setViewPager(viewpager);
    }


    /**
     * Each fragment is created once in the constructor, and getItem returns the same instance
     * every time.
     */
    class MyManageOrdersAdapter extends FragmentPagerAdapter {
        NewCarOrderFragment newCarOrderFragment;
        UsedCarOrderFragment usedCarOrderFragment;
        UsedCarInfoFragment usedCarInfoFragment;

        public MyManageOrdersAdapter(FragmentManager fm) {
            super(fm);
            newCarOrderFragment = (NewCarOrderFragment) NewCarOrderFragment.newInstance();
            usedCarOrderFragment = (UsedCarOrderFragment) UsedCarOrderFragment.newInstance();
            usedCarInfoFragment = (UsedCarInfoFragment) UsedCarInfoFragment.newInstance();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 pick the first two fragments. Every other position, including any
            // out of range, falls to usedCarInfoFragment.
            return position == 0 ? newCarOrderFragment : (position == 1 ? usedCarOrderFragment : usedCarInfoFragment);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle;
            // The default branch mirrors getItem, so titles stay paired with fragments: position 2
            // gets the used-car info title.
            switch (position) {
                case 0:
                    pageTitle = "新车订单";
                    break;
                case 1:
                    pageTitle = "二手车订单";
                    break;
                default:
                    pageTitle = "二手车信息";
                    break;
            }
            return pageTitle;
        }
    }
}
