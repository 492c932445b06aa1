/*
 * Shows growth items in a list once both the data and the view exist, whichever of them comes
 * last. onLoadData keeps the items and fills the list if the view is bound; onCreateView fills it
 * from items kept earlier. showThumbs sets a static flag on the adapter class, so it reaches every
 * adapter, and it refreshes this fragment's adapter if one exists.
 */
package com.teldavo.easycar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.adapter.TreasureGrowthAdapter;
import com.teldavo.easycar.bean.ThreasureGrowthItem;

import java.util.List;

/**
 * 享车币增长曲线：每种获得方式一行，进度条上显示提示
 */
public class TreasureGrowthFragment extends Fragment {
    @Bind(R.id.treasure_growth_list)
    ListView treasureGrowthList;
    /** 数据可能在界面创建之前到达，先保存 */
    private List<ThreasureGrowthItem> items;
    TreasureGrowthAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.treasure_growth_layout, container, false);
        ButterKnife.bind(this, view);
        if (items != null) {
            showItems();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * If data arrives before the view, it is only stored and shown later in onCreateView. If it
     * arrives after, it is shown at once. A second call replaces the stored list and builds a new
     * adapter.
     */
    public void onLoadData(List<ThreasureGrowthItem> items) {
        this.items = items;
        if (treasureGrowthList != null) {
            showItems();
        }
    }

    /** 显示或隐藏各行进度条上的提示 */
    public void showThumbs(boolean show) {
        // The flag is static, so it is set even when no adapter exists yet, and the value stays
        // for adapters created later.
        TreasureGrowthAdapter.showThumb = show;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showItems() {
        // A fresh adapter is built on each call, with 0 passed as its resource id and the stored
        // list as its data.
        adapter = new TreasureGrowthAdapter(getActivity(), 0, items);
        treasureGrowthList.setAdapter(adapter);
    }
}
