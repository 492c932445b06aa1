/*
 * Binds the required list view of TreasureGrowthFragment from the root view, and clears it again
 * on unbind.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

public class TreasureGrowthFragment$$ViewBinder<T extends TreasureGrowthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.treasure_growth_list, "field 'treasureGrowthList'");
    target.treasureGrowthList = finder.castView(view, R.id.treasure_growth_list, "field 'treasureGrowthList'");
  }

  /**
   * Nulling the field here is what onLoadData checks to decide whether the list can be filled
   * right away.
   */
  @Override public void unbind(T target) {
    target.treasureGrowthList = null;
  }
}
