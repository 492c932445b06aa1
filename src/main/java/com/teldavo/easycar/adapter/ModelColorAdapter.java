/*
 * Shows each car colour as a name beside a swatch split into an upper and a lower half, reusing
 * rows through a ViewHolder kept in the row tag. getView turns the item's rgb text into the two
 * half colours.
 */
package com.teldavo.easycar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.bean.CarColorListBean;

import java.util.List;

/**
 * 颜色选择
 */
public class ModelColorAdapter extends ArrayAdapter<CarColorListBean.CarColorListData> {

    LayoutInflater inflater;

    public ModelColorAdapter(Context context, int resource, List<CarColorListBean.CarColorListData> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        ViewHolder holder;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.new_color_item_layout, parent, false);
            holder = new ViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }

        CarColorListBean.CarColorListData data = getItem(position);
        // By default both halves take the same value, so a single colour paints the whole swatch.
        String colorValueUp = data.rgb;
        String colorValueDown = data.rgb;
        // two-tone colours come as "upper/lower"
        if (data.rgb.contains("/")) {
            // Only the first two parts are used. Color.parseColor needs each part in a form it
            // accepts, such as #RRGGBB, and throws IllegalArgumentException on anything else.
            String[] rgbs = data.rgb.split("/");
            colorValueUp = rgbs[0];
            colorValueDown = rgbs[1];
        }

        holder.canvasUp.setBackgroundColor(Color.parseColor(colorValueUp));
        holder.canvasDown.setBackgroundColor(Color.parseColor(colorValueDown));
        holder.name.setText(getItem(position).name);
        return rootView;
    }

    /**
     * Unlike the other holders this one is not static, so each instance keeps a reference to its
     * adapter.
     */
    class ViewHolder {
        @Bind(R.id.canvas_up)
        View canvasUp;
        @Bind(R.id.canvas_down)
        View canvasDown;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
