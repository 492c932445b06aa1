/*
 * Picks a valuation city in two steps on one list. It first lists every province; a tap loads that
 * province's cities into the same list. A second tap returns the city's id and name with RESULT_OK
 * and closes. cities staying null marks the province stage, and the tap handler switches behaviour
 * on it.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.greendao.DaoSession;
import com.teldavo.greendao.eva_city;
import com.teldavo.greendao.eva_cityDao;
import com.teldavo.greendao.eva_prov;

import java.util.ArrayList;
import java.util.List;

/**
 * 估价地区：先选省份(EVA_PROV)，再选该省的城市(EVA_CITY)，返回TAG_CITY_ID和TAG_CITY_NAME
 */
public class CityActivity extends BaseActivity {
    public static final String TAG_CITY_ID = "TAG_CITY_ID";
    public static final String TAG_CITY_NAME = "TAG_CITY_NAME";
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list)
    ListView list;
    List<eva_prov> provs;
    /** 选了省份之后才有 */
    List<eva_city> cities;

    @Override
    protected void onCreate() {
        setContentView(R.layout.city_layout);
        ButterKnife.bind(this);
        title.setText("选择省份");
        // All provinces come in the order the DAO returns them, and list positions index straight
        // into provs.
        provs = getDaoSession().getEva_provDao().loadAll();
        List<String> names = new ArrayList<>();
        for (eva_prov prov : provs) {
            names.add(prov.getProv_name());
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping position 2 first shows the cities of provs.get(2). The next
                // tap at position 0 returns cities.get(0).
                if (cities == null) {
                    showCities(provs.get(position));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(TAG_CITY_ID, cities.get(position).getCity_id());
                    intent.putExtra(TAG_CITY_NAME, cities.get(position).getCity_name());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void showCities(eva_prov prov) {
        title.setText(prov.getProv_name());
        // Only cities whose province id equals the chosen province's id are loaded.
        cities = getDaoSession().getEva_cityDao().queryBuilder()
                .where(eva_cityDao.Properties.Prov_id.eq(prov.getProv_id())).list();
        List<String> names = new ArrayList<>();
        for (eva_city city : cities) {
            names.add(city.getCity_name());
        }
        // Once the adapter is swapped, list positions index into cities instead of provs.
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }

    /**
     * The application object has to be a MyApplication, or this cast fails.
     */
    private DaoSession getDaoSession() {
        return ((MyApplication) getApplicationContext()).getDaoSession();
    }
}
