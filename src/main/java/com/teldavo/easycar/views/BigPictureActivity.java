/*
 * Displays a swipeable gallery of images, one PictureFragment per address in the list extra,
 * opening on the requested page. The pager adapter builds each fragment on demand from its list
 * entry, and the indicator is attached only after the pager has its adapter and current item.
 */
package com.teldavo.easycar.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.fragment.PictureFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

//图片详情
//从TAG_LIST中传入List<String>，TAG_INDEX传入起始位置
public class BigPictureActivity extends BaseActivity {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.title)
    TextView title;
    private int index = 0;
    private ArrayList<String> list;
    public static final String TAG_INDEX = "TAG_INDEX";
    public static final String TAG_LIST = "com.teldavo.cymerchant.views.TAG_LIST";
    @Override
    protected void onCreate() {
        setContentView(R.layout.big_picture_layout);
        ButterKnife.bind(this);
        list = getIntent().getExtras().getStringArrayList(TAG_LIST);
        // Falls back to the first page when no index is passed.
        index = getIntent().getIntExtra(TAG_INDEX, 0);
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment f = new PictureFragment();
                Bundle b = new Bundle();
                // Each fragment receives scale type 1 and its image address through its arguments
                // Bundle.
                b.putInt("TAG_SCALE_TYPE", 1);
                String url=list.get(position);
                if(!url.startsWith("http://") && !url.startsWith("https://")){
                    url="http://"+list.get(position);
                }
                b.putString("TAG_URL", url);
                f.setArguments(b);
                return f;
            }

            @Override
            public int getCount() {
                // The page count follows the list size, so an empty list gives a pager with no
                // pages.
                return list.size();
            }
        });
        viewpager.setCurrentItem(index, true);
        indicator.setViewPager(viewpager);
    }
}
