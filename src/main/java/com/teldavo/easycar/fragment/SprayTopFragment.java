/*
 * Lets the user mark damage on three top-of-car panels by toggling buttons. Each tap paints the
 * button red or black, flips that panel's flag, and adds or removes the panel title in the shared
 * DamagePictureListAppend. The list side can later call resetPicture with the view id it was
 * given, which clears the panel's look and flag without touching the list. initInstance has to
 * store the listener before any tap, because onClick uses the static field directly.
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
 * Top of the car: engine cover, trunk lid and roof.
 */
public class SprayTopFragment extends Fragment implements DamageIndicatorReset {
    @Bind(R.id.g)
    Button g;
    @Bind(R.id.h)
    Button h;
    @Bind(R.id.i)
    Button i;

    /**
     * Static, so it is shared by every instance, and the most recent initInstance call decides
     * where all taps report.
     */
    static DamagePictureListAppend append;

    /**
     * True while the panel is shown red and its title has been appended. The three flags are the
     * only record of which panels are selected.
     */
    boolean gChecked=false;
    boolean hChecked=false;
    boolean iChecked=false;

    /**
     * These titles are the keys for both appendItem and removeItem, so a panel is removed from the
     * list under the same string it was added with.
     */
    final String gTitle="机舱盖";
    final String hTitle="后备箱盖";
    final String iTitle="顶蓬";

    /**
     * The listener is stored before the fragment is constructed. A fragment created by any other
     * path uses whatever listener was stored last, or null if none was.
     */
    public static Fragment initInstance(DamagePictureListAppend _append) {

        append = _append;

        return new SprayTopFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vRoot=inflater.inflate(R.layout.spray_top_layout,container,false);
        // Binding has to come before any use of g, h or i, which stay null until then.
        ButterKnife.bind(this,vRoot);
        // A new view shows every panel unchecked, so the flags start over with it.
        gChecked=hChecked=iChecked=false;
        return vRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the button fields are null, so onClick and resetPicture rely on the view
        // being alive.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.g, R.id.h, R.id.i})
    public void onClick(View v) {
        // For example, the first tap on g finds gChecked false, so it turns g red, sets the flag
        // and appends the engine-cover title. A second tap finds the flag true, turns g black,
        // clears the flag and removes that title.
        switch (v.getId()){
            case R.id.g:
                if(gChecked){
                    g.setBackgroundResource(R.drawable.g_black);
                    gChecked=false;
                    append.removeItem(gTitle);
                }else{
                    g.setBackgroundResource(R.drawable.g_red);
                    gChecked=true;
                    // The view id and this fragment are handed over, so the list can later call
                    // back into resetPicture with the same id.
                    append.appendItem(gTitle,v.getId(), this);
                }
                break;
            case R.id.h:
                if(hChecked){
                    h.setBackgroundResource(R.drawable.h_black);
                    hChecked=false;
                    append.removeItem(hTitle);
                }else{
                    h.setBackgroundResource(R.drawable.h_red);
                    hChecked=true;
                    append.appendItem(hTitle,v.getId(), this);
                }
                break;
            case R.id.i:
                if(iChecked){
                    i.setBackgroundResource(R.drawable.i_black);
                    iChecked=false;
                    append.removeItem(iTitle);
                }else{
                    i.setBackgroundResource(R.drawable.i_red);
                    iChecked=true;
                    append.appendItem(iTitle,v.getId(), this);
                }
                break;
        }
    }

    @Override
    public void resetPicture(int id) {

        switch (id){
            case R.id.g:
                g.setBackgroundResource(R.drawable.g_black);
                gChecked=false;
                break;
            case R.id.h:
                h.setBackgroundResource(R.drawable.h_black);
                hChecked=false;
                break;
            case R.id.i:
                i.setBackgroundResource(R.drawable.i_black);
                iChecked=false;
                break;
        }
    }
}
