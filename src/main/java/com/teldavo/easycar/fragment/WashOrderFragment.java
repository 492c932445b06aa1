/*
 * Shows a paged list of wash orders, either current or history depending on the boolean argument;
 * pulling down reloads page one and pulling up loads the next page. onCreateView binds the view,
 * registers the pay receiver, wires the refresh listener and loads page one. getData posts a JSON
 * request, and its handler merges each reply into the shared list that the adapter displays.
 * pageNo is shared state: every caller sets it before calling getData, and the failure paths roll
 * it back. onDestroyView unbinds the view and unregisters the receiver, so the callbacks check
 * washOrderList for null.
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
import com.teldavo.easycar.adapter.WashOrderAdapter;
import com.teldavo.easycar.bean.WashOrderListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class WashOrderFragment extends   Fragment {

    /**
     * Argument key under which newInstance stores whether to show history orders; onCreate reads
     * it back.
     */
    public static final String TAG_OLD = "TAG_OLD";
    
    /**
     * One-based page index, sent as pageno and used by the callbacks to decide whether to replace
     * the list or append to it.
     */
    private int pageNo = 1; 
    private final int pageSize = 10;
    /**
     * Set through setUserVisibleHint; the success toast is shown only while this is true.
     */
    private boolean isVisibleToUser = false;
    
    @Bind(R.id.wash_order_list)
    PullToRefreshListView washOrderList;
    
    private WashOrderAdapter adapter;
    boolean old = false;
    
    /**
     * Defaults to current (non-history) orders.
     */
    public static Fragment newInstance() {
    	
    	return newInstance(false);
    	
    }
    public static Fragment newInstance(boolean old) {
		
    	Bundle bundle = new Bundle();
    	bundle.putBoolean(TAG_OLD, old);
    	Fragment fragment = new  WashOrderFragment();
    	fragment.setArguments(bundle);
		return fragment;
		
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reads the bundle set in newInstance, so the fragment must be created through newInstance
		// for getArguments to return it.
		old = getArguments().getBoolean(TAG_OLD);
		
	}
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
    		ViewGroup container, Bundle savedInstanceState) {
    	View v = inflater.inflate(R.layout.wash_order_layout, container, false);
		ButterKnife.bind(this, v);
		
		//注册广播, 在onDestroyView里注销
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.teldavo.easycar.base.ACTION_PAY");
		// Registered here and unregistered in onDestroyView, so the receiver only runs while
		// washOrderList is bound.
		getActivity().registerReceiver(payReceiver, filter);
		
		
		// BOTH allows pull-down and pull-up; onSuccess narrows this to PULL_FROM_START once a
		// short page shows there is nothing more.
		washOrderList.setMode(Mode.BOTH);
		washOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Restoring BOTH turns pull-up back on after an earlier short page
						// switched it off.
						washOrderList.setMode(Mode.BOTH);
						pageNo = 1;
						getData();
						
						
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Advanced before fetching; if the request fails, getData's handler steps
						// it back so the next pull-up asks for the same page.
						pageNo ++;
						getData();
						
					}
				});
		
		// The adapter holds the same list instance that getData fills, so notifyDataSetChanged is
		// enough to refresh it, and list must not be reassigned.
		adapter = new WashOrderAdapter(getActivity(), 0, list,old);
		washOrderList.setAdapter(adapter);
		pageNo = 1;
		getData();
		
		
		return v;
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	
    	super.setUserVisibleHint(isVisibleToUser);
    	
    	this.isVisibleToUser = isVisibleToUser;
    	
    }
    
    /**
     * Lives on the fragment rather than the view, so it outlives a destroyed view; the page-one
     * reload in onCreateView clears it first.
     */
    List<WashOrderListBean.WashOrderListData> list = new ArrayList<>();;
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	// Unbinding nulls washOrderList, which is the signal that in-flight callbacks test.
    	ButterKnife.unbind(this);
    	getActivity().unregisterReceiver(payReceiver);
    }
    
    /**
     * Sends mobileNo, pageno and pagesize; the callbacks read pageNo when the reply arrives.
     */
    private void getData() {
    	
    	JsonObject jo = new JsonObject();
    	jo.addProperty("mobileNo", LoginHelper.getMobile());
    	jo.addProperty("pageno", pageNo);
    	jo.addProperty("pagesize", pageSize);
    	JsonID jid = JsonID.ID_WASHORDERLIST;
    	if (old) {
    		// Set by the old argument; this switches the request to the history endpoint while
    		// using the same paging.
    		jid = JsonID.ID_HISTORYWASHORDERLIST;
		}
		// Constructing JsonManager sends the request at once; because this handler is a
		// MyBaseJsonHttpResponseHandler, a progress dialog is also shown.
		new JsonManager(getActivity(), jid, jo.toString(), 
				new MyBaseJsonHttpResponseHandler<WashOrderListBean>(getActivity()) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String rawJsonResponse, WashOrderListBean response) {
				
				if (washOrderList == null) {
					//界面已销毁, 重建时重新加载第一页
					return;
				}
				// Only status "0" merges data; any other status rolls a page above one back so it
				// can be retried.
				if (response.status.equals("0")) {
					
					// Page one replaces the contents, and later pages append to them.
					if (pageNo == 1) {
						list.clear();
					}
					
					list.addAll(response.data);
					adapter.notifyDataSetChanged();
					
					// With pageNo 3 and pageSize 10 this gives (3 - 1) * 10 + 1 = 21, which is
					// near the first of the rows just added.
					int pos = (pageNo - 1) * pageSize + 1;
					washOrderList.getRefreshableView().smoothScrollToPosition(pos);
					
					if (isVisibleToUser) {
						ToastHelper.show(getActivity(), response.info);
					}
					
					// A page with fewer than pageSize rows, e.g. 7 of 10, ends paging until a
					// pull-down or a pay broadcast restores BOTH.
					if (response.data.size() < pageSize) {
						//没有更多
						washOrderList.setMode(Mode.PULL_FROM_START);
					}
				} else if (pageNo > 1) {
					//加载失败, 下次上拉还取这一页
					pageNo--;
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					String rawJsonData, WashOrderListBean errorResponse) {
				super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
				// Only above page one, so pageNo never drops below 1.
				if (pageNo > 1) {
					pageNo--;
				}
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// Ends the pull animation after both success and failure, and is skipped once the
				// view is gone.
				if (washOrderList != null) {
					washOrderList.onRefreshComplete();
				}
			}
		});
		
	}
	
	/**
	 * On the pay action it reloads from page one with pull-up re-enabled.
	 */
	BroadcastReceiver payReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction();
			if (action.equals("com.teldavo.easycar.base.ACTION_PAY")) {
				
				washOrderList.setMode(Mode.BOTH);
				/*固定页数为1*/
				pageNo = 1 ;
				getData();
				
			}
			
		}
		
	};
      
}
