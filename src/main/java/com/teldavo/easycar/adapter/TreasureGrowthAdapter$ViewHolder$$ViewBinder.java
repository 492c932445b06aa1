/*
 * Binds the two views of a treasure growth row into a TreasureGrowthAdapter ViewHolder: bind finds
 * the name text view and the hint seek bar by id in source and casts them into the holder, and
 * unbind clears both fields.
 */
package com.teldavo.easycar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldavo.easycar.R;

import io.techery.progresshint.addition.widget.SeekBar;

public class TreasureGrowthAdapter$ViewHolder$$ViewBinder<T extends com.teldavo.easycar.adapter.TreasureGrowthAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup is required, so a row layout lacking either id fails here, with the quoted field
    // name in the error.
    View view = (View)finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = ((TextView)finder.castView(view, R.id.name, "field 'name'"));
    view = (View)finder.findRequiredView(source, R.id.seekbar_horizontal, "field 'seekBar'");
    target.seekBar = ((SeekBar)finder.castView(view, R.id.seekbar_horizontal, "field 'seekBar'"));
  }

  @Override
  public void unbind(T target)
  {
    target.name = null;
    target.seekBar = null;
  }
}
