/*
 * Shows a paged list of cars loaded from the car-list service, with three filters: a sort spinner
 * (filter1), a brand picker (filter2_lv) filled from the local brand table, and an
 * advanced-options screen opened from filter3. Each filter sets searchType (1 sort, 2 brand, 3
 * advanced), resets pageno to 1 and calls getData. getData builds the request JSON for that type
 * and, on success, replaces or extends the shared list behind the adapter. Pull-down reloads page
 * 1, and pull-up fetches the next page with the same searchType and the saved joType3. The
 * create-order button and item taps open other screens, depending on manageMode and the login
 * state.
 */
package com.teldavo.easycar.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.adapter.BuyCarAdapter;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.easycar.bean.CarListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.greendao.nor_brand;
import com.teldavo.greendao.nor_brandDao;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 ----二手车app的车列表
 */
public class BuyActivity extends BaseActivity {

    /**
     * The two request codes tell the results apart in onActivityResult.
     */
    private static final int REQUEST_CODE_BRAND = 0;
    private static final int REQUEST_CODE_ADV_FILTER = 1;

    public static final String TAG_TITLE = "TAG_TITLE";
    /**
     * Read in onCreate and passed on to the car detail screen.
     */
    public static final String TAG_MANAGE_MODE = "TAG_MANAGE_MODE";

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.filter1)
    Spinner filter1;
    @Bind(R.id.filter2)
    ImageView filter2;
    @Bind(R.id.filter2_lv)
    ListView filter2_lv;
    @Bind(R.id.filter2_view)
    View filter2_view;
    @Bind(R.id.filter2_text)
    TextView filter2_text;
    @Bind(R.id.filter2_group)
    View filter2_group;
    @Bind(R.id.filter3)
    TextView filter3;
    @Bind(R.id.listView)
    PullToRefreshListView listView;

    @Bind(R.id.create_order)
    Button create_order;

    /**
     * Filled from LoginHelper in onCreate, before the first request, and sent in every request
     * body.
     */
    private String mobileNo = "";

    /**
     * Sort code sent only by searchType 1. It is the spinner position minus one, so position 0
     * gives "-1" and position 4 gives "3".
     */
    private String condition = "-1";

    /**
     * Page index that starts at 1. The success handler compares it with 1 to decide whether to
     * replace the list or add to it.
     */
    private int pageno = 1;
    private final int pagesize = 10;

    /**
     * An empty value means all brands. It is set by the brand picker and read only by
     * getDefaultJo2.
     */
    private String brandId = "";
    private boolean manageMode = false;

    /**
     * Picks the request builder in getData: 1 sort, 2 brand, and any other value the advanced
     * JSON.
     */
    int searchType = 1;
    /**
     * Set only in onActivityResult, so paging and pull-to-refresh repeat the last advanced filter.
     */
    JsonObject joType3 = null;//过滤类型3的Json

    BuyCarAdapter adapter;
    /**
     * The same list instance backs the adapter, so getData changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<CarListBean.CarListData> list = new ArrayList<>();


    @Override
    protected void onCreate() {
        setContentView(R.layout.buy_car_list_view);
        ButterKnife.bind(this);
        manageMode = getIntent().getBooleanExtra(TAG_MANAGE_MODE, false);

        title.setText("享买车");

        // Tapping the dim overlay closes the brand picker without changing the search.
        filter2_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter2_view.setVisibility(View.GONE);
            }
        });

        filter2_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's own views are read, so this depends on the row layout that
                // MyAdapter inflates.
                ImageView logo = (ImageView) view.findViewById(R.id.brand_logo);
                TextView textView = (TextView) view.findViewById(R.id.brand_name);
                // The first row is recognised by its text. It has no "brandid" entry, so it clears
                // brandId and getDefaultJo2 then sends an empty brand.
                if (textView.getText().toString().equals("全部品牌")) {
                    filter2_text.setText("全部品牌");
                    filter2_text.setVisibility(View.VISIBLE);
                    filter2.setVisibility(View.GONE);
                    filter2_text.setTextColor(getResources().getColor(R.color.white));
                    brandId = "";
                } else {
                    filter2_text.setVisibility(View.GONE);
                    // The drawable the row already loaded is reused, so the header shows the same
                    // logo without loading it again.
                    filter2.setImageDrawable(logo.getDrawable());
                    filter2.setVisibility(View.VISIBLE);
                    //选择了品牌
                    brandId = ((MyAdapter) parent.getAdapter()).getItem(position).get("brandid");
                }
                ((TextView) filter1.getSelectedView()).setTextColor(Color.WHITE);

                filter3.setTextColor(Color.WHITE);
                filter2_view.setVisibility(View.GONE);
                // The brand search always starts at page 1 and sends condition "-1" (see
                // getDefaultJo2).
                pageno = 1;
                searchType = 2;
                getData(searchType, null);
                // Runs after getData. The selection callback this sets off keeps the brand search
                // (see onItemSelected).
                filter1.setSelection(0);
            }
        });

        filter3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manage flag goes out as TAG_MANAGER, and the result comes back under
                // REQUEST_CODE_ADV_FILTER.
                Intent intent = new Intent(BuyActivity.this, BuyCarAdvOptionsActivity.class);
                intent.putExtra("TAG_MANAGER", manageMode);
                startActivityForResult(intent, REQUEST_CODE_ADV_FILTER);
            }
        });

        // Both pull directions start enabled. The success handler turns pull-up off when a page
        // comes back short.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up is turned back on because a fresh page 1 may be followed by more pages.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                pageno = 1;
                // joType3 is passed for every searchType, but getData uses it only when the type
                // is neither 1 nor 2.
                getData(searchType, joType3);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Goes up before the request. If the request fails, the page is rolled back.
                pageno++;
                getData(searchType, joType3);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Car details open only for logged-in users. Otherwise the login prompt is shown.
                if (LoginHelper.hasLogin()) {
                    Intent intent = new Intent(context, CarDetailActivity.class);
                    // position - 1 skips the list's header row, so tapping position 1 opens list
                    // item 0.
                    intent.putExtra("TAG_ID", adapter.getItem(position - 1).carid);
                    intent.putExtra("TAG_TITLE", adapter.getItem(position - 1).brandName);
                    intent.putExtra(TAG_MANAGE_MODE, manageMode);
                    // The picture and commission extras are sent only in manage mode.
                    if (manageMode) {
                        intent.putExtra("TAG_PICTURE", adapter.getItem(position - 1).carImage);
                        intent.putExtra("TAG_COMMISSION", adapter.getItem(position - 1).commission);
                    }
                    startActivity(intent);
                } else {
                    LoginHelper.askForLogin(context);
                }

            }
        });

        // The adapter wraps the list field that getData fills.
        adapter = new BuyCarAdapter(context, 0, list);
        adapter.setManagerMode(manageMode);
        listView.setAdapter(adapter);
        // The filters are set up before the first load. The first load is a default sort search
        // (searchType 1, condition "-1", page 1).
        initFilter();
        pageno = 1;
        condition = "-1";
        mobileNo = LoginHelper.getMobile();
        searchType = 1;
        getData(searchType, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result of the brand/series/model pick started by onCreateOrder in manage mode. The local
        // brandId hides the field, so the list's brand filter does not change. The choice is only
        // passed on to the order screen.
        if (requestCode == REQUEST_CODE_BRAND && resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            String modelName = b.getString("TAG_MODEL_NAME");
            String seriesName = b.getString("TAG_SERIES_NAME");
            String brandName = b.getString("TAG_BRAND_NAME");
            String modelId = b.getString("TAG_MODEL_ID");
            String seriesId = b.getString("TAG_SERIES_ID");
            String brandId = b.getString("TAG_BRAND_ID");

            // TAG_EXIST false opens the order screen for a new order built from the picked model.
            Intent intent = new Intent(this, CreateUsedCarOrderActivity.class);
            intent.putExtra("TAG_EXIST", false);
            intent.putExtra("TAG_SERIES", seriesName);
            intent.putExtra("TAG_BRAND", brandName);
            intent.putExtra("TAG_MODEL", modelName);
            intent.putExtra("TAG_MODEL_ID", modelId);
            intent.putExtra("TAG_BRAND_ID", brandId);
            intent.putExtra("TAG_SERIES_ID", seriesId);
            startActivity(intent);

        } else if (requestCode == REQUEST_CODE_ADV_FILTER && resultCode == RESULT_OK) {
            // An advanced search resets the header to show the brand text instead of a logo.
            filter3.setTextColor(Color.WHITE);
            ((TextView) filter1.getSelectedView()).setTextColor(Color.WHITE);
            filter2_text.setTextColor(Color.WHITE);
            filter2_text.setVisibility(View.VISIBLE);
            filter2.setVisibility(View.GONE);
            JsonParser parser = new JsonParser();

            // Parses the "json" extra as an object. That object becomes the base of every later
            // type-3 request, and parsing throws if the extra is not a JSON object.
            JsonObject jo = parser.parse(data.getExtras().getString("json")).getAsJsonObject();

            pageno = 1;
            searchType = 3;
            joType3 = jo;
            getData(searchType, joType3);
        }

    }

    private void initFilter() {


        // Loads only the brands whose Bused value is not "0".
        Query<nor_brand> qb = getBrandNormalDao().queryBuilder().where(nor_brandDao.Properties.Bused.notEq("0")).build();

        List<nor_brand> brandList = qb.list(); //brands in use

        List<Map<String, String>> data = new ArrayList<>();

        // The "all brands" entry comes first, at position 0. Its empty icon hides the logo, and it
        // has no "brandid" key.
        Map<String, String> head = new HashMap<>();
        head.put("name", "全部品牌");
        head.put("icon", "");
        data.add(head);

        for (nor_brand bn : brandList) {
            String icon = bn.getBrand_icon();
            Map<String, String> map = new HashMap<>();
            map.put("name", bn.getBrand_name());
            // A null icon becomes "", which hides the row's logo. Any other icon is lowercased
            // before it goes into an assets path.
            map.put("icon", icon == null ? "" : icon.toLowerCase());
            // The brand id is stored as a string, because the map holds only strings and the
            // request sends it as text.
            map.put("brandid", "" + bn.getBrand_id());
            data.add(map);

        }

        filter2_lv.setAdapter(new MyAdapter(this, 0, data));

        // The order of these five labels matches the spinner positions used to compute condition.
        filter1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{"默认排序", "价格最低", "价格最高", "车龄最短", "里程最少"}));
        // Tapping the brand area opens the picker overlay. A pick, an overlay tap or the back
        // button closes it.
        filter2_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter2_view.setVisibility(View.VISIBLE);
            }
        });
        filter1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextSize(17.0f);
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                // the brand pick's reset to "默认排序" keeps the brand search and its logo
                if (searchType == 2 && position == 0) return;
                // Any other sort pick resets the brand header to plain text. brandId stays as it
                // was, but searchType 1 does not send it.
                filter2_text.setTextColor(Color.WHITE);
                filter2_text.setVisibility(View.VISIBLE);
                filter2.setVisibility(View.GONE);
                filter3.setTextColor(Color.WHITE);
                // Every case gives position - 1, for example position 2 gives "1". A position
                // outside 0..4 would keep the previous condition.
                switch (position) {
                    case 0:
                    case 1:
                        condition = (position - 1) + "";
                        break;
                    case 2:
                        condition = (position - 1) + "";
                        break;
                    case 3:
                        condition = (position - 1) + "";
                        break;
                    case 4:
                        condition = (position - 1) + "";
                        break;

                }
                // A sort search drops the brand and advanced filters, because getDefaultJo1 sends
                // neither.
                pageno = 1;
                searchType = 1;
                getData(searchType, null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open brand picker first, and only leaves the screen when the picker is
        // hidden.
        if (filter2_view.getVisibility() == View.VISIBLE) {
            filter2_view.setVisibility(View.GONE);
        } else {

            super.onBackPressed();
        }
    }

    /**
     * Adapter for the brand picker. Each item is a map with "name", "icon" and, except for the
     * first row, "brandid".
     */
    public class MyAdapter extends ArrayAdapter<Map<String, String>> {


        public MyAdapter(Context context, int textViewResourceId, List<Map<String, String>> itemList) {
            super(context, textViewResourceId, itemList);
        }

        /**
         * The dropdown and the normal view use the same row layout.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Reuses convertView and its tagged ViewHolder when one is given, and otherwise inflates a
         * new row and tags it.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = getLayoutInflater();
            Map<String, String> map = getItem(position);
            ViewHolder vh;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.brand_filter_item_layout, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else vh = (ViewHolder) convertView.getTag();

            // "icon" is never null here, because initFilter always puts it, at least as "".
            if (!map.get("icon").isEmpty()) {
                vh.brand_logo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage("assets://" + map.get("icon") + ".png", vh.brand_logo);
            } else {
                // INVISIBLE rather than GONE keeps the logo's space in the row.
                vh.brand_logo.setVisibility(View.INVISIBLE);
            }

            vh.brand_name.setText(map.get("name"));


            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.brand_name)
            TextView brand_name;
            @Bind(R.id.brand_logo)
            ImageView brand_logo;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }


    /**
     * The brand DAO comes from the application's shared DAO session.
     */
    private nor_brandDao getBrandNormalDao() {
        return ((MyApplication) getApplicationContext()).getDaoSession().getNor_brandDao();
    }

    /**
     * 返回一个最基本的json
     */
    private JsonObject getDefaultJo1() {
        // Request body for the sort search: the chosen condition, no brand, model or series, a
        // fixed cityId, and the widest age, mileage and price ranges.
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", mobileNo);
        jo.addProperty("condition", condition);

        jo.addProperty("brandId", "");
        jo.addProperty("modelId", "");
        jo.addProperty("seriesId", "");
        jo.addProperty("cityId", "11067");
        jo.addProperty("carColorId", "");

        jo.addProperty("pageno", "" + pageno);
        jo.addProperty("pagesize", "" + pagesize);

        jo.addProperty("minCarAge", "0");
        jo.addProperty("maxCarAge", "999");
        jo.addProperty("minMiles", "0");
        jo.addProperty("maxMiles", "9999");
        jo.addProperty("minPrice", "0");
        jo.addProperty("maxPrice", "9999");


        // carType is "1" in manage mode and "2" otherwise. The same rule is used in getDefaultJo2.
        if (manageMode) {
            jo.addProperty("carType", "1");
        } else {
            jo.addProperty("carType", "2");
        }
        return jo;
    }

    /**
     * Matches getDefaultJo1 except that condition is fixed at "-1" and brandId carries the brand
     * picked.
     */
    private JsonObject getDefaultJo2() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mobileNo", mobileNo);
        jo.addProperty("condition", "-1");

        jo.addProperty("brandId", brandId);
        jo.addProperty("modelId", "");
        jo.addProperty("seriesId", "");
        jo.addProperty("cityId", "11067");
        jo.addProperty("carColorId", "");

        jo.addProperty("pageno", "" + pageno);
        jo.addProperty("pagesize", "" + pagesize);

        jo.addProperty("minCarAge", "0");
        jo.addProperty("maxCarAge", "999");
        jo.addProperty("minMiles", "0");
        jo.addProperty("maxMiles", "9999");
        jo.addProperty("minPrice", "0");
        jo.addProperty("maxPrice", "9999");

        if (manageMode) {
            jo.addProperty("carType", "1");
        } else {
            jo.addProperty("carType", "2");
        }
        return jo;
    }

    /**
     * Writes into the passed object itself, replacing the paging, mobile and condition keys.
     * joType3 therefore keeps the latest pageno, and the filter keys from the options screen stay
     * as they are.
     */
    private JsonObject getAdvJo(JsonObject jo) {
        jo.addProperty("pageno", "" + pageno);
        jo.addProperty("pagesize", "" + pagesize);
        jo.addProperty("mobileNo", mobileNo);
        jo.addProperty("condition", "-1");
        return jo;
    }

    /**
     * For a type other than 1 or 2, newJson must not be null, because getAdvJo writes into it.
     */
    private void getData(int type, JsonObject newJson) {
        JsonObject jo;

        switch (type) {
            case 1:
                jo = getDefaultJo1();
                break;
            case 2:
                jo = getDefaultJo2();
                break;
            default:
                jo = getAdvJo(newJson);
                break;

        }
        // Sends the body as a string under JsonID.ID_CARLIST and handles the reply in the
        // callbacks below.
        new JsonManager(context, JsonID.ID_CARLIST, jo.toString(), new MyBaseJsonHttpResponseHandler<CarListBean>(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CarListBean response) {
                // Only status "0" is treated as success. Any other status rolls back a page above
                // 1, the same way as a failure.
                if (response.status.equals("0")) {

                    // Page 1 replaces the list and turns pull-up back on, and later pages are added
                    // to the end of it.
                    if (pageno == 1) {
                        list.clear();
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    // Scrolls to the first row of the new page. For example, page 3 gives
                    // (3-1)*10+1 = 21, where +1 skips the header.
                    int pos = (pageno - 1) * pagesize + 1;
                    // Scrolls the list's inner ListView, not the pull-to-refresh wrapper.
                    listView.getRefreshableView().smoothScrollToPosition(pos);
                    // A page shorter than 10 items is treated as the last one, so pull-up loading
                    // is turned off until the next page-1 load.
                    if (response.data.size() < pagesize) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else if (pageno > 1) {
                    // Undoes the pageno++ from pull-up, so the next pull asks for the same page
                    // again.
                    pageno--;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, CarListBean errorResponse) {
                super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
                if (pageno > 1) {
                    pageno--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the refresh indicator always stops.
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * In manage mode, a brand pick with TAG_RANK 3 is started and its result is handled under
     * REQUEST_CODE_BRAND. Otherwise the wanted-car order screen opens directly.
     */
    @OnClick(R.id.create_order)
    public void onCreateOrder() {
        if (manageMode) {
            Intent intent = new Intent(context, BrandActivity.class);
            intent.putExtra("TAG_RANK", 3);
            startActivityForResult(intent, REQUEST_CODE_BRAND);
        } else {
            Intent intent = new Intent(context, WantedCarOrderActivity.class);
            startActivity(intent);
        }
    }
}
