/*
 * Lists nor_series items under series group headers, showing a group's name only above its first
 * series. getView reuses rows through a ViewHolder. For every row it queries nor_series_group by
 * the item's series_group_id through the greenDAO session held by MyApplication. Headers come from
 * comparing an item with its predecessor, so items of one group must sit next to each other or
 * that group gets several headers.
 */
package com.teldavo.easycar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.greendao.nor_series;
import com.teldavo.greendao.nor_series_group;
import com.teldavo.greendao.nor_series_groupDao;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/**
 * 车系
 */
public class SeriesAdapter extends ArrayAdapter<nor_series> {

    /**
     * Needed by getSeriesGroupDao to reach the application and its DAO session.
     */
    Context context;
    LayoutInflater inflater;

    public SeriesAdapter(Context context, int resource, List<nor_series> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        ViewHolder holder;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.select_item, parent, false);
            holder = new ViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }
        holder.columnTitle.setText(getItem(position).getSeries_name());
        String seriesGroupId = getItem(position).getSeries_group_id();

        // Runs one database query per bound row. unique() returns the single group with this id,
        // and its name is used without a check, so each series must have a group record.
        Query<nor_series_group> query = getSeriesGroupDao().queryBuilder().where(new WhereCondition
                .StringCondition("series_group_id=?", seriesGroupId)).build();
        nor_series_group seriesGroup = query.unique();

        String seriesGroupName = seriesGroup.getSeries_group_name();
        holder.groupTitle.setText(seriesGroupName);

        // Compares group ids with the previous item: ids X, Y, Y, Z give headers at 0, 1 and 3.
        // The name text is always set, so only visibility changes.
        if(position == 0 || !getItem(position).getSeries_group_id().equals(getItem(position - 1).getSeries_group_id())){
            holder.groupTitle.setVisibility(View.VISIBLE);
        } else {
            holder.groupTitle.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Casts the application context, so this works only when MyApplication is the app's
     * Application class.
     */
    private nor_series_groupDao getSeriesGroupDao() {
        return ((MyApplication)context.getApplicationContext()).getDaoSession().getNor_series_groupDao();
    }

    static class ViewHolder {
        @Bind(R.id.group_title)
        TextView groupTitle;
        @Bind(R.id.column_title)
        TextView columnTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
