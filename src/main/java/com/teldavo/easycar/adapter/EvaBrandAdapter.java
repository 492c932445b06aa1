/*
 * Fills a list with eva_brand rows, each showing the brand name, with the initial shown as a
 * header only above the first brand of that initial. getView reuses row views through a ViewHolder
 * in the tag. getPositionForSection gives the first row for a letter, for use by a letter index.
 * Both rely on the list being ordered by initial, since headers compare each row only with its
 * predecessor.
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
import com.teldavo.greendao.eva_brand;

import java.util.List;

/**
 * 品牌
 */
public class EvaBrandAdapter extends ArrayAdapter<eva_brand> {

    /**
     * Built from the constructor's context and shared by every inflation in getView.
     */
    LayoutInflater inflater;

    public EvaBrandAdapter(Context context, int resource, List<eva_brand> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        ViewHolder holder;
        // When no view is offered for reuse, a new select_item row is inflated and its holder is
        // cached in the tag. A reused view already carries its holder.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.select_item, parent, false);
            holder = new ViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }
        holder.columnTitle.setText(getItem(position).getBrand_name());
        holder.groupTitle.setText(getItem(position).getBrand_initial());

        // 每个首字母只在第一行显示
        if (position == 0 || !getItem(position).getBrand_initial().equals(getItem(position - 1).getBrand_initial())) {
            // Row 0 always shows its header. Any later row shows it only when its initial differs
            // from the row above, e.g. initials C, D, D give headers on rows 0 and 1.
            holder.groupTitle.setVisibility(View.VISIBLE);
        } else {
            // Hiding must be explicit, because a reused view may still have a visible header from
            // another row.
            holder.groupTitle.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * 首字母为letter的第一行，没有时返回-1
     */
    public int getPositionForSection(int letter) {
        // Returns the first index whose upper-cased initial starts with the char code letter, or
        // -1 if there is none. An upper-case letter must be passed, since lower-case never equals
        // an upper-cased initial. An empty initial would make charAt throw.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getBrand_initial().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Caches the header and name TextViews of a row so that getView does no lookups on reuse.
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
