/*
 * Copies the activity's views into its fields by id and clears them again. bind calls the base
 * binder first, then looks up each id with findRequiredView, so a missing view makes bind fail
 * with the quoted field name, and castView converts the view to the field's declared type. unbind
 * clears the base fields first and then sets each field here to null, so the activity no longer
 * holds the views.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;
import com.teldavo.easycar.citypicker.CityPicker;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.<LinearLayout>castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.citypicker, "field 'citypicker'");
    target.citypicker = finder.<CityPicker>castView(view, R.id.citypicker, "field 'citypicker'");
    view = finder.findRequiredView(source, R.id.my_city_view, "field 'my_city_view'");
    target.my_city_view = finder.<LinearLayout>castView(view, R.id.my_city_view, "field 'my_city_view'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.<ScrollView>castView(view, R.id.scrollview, "field 'scrollView'");
    // selection_layout is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.selection_layout, "field 'selection_layout'");
    target.selection_layout = view;
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.left = null;
    target.title = null;
    target.citypicker = null;
    target.my_city_view = null;
    target.scrollView = null;
    target.selection_layout = null;
  }
}
