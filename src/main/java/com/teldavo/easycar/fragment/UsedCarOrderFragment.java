/*
 * Shows the car buy orders for the mobile number from LoginHelper as a paged, pull-to-refresh
 * list. onCreateView binds the list, attaches an ArrayAdapter over the shared list field and loads
 * page 1. Pulling down reloads from page 1 and pulling up asks for the next page, both through
 * getData, whose callback replaces or appends rows and rolls pageno back when a load fails. Rows
 * for some priced orders open PriceActivity for a result, and onActivityResult then advances that
 * row's orderState locally. The callbacks check usedCarOrderList for null because onDestroyView
 * unbinds it while a request may still be running.
 */
package com.teldavo.easycar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.bean.OldCarBuyOrderListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.ToastHelper;
import com.teldavo.easycar.views.CarDetailActivity;
import com.teldavo.easycar.views.PriceActivity;
import com.teldavo.easycar.widget.ToggleableRadioButton;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsedCarOrderFragment extends Fragment {

	/**
	 * Request code that onActivityResult matches against rows opened in PriceActivity.
	 */
	public static final int REQUEST_CODE_PRICE = 0;
	/**
	 * Argument key for the boolean that newInstance stores and onCreate reads back.
	 */
	public static final String TAG_OLD = "TAG_OLD";

	@Bind(R.id.used_car_order_list)
	PullToRefreshListView usedCarOrderList;

	private UsedCarOrderAdapter usedCarOrderAdapter;

	/**
	 * 1-based page index sent with each request. The refresh callbacks set or advance it before
	 * calling getData, and the response handlers roll it back when a load fails.
	 */
	private int pageno = 1;
	
	private final int pagesize = 10;

	/**
	 * Mirrors setUserVisibleHint, so the server's info message is toasted only while the fragment
	 * is marked visible to the user.
	 */
	private boolean isVisibleToUser = false;
	
	/**
	 * Backing list shared with the adapter. getData mutates it and then calls
	 * notifyDataSetChanged, and onActivityResult edits its rows in place by index.
	 */
	private List<OldCarBuyOrderListBean.OldCarBuyOrderListData> list = new ArrayList<OldCarBuyOrderListBean.OldCarBuyOrderListData>();

	boolean old = false;

	public static Fragment newInstance() {
		return newInstance(false);
	}

	/**
	 * The flag goes into the arguments Bundle so it is kept when the fragment is recreated.
	 * onCreate reads these arguments, so instances should be created here.
	 */
	public static Fragment newInstance(boolean old) {
		Bundle args = new Bundle();
		args.putBoolean(TAG_OLD, old);
		Fragment fragment = new UsedCarOrderFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		old = getArguments().getBoolean(TAG_OLD);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.used_car_order_layout, container, false);
		ButterKnife.bind(this, view);
		
		// BOTH enables pull-down and pull-up. The success handler narrows this to PULL_FROM_START
		// after a short last page, and a pull-down restores BOTH.
		usedCarOrderList.setMode(PullToRefreshBase.Mode.BOTH);
		usedCarOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				usedCarOrderList.setMode(PullToRefreshBase.Mode.BOTH);
				pageno = 1;
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page number is advanced before the request; a failed or non-"0" reply rolls
				// it back.
				pageno++;
				getData();
			}
		});
		
		// Resource 0 is never inflated because getView inflates its own row layout. The adapter
		// wraps list directly, so later changes to list appear after notifyDataSetChanged.
		usedCarOrderAdapter = new UsedCarOrderAdapter(getActivity(), 0, list);
		usedCarOrderList.setAdapter(usedCarOrderAdapter);

		pageno = 1;
		getData();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding sets usedCarOrderList to null, which is the value the request callbacks test
		// to detect that the view is gone.
		ButterKnife.unbind(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
	}

	private void getData() {
		// Builds the JSON body from LoginHelper's mobile number and the current pageno and
		// pagesize, then hands it to JsonManager with the order list id. Callers must set pageno
		// before calling.
		JsonObject jo = new JsonObject();
		jo.addProperty("mobileNo", LoginHelper.getMobile());
		jo.addProperty("pageno", pageno);
		jo.addProperty("pagesize", pagesize);

		new JsonManager(getActivity(), JsonID.ID_OLDCARBUYORDERLIST, jo.toString(),
				new MyBaseJsonHttpResponseHandler<OldCarBuyOrderListBean>(getActivity()) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							OldCarBuyOrderListBean response) {

						// The view is gone (unbound); a recreated view loads page 1 again.
						if (usedCarOrderList == null) {
							return;
						}
						// Status "0" is the only accepted reply: on page 1 the list is replaced,
						// and on later pages the new rows are appended.
						if (response.status.equals("0")) {
							if (pageno == 1) {
								list.clear();
							}
							list.addAll(response.data);
							usedCarOrderAdapter.notifyDataSetChanged();
							
							// Scroll target for the page just loaded: for pageno 3 and pagesize
							// 10, pos is (3-1)*10+1 = 21.
							int pos = (pageno - 1) * pagesize + 1;
							usedCarOrderList.getRefreshableView().smoothScrollToPosition(pos);

							if (isVisibleToUser) {
								ToastHelper.show(UsedCarOrderFragment.this.getActivity(), response.info);
							}
							// Fewer than pagesize rows is taken as the last page, so pull-up is
							// turned off until a pull-down resets the mode.
							if (response.data.size() < pagesize) {
								usedCarOrderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
						} else if (pageno > 1) {
							pageno--;
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
							OldCarBuyOrderListBean errorResponse) {
						super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
						// Same rollback as for a non-"0" reply, so the next pull-up asks again for
						// the page that failed.
						if (pageno > 1) {
							pageno--;
						}
					}

					@Override
					public void onFinish() {
						// onFinish runs after success or failure and stops the refresh indicator,
						// unless the view has been unbound in the meantime.
						super.onFinish();
						if (usedCarOrderList != null) {
							usedCarOrderList.onRefreshComplete();
						}
					}
				});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PriceActivity hands back the row index it was given as TAG_LINE, so this code relies on
		// list still holding that row at that index.
		if (requestCode == REQUEST_CODE_PRICE && resultCode == Activity.RESULT_OK) {
			int line = data.getIntExtra("TAG_LINE", 0);
			String orderState = list.get(line).orderState;
			// Advances the state locally without a reload: "20" becomes "25" and "25" becomes
			// "30". Any other state is left as it is, and the row is then redrawn.
			if (orderState.equals("20")) {
				list.get(line).orderState = "25";
			}else if(orderState.equals("25")){
				list.get(line).orderState = "30";
			}
			usedCarOrderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Row adapter over the fragment's list. It is an inner class so its listeners can call the
	 * fragment's startActivity and startActivityForResult.
	 */
	class UsedCarOrderAdapter extends ArrayAdapter<OldCarBuyOrderListBean.OldCarBuyOrderListData> {

		LayoutInflater inflater;

		public UsedCarOrderAdapter(Context context, int resource, List<OldCarBuyOrderListBean.OldCarBuyOrderListData> objects) {
			super(context, resource, objects);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder vh;
			// A new row is inflated and bound once, and recycled rows reuse the holder stored in
			// their tag. Each branch below must therefore set, on every call, each field it uses.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.used_car_order_item_layout, parent, false);
				vh = new ViewHolder(convertView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// set up views:
			vh.tvUsedCar.setText("二手车");

			// payMentState "0" shows the full-payment text; any other value shows the instalment
			// text.
			vh.tvFenqi.setText(getItem(position).payMentState.equals("0") ? "全款" : "分期");

			String brandName = getItem(position).brandName;
			String seriesName = getItem(position).seriesName;

			String modelName = getItem(position).modelName;

			// Drops a repeated brand prefix from the series name: brand "AB" with series "ABC3"
			// shows "C3". A series that does not start with the brand is shown unchanged.
			if (seriesName.startsWith(brandName)) {
				seriesName = seriesName.substring(brandName.length());
			}
			vh.brandName.setText(brandName);
			vh.seriesName.setText(seriesName);
			vh.modelName.setText(modelName);

			// sendTime is in seconds and Date wants milliseconds, hence the factor of 1000; a
			// non-numeric value makes parseLong throw.
			long javaTime = Long.parseLong(getItem(position).sendTime) * 1000;
			Date date = new Date(javaTime);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			vh.sendTime.setText(dateFormat.format(date));

			// Type "0" rows get the detail button, the body-color label and the history block. All
			// other types get the expected-color label and the options block.
			if (getItem(position).type.equals("0")) {
				vh.btnCarDetail.setVisibility(View.VISIBLE);
				vh.btnCarDetail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The detail screen receives the order's car id and brand name and is
						// opened with manage mode off.
						Intent intent = new Intent(getActivity(), CarDetailActivity.class);
						intent.putExtra("TAG_ID", getItem(position).carId);
						intent.putExtra("TAG_TITLE", getItem(position).brandName);
						intent.putExtra("TAG_MANAGE_MODE", false);
						startActivity(intent);
					}
				});
				
				vh.colorTag.setText("车身颜色:");

				// 二手车: 隐藏选项, 显示车辆历史信息
				vh.optionsView.setVisibility(View.GONE);
				vh.historyView.setVisibility(View.VISIBLE);

				// drivingRange is shown with a ten-thousand-km suffix, so a value of 3 reads as
				// 30,000 km.
				vh.driveMiles.setText(getItem(position).drivingRange + "万公里");
				if(getItem(position).licenceTime != null){
					// Expects licenceTime as year-month-...; a value with no "-" makes index 1
					// throw. When null, licTime is cleared.
					String[] licTimeStrings = getItem(position).licenceTime.split("-");
					vh.licTime.setText(licTimeStrings[0] + "年" + licTimeStrings[1] + "月");
				} else {
					vh.licTime.setText("");
				}
			} else {
				vh.btnCarDetail.setVisibility(View.GONE);
				
				vh.colorTag.setText("期望颜色:");

				// 其他情况: 显示选项, 隐藏车辆历史信息
				vh.optionsView.setVisibility(View.VISIBLE);
				vh.historyView.setVisibility(View.GONE);
			}

			//手动改变canvas
			try {
				// carColorId is handed to Color.parseColor as a color string; a bad value logs and
				// leaves the canvas transparent, not the recycled row's color.
				vh.canvas.setBackgroundColor(Color.parseColor(getItem(position).carColorId));
			} catch (Exception e) {
				e.printStackTrace();
				vh.canvas.setBackgroundColor(Color.TRANSPARENT);
			} 

			// 经销商隐藏显示
			if (getItem(position).carStoreBean.carStoreImage != null) {
				vh.merchantView.setVisibility(View.VISIBLE);
				vh.merchantName.setText(getItem(position).carStoreBean.carStoreName);
				vh.merchantAddress.setText(getItem(position).carStoreBean.carStoreAddress);
				vh.merchantContact.setText(getItem(position).merchantName);
				vh.merchantPhone.setText(getItem(position).merchantPhoneNo);
			} else {
				vh.merchantView.setVisibility(View.GONE);
			}
			
			//有type为0(二手车)时,才显示图片, 图片来自carPic
			if(getItem(position).type.equals("0")){
				String url = getItem(position).carPic;
				if(url == null){
					vh.picture.setImageResource(R.drawable.default_pic);
				}else{
					if(url.isEmpty()){
						vh.picture.setImageResource(R.drawable.default_pic);
					}else {
						if(!url.startsWith("http://") && !url.startsWith("https://")){
							url = "http://" + url;
						}
						ImageLoader.getInstance().displayImage(url, vh.picture);						
					}
				}
			}else{
				vh.picture.setImageResource(R.drawable.default_pic);
			}

			vh.color.setText(getItem(position).carColorName);

			// 客户信息
			vh.customerName.setText(getItem(position).name);
			vh.customerPhone.setText(getItem(position).phoneNo);

			// 车龄
			int minCarAge = Integer.parseInt(getItem(position).minCarAge);
			if(minCarAge < 5 ){
				if(minCarAge < 2){
					vh.rg1.check(R.id.rg1_1);
				}else{
					vh.rg1.check(R.id.rg1_2);
				}
			}else{
				vh.rg1.check(R.id.rg1_3);
			}

			// 公里数
			float minMiles = Float.parseFloat(getItem(position).minMiles);
			if(minMiles < 10){
				if(minMiles < 5){
					vh.rg2.check(R.id.rg2_1);
				}else{
					vh.rg2.check(R.id.rg2_2);
				}
			}else{
				vh.rg2.check(R.id.rg2_3);
			}

			// 期望价格
			float minPrice = Float.parseFloat(getItem(position).minPrice);
			if(minPrice < 20){
				if(minPrice< 10){
					vh.rg3.check(R.id.rg3_1);
				}else{
					vh.rg3.check(R.id.rg3_2);
				}
			}else{
				vh.rg3.check(R.id.rg3_3);
			}
			
			// The map from state code to label is rebuilt on every getView call; a code missing
			// from it, such as "15", makes get return null for the status text.
			Map<String, String> orderStates = new HashMap<String, String>(){{
				put("10", "找车");
				put("20", "报价");
				put("25", "未付款");
				put("30", "预约中");
				put("35", "付尾款");
				put("40", "收集资料");
				put("50", "等待放款");
				put("60", "付首付");
				put("70", "交车中");
				put("100", "完成");
				put("110", "订单失效");
			}};
			vh.tvStatus.setText(orderStates.get(getItem(position).orderState));

			// In states "10" and "20", commission and price show placeholders; every other state
			// shows the commission in yuan and the price in ten-thousand yuan.
			if(getItem(position).orderState.equals("10") || getItem(position).orderState.equals("20")) {
				//找车与报价阶段, 显示: - -
				vh.commissionTag.setVisibility(View.VISIBLE);
				vh.commission.setVisibility(View.VISIBLE);
				vh.commission.setText("-" + "元");
				vh.price.setText("￥--");
			}else{
				//其他状态显示佣金和价格
				vh.commissionTag.setVisibility(View.VISIBLE);
				vh.commission.setVisibility(View.VISIBLE);
				vh.commission.setText(getItem(position).commission + "元");
				vh.price.setText("￥" + getItem(position).price + "万元");				
			}

			// 点击个体项目, 当商家报价完毕后, 才能弹出来这一项
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A row opens PriceActivity only when its type is not "0", orderType is "5" or
					// "6", and orderState is "20" or "25". TAG_CHOOSE_PAY is true only for "20",
					// and the result returns to onActivityResult under REQUEST_CODE_PRICE.
					if(!getItem(position).type.equals("0")){
						String orderState = getItem(position).orderState;
						String orderType = getItem(position).orderType;
						//不是二手车, 订单类型为5或6, 并且状态为20或25的时候才可以点进去
						boolean priceOrderType = false;
						if(orderType.equals("5") || orderType.equals("6")){
							priceOrderType = true;
						}

						if(priceOrderType){
							if(orderState.equals("20") || orderState.equals("25")){
								Intent intent = new Intent(getActivity(), PriceActivity.class);
								intent.putExtra("TAG_CHOOSE_PAY", orderState.equals("20"));
								intent.putExtra("TAG_LINE", position);
								intent.putExtra("TAG_ORDER_ID", getItem(position).id);
								intent.putExtra("TAG_SERIES_LEVEL_ID", getItem(position).series_level_id);
								startActivityForResult(intent, REQUEST_CODE_PRICE);
							}				
						}
					}
				}
			});

			return convertView;
		}

		/**
		 * Holds a row's bound views. The constructor fills every field through ButterKnife.bind,
		 * which throws if an id is missing from the row layout.
		 */
		class ViewHolder {

			@Bind(R.id.tv_used_car)
			TextView tvUsedCar;
			@Bind(R.id.tv_status)
			TextView tvStatus;

			@Bind(R.id.tv_fenqi)
			TextView tvFenqi;

			// 标签们
			@Bind(R.id.labels)
			LinearLayout labels;

			// 图片
			@Bind(R.id.picture)
			ImageView picture;

			@Bind(R.id.brandName)
			TextView brandName;
			@Bind(R.id.seriesName)
			TextView seriesName;
			@Bind(R.id.series_view)
			LinearLayout seriesView;
			@Bind(R.id.modelName)
			TextView modelName;
			@Bind(R.id.model_layout)
			LinearLayout modelLayout;

			@Bind(R.id.price)
			TextView price;

			@Bind(R.id.commission)
			TextView commission;
			@Bind(R.id.commission_tag)
			TextView commissionTag;
			@Bind(R.id.color_tag)
			TextView colorTag;
			@Bind(R.id.canvas)
			View canvas;
			@Bind(R.id.color)
			TextView color;
			@Bind(R.id.color_view)
			LinearLayout colorView;
			@Bind(R.id.option_view)
			RelativeLayout optionView;
			@Bind(R.id.send_time)
			TextView sendTime;

			//二手车专属
			@Bind(R.id.btn_car_detail)
			Button btnCarDetail;

			// 车龄
			@Bind(R.id.age_tag)
			TextView ageTag;
			@Bind(R.id.rg1_1)
			ToggleableRadioButton rg11;
			@Bind(R.id.rg1_2)
			ToggleableRadioButton rg12;
			@Bind(R.id.rg1_3)
			ToggleableRadioButton rg13;
			@Bind(R.id.rg1)
			RadioGroup rg1;
			// 公里数
			@Bind(R.id.mile_tag)
			TextView mileTag;
			@Bind(R.id.rg2_1)
			ToggleableRadioButton rg21;
			@Bind(R.id.rg2_2)
			ToggleableRadioButton rg22;
			@Bind(R.id.rg2_3)
			ToggleableRadioButton rg23;
			@Bind(R.id.rg2)
			RadioGroup rg2;
			// 期望价格
			@Bind(R.id.price_tag)
			TextView priceTag;
			@Bind(R.id.rg3_1)
			ToggleableRadioButton rg31;
			@Bind(R.id.rg3_2)
			ToggleableRadioButton rg32;
			@Bind(R.id.rg3_3)
			ToggleableRadioButton rg33;
			@Bind(R.id.rg3)
			RadioGroup rg3;

			// 其他信息
			@Bind(R.id.options_view)
			LinearLayout optionsView;

			// 经销商信息
			@Bind(R.id.merchant_name)
			TextView merchantName;
			@Bind(R.id.merchant_address)
			TextView merchantAddress;
			@Bind(R.id.merchant_contact)
			TextView merchantContact;
			@Bind(R.id.merchant_phone)
			TextView merchantPhone;
			// 客戶信息
			@Bind(R.id.customer_name)
			TextView customerName;
			@Bind(R.id.customer_phone)
			TextView customerPhone;
			@Bind(R.id.merchant_view)
			LinearLayout merchantView;

			// 二手车车辆信息
			@Bind(R.id.history_view)
			View historyView;
			@Bind(R.id.drive_miles)
			TextView driveMiles;
			@Bind(R.id.lic_time)
			TextView licTime;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}

}
