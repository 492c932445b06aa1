/*
 * Shows the logged-in user's collected cars in a pull-to-refresh list, paged by pagesize. Pulling
 * down resets pageno to 1, pulling up moves to the next page, and both call getData, which sends
 * the mobile number, page and size through JsonManager. Its handler replaces or appends to the
 * shared list, takes pageno back when a later page fails, and always ends the refresh animation.
 * Tapping a row opens the car's details, or asks the user to log in.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.adapter.BuyCarAdapter;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.CarListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {

	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.listView)
	PullToRefreshListView listView;
	BuyCarAdapter adapter;
	/**
	 * One-based page to request; pull-down resets it, and the response handler reads it when the
	 * reply arrives.
	 */
	int pageno = 1;
	final int pagesize = 20;
	List<CarListBean.CarListData> list = new ArrayList<>();

	@Override
	protected void onCreate() {
		setContentView(R.layout.collect_layout);
		ButterKnife.bind(this);

		title.setText("我的收藏车辆");
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Re-enables pulling up, which a short page switches off.
				listView.setMode(PullToRefreshBase.Mode.BOTH);
				pageno = 1;
				getData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The page is advanced before the request, and taken back if the request fails.
				pageno = pageno + 1;
				getData();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (LoginHelper.hasLogin()) {
					Intent intent = new Intent(context, CarDetailActivity.class);
					// The list view counts its refresh header as row 0, so the adapter item sits
					// at position - 1.
					intent.putExtra("TAG_ID",
							adapter.getItem(position - 1).carid);
					intent.putExtra("TAG_TITLE",
							adapter.getItem(position - 1).brandName);
					startActivity(intent);
				} else {
					LoginHelper.askForLogin(context);
				}
			}
		});
		adapter = new BuyCarAdapter(context, 0, list);
		listView.setAdapter(adapter);

		getData();
	}

	private void getData() {
		JsonObject jo = new JsonObject();
		jo.addProperty("mobileNo", LoginHelper.getMobile());
		jo.addProperty("pageno", pageno);
		jo.addProperty("pagesize", pagesize);
		new JsonManager(context, JsonID.ID_COLLECTCARLIST, jo.toString(),
				new MyBaseJsonHttpResponseHandler<CarListBean>(context) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, CarListBean response) {
						// Only status "0" changes the list. Any other status leaves it as it was and
						// takes a later page's number back.
						if (response.status.equals("0")) {
							if (pageno == 1) {
								// Page 1 clears the list first, so a pull-down replaces the list
								// instead of appending to it.
								list.clear();
							}
							list.addAll(response.data);
							adapter.notifyDataSetChanged();
							// Scrolls to the first row of the page just added, counting the
							// header: page 3 of 20 gives (3 - 1) * 20 + 1 = 41.
							int pos = (pageno - 1) * pagesize + 1;
							listView.getRefreshableView().smoothScrollToPosition(pos);
							// Fewer rows than pagesize means there are no more pages, so only
							// pull-down stays. A last page of exactly 20 rows switches this off
							// one pull later, when an empty page arrives.
							if (response.data.size() < pagesize) {
								listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
						} else if (pageno > 1) {
							pageno--;
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData, CarListBean errorResponse) {
						super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
						if (pageno > 1) {
							pageno--;
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Ends the spinner after success and failure alike, so the list can be
						// pulled again.
						listView.onRefreshComplete();
					}
				});
	}

}
