/*
 * Wires CarModelActivity's views into its annotated fields and clears them again. bind runs the
 * base binder first, then looks up each id in the source and casts it to the field's type. unbind
 * nulls the same fields after the base class does.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

public class CarModelActivity$$ViewBinder<T extends CarModelActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the layout lacks the id,
        // so all six ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rightText, "field 'rightText'");
        target.rightText = finder.castView(view, R.id.rightText, "field 'rightText'");
        view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
        target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.loading_hint, "field 'loadingHint'");
        target.loadingHint = finder.castView(view, R.id.loading_hint, "field 'loadingHint'");
        view = finder.findRequiredView(source, R.id.list_load, "field 'listLoading'");
        // listLoading is declared as a plain View, so it is assigned without a cast.
        target.listLoading = view;
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops the activity's references to the old view tree.
        target.title = null;
        target.rightText = null;
        target.rightImage = null;
        target.list = null;
        target.loadingHint = null;
        target.listLoading = null;
    }
}
