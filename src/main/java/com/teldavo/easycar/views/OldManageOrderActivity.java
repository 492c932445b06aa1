/*
 * Shows historical orders in the three-tab layout of the current managed-orders screen, reusing
 * its layout resource and the same three fragment types. onCreate binds the views, sets the title
 * and gives the pager an OldManageOrdersAdapter. It then configures the tab strip before handing
 * it the pager.
 */
package com.teldavo.easycar.views;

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
import com.teldavo.easycar.fragment.NewCarOrderFragment;
import com.teldavo.easycar.fragment.UsedCarInfoFragment;
import com.teldavo.easycar.fragment.UsedCarOrderFragment;
import com.teldavo.easycar.widget.SlidingTabLayout;

public class OldManageOrderActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rightText)
    TextView rightText;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected void onCreate() {
        setContentView(R.layout.my_manage_orders_layout);
        ButterKnife.bind(this);
        title.setText("我的历史经纪订单");
        // No offscreen limit is set, so the pager keeps only one page on each side of the current
        // one. From page 0, the third page's view is released and rebuilt on return.
        viewpager.setAdapter(new OldManageOrdersAdapter(getSupportFragmentManager()));
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabView(R.layout.treasure_tab_item_layout, R.id.tab_text);
        tabs.setViewPager(viewpager);
    }


    class OldManageOrdersAdapter extends FragmentPagerAdapter {
        NewCarOrderFragment newCarOrderFragment;
        UsedCarOrderFragment usedCarOrderFragment;
        UsedCarInfoFragment usedCarInfoFragment;

        /**
         * Fragments come from the no-argument newInstance, the same calls the current-orders
         * adapter makes. Each is built once and reused.
         */
        public OldManageOrdersAdapter(FragmentManager fm) {
            super(fm);
            newCarOrderFragment = (NewCarOrderFragment) NewCarOrderFragment.newInstance();
            usedCarOrderFragment = (UsedCarOrderFragment) UsedCarOrderFragment.newInstance();
            usedCarInfoFragment = (UsedCarInfoFragment) UsedCarInfoFragment.newInstance();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 choose the first two fragments. Any other position gives
            // usedCarInfoFragment.
            return position == 0 ? newCarOrderFragment : (position == 1 ? usedCarOrderFragment : usedCarInfoFragment);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle;
            // The default branch matches getItem, so position 2 titles the used-car info page.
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
