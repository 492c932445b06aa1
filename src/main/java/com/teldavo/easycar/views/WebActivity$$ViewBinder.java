/*
 * Binds the web field of WebActivity to the WebView in its layout after the base binding, and
 * clears it on unbind; a missing view, or one that is not a WebView, stops binding with an error
 * naming the field.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;

public class WebActivity$$ViewBinder<T extends com.teldavo.easycar.views.WebActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.web, "field 'web'");
        target.web = finder.<WebView>castView(view, R.id.web, "field 'web'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.web = null;
    }
}
