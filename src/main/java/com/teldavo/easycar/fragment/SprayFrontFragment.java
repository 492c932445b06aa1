/*
 * Lets the user toggle three front panels, each button switching between a black and a red
 * picture. Toggling a panel on sends its title, the button id and this fragment to the shared
 * append callback. Toggling it off asks that callback to remove the title. resetPicture, from
 * DamageIndicatorReset, lets a holder of this fragment turn one panel back to black by button id,
 * and unlike onClick it makes no call to append.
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

/**
 * Front of the car: bumper and the two front wheel arches.
 */
public class SprayFrontFragment extends Fragment implements DamageIndicatorReset {
    @Bind(R.id.a)
    Button a;
    @Bind(R.id.a1)
    Button a1;
    @Bind(R.id.a2)
    Button a2;

    /**
     * Static, so the last initInstance call sets the callback for every instance of this class. It
     * stays null until initInstance has run once.
     */
    static DamagePictureListAppend append;

    /**
     * One flag per button, true while its panel shows the red picture.
     */
    boolean aChecked=false;
    boolean a1Checked=false;
    boolean a2Checked=false;

    /**
     * The titles serve as keys: appendItem receives one when a panel is checked, and removeItem
     * receives the same string when it is unchecked.
     */
    final String aTitle="前保险杠";
    final String a1Title="右前轮眉";
    final String a2Title="左前轮眉";

    /**
     * Stores the callback before the fragment exists, so that onClick has it ready.
     */
    public static Fragment initInstance(DamagePictureListAppend _append) {

        append = _append;

        return new SprayFrontFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vRoot=inflater.inflate(R.layout.spray_front_layout,container,false);
        ButterKnife.bind(this,vRoot);
        // A new view shows every panel unchecked, so the flags start over with it.
        aChecked=a1Checked=a2Checked=false;
        return vRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the Button fields once the view is gone. resetPicture writes to those fields, so
        // it needs the view to still exist.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.a, R.id.a1, R.id.a2})
    public void onClick(View v) {
        // Each case flips one panel. A checked panel turns black, clears its flag and removes its
        // title, while an unchecked one turns red, sets its flag and appends its title, id and
        // this fragment. Two taps on a give appendItem and then removeItem with the same title.
        switch (v.getId()){
            case R.id.a:
                if(aChecked){
                    a.setBackgroundResource(R.drawable.a_black);
                    aChecked=false;
                    append.removeItem(aTitle);
                }else{
                    a.setBackgroundResource(R.drawable.a_red);
                    aChecked=true;
                    append.appendItem(aTitle,v.getId(), this);
                }
                break;
            case R.id.a1:
                if(a1Checked){
                    a1.setBackgroundResource(R.drawable.a1_black);
                    a1Checked=false;
                    append.removeItem(a1Title);
                }else{
                    a1.setBackgroundResource(R.drawable.a1_red);
                    a1Checked=true;
                    append.appendItem(a1Title,v.getId(), this);
                }
                break;
            case R.id.a2:
                if(a2Checked){
                    a2.setBackgroundResource(R.drawable.a2_black);
                    a2Checked=false;
                    append.removeItem(a2Title);
                }else{
                    a2.setBackgroundResource(R.drawable.a2_red);
                    a2Checked=true;
                    append.appendItem(a2Title,v.getId(), this);
                }
                break;
        }
    }

    @Override
    public void resetPicture(int id) {

        // Turns the panel for id back to black and unchecked without calling append. Ids other
        // than the three buttons' are ignored.
        switch (id){
            case R.id.a:
                a.setBackgroundResource(R.drawable.a_black);
                aChecked=false;
                break;
            case R.id.a1:
                a1.setBackgroundResource(R.drawable.a1_black);
                a1Checked=false;
                break;
            case R.id.a2:
                a2.setBackgroundResource(R.drawable.a2_black);
                a2Checked=false;
                break;
        }
    }
}
