/*
 * Binds CarSerialActivity's title, list, loading hint and loading view by id after the base binder
 * runs. unbind clears the same four fields after the base class does.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

public class CarSerialActivity$$ViewBinder<T extends CarSerialActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so the
        // layout must provide all four ids.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.loading_hint, "field 'loadingHint'");
        target.loadingHint = finder.castView(view, R.id.loading_hint, "field 'loadingHint'");
        view = finder.findRequiredView(source, R.id.list_load, "field 'listLoading'");
        // The loading view is kept as a plain View, so it is assigned without a cast.
        target.listLoading = view;
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.title = null;
        target.list = null;
        target.loadingHint = null;
        target.listLoading = null;
    }
}
