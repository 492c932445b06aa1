/*
 * Shows nor_model entries by name in the select_item layout that the brand lists also use, with
 * its group header kept hidden. Rows are reused through a ViewHolder stored in the view's tag, and
 * every call rewrites the name and the header's visibility.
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
import com.teldavo.greendao.nor_model;

import java.util.List;

/**
 * 车型
 */
public class ModelAdapter extends ArrayAdapter<nor_model> {

    /**
     * One inflater, taken from the constructor's context, serves every new row.
     */
    LayoutInflater inflater;

    public ModelAdapter(Context context, int resource, List<nor_model> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        ViewHolder holder;
        // A row is inflated only when convertView is null. In that case its holder is created and
        // stored as the tag for later reuse.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.select_item, parent, false);
            holder = new ViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }
        // Hidden on each call, whether the row is new or recycled, because models have no group
        // headers.
        holder.groupTitle.setVisibility(View.GONE);
        // Only the model name is written into the row.
        holder.columnTitle.setText(getItem(position).getModel_name());
        return rootView;
    }

    /**
     * Holds the header and name TextViews, with the header kept only so that it can be hidden.
     */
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
