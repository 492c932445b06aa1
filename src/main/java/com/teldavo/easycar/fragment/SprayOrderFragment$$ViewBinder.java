/*
 * Attaches the view with id spray_order_list to SprayOrderFragment's sprayOrderList field when
 * bind runs, and sets that field back to null when unbind runs.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SprayOrderFragment$$ViewBinder<T extends SprayOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error ButterKnife raises when the layout
        // has no view with this id.
        view = finder.findRequiredView(source, R.id.spray_order_list, "field 'sprayOrderList'");
        target.sprayOrderList = finder.castView(view, R.id.spray_order_list, "field 'sprayOrderList'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field is what lets SprayOrderFragment's late network callbacks see, by a
        // null check, that the view is gone.
        target.sprayOrderList = null;
    }
}
