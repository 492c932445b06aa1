/*
 * Shows consumption records as rows of name, amount and time. The three public fields of each
 * CostLogData are copied straight into TextViews. A ViewHolder stored as the row's tag lets
 * recycled rows skip the view lookups, and the holder is always refilled before the row is
 * returned.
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
import com.teldavo.easycar.bean.CostLogBean;

import java.util.List;

/**
 * 享车币消费记录：消费项目、消费金钱、消费时间
 */
public class CostLogAdapter extends ArrayAdapter<CostLogBean.CostLogData> {

    LayoutInflater inflater;

    public CostLogAdapter(Context context, int resource, List<CostLogBean.CostLogData> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        ViewHolder holder;
        if (rootView == null) {
            // Inflated against the parent but not attached, so the parent's layout params apply
            // and the list itself adds the row.
            rootView = inflater.inflate(R.layout.cost_log_item_layout, parent, false);
            holder = new ViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }
        CostLogBean.CostLogData data = getItem(position);
        // All three values are shown exactly as stored. The amount and time get no formatting
        // here.
        holder.consumptionName.setText(data.consumptionName);
        holder.consumptionMoney.setText(data.consumptionMoney);
        holder.consumptionTime.setText(data.consumptionTime);
        return rootView;
    }

    static class ViewHolder {
        @Bind(R.id.consumption_name)
        TextView consumptionName;
        @Bind(R.id.consumption_money)
        TextView consumptionMoney;
        @Bind(R.id.consumption_time)
        TextView consumptionTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
