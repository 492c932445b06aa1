/*
 * Shows the user's spray orders, current or history as chosen by the old argument, in a
 * pull-to-refresh list loaded ten rows per page. pageNo is the state that all paths share: view
 * creation, pull-down and the pay broadcast reset it to 1, pull-up raises it, and a failed request
 * lowers it again. getData sends the current page and the response handler either replaces or
 * extends list, the same list object the adapter displays. The list's mode decides whether pull-up
 * is offered: a short page narrows it to pull-down only, and every reset to page 1 restores both
 * directions. The receiver is registered with each new view and unregistered when that view is
 * destroyed.
 */
package com.teldavo.easycar.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.teldavo.easycar.adapter.SprayOrderAdapter;
import com.teldavo.easycar.bean.SprayOrderListBean;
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
import java.util.List;

public class SprayOrderFragment extends Fragment{
    /**
     * Key of the arguments bundle entry that newInstance writes and onCreate reads into old.
     */
    public static final String TAG_OLD = "TAG_OLD";
    @Bind(R.id.spray_order_list)
    PullToRefreshListView sprayOrderList;
    private SprayOrderAdapter adapter;
    /**
     * Kept from setUserVisibleHint so a page that is loaded while the fragment is not on screen
     * shows no toast.
     */
    private boolean isVisibleToUser = false;
    /**
     * One-based number of the page being requested, read by onSuccess and onFailure after the
     * request returns.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * True selects the history endpoint in getData and is also handed to the adapter.
     */
    boolean old = false;
    /**
     * The adapter holds this same list, so onSuccess changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<SprayOrderListBean.SprayOrderListData> list = new ArrayList<>();
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it lives as long as the
     * list view it reloads.
     */
    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is in the filter; a payment restarts at page 1 with pull-up enabled
            // again, so the rows are reloaded from the top.
            if (intent.getAction().equals("com.teldavo.easycar.base.ACTION_PAY")) {
                sprayOrderList.setMode(PullToRefreshBase.Mode.BOTH);
                pageNo = 1;
                getData();
            }
        }
    };

    /**
     * With no argument the fragment shows current orders, not history.
     */
    public static Fragment newInstance() {
        return newInstance(false);
    }

    public static Fragment newInstance(boolean old) {
        Bundle args = new Bundle();
        args.putBoolean(TAG_OLD, old);
        Fragment fragment = new SprayOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the arguments bundle that newInstance sets; a fragment built through its
        // constructor alone carries no bundle.
        old = getArguments().getBoolean(TAG_OLD);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spray_order_layout, container, false);
        ButterKnife.bind(this, view);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldavo.easycar.base.ACTION_PAY");
        // Registered on the activity, so it must be removed in onDestroyView before the next
        // onCreateView registers it again.
        getActivity().registerReceiver(payReceiver, filter);
        sprayOrderList.setMode(PullToRefreshBase.Mode.BOTH);
        sprayOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restoring BOTH is needed because a short earlier page may have switched the list
                // to pull-down only.
                pageNo = 1;
                sprayOrderList.setMode(PullToRefreshBase.Mode.BOTH);
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number rises before the request is sent; onFailure takes it back if
                // that request fails.
                pageNo++;
                getData();
            }
        });
        // The adapter gets the list field itself rather than a copy of it.
        adapter = new SprayOrderAdapter(getActivity(), 0, list, old);
        sprayOrderList.setAdapter(adapter);
        // 获取数据
        pageNo = 1;
        getData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored so the async success handler can check it later.
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Builds a JSON body holding the mobile number, pageno and pagesize, and creates a JsonManager
     * with the endpoint id, that body and a handler. The handler, not this method, changes the
     * list when the reply arrives.
     */
    private void getData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", LoginHelper.getMobile());
        jo.addProperty("pageno", pageNo);
        jo.addProperty("pagesize", pageSize);

        JsonID jid = JsonID.ID_SPRAYORDERLIST;
        if(old) jid = JsonID.ID_HISTORYSPRAYORDERLIST;
        new JsonManager(getActivity(),
                jid,
                jo.toString(),
                new MyBaseJsonHttpResponseHandler<SprayOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SprayOrderListBean response) {
                // The view is gone (the user left); a new view loads page one again.
                if (sprayOrderList == null) {
                    return;
                }
                // Page 1 replaces every row; later pages are appended after the rows already
                // shown.
                if (pageNo == 1) {
                    list.clear();
                }
                list.addAll(response.data);
                adapter.notifyDataSetChanged();
                // For pageNo 3 this is (3-1)*10+1 = 21, one past the 20 rows that pages 1 and 2
                // filled.
                int pos = (pageNo - 1) * pageSize + 1;
                sprayOrderList.getRefreshableView().smoothScrollToPosition(pos);
                // Only the fragment the user is looking at shows the server's info message.
                if (isVisibleToUser)
                    ToastHelper.show(getActivity(), response.info);
                // A page with fewer than 10 rows, for example 7, is taken as the last, so pull-up
                // is switched off until the next reset.
                if (response.data.size() < pageSize) {
                    sprayOrderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SprayOrderListBean errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                // A failed pull-up gives its page back, so the next pull-up asks for it again.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs whether the request succeeded or failed, so the pull indicator always
                // stops, unless the view is already gone.
                if (sprayOrderList != null) {
                    sprayOrderList.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration in onCreateView; sprayOrderList is already null at this
        // point because unbind cleared it.
        getActivity().unregisterReceiver(payReceiver);
    }
}
