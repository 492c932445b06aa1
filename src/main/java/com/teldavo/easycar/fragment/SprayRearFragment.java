/*
 * Toggles three rear panels, each button flipping between a black and a red picture. Checking a
 * panel hands its title, button id and this fragment to the shared append callback, and unchecking
 * it removes that title. resetPicture, from DamageIndicatorReset, lets a holder of this fragment
 * clear a single panel by button id, and it does so without calling append.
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
 * Rear of the car: bumper and the two rear wheel arches.
 */
public class SprayRearFragment extends Fragment implements DamageIndicatorReset {
    @Bind(R.id.b)
    Button b;
    @Bind(R.id.b1)
    Button b1;
    @Bind(R.id.b2)
    Button b2;

    /**
     * Static: every instance of this fragment uses whatever callback the most recent initInstance
     * call stored, and it is null before the first call.
     */
    static DamagePictureListAppend append;

    /**
     * Tracks per button whether its panel currently shows the red picture.
     */
    boolean bChecked=false;
    boolean b1Checked=false;
    boolean b2Checked=false;

    /**
     * Each title is passed to appendItem when its panel is checked and to removeItem when it is
     * unchecked, so the two calls must match on the same string.
     */
    final String bTitle="后保险杠";
    final String b1Title="右后轮眉";
    final String b2Title="左后轮眉";

    /**
     * Sets the shared callback first and then creates the fragment, so onClick has a callback to
     * use.
     */
    public static Fragment initInstance(DamagePictureListAppend _append) {

        append = _append;

        return new SprayRearFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vRoot=inflater.inflate(R.layout.spray_rear_layout,container,false);
        ButterKnife.bind(this,vRoot);
        // A new view shows every panel unchecked, so the flags start over with it.
        bChecked=b1Checked=b2Checked=false;
        return vRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the Button references along with the view, so resetPicture depends on the view
        // still being alive.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.b, R.id.b1, R.id.b2})
    public void onClick(View v) {
        // Each case toggles one panel. Red goes back to black, with the flag cleared and
        // removeItem called on the title. Black turns red, with the flag set and appendItem called
        // with the title, the id and this fragment. A first tap on b1 appends it, and a second tap
        // removes it.
        switch (v.getId()){
            case R.id.b:
                if(bChecked){
                    b.setBackgroundResource(R.drawable.b_black);
                    bChecked=false;
                    append.removeItem(bTitle);
                }else{
                    b.setBackgroundResource(R.drawable.b_red);
                    bChecked=true;
                    append.appendItem(bTitle,v.getId(), this);
                }
                break;
            case R.id.b1:
                if(b1Checked){
                    b1.setBackgroundResource(R.drawable.b1_black);
                    b1Checked=false;
                    append.removeItem(b1Title);
                }else{
                    b1.setBackgroundResource(R.drawable.b1_red);
                    b1Checked=true;
                    append.appendItem(b1Title,v.getId(), this);
                }
                break;
            case R.id.b2:
                if(b2Checked){
                    b2.setBackgroundResource(R.drawable.b2_black);
                    b2Checked=false;
                    append.removeItem(b2Title);
                }else{
                    b2.setBackgroundResource(R.drawable.b2_red);
                    b2Checked=true;
                    append.appendItem(b2Title,v.getId(), this);
                }
                break;
        }
    }

    @Override
    public void resetPicture(int id) {

        // Resets the panel matching id to black and unchecked without calling append, and any
        // other id does nothing.
        switch (id){
            case R.id.b:
                b.setBackgroundResource(R.drawable.b_black);
                bChecked=false;
                break;
            case R.id.b1:
                b1.setBackgroundResource(R.drawable.b1_black);
                b1Checked=false;
                break;
            case R.id.b2:
                b2.setBackgroundResource(R.drawable.b2_black);
                b2Checked=false;
                break;
        }
    }
}
