/*
 * Binds the brand screen's title, list, letter views, loading hint and loading placeholder into a
 * BrandActivity, and routes clicks on the optional left view to the activity's onClick. On unbind
 * it clears the six view fields, while the click listener stays on the view.
 */
package com.teldavo.easycar.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity$$ViewBinder;
import com.teldavo.easycar.widget.MyLetterSortView;

public class BrandActivity$$ViewBinder<T extends BrandActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tv_mid_letter, "field 'tvMidLetter'");
    target.tvMidLetter = finder.castView(view, R.id.tv_mid_letter, "field 'tvMidLetter'");
    view = finder.findRequiredView(source, R.id.loading_hint, "field 'loadingHint'");
    target.loadingHint = finder.castView(view, R.id.loading_hint, "field 'loadingHint'");
    view = finder.findRequiredView(source, R.id.right_letter, "field 'rightLetter'");
    target.rightLetter = finder.castView(view, R.id.right_letter, "field 'rightLetter'");
    view = finder.findRequiredView(source, R.id.list_load, "field 'listLoading'");
    // listLoading is declared as a plain View, so the found view is assigned without a cast.
    target.listLoading = view;
    // The left view is optional, matching the @Nullable on onClick: if the layout has no such id,
    // no listener is set and no error is raised.
    view = finder.findOptionalView(source, R.id.left, null);
    if (view != null) {
      // DebouncingOnClickListener ignores further clicks until the main thread has handled the
      // current one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.list = null;
    target.tvMidLetter = null;
    target.loadingHint = null;
    target.rightLetter = null;
    target.listLoading = null;
  }
}
