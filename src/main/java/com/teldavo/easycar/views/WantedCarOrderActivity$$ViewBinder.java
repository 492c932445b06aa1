/*
 * Binds the title of WantedCarOrderActivity and routes clicks on the new-car and used-car layouts
 * to onNewCarOrder and onUsedCarOrder, after the base binder has run.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

public class WantedCarOrderActivity$$ViewBinder<T extends com.teldavo.easycar.views.WantedCarOrderActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.new_car_layout, "method 'onNewCarOrder'");
        // The debouncing listener ignores a repeated click that arrives before the previous click
        // has been handled, so a quick double tap calls the handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onNewCarOrder();
                    }
                });
        view = finder.findRequiredView(source, R.id.used_car_layout, "method 'onUsedCarOrder'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onUsedCarOrder();
                    }
                });
    }

    /**
     * Only title is cleared; the two click listeners stay on their views after unbind.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.title = null;
    }
}
