/*
 * Fills a list with ThreasureGrowthItem rows, each showing a name and a seek bar animated from 0
 * up to the item's progress. getView reuses recycled rows through the ViewHolder stored as the
 * view's tag. It then sets the bar's maximum and installs a hint adapter that formats the progress
 * with the item's gold. Last, it starts a delayed animator, kept on the holder so the next bind of
 * that row can cancel it. The static showThumb flag is read on every bind to decide whether the
 * hint popup stays shown.
 */
package com.teldavo.easycar.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.bean.ThreasureGrowthItem;

import io.techery.progresshint.ProgressHintDelegate;

import java.util.List;

public class TreasureGrowthAdapter extends ArrayAdapter<ThreasureGrowthItem> {

    /**
     * Static, so it is shared by every adapter instance and only affects rows bound after it
     * changes.
     */
    public static boolean showThumb=true;
    LayoutInflater inflater;
    public TreasureGrowthAdapter(Context context, int resource, List<ThreasureGrowthItem> objects) {
        super(context, resource, objects);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Copied into a final local so the anonymous hint adapter can capture it; a new adapter
        // replaces the old one on each bind, so a recycled row never reads a stale position.
        final int current_position =position;
        ViewHolder viewHolder;
        if(convertView==null)
        {
            convertView=inflater.inflate(R.layout.treasure_growth_item_layout,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else
        {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.name.setText(getItem(position).name);
        int max_progress;
        int current_progress=getItem(position).progress;
        // The first row has a fixed maximum of 1; the others round up to the next multiple of 10
        if(position==0)
        {
            max_progress=1;
        }else
        {
            // Integer division gives a maximum 1 to 10 above the progress: 23 gives (2+1)*10 = 30,
            // and exactly 30 gives 40.
            max_progress=(current_progress/10+1)*10;
        }

        viewHolder.seekBar.getHintDelegate().setHintAdapter(new ProgressHintDelegate.SeekBarHintAdapter() {
            @Override
            public String getHint(SeekBar seekBar, int progress) {
                String template="%a"+"次 ＋%b";
                // %a becomes the progress being hinted, which changes as the animator runs, and %b
                // becomes the gold string of this row's item.
                return template.replace("%a",String.valueOf(progress)).replace("%b",getItem(current_position).gold);
            }
        });
        viewHolder.seekBar.setMax(max_progress);
        viewHolder.seekBar.getHintDelegate().setPopupAlwaysShown(showThumb);
        // A new animator starts on every bind, including when rows are recycled while scrolling,
        // so bars replay from 0; the row's previous animator is cancelled so it cannot end last.
        if(viewHolder.animator!=null)
        {
            viewHolder.animator.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(viewHolder.seekBar, "progress", 0, current_progress);
        viewHolder.animator=animator;
        // 10 ms per progress unit, so progress 50 runs for 500 ms after the 1000 ms delay, and
        // progress 0 finishes at once.
        animator.setDuration(current_progress*10);
        animator.setStartDelay(1000);
        animator.start();
        return convertView;
    }

    class ViewHolder
    {
        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.seekbar_horizontal)
        io.techery.progresshint.addition.widget.SeekBar seekBar;

        /**
         * Last animator started for this row, read on the next bind so it can be cancelled.
         */
        ObjectAnimator animator;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this,view);
        }
    }
}
