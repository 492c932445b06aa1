/*
 * Shows the service agreement and privacy policy, loaded from a bundled asset page into a web
 * view, under a fixed title. The layout is set before ButterKnife.bind so every bound id can be
 * found.
 */
package com.teldavo.easycar.views;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;

public class LicTextActivity extends BaseActivity {

    @Bind(R.id.left) ImageView left;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.rightText) TextView rightText;
    @Bind(R.id.rightImage) ImageView rightImage;
    @Bind(R.id.webview) WebView webview;

    @Override
    protected void onCreate() {
        setContentView(R.layout.lic_text_layout);
        ButterKnife.bind(this);
        title.setText("享车么服务使用协议和隐私政策");

        webview.loadUrl("file:///android_asset/license.html");
    }
}
