/*
 * The view sets up the pull-to-refresh list, adapter and mobile number, and onActivityCreated then
 * loads page 1. Pull-down resets pageNo and re-enables pull-up before loading; pull-up raises
 * pageNo and loads the next page. getCostLog sends the page number, and its handler changes rows
 * through the adapter only when the reply status is "0".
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
import com.teldavo.easycar.adapter.CostLogAdapter;
import com.teldavo.easycar.bean.CostLogBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * Shows the consumption log in pages of 20; page 1 replaces the rows and a pull-up appends the next
 * page.
 */
public class TreasureConsumeFragment extends Fragment{
    @Bind(R.id.treasure_consume_list)
    PullToRefreshListView treasureConsumeList;
    /**
     * Read once in onCreateView and sent with every page request.
     */
    private String mobileNo;
    private int pageNo = 1;
    /**
     * A reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 20;
    CostLogAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.treasure_consume_layout, container, false);
        ButterKnife.bind(this, view);
        treasureConsumeList.setMode(PullToRefreshBase.Mode.BOTH);
        treasureConsumeList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                treasureConsumeList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                getCostLog();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number rises before the request; nothing in this class lowers it again
                // if the request fails.
                pageNo++;
                getCostLog();
            }
        });
        // The adapter starts with its own empty list; onSuccess changes rows only through
        // adapter.clear and adapter.addAll.
        adapter = new CostLogAdapter(getActivity(), 0, new ArrayList<CostLogBean.CostLogData>());
        treasureConsumeList.setAdapter(adapter);
        mobileNo = LoginHelper.getMobile();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onCreateView, so the adapter and mobileNo are both set
        // before this first request.
        pageNo = 1;
        getCostLog();
    }

    /**
     * Builds the JSON body with mobileNo, pageno and pagesize, and creates a JsonManager for the
     * consumption-log endpoint with a handler that updates the list.
     */
    private void getCostLog() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobileNo", mobileNo);
        jsonObject.addProperty("pageno", pageNo);
        jsonObject.addProperty("pagesize", pageSize);
        new JsonManager(getActivity(), JsonID.ID_GOLDCONSUMPTIONLOG, jsonObject.toString(), new MyBaseJsonHttpResponseHandler<CostLogBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CostLogBean response) {
                // The view is gone (the user left); a new view loads page 1 again.
                if(treasureConsumeList == null) {
                    return;
                }
                // The info toast is shown for every reply, whatever its status.
                ToastHelper.show(getActivity(), response.info);
                // Only status "0" changes the rows; any other status leaves them as they were.
                if(response.status.equals("0")) {
                    // For example, 13 rows against a page size of 20 switches the list to
                    // pull-down only.
                    if(response.data.size() < pageSize) {
                        // 读取完最后一页
                        treasureConsumeList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Page 1 clears the old rows before adding the new ones, so a pull-down does
                    // not repeat entries.
                    if(pageNo == 1) {
                        adapter.clear();
                    }
                    adapter.addAll(response.data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called on success and on failure alike, so the refresh indicator always closes,
                // unless the view is already gone.
                if(treasureConsumeList != null) {
                    treasureConsumeList.onRefreshComplete();
                }
            }
        });
    }
}
