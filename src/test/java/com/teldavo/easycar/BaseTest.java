/*
 * Exercises app screens that need no catalogue data: the help and licence pages reached from the
 * home screen, SMS-code login with a wrong code and then the right one, the ad screen loading the
 * address it is given, and the error path of a request the backend does not serve. Each test goes
 * through AppTest's launch, next and waitUntil helpers against the shared Backend, which AppTest
 * resets before every test.
 */
package com.teldavo.easycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavo.easycar.bean.BaseBean;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.views.AdActivity;
import com.teldavo.easycar.views.HelpActivity;
import com.teldavo.easycar.views.LicTextActivity;
import com.teldavo.easycar.views.MainActivity;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Accounts;

public class BaseTest extends AppTest {

    @Test
    public void helpAndTermsOpenFromHome() throws Exception {
        MainActivity home = launch(MainActivity.class);
        home.findViewById(R.id.help).performClick();
        HelpActivity help = next(home, HelpActivity.class);
        assertEquals("服务指南", ((TextView) help.findViewById(R.id.title)).getText().toString());
        // The shadow WebView only records the URL it was asked to load, so the page text is
        // checked separately by reading the asset itself.
        assertEquals("file:///android_asset/help.html", shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(asset(help, "help.html").contains("服务指南"));

        home.findViewById(R.id.license).performClick();
        LicTextActivity lic = next(home, LicTextActivity.class);
        assertEquals("file:///android_asset/license.html", shadowOf((WebView) lic.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(asset(lic, "license.html").contains("隐私政策"));
        // The title bar's left button finishes the licence screen.
        lic.findViewById(R.id.left).performClick();
        assertTrue(lic.isFinishing());
    }

    @Test
    public void loginWithSmsCode() {
        MainActivity home = launch(MainActivity.class);
        LoginHelper.askForLogin(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mobile)).setText("13800000001");
        dialog.findViewById(R.id.send_code).performClick();
        // The send-code request runs off the main thread; Accounts.code becomes non-null once the
        // backend has issued a code for this number, and the second login attempt below reuses it.
        waitUntil(() -> Accounts.code("13800000001") != null);

        ((EditText) dialog.findViewById(R.id.code)).setText("wrong");
        dialog.findViewById(R.id.login).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves the user logged out and the dialog still open, so the same dialog
        // can be retried with the real code.
        assertFalse(LoginHelper.hasLogin());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.code)).setText(Accounts.code("13800000001"));
        dialog.findViewById(R.id.login).performClick();
        waitUntil(LoginHelper::hasLogin);
        assertEquals("13800000001", LoginHelper.getMobile());
        // A successful login stores a non-empty password alongside the mobile number and closes
        // the dialog.
        assertFalse(LoginHelper.getPassword().isEmpty());
        assertFalse(dialog.isShowing());

        LoginHelper.quitLogin();
        assertFalse(LoginHelper.hasLogin());
        // After quitLogin the stored mobile reads back as an empty string, not null.
        assertEquals("", LoginHelper.getMobile());
    }

    @Test
    public void adActivityShowsItsAddress() {
        // The intent names AdActivity explicitly and passes the address under TAG_URL; a local
        // asset address keeps the test off the network.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.teldavo.easycar", AdActivity.class.getName())
                .putExtra(AdActivity.TAG_URL, "file:///android_asset/help.html");
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/help.html", shadowOf((WebView) ad.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void failedRequestDismissesDialogAndTellsUser() {
        MainActivity home = launch(MainActivity.class);
        // the stand-in has no seriesLevel endpoint: it answers 404
        new JsonManager(home, JsonID.ID_SERIESLEVEL, "{}", new MyBaseJsonHttpResponseHandler<BaseBean>(home) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseBean response) {
            }
        });
        // The progress dialog is already showing once the JsonManager constructor returns, before
        // any reply, so it is the latest dialog here.
        ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(pd.isShowing());
        waitUntil(() -> !pd.isShowing());
        waitUntil(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the whole asset as UTF-8 so that its Chinese text can be searched.
     */
    private static String asset(android.content.Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
