/*
 * Tracks the mirror, knob and whole items. The two mirrors and whole act as 0/1 toggles, and knobs
 * counts from 0 to 4. Each value lives only as the text of its TextView. A tap parses the
 * displayed number, computes the next value, writes it back, and adds or removes the item's title
 * in the static DamagePictureListAppend set by initInstance. resetPicture changes a value for a
 * given view id without calling the list.
 */
package com.teldavo.easycar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.DamageIndicatorReset;
import com.teldavo.easycar.base.DamagePictureListAppend;

public class SprayMoreFragment extends Fragment implements DamageIndicatorReset{
    @Bind(R.id.left_mirror_number)
    TextView leftMirrorNumber;
    @Bind(R.id.right_mirror_number)
    TextView rightMirrorNumber;
    @Bind(R.id.knobs_number)
    TextView knobsNumber;
    @Bind(R.id.whole_number)
    TextView wholeNumber;

    /**
     * Static and shared by every instance; initInstance must run before any click handler uses it.
     */
    static DamagePictureListAppend append;

    final String leftMirrorTitle="左后视镜";
    final String rightMirrorTitle="右后视镜";
    final String knobTitle="门把手";
    final String wholeTitle="整车改色";

    public static Fragment initInstance(DamagePictureListAppend _append) {

        append = _append;
        return new SprayMoreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vRoot=inflater.inflate(R.layout.spray_more_layout,container,false);
        ButterKnife.bind(this,vRoot);
        return vRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.left_mirror)
    public void onLeftMirror(View v) {
        // Because the value is parsed from the label, the layout's initial text must be an
        // integer. A new view starts again from that text.
        int number=Integer.parseInt(leftMirrorNumber.getText().toString());
        if(number==0){
            number=1;
            append.appendItem(leftMirrorTitle,v.getId(),this);
        }else{
            number=0;
            append.removeItem(leftMirrorTitle);
        }
        leftMirrorNumber.setText(number+"");
    }

    @OnClick(R.id.right_mirror)
    public void onRightMirror(View v) {
        int number=Integer.parseInt(rightMirrorNumber.getText().toString());
        if(number==0){
            number=1;
            append.appendItem(rightMirrorTitle,v.getId(),this);
        }else{
            number=0;
            append.removeItem(rightMirrorTitle);
        }
        rightMirrorNumber.setText(number+"");
    }

    @OnClick(R.id.knobs)
    public void onKnobs(View v) {
        int number=Integer.parseInt(knobsNumber.getText().toString());
        // Cycles 0→1→2→3→4→0. Every non-zero step calls appendItem again with the same title, for
        // example when going from 2 to 3. Returning to 0 removes the title.
        number=(number+1)%5;
        knobsNumber.setText(number+"");

        if(number==0){
            append.removeItem(knobTitle);
        }
        else{
            append.appendItem(knobTitle,v.getId(),this);
        }

    }

    @OnClick(R.id.whole)
    public void onWhole(View v) {
        int number=Integer.parseInt(wholeNumber.getText().toString());
        if(number==0){
            number=1;
            append.appendItem(wholeTitle,v.getId(),this);
        }else{
            number=0;
            append.removeItem(wholeTitle);
        }
        wholeNumber.setText(number+"");
    }

    @Override
    public void resetPicture(int id) {
        // The toggle items flip just as a tap would, but without appendItem or removeItem.
        switch (id){
            case R.id.left_mirror:
                int leftNumber=Integer.parseInt(leftMirrorNumber.getText().toString());
                if(leftNumber==0){
                    leftNumber=1;

                }else{
                    leftNumber=0;

                }
                leftMirrorNumber.setText(leftNumber+"");

                break;
            case R.id.right_mirror:
                int rightNumber=Integer.parseInt(rightMirrorNumber.getText().toString());
                if(rightNumber==0){
                    rightNumber=1;
                }else{
                    rightNumber=0;
                }
                rightMirrorNumber.setText(rightNumber+"");

                break;
            case R.id.knobs:
                // Decrements instead of cycling, so one reset reverses one tap: a count of 3
                // becomes 2.
                int number=Integer.parseInt(knobsNumber.getText().toString());
                number--;
                knobsNumber.setText(number+"");

                break;
            case R.id.whole:

                int wholeNumber1=Integer.parseInt(wholeNumber.getText().toString());
                if(wholeNumber1==0){
                    wholeNumber1=1;
                }else{
                    wholeNumber1=0;
                }
                wholeNumber.setText(wholeNumber1+"");

                break;
        }
    }
}
