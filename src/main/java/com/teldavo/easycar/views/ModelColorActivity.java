/*
 * Lists the colours of one model and returns the tapped one to the caller. onCreate binds the
 * views, reads the model id and a colour-type flag from the starting intent, and installs the
 * row-click handler. It then calls getData, which posts the model id as JSON and fills the list
 * from the reply. The click handler puts the row's name, id and rgb into a result intent with
 * RESULT_OK and finishes.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.adapter.ModelColorAdapter;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.bean.CarColorListBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.ToastHelper;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ModelColorActivity extends BaseActivity {

    /**
     * TAG_COLOR, TAG_COLOR_ID and TAG_COLOR_HEX key the result extras. TAG_MODEL_ID and TAG_TYPE
     * are read from the starting intent.
     */
    public static final String TAG_COLOR = "TAG_COLOR";
    public static final String TAG_COLOR_ID = "TAG_COLOR_ID";
    public static final String TAG_COLOR_HEX = "TAG_COLOR_HEX";
    public static final String TAG_MODEL_ID = "TAG_MODEL_ID";
    public static final String TAG_TYPE = "TAG_TYPE";
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.listView)
    ListView listView;
    ModelColorAdapter adapter;
    String modelId;
    /**
     * True keeps only entries typed "CS" and false only "NS". It is true when the intent lacks
     * TAG_TYPE.
     */
    boolean csOnly;
    @Bind(R.id.empty_list_view)
    TextView empty_list_view;

    @Override
    protected void onCreate() {
        setContentView(R.layout.color_layout);
        ButterKnife.bind(this);
        title.setText("选择颜色");
        // While the adapter is null or empty, the list shows empty_list_view instead.
        listView.setEmptyView(empty_list_view);
        modelId = getIntent().getStringExtra(TAG_MODEL_ID);
        csOnly = getIntent().getBooleanExtra(TAG_TYPE, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter exists only after a successful load, and position indexes the filtered
                // list, not response.data.
                String name = adapter.getItem(position).name;
                String colorHex = adapter.getItem(position).rgb;
                String colorId = adapter.getItem(position).id;
                Intent data = new Intent();
                data.putExtra(TAG_COLOR, name);
                data.putExtra(TAG_COLOR_ID, colorId);
                data.putExtra(TAG_COLOR_HEX, colorHex);
                setResult(RESULT_OK, data);
                finish();
            }
        });


        getData();

    }

    private void getData() {

        JsonObject jo = new JsonObject();
        jo.addProperty("modelId", modelId);
        new JsonManager(context, JsonID.ID_CARCOLORLIST, jo.toString(),

                new MyBaseJsonHttpResponseHandler<CarColorListBean>(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CarColorListBean response) {

                        ToastHelper.show(ModelColorActivity.this, response.info);
                        // Any other status, or an empty data list, leaves the adapter unset, so
                        // the empty view stays. The toast shows response.info either way.
                        if (response.status.equals("0") && response.data.size() > 0) {
                            List<CarColorListBean.CarColorListData> list = new ArrayList<>();
                            // Example: types CS, NS, CS with csOnly true keep the first and third
                            // entries.
                            for (CarColorListBean.CarColorListData item : response.data) {
                                // keep only colours of the requested type
                                if (csOnly) {
                                    if (item.type.equals("CS")) {
                                        list.add(item);
                                    }
                                } else {
                                    if (item.type.equals("NS")) {
                                        list.add(item);
                                    }
                                }
                            }
                            adapter = new ModelColorAdapter(ModelColorActivity.this.context, 0, list);
                            listView.setAdapter(adapter);
                        }

                    }

                }

        );
    }

}
