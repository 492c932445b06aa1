/*
 * Lets the user pick a car brand from a database-backed list and passes the pick on to
 * CarSerialActivity, relaying that activity's OK result back to its own caller. onCreate reads the
 * extras, wires the listeners and then loads data. The eva flag selects which brand table and
 * adapter are used, and the allowAll flag adds a header row offering "no brand limit" that returns
 * at once. A lazy query result backs the list and is closed in onDestroy, and the letter strip
 * jumps the list to the first brand under a touched initial.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.adapter.BrandAdapter;
import com.teldavo.easycar.adapter.EvaBrandAdapter;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.easycar.widget.MyLetterSortView;
import com.teldavo.greendao.eva_brand;
import com.teldavo.greendao.eva_brandDao;
import com.teldavo.greendao.nor_brand;
import com.teldavo.greendao.nor_brandDao;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.Query;

//品牌选择 可接收的参数 TAG_ALLOW_ALL TAG_EVA TAG_RANK
public class BrandActivity extends BaseActivity {
    /**
     * Lazy, cursor-backed query result shared by whichever adapter is active; it has to stay open
     * while the list shows it and is closed on destroy.
     */
    LazyList data;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.tv_mid_letter)
    TextView tvMidLetter;
    @Bind(R.id.loading_hint)
    TextView loadingHint;
    @Bind(R.id.right_letter)
    MyLetterSortView rightLetter;
    @Bind(R.id.list_load)
    View listLoading;
    BrandAdapter adapter;
    EvaBrandAdapter evaAdapter;
    /**
     * Request code used to recognise results that come back from CarSerialActivity.
     */
    final int REQUEST_CODE_SERIES = 0;

    /**
     * Defaults to 2 and is only forwarded to CarSerialActivity; this screen does not otherwise
     * read it.
     */
    private int rank = 2;
    private boolean allowAll = false, eva = false;
    public static final String TAG_ALLOW_ALL = "TAG_ALLOW_ALL";
    public static final String TAG_RANK = "TAG_RANK";
    public static final String TAG_EVA = "TAG_EVA";

    @Override
    protected void onCreate() {
        setContentView(R.layout.brand_layout);
        ButterKnife.bind(this);
        rank = getIntent().getIntExtra(TAG_RANK, 2);
        allowAll = getIntent().getBooleanExtra(TAG_ALLOW_ALL, false);
        title.setText("选择品牌");
        loadingHint.setText("品牌加载中...");
        rightLetter.setTextView(tvMidLetter);
        // eva must be read before setListener and getData, because both branch on it.
        eva = getIntent().getBooleanExtra(TAG_EVA, false);
        setListener();
        getData();
        list.setEmptyView(listLoading);
    }

    @Override
    protected void onDestroy() {
        // Closes the lazy list's cursor; data stays null if onCreate never reached getData.
        if (data != null)
            data.close();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Nullable
    @OnClick(R.id.left)
    public void onClick(View v) {
        // Leaving through the left view reports RESULT_CANCELED with no data to the caller.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void getData() {
        if (allowAll) {
            // The header is added before setAdapter, as older ListView versions require, and it
            // shifts every list position by one, which the item click handler undoes.
            addListHead(list);
        }
        if (eva) {
            // Only brands whose Bused value is not "0" are listed, in ascending order of brand
            // initial.
            Query<eva_brand> qb = getEvaBrandDao().queryBuilder()
                    .where(eva_brandDao.Properties.Bused.notEq("0"))
                    .orderAsc(eva_brandDao.Properties.Brand_initial).build();
            data = qb.listLazy();
            evaAdapter = new EvaBrandAdapter(context, 0, data);
            list.setAdapter(evaAdapter);
        } else {
            Query<nor_brand> qb = getBrandNormalDao().queryBuilder()
                    .where(nor_brandDao.Properties.Bused.notEq("0"))
                    .orderAsc(nor_brandDao.Properties.Brand_initial).build();
            data = qb.listLazy();
            adapter = new BrandAdapter(context, 0, data);
            list.setAdapter(adapter);
        }
    }

    private void addListHead(ListView list) {
        // Header row reusing the select_item layout, shown under group "*" with the no-limit
        // label.
        View noLimitView = LayoutInflater.from(context).inflate(R.layout.select_item, null, false);
        ((TextView) noLimitView.findViewById(R.id.group_title)).setText("*");
        ((TextView) noLimitView.findViewById(R.id.column_title)).setText("不限品牌");
        noLimitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking no limit skips series and model choice: it returns "0" as the brand,
                // series and model ids, with the label as the model name, straight to the caller.
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("TAG_MODEL_NAME", "不限品牌");
                b.putString("TAG_BRAND_ID", "0");
                b.putString("TAG_SERIES_ID", "0");
                b.putString("TAG_MODEL_ID", "0");
                intent.putExtras(b);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        list.addHeaderView(noLimitView);
    }

    private nor_brandDao getBrandNormalDao() {
        return ((MyApplication) getApplicationContext()).getDaoSession().getNor_brandDao();
    }

    private eva_brandDao getEvaBrandDao() {
        return ((MyApplication) getApplicationContext()).getDaoSession().getEva_brandDao();
    }

    protected void setListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CarSerialActivity.class);
                // With the header present, list position 0 is the header row, so the adapter index
                // is position - 1; for example, tapping the third row (position 2) reads adapter
                // item 1.
                if (allowAll) {
                    if (eva) {
                        intent.putExtra("TAG_BRAND_NAME", evaAdapter.getItem(position - 1).getBrand_name());
                        intent.putExtra("TAG_BRAND_ID", String.valueOf(evaAdapter.getItem(position - 1).getBrand_id()));
                    } else {
                        intent.putExtra("TAG_BRAND_NAME", adapter.getItem(position - 1).getBrand_name());
                        intent.putExtra("TAG_BRAND_ID", String.valueOf(adapter.getItem(position - 1).getBrand_id()));
                    }
                } else {
                    if (eva) {
                        intent.putExtra("TAG_BRAND_NAME", evaAdapter.getItem(position).getBrand_name());
                        intent.putExtra("TAG_BRAND_ID", String.valueOf(evaAdapter.getItem(position).getBrand_id()));
                    } else {
                        intent.putExtra("TAG_BRAND_NAME", adapter.getItem(position).getBrand_name());
                        intent.putExtra("TAG_BRAND_ID", String.valueOf(adapter.getItem(position).getBrand_id()));
                    }
                }
                intent.putExtra(TAG_EVA, eva);
                intent.putExtra(TAG_ALLOW_ALL, allowAll);
                intent.putExtra(TAG_RANK, rank);
                startActivityForResult(intent, REQUEST_CODE_SERIES);
            }
        });
        rightLetter.setOnTouchingLetterChangedListener(new MyLetterSortView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The lookup uses the first char of the touched letter, and a result of -1 leaves
                // the list where it is.
                int position = -1;
                if (eva) {
                    position = evaAdapter.getPositionForSection(s.charAt(0));
                } else {
                    position = adapter.getPositionForSection(s.charAt(0));
                }
                if (position != -1) {
                    // Adapter positions do not count the header, so the header count is added;
                    // with the no-limit row, adapter position 5 maps to list row 6.
                    list.setSelection(position + list.getHeaderViewsCount());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed series choice is passed through unchanged to this screen's caller and this
        // screen closes, while a cancel from the series screen leaves the brand list open.
        if (requestCode == REQUEST_CODE_SERIES && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
