/*
 * Lets the user mark damaged panels on the right side of the car. Each of five buttons switches
 * between a black and a red drawable, and a boolean tracks its state. Checking a panel calls
 * append.appendItem with the panel title, the button id and this fragment; unchecking calls
 * append.removeItem with the title. resetPicture flips one panel's drawable and flag without
 * calling append, so whatever holds the appended items can undo a mark through the
 * DamageIndicatorReset interface. The static append sink must be set through initInstance before
 * any button is clicked.
 */
package com.teldavo.easycar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.DamageIndicatorReset;
import com.teldavo.easycar.base.DamagePictureListAppend;

public class SprayRightFragment extends Fragment implements DamageIndicatorReset{
    /**
     * Static, so every instance shares it and the last initInstance call decides where clicks are
     * reported.
     */
    static DamagePictureListAppend append;
    @Bind(R.id.c2)
    Button c2;
    @Bind(R.id.d2)
    Button d2;
    @Bind(R.id.e2)
    Button e2;
    @Bind(R.id.f2)
    Button f2;
    @Bind(R.id.j2)
    Button j2;

    /**
     * Each flag is true while its button shows the red drawable; onClick and resetPicture keep
     * flag and drawable in step.
     */
    boolean c2Checked = false;
    boolean d2Checked = false;
    boolean e2Checked = false;
    boolean f2Checked = false;
    boolean j2Checked = false;

    /**
     * The titles are the values passed to appendItem and removeItem; removeItem receives only the
     * title, so the title alone picks out the entry to drop.
     */
    final String c2Title = "右前翼子板";
    final String d2Title = "右后翼子板";
    final String e2Title = "右前车门";
    final String f2Title = "右后车门";
    final String j2Title = "右裙边";

    /**
     * Stores the sink in the static field and then returns a new fragment that carries no
     * arguments bundle.
     */
    public static Fragment initInstance(DamagePictureListAppend _append) {
        append = _append;
        return new SprayRightFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.spray_right_layout, container, false);
        ButterKnife.bind(this, view);
        // A new view shows every panel unchecked, so the flags start over with it.
        c2Checked = d2Checked = e2Checked = f2Checked = j2Checked = false;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.c2, R.id.d2, R.id.e2, R.id.f2, R.id.j2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c2:
                if(c2Checked) {
                    c2.setBackgroundResource(R.drawable.c2_black);
                    c2Checked = false;
                    append.removeItem(c2Title);
                } else {
                    c2.setBackgroundResource(R.drawable.c2_red);
                    c2Checked = true;
                    // this is passed as the DamageIndicatorReset, so the receiver can later call
                    // resetPicture with this same id.
                    append.appendItem(c2Title, v.getId(), this);
                }
                break;
            case R.id.d2:
                if(d2Checked) {
                    d2.setBackgroundResource(R.drawable.d2_black);
                    d2Checked = false;
                    append.removeItem(d2Title);
                } else {
                    d2.setBackgroundResource(R.drawable.d2_red);
                    d2Checked = true;
                    append.appendItem(d2Title, v.getId(), this);
                }
                break;
            case R.id.e2:
                if(e2Checked) {
                    e2.setBackgroundResource(R.drawable.e2_black);
                    e2Checked = false;
                    append.removeItem(e2Title);
                } else {
                    e2.setBackgroundResource(R.drawable.e2_red);
                    e2Checked = true;
                    append.appendItem(e2Title, v.getId(), this);
                }
                break;
            case R.id.f2:
                if(f2Checked) {
                    f2.setBackgroundResource(R.drawable.f2_black);
                    f2Checked = false;
                    append.removeItem(f2Title);
                } else {
                    f2.setBackgroundResource(R.drawable.f2_red);
                    f2Checked = true;
                    append.appendItem(f2Title, v.getId(), this);
                }
                break;
            case R.id.j2:
                if(j2Checked) {
                    j2.setBackgroundResource(R.drawable.j2_black);
                    j2Checked = false;
                    append.removeItem(j2Title);
                } else {
                    j2.setBackgroundResource(R.drawable.j2_red);
                    j2Checked = true;
                    append.appendItem(j2Title, v.getId(), this);
                }
                break;
        }
    }

    @Override
    public void resetPicture(int id) {
        switch (id) {
            case R.id.c2:
                if(c2Checked) {
                    c2.setBackgroundResource(R.drawable.c2_black);
                    c2Checked = false;
                } else {
                    c2.setBackgroundResource(R.drawable.c2_red);
                    c2Checked = true;
                }
                break;
            case R.id.d2:
                if(d2Checked) {
                    d2.setBackgroundResource(R.drawable.d2_black);
                    d2Checked = false;
                } else {
                    d2.setBackgroundResource(R.drawable.d2_red);
                    d2Checked = true;
                }
                break;
            case R.id.e2:
                if(e2Checked) {
                    e2.setBackgroundResource(R.drawable.e2_black);
                    e2Checked = false;
                } else {
                    e2.setBackgroundResource(R.drawable.e2_red);
                    e2Checked = true;
                }
                break;
            case R.id.f2:
                if(f2Checked) {
                    f2.setBackgroundResource(R.drawable.f2_black);
                    f2Checked = false;
                } else {
                    f2.setBackgroundResource(R.drawable.f2_red);
                    f2Checked = true;
                }
                break;
            case R.id.j2:
                if(j2Checked) {
                    j2.setBackgroundResource(R.drawable.j2_black);
                    j2Checked = false;
                } else {
                    j2.setBackgroundResource(R.drawable.j2_red);
                    j2Checked = true;
                }
                break;
        }
    }
}
