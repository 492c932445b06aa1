/*
 * Shows a web page whose address arrives as the TAG_URL intent extra, loading it into the bound
 * WebView with JavaScript turned on.
 */
package com.teldavo.easycar.views;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;

public class AdActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.web)
    WebView web;
    public static final String TAG_URL = "TAG_URL";
    private String url="";
    @Override
    protected void onCreate() {
        setContentView(R.layout.ad_layout);
        // Binding must follow setContentView so that the views exist; web is used just below.
        ButterKnife.bind(this);

        url=getIntent().getStringExtra(TAG_URL);
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(url);
    }
}
