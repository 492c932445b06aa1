/*
 * Lists the car series of one brand from the local greenDAO database. Depending on rank, it either
 * returns the chosen series or opens CarModelActivity to pick a model within that series. onCreate
 * reads rank, allowAll, eva and the brand id and name from the intent, installs one of two click
 * handlers, and then getData loads the eva_series or nor_series table into a lazy list shown by
 * the matching adapter. In the model path, CarModelActivity's result is passed unchanged to this
 * activity's caller. The public TAG constants name the extras that both screens share.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.adapter.EvaSeriesAdapter;
import com.teldavo.easycar.adapter.SeriesAdapter;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.greendao.eva_series;
import com.teldavo.greendao.eva_seriesDao;
import com.teldavo.greendao.nor_series;
import com.teldavo.greendao.nor_seriesDao;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;

public class CarSerialActivity extends BaseActivity{
    private boolean eva = false;
    /**
     * Defaults to 2 both here and as the intent fallback, so a caller that omits TAG_RANK gets the
     * series-only flow.
     */
    private int rank = 2;
    private boolean allowAll = false;
    /**
     * TAG_ALLOW_ALL and TAG_EVA hold the same strings as CarModelActivity's constants of those
     * names, so either set of keys reads the same extra.
     */
    public static final String TAG_ALLOW_ALL = "TAG_ALLOW_ALL";
    public static final String TAG_BRAND_ID = "TAG_BRAND_ID";
    public static final String TAG_BRAND_NAME = "TAG_BRAND_NAME";
    /**
     * In the shown code the model keys are only written into results: CarModelActivity fills them,
     * and the no-limit header here sets the model id to "0".
     */
    public static final String TAG_MODEL_ID = "TAG_MODEL_ID";
    public static final String TAG_MODEL_NAME = "TAG_MODEL_NAME";
    public static final String TAG_RANK = "TAG_RANK";
    public static final String TAG_SERIES_ID = "TAG_SERIES_ID";
    public static final String TAG_SERIES_NAME = "TAG_SERIES_NAME";
    @Bind(R.id.title)TextView title;
    @Bind(R.id.list)ListView list;
    @Bind(R.id.loading_hint)TextView loadingHint;
    @Bind(R.id.list_load)View listLoading;
    private String brandID;
    private String brandName;
    private LazyList data;
    private SeriesAdapter adapter;
    private EvaSeriesAdapter evaAdapter;
    public static final String TAG_EVA="TAG_EVA";

    @Override
    protected void onCreate() {
        setContentView(R.layout.car_serial_layout);
        ButterKnife.bind(this);
        rank = getIntent().getIntExtra(TAG_RANK,2);
        allowAll = getIntent().getBooleanExtra(TAG_ALLOW_ALL, false);
        brandID = getIntent().getStringExtra(TAG_BRAND_ID);
        brandName = getIntent().getStringExtra(TAG_BRAND_NAME);
        // The loading view is shown in place of the list whenever the adapter has no rows.
        list.setEmptyView(listLoading);
        title.setText(brandName);
        loadingHint.setText("车系加载中...");
        // eva must be read before getData runs, since that call and both click handlers branch on
        // it.
        eva = getIntent().getBooleanExtra(TAG_EVA,false);
        // rank 2: selection ends at the series; otherwise continue to the model list
        if (rank==2)
        {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String cartype_id;String cartype_name;
                    // When allowAll is set, the no-limit header takes position 0, so data rows are
                    // read one position lower. For example, position 3 reads item 2.
                    if (allowAll)
                    {
                        if (eva)
                        {
                            cartype_id = evaAdapter.getItem(position-1).getSeries_id();
                            cartype_name = evaAdapter.getItem(position-1).getSeries_name();
                        }else
                        {
                            cartype_id = adapter.getItem(position-1).getSeries_id();
                            cartype_name = adapter.getItem(position-1).getSeries_name();
                        }
                    }else
                    {
                        if (eva)
                        {
                            cartype_id = evaAdapter.getItem(position).getSeries_id();
                            cartype_name = evaAdapter.getItem(position).getSeries_name();
                        } else {
                            cartype_id = adapter.getItem(position).getSeries_id();
                            cartype_name = adapter.getItem(position).getSeries_name();
                        }
                    }
                    // The result carries the brand from the intent plus the picked series id and
                    // name; this path sets no model keys.
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    b.putString(TAG_SERIES_NAME,cartype_name);
                    b.putString(TAG_BRAND_ID,brandID);
                    b.putString(TAG_SERIES_ID,cartype_id);
                    b.putString(TAG_BRAND_NAME,brandName);
                    intent.putExtras(b);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }else
        {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String cartype_id;String cartype_name;
                    // Same header position shift as in the series-only handler.
                    if (allowAll)
                    {
                        if (eva)
                        {
                            cartype_id = evaAdapter.getItem(position-1).getSeries_id();
                            cartype_name = evaAdapter.getItem(position-1).getSeries_name();
                        }else
                        {
                            cartype_id = adapter.getItem(position-1).getSeries_id();
                            cartype_name = adapter.getItem(position-1).getSeries_name();
                        }
                    }else
                    {
                        if (eva)
                        {
                            cartype_id = evaAdapter.getItem(position).getSeries_id();
                            cartype_name = evaAdapter.getItem(position).getSeries_name();
                        } else {
                            cartype_id = adapter.getItem(position).getSeries_id();
                            cartype_name = adapter.getItem(position).getSeries_name();
                        }
                    }
                    // eva and allowAll are passed on so CarModelActivity queries the matching
                    // table and shows its own no-limit header. The brand and series values go
                    // along so its result can repeat them.
                    Intent intent = new Intent(context, CarModelActivity.class);
                    intent.putExtra(CarModelActivity.TAG_EVA,eva);
                    intent.putExtra(TAG_BRAND_NAME, brandName);
                    intent.putExtra(TAG_BRAND_ID,brandID);
                    intent.putExtra(TAG_SERIES_ID,cartype_id);
                    intent.putExtra(TAG_SERIES_NAME,cartype_name);
                    intent.putExtra(CarModelActivity.TAG_ALLOW_ALL,allowAll);
                    // The reply arrives in onActivityResult under REQUEST_CODE_MODEL.
                    startActivityForResult(intent,REQUEST_CODE_MODEL);
                }
            });
        }
        getData();
    }
    private static final int REQUEST_CODE_MODEL = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode)
        {
            case REQUEST_CODE_MODEL:
                if (resultCode != RESULT_OK)
                    return;
                setResult(RESULT_OK,data);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (data!=null)
        {
            data.close();
        }
        // Views are unbound after the lazy list is closed and before the base class teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
    /**
     * Adds the header before the adapter is set, as older ListView versions require, then filters
     * the series table on brand_id and binds the lazy list, which onDestroy closes.
     */
    private void getData()
    {
        if (allowAll)
        {
            addListHead(list);
        }
        if (eva)
        {
            Query<eva_series> qb = getEvaSeriesDao().queryBuilder().where(new WhereCondition.StringCondition("brand_id=?", String.valueOf(brandID))).build();
            data = qb.listLazy();
            evaAdapter = new EvaSeriesAdapter(context,0, data);
            list.setAdapter(evaAdapter);
        }else
        {
            Query<nor_series> qb = getSeriesDao().queryBuilder().where(new WhereCondition.StringCondition("brand_id=?", String.valueOf(brandID))).build();
            data = qb.listLazy();
            adapter = new SeriesAdapter(context, 0, data);
            list.setAdapter(adapter);
        }
    }

    /**
     * Casts the application context to MyApplication to reach its DAO session.
     */
    private nor_seriesDao getSeriesDao()
    {
        return ((MyApplication)getApplicationContext()).getDaoSession().getNor_seriesDao();
    }
    private eva_seriesDao getEvaSeriesDao()
    {
        return ((MyApplication)getApplicationContext()).getDaoSession().getEva_seriesDao();
    }
    private void addListHead(ListView list)
    {
        View noLimitView = LayoutInflater.from(context).inflate(
                R.layout.select_item,null,false);
        ((TextView) noLimitView.findViewById(R.id.group_title)).setText("*");
        ((TextView)noLimitView.findViewById(R.id.column_title)).
                setText("不限车系");
        // The header finishes at once with series id and model id both "0" and the brand name from
        // the title as the model name; no series or brand name extras are set.
        noLimitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString(TAG_MODEL_NAME,title.getText().toString());
                b.putString(TAG_BRAND_ID,brandID);
                b.putString(TAG_SERIES_ID,"0");
                b.putString(TAG_MODEL_ID,"0");
                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Header rows count in the positions passed to onItemClick, which is why both click
        // handlers subtract one when allowAll is set.
        list.addHeaderView(noLimitView);
    }
}
