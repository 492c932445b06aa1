/*
 * Binds BuyActivity's layout views to its fields once the superclass binder has run. Each id is
 * looked up with findRequiredView and cast to the field's type. The create_order button also gets
 * a debounced click listener that calls onCreateOrder. unbind reverses this by clearing every
 * field this binder set, after the superclass clears its own.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BuyActivity$$ViewBinder<T extends BuyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so base fields are set before this class's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // each field is set to a real view or binding stops.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.filter1, "field 'filter1'");
    target.filter1 = finder.castView(view, R.id.filter1, "field 'filter1'");
    view = finder.findRequiredView(source, R.id.filter2, "field 'filter2'");
    target.filter2 = finder.castView(view, R.id.filter2, "field 'filter2'");
    view = finder.findRequiredView(source, R.id.filter2_lv, "field 'filter2_lv'");
    target.filter2_lv = finder.castView(view, R.id.filter2_lv, "field 'filter2_lv'");
    // filter2_view and filter2_group are declared as plain View, so no castView step is needed.
    view = finder.findRequiredView(source, R.id.filter2_view, "field 'filter2_view'");
    target.filter2_view = view;
    view = finder.findRequiredView(source, R.id.filter2_text, "field 'filter2_text'");
    target.filter2_text = finder.castView(view, R.id.filter2_text, "field 'filter2_text'");
    view = finder.findRequiredView(source, R.id.filter2_group, "field 'filter2_group'");
    target.filter2_group = view;
    view = finder.findRequiredView(source, R.id.filter3, "field 'filter3'");
    target.filter3 = finder.castView(view, R.id.filter3, "field 'filter3'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The description names both the field and the click method, because one missing view would
    // break both.
    view = finder.findRequiredView(source, R.id.create_order, "field 'create_order' and method 'onCreateOrder'");
    target.create_order = finder.castView(view, R.id.create_order, "field 'create_order'");
    // DebouncingOnClickListener drops extra clicks that come in right after one it has accepted,
    // which keeps a fast double tap from calling onCreateOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCreateOrder();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields releases the activity's references to the views that were bound.
    target.title = null;
    target.filter1 = null;
    target.filter2 = null;
    target.filter2_lv = null;
    target.filter2_view = null;
    target.filter2_text = null;
    target.filter2_group = null;
    target.filter3 = null;
    target.listView = null;
    target.create_order = null;
  }
}
