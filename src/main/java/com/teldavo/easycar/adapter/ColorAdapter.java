/*
 * Lists body colours. Each row paints two swatch views with the item's hex colour and shows the
 * colour's name below them. Rows are recycled through a ViewHolder kept in the view's tag, the
 * same way as the other adapters here.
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
import com.teldavo.greendao.eva_color_body;

import java.util.List;

/**
 * 本地车身颜色
 */
public class ColorAdapter extends ArrayAdapter<eva_color_body> {

    LayoutInflater inflater;

    public ColorAdapter(Context context, int resource, List<eva_color_body> objects) {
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

        // Color.parseColor accepts strings like "#RRGGBB" or "#AARRGGBB". For "#FF0000", both
        // swatches turn red. A string it cannot parse throws IllegalArgumentException, so every
        // item needs a well-formed hex value.
        int color = Color.parseColor(getItem(position).getColor_hex());
        holder.canvasUp.setBackgroundColor(color);
        holder.canvasDown.setBackgroundColor(color);
        holder.name.setText(getItem(position).getColor_name());
        return rootView;
    }

    /**
     * Unlike the other holders, this one is a non-static inner class, so each instance also holds
     * a reference to its ColorAdapter.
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
