/*
 * Shows one banner image and opens another screen when it is tapped, choosing the screen from the
 * fragment arguments. onCreate copies imagePath, type, memo and carId out of the arguments.
 * onCreateView inflates the layout, binds picture through ButterKnife, starts the image load and
 * installs the click handler. onDestroyView unbinds, so picture is only usable while a view
 * exists.
 */
package com.teldavo.easycar.fragment;

import android.content.Intent;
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
import com.teldavo.easycar.views.BuyActivity;
import com.teldavo.easycar.views.CarDetailActivity;
import com.teldavo.easycar.views.FastEvalueActivity;
import com.teldavo.easycar.views.ManageActivity;
import com.teldavo.easycar.views.SellActivity;
import com.teldavo.easycar.views.SprayActivity;
import com.teldavo.easycar.views.WashActivity;
import com.teldavo.easycar.views.WebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActivitiesFragment extends Fragment {
    @Bind(R.id.picture)
    ImageView picture;
    private String imagePath;
    private String type;
    private String memo;
    private String carId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle; a missing key comes back from getString as null.
        imagePath=getArguments().getString("imagePath");
        type=getArguments().getString("type");
        memo=getArguments().getString("memo");
        carId=getArguments().getString("carId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View vRoot=inflater.inflate(R.layout.activities_layout,container,false);
        ButterKnife.bind(this,vRoot);

        // Universal Image Loader loads asynchronously, so the view is returned before the bitmap
        // is set on picture.
        ImageLoader.getInstance().displayImage(imagePath,picture);

        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // carId picks the route: an empty string routes by type, "0" opens the buy screen,
               // and any other value is passed to the detail screen as a car id. For example,
               // carId "" with type "4" opens BuyActivity, while carId "125" opens
               // CarDetailActivity with TAG_ID "125".
               if(carId.isEmpty()){

                   // Types "1" to "7" each open one screen, and only "1" forwards memo, as
                   // TAG_DATA. Any other type matches no case, so the tap does nothing.
                   switch (type){
                       case "1":
                           Intent intent = new Intent(getActivity(), WebActivity.class);
                           intent.putExtra("TAG_DATA",memo);
                           startActivity(intent);
                           break;
                       case "2":
                           Intent intent1 = new Intent(getActivity(), WashActivity.class);
                           startActivity(intent1);
                           break;
                       case "3":
                           Intent intent2 = new Intent(getActivity(), SprayActivity.class);
                           startActivity(intent2);
                           break;
                       case "4":
                           Intent intent3 = new Intent(getActivity(), BuyActivity.class);
                           startActivity(intent3);
                           break;
                       case "5":
                           Intent intent4 = new Intent(getActivity(), SellActivity.class);
                           startActivity(intent4);
                           break;
                       case "6":
                           Intent intent5 = new Intent(getActivity(), ManageActivity.class);
                           startActivity(intent5);
                           break;
                       case "7":
                           Intent intent6 = new Intent(getActivity(), FastEvalueActivity.class);
                           startActivity(intent6);
                           break;
                   }
               }else if(carId.equals("0")){

                   Intent intent = new Intent(getActivity(), BuyActivity.class);
                   startActivity(intent);

               }else{

                   Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                   intent.putExtra("TAG_ID", carId);
                   intent.putExtra("TAG_TITLE", "");
                   startActivity(intent);

               }
            }
        });

        return vRoot;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound field when the view hierarchy goes; a later onCreateView binds the new
        // view again.
        ButterKnife.unbind(this);
    }
}
