/*
 * Lets the user mark panels on the left side of the car. Each tap on a button toggles its own
 * flag, swaps the button between its red and black drawable, and adds or removes the panel title
 * in a shared DamagePictureListAppend. An appended entry carries the view id and this fragment, so
 * the list can later call resetPicture with that id to turn the panel black again. append is
 * static and set only in initInstance, which must run before any click.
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

public class SprayLeftFragment extends Fragment implements DamageIndicatorReset {
    @Bind(R.id.c1)
    Button c1;
    @Bind(R.id.d1)
    Button d1;
    @Bind(R.id.e1)
    Button e1;
    @Bind(R.id.f1)
    Button f1;
    @Bind(R.id.j1)
    Button j1;

    /**
     * Shared by every instance, so each initInstance call replaces the list that all of them
     * report to.
     */
    static DamagePictureListAppend append;

    boolean c1Checked=false;
    boolean d1Checked=false;
    boolean e1Checked=false;
    boolean f1Checked=false;
    boolean j1Checked=false;

    /**
     * removeItem receives only the title, so these strings identify the entries in the list and
     * must match what appendItem was given.
     */
    final String c1Title="左前翼子板";
    final String d1Title="左后翼子板";
    final String e1Title="左前车门";
    final String f1Title="左后车门";
    final String j1Title="左裙边";


    /**
     * The fragment is created without arguments; its only link to the list is the static append
     * set here.
     */
    public static Fragment initInstance(DamagePictureListAppend _append) {

        append = _append;

        return new SprayLeftFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vRoot=inflater.inflate(R.layout.spray_left_layout,container,false);
        ButterKnife.bind(this,vRoot);
        // A new view shows every panel unchecked, so the flags start over with it.
        c1Checked=d1Checked=e1Checked=f1Checked=j1Checked=false;
        return vRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.c1, R.id.d1, R.id.e1, R.id.f1, R.id.j1})
    public void onClick(View v) {
        // Each case keeps the drawable, the flag and the list entry in step. For c1, a first tap
        // gives red, a true flag and appendItem(c1Title, id, this); a second tap gives black, a
        // false flag and removeItem(c1Title).
        switch (v.getId()){
            case R.id.c1:
                if(c1Checked){
                    c1.setBackgroundResource(R.drawable.c1_black);
                    c1Checked=false;
                    append.removeItem(c1Title);
                }else{
                    c1.setBackgroundResource(R.drawable.c1_red);
                    c1Checked=true;
                    append.appendItem(c1Title,v.getId(), this);
                }
                break;
            case R.id.d1:
                if(d1Checked){
                    d1.setBackgroundResource(R.drawable.d1_black);
                    d1Checked=false;
                    append.removeItem(d1Title);
                }else{
                    d1.setBackgroundResource(R.drawable.d1_red);
                    d1Checked=true;
                    append.appendItem(d1Title,v.getId(), this);
                }
                break;
            case R.id.e1:
                if(e1Checked){
                    e1.setBackgroundResource(R.drawable.e1_black);
                    e1Checked=false;
                    append.removeItem(e1Title);
                }else{
                    e1.setBackgroundResource(R.drawable.e1_red);
                    e1Checked=true;
                    append.appendItem(e1Title,v.getId(), this);
                }
                break;
            case R.id.f1:
                if(f1Checked){
                    f1.setBackgroundResource(R.drawable.f1_black);
                    f1Checked=false;
                    append.removeItem(f1Title);
                }else{
                    f1.setBackgroundResource(R.drawable.f1_red);
                    f1Checked=true;
                    append.appendItem(f1Title,v.getId(), this);
                }
                break;
            case R.id.j1:
                if(j1Checked){
                    j1.setBackgroundResource(R.drawable.j1_black);
                    j1Checked=false;
                    append.removeItem(j1Title);
                }else{
                    j1.setBackgroundResource(R.drawable.j1_red);
                    j1Checked=true;
                    append.appendItem(j1Title,v.getId(), this);
                }
                break;
        }
    }

    @Override
    public void resetPicture(int id) {

        switch (id){
            case R.id.c1:
                c1.setBackgroundResource(R.drawable.c1_black);
                c1Checked=false;

                break;
            case R.id.d1:
                d1.setBackgroundResource(R.drawable.d1_black);
                d1Checked=false;
                break;
            case R.id.e1:
                e1.setBackgroundResource(R.drawable.e1_black);
                e1Checked=false;
                break;
            case R.id.f1:
                f1.setBackgroundResource(R.drawable.f1_black);
                f1Checked=false;
                break;
            case R.id.j1:
                j1.setBackgroundResource(R.drawable.j1_black);
                j1Checked=false;
                break;
        }
    }
}
