/*
 * Attaches the view with id treasure_consume_list to TreasureConsumeFragment's treasureConsumeList
 * field in bind, and clears that field in unbind.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class TreasureConsumeFragment$$ViewBinder<T extends TreasureConsumeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.treasure_consume_list, "field 'treasureConsumeList'");
        target.treasureConsumeList = finder.castView(view, R.id.treasure_consume_list, "field 'treasureConsumeList'");
    }

    @Override
    public void unbind(T target) {
        // A null field here is what the fragment's network callbacks test to skip work once the
        // view is gone.
        target.treasureConsumeList = null;
    }
}
