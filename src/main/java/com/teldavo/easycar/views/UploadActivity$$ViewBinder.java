/*
 * Binds the title text view and the pull-to-refresh list of UploadActivity to their layout views
 * by id, and clears both fields on unbind. The base binder runs first in each direction, so
 * BaseActivity's own fields are handled before these two.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UploadActivity$$ViewBinder<T extends com.teldavo.easycar.views.UploadActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A missing view stops binding with an error that names the field given in the description
        // string.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.<PullToRefreshListView>castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.title = null;
        target.listView = null;
    }
}
