package com.teldavo.easycar.views;

import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;

public class WebActivity extends BaseActivity {

    public static final String TAG_DATA = "TAG_DATA";

    final String mimeType = "text/html; charset=UTF-8";
    final String encoding = "utf-8";

    String data;

    @Bind(R.id.web)
    WebView web;

    @Override
    protected void onCreate() {
        setContentView(R.layout.web_layout);
        ButterKnife.bind(this);

        // The extra holds the HTML itself, not an address. It is shown as page content.
        data = getIntent().getStringExtra(TAG_DATA);

        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDefaultTextEncodingName("utf-8");

        try{
            // loadDataWithBaseURL takes the HTML as it is, so '#' and '%' in it stay content, and
            // the UTF-8 mime type lets non-ASCII text display correctly. Any exception is only logged.
            web.loadDataWithBaseURL(null, data, mimeType, "UTF-8", null);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
