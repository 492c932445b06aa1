/*
 * Shows one image from the URL in its arguments, scaled according to a flag in the same arguments,
 * and closes the host activity when the image is tapped. The arguments are read in onCreate and
 * applied in onCreateView after ButterKnife binds picture.
 */
package com.teldavo.easycar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PictureFragment extends Fragment {
    public static final String TAG_SCALE_TYPE="TAG_SCALE_TYPE";
    public static final String TAG_URL="TAG_URL";
    @Bind(R.id.picture)
    ImageView picture;

    int scaleType=0;
    String url="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b=getArguments();
        // getInt returns 0 when TAG_SCALE_TYPE is absent, so center-crop is the default.
        scaleType=b.getInt(TAG_SCALE_TYPE);
        url=b.getString(TAG_URL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vRoot=inflater.inflate(R.layout.picture_layout,container,false);
        ButterKnife.bind(this,vRoot);

        // 0 selects CENTER_CROP, which fills the view and trims the edges. Any other value, for
        // example 1, selects FIT_CENTER, which shows the whole image.
        if(scaleType==0){
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else{
            picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    getActivity().finish();
            }
        });
        ImageLoader.getInstance().displayImage(url,picture);
        return vRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
