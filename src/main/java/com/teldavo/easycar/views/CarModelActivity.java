/*
 * Lists the car models of one series from the local greenDAO database and returns the chosen model
 * to the caller as an activity result. onCreate reads the brand and series ids and names and the
 * eva and allowAll flags from the launching intent. getData then queries either the eva_model or
 * the nor_model table and gives the lazy list to the matching adapter. When allowAll is set, a "no
 * limit" header row sits above the models. A tap on a row or on the header puts the ids and names
 * into the result and finishes.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.adapter.EvaModelAdapter;
import com.teldavo.easycar.adapter.ModelAdapter;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.greendao.eva_model;
import com.teldavo.greendao.eva_modelDao;
import com.teldavo.greendao.nor_model;
import com.teldavo.greendao.nor_modelDao;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;

public class CarModelActivity extends BaseActivity{
    public final static String TAG_EVA ="TAG_EVA";
    private boolean eva = false;
    @Bind(R.id.title)TextView title;
    @Bind(R.id.rightText)TextView rightText;
    @Bind(R.id.rightImage)ImageView rightImage;
    @Bind(R.id.list)ListView list;
    @Bind(R.id.loading_hint)TextView loadingHint;
    @Bind(R.id.list_load)View listLoading;
    private String seriesID;
    private String brandId;
    private String seriesName;
    private String brandName;
    private LazyList data;
    private ModelAdapter adapter;
    private EvaModelAdapter evaAdapter;
    public final static String TAG_ALLOW_ALL="TAG_ALLOW_ALL";
    private boolean allowAll = false;
    @Override
    protected void onCreate() {
        setContentView(R.layout.car_model_layout);
        ButterKnife.bind(this);
        // eva chooses the table and adapter in getData and which adapter the click handler reads,
        // so both always use the same one.
        eva =getIntent().getBooleanExtra(TAG_EVA,false);
        title.setText(getIntent().getStringExtra(CarSerialActivity.TAG_SERIES_NAME));
        brandId = getIntent().getStringExtra(CarSerialActivity.TAG_BRAND_ID);
        seriesID = getIntent().getStringExtra(CarSerialActivity.TAG_SERIES_ID);
        brandName = getIntent().getStringExtra(CarSerialActivity.TAG_BRAND_NAME);
        seriesName = getIntent().getStringExtra(CarSerialActivity.TAG_SERIES_NAME);
        allowAll = getIntent().getBooleanExtra(TAG_ALLOW_ALL,false);
        loadingHint.setText("车型加载中...");
        // The loading view is shown in place of the list whenever the adapter holds no rows.
        list.setEmptyView(listLoading);
        // getData must run after the flags and seriesID are read, because it uses them to pick the
        // table, the filter and whether to add the header.
        getData();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String cartype_id;String cartype_name;
                // the "no limit" header occupies position 0 when allowAll is set
                if (allowAll)
                {
                    // Example: with the header present, a tap on the third visible row gives
                    // position 2 and reads item 1, the second model. Taps on the header itself go
                    // to the click listener set in addListHead.
                    if (eva)
                    {
                        cartype_id = evaAdapter.getItem(position-1).getModel_id();
                        cartype_name = evaAdapter.getItem(position-1).getModel_name();
                    }else
                    {
                        cartype_id = adapter.getItem(position-1).getModel_id();
                        cartype_name = adapter.getItem(position-1).getModel_name();
                    }
                }else
                {
                    if (eva)
                    {
                        cartype_id = evaAdapter.getItem(position).getModel_id();
                        cartype_name = evaAdapter.getItem(position).getModel_name();
                    }else
                    {
                        cartype_id = adapter.getItem(position).getModel_id();
                        cartype_name = adapter.getItem(position).getModel_name();
                    }
                }
                // The brand and series values received in onCreate are repeated, so the caller
                // gets brand, series and model together in one bundle.
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString(CarSerialActivity.TAG_BRAND_ID,brandId);
                b.putString(CarSerialActivity.TAG_MODEL_ID,cartype_id);
                b.putString(CarSerialActivity.TAG_SERIES_NAME,seriesName);
                b.putString(CarSerialActivity.TAG_SERIES_ID,seriesID);
                b.putString(CarSerialActivity.TAG_MODEL_NAME,cartype_name);
                b.putString(CarSerialActivity.TAG_BRAND_NAME,brandName);
                intent.putExtras(b);
                // CarSerialActivity.onActivityResult checks for RESULT_OK before forwarding this
                // intent to its own caller.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Closing releases the cursor behind the lazy list; data stays null only if getData never
        // assigned it.
        if (data!=null)
        {
            data.close();
        }
        super.onDestroy();
    }
    /**
     * Adds the optional header, then filters on series_id and binds the lazy result. The header is
     * added before setAdapter because older ListView versions reject addHeaderView after an
     * adapter is set.
     */
    private void getData()
    {
        if (allowAll)
        {
            addListHead(list);
        }
        if (eva)
        {
            // If the series id extra is absent, String.valueOf turns the null into the text
            // "null", which is then bound as the query parameter.
            Query<eva_model> qb = getEvaModelDao().queryBuilder().where(new WhereCondition.StringCondition("series_id=?", String.valueOf(seriesID))).build();
            // The lazy list reads rows from an open cursor on demand and stays open while the
            // adapter uses it; onDestroy closes it.
            data = qb.listLazy();
            evaAdapter = new EvaModelAdapter(context, 0, data);
            list.setAdapter(evaAdapter);
        }else
        {
            Query<nor_model> qb = getModelDao().queryBuilder().where(new WhereCondition.StringCondition("series_id=?", String.valueOf(seriesID))).build();
            data = qb.listLazy();
            adapter = new ModelAdapter(context, 0, data);
            list.setAdapter(adapter);
        }
    }

    /**
     * Both DAO getters cast the application context to MyApplication, so the app must run with
     * that Application class.
     */
    private nor_modelDao getModelDao()
    {
        return ((MyApplication)getApplicationContext()).daoSession.getNor_modelDao();
    }
    private eva_modelDao getEvaModelDao()
    {
        return ((MyApplication)getApplicationContext()).daoSession.getEva_modelDao();
    }
    private void addListHead(ListView list)
    {
        View noLimitView = LayoutInflater.from(context).inflate(
                R.layout.select_item,null,false);
        TextView title = (TextView) noLimitView.findViewById(R.id.group_title);
        // The group title slot of the shared select_item layout is hidden, leaving only the column
        // title.
        title.setVisibility(View.GONE);
        ((TextView)noLimitView.findViewById(R.id.column_title)).
                setText("不限车型");
        noLimitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // The screen title holds the series name from onCreate and becomes the model name.
                // Model id "0" marks that no single model was picked.
                b.putString(CarSerialActivity.TAG_MODEL_NAME,CarModelActivity.this.title.getText().toString());
                b.putString(CarSerialActivity.TAG_BRAND_ID,brandId);
                b.putString(CarSerialActivity.TAG_SERIES_ID,seriesID);
                b.putString(CarSerialActivity.TAG_MODEL_ID,"0");
                b.putString(CarSerialActivity.TAG_SERIES_NAME,seriesName);
                b.putString(CarSerialActivity.TAG_BRAND_NAME,brandName);
                intent.putExtras(b);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        list.addHeaderView(noLimitView);
    }
}
