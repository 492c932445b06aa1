/*
 * Robolectric tests for the home screen's banner pager and the personal centre, run against a JSON
 * backend whose `db` each test edits before it opens a screen. A test seeds `backend.db`, launches
 * `MainActivity`, logs in where needed, and walks to the screen under test through `next`. It then
 * taps views and checks started intents, texts, toasts, dialogs and the backend's records. The
 * helpers `person` and `entry` chain the path from home to the personal centre to one of its entry
 * screens, and `SellTest` reuses that path. `waitUntil` polls for asynchronous loads.
 */
package com.teldavo.easycar;

import static com.teldavo.easycar.BuyTest.openRow;
import static com.teldavo.easycar.BuyTest.tap;
import static com.teldavo.easycar.BuyTest.texts;
import static com.teldavo.easycar.CatalogueTest.back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.teldavo.easycar.base.Action;
import com.teldavo.easycar.bean.CarListBean;
import com.teldavo.easycar.utils.LoginHelper;
import com.teldavo.easycar.utils.SelectPicActivity;
import com.teldavo.easycar.views.BuyActivity;
import com.teldavo.easycar.views.CarDetailActivity;
import com.teldavo.easycar.views.CollectActivity;
import com.teldavo.easycar.views.FastEvalueActivity;
import com.teldavo.easycar.views.MainActivity;
import com.teldavo.easycar.views.ManageActivity;
import com.teldavo.easycar.views.PersonActivity;
import com.teldavo.easycar.views.SellActivity;
import com.teldavo.easycar.views.SprayActivity;
import com.teldavo.easycar.views.WantedCarOrderActivity;
import com.teldavo.easycar.views.WashActivity;
import com.teldavo.easycar.views.WebActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Accounts;

/** The home banners and the personal centre. */
public class PersonTest extends AppTest {

    /**
     * Used as the login, as the `mobileNo` that `order` stamps on every seeded row, and as the key
     * of the member's favourites in `collects`.
     */
    private static final String MOBILE = "13800000001";

    @Test
    public void bannersRouteByCarIdThenType() {
        JsonArray ads = new JsonArray();
        // Each route is "type|carId". The limit -1 keeps a trailing empty field, so "1|" splits
        // into ["1", ""]; without it the split gives ["1"] and index 1 throws.
        for (String route : new String[] {"1|", "2|", "3|", "4|", "5|", "6|", "7|", "1|0", "2|C01"}) {
            ads.add(JsonParser.parseString("{\"type\":\"" + route.split("\\|", -1)[0] + "\",\"carId\":\""
                    + route.split("\\|", -1)[1] + "\",\"memo\":\"<p style='color:#f60'>洗车优惠 8折 (20%)</p>\",\"image\":\"ad_1.png\"}"));
        }
        // The ads are replaced before the home screen launches, because the pager is filled from
        // what the home screen loads.
        backend.db.getAsJsonObject("person").add("ads", ads);
        MainActivity home = launch(MainActivity.class);
        ViewPager pager = home.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(9, pager.getAdapter().getCount());
        assertTrue(((CirclePageIndicator) home.findViewById(R.id.indicator)).isShown());

        // Expected screen per page. Pages 0 to 6 have an empty carId and route by type 1 to 7.
        // Page 7 has type 1 with carId "0" and opens `BuyActivity`, not `WebActivity`. Page 8 has
        // type 2 with carId "C01" and opens the car itself, so a carId other than empty or "0"
        // wins over the type.
        Class<?>[] routes = {WebActivity.class, WashActivity.class, SprayActivity.class, BuyActivity.class,
                SellActivity.class, ManageActivity.class, FastEvalueActivity.class, BuyActivity.class, CarDetailActivity.class};
        Intent[] started = new Intent[9];
        for (int i = 0; i < 9; i++) {
            pager.setCurrentItem(i, false);
            // Runs the main looper so that the selected page's fragment is attached before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            // Looks the page up by the tag that `FragmentPagerAdapter` gives its fragments,
            // "android:switcher:<pager id>:<position>".
            home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i)
                    .getView().findViewById(R.id.picture).performClick();
            // `getNextStartedActivity` removes the intent it returns, so each pass sees only the
            // start caused by its own banner.
            started[i] = shadowOf(home).getNextStartedActivity();
            assertEquals(routes[i].getName(), started[i].getComponent().getClassName());
        }
        assertEquals("C01", started[8].getStringExtra("TAG_ID"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started[0]).setup().get();
        // loaded as it is: '#' and '%' are content, not parts of a data URL
        assertEquals("<p style='color:#f60'>洗车优惠 8折 (20%)</p>",
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void personalCentreCountsAndEntries() {
        login(launch(MainActivity.class), MOBILE);
        // Rows are added after login but before the personal centre opens, so the counts it
        // fetches include them.
        backend.db.getAsJsonObject("wash").getAsJsonArray("orders").add(order("{}"));
        backend.db.getAsJsonObject("spray").getAsJsonArray("orders").add(order("{}"));
        JsonArray buy = backend.db.getAsJsonArray("buyOrders");
        buy.add(order("{\"broker\":false}"));
        buy.add(order("{\"broker\":true}"));
        buy.add(order("{\"broker\":false}"));
        backend.db.getAsJsonArray("cars").add(order("{\"carid\":\"S001\",\"broker\":false,\"pictures\":[]}"));
        backend.db.getAsJsonObject("collects").add(MOBILE, JsonParser.parseString("[\"C01\",\"C02\",\"C03\",\"C04\"]"));

        PersonActivity person = person();
        waitUntil(() -> ((TextView) person.findViewById(R.id.tv_collect)).length() > 0);
        // Consume 2 is one wash order plus one spray order. Manage 1 is the broker buy order.
        // Appointment 2 is the two non-broker buy orders. Upload 1 is the car, and collect 4 is
        // the four favourites. The last field is the referral code text.
        assertEquals("13800000001|2|1|2|1|4|我的推荐码000001", texts(person, R.id.phone, R.id.tv_consume, R.id.tv_manage,
                R.id.tv_appointment, R.id.tv_upload, R.id.tv_collect, R.id.tv_share));
        // The tap order matches the order of the names expected below.
        int[] entries = {R.id.consume_layout, R.id.appointment_layout, R.id.upload_layout, R.id.manage_layout, R.id.collect_layout};
        StringBuilder opened = new StringBuilder();
        for (int id : entries) {
            tap(person, id);
            // `getShortClassName` is relative to the package, which is why each name starts with a
            // dot.
            opened.append(shadowOf(person).getNextStartedActivity().getComponent().getShortClassName()).append(' ');
        }
        assertEquals(".views.MyComsumeOrdersActivity .views.AppointmentActivity .views.UploadActivity"
                + " .views.MyManageOrdersActivity .views.CollectActivity ", opened.toString());
    }

    @Test
    public void avatarUploadedSetAndShownAgain() throws Exception {
        login(launch(MainActivity.class), MOBILE);
        PersonActivity person = person();
        tap(person, R.id.head);
        SelectPicActivity pick = next(person, SelectPicActivity.class);
        // The picker starts a gallery intent. `receiveResult` below answers that intent with the
        // temporary PNG's file URI.
        pick.findViewById(R.id.pick_photo).performClick();
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        File png = File.createTempFile("head", ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        back(person, pick);
        waitUntil(() -> "头像设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first upload of the run is stored as the member's `imagePath`.
        assertEquals(backend.imageUrl("upload1.jpg"), Accounts.member(backend, MOBILE).get("imagePath").getAsString());
        waitUntil(() -> avatarShown(person));

        // Both image caches are cleared, so the next personal centre must load the avatar from the
        // server again. The `assertFalse` right after opening it shows that the image is not there
        // yet.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        PersonActivity again = person();
        assertFalse(avatarShown(again));
        waitUntil(() -> avatarShown(again));
    }

    @Test
    public void pushSwitchStopsRemembersAndStarts() {
        PersonActivity person = person();
        Switch push = person.findViewById(R.id.switch_push);
        assertTrue(push.isChecked());
        // Turning the switch off stops push. The new personal centre below must read that
        // remembered state and start unchecked.
        push.performClick();
        assertFalse(PushManager.isPushEnabled(person));

        Switch again = person().findViewById(R.id.switch_push);
        assertFalse(again.isChecked());
        again.performClick();
        assertTrue(PushManager.isPushEnabled(person));
        // Turning push on again stores the configured API key in the "baidu_push" shared
        // preferences.
        assertEquals("easycar-push-api-key", person.getApplicationContext()
                .getSharedPreferences("baidu_push", 0).getString("api_key", null));
    }

    @Test
    public void updateCheckSameMinorMajor() {
        MainActivity home = launch(MainActivity.class);
        tap(home, R.id.person);
        PersonActivity person = next(home, PersonActivity.class);
        tap(person, R.id.version);
        // The server version starts equal to the app's, so only a toast appears.
        waitUntil(() -> "最新版本已安装, 无须升级".equals(ShadowToast.getTextOfLatestToast()));

        // A higher last digit gives the optional upgrade dialog, and its positive button opens the
        // download address.
        version("1.0.3");
        tap(person, R.id.version);
        AlertDialog optional = dialog();
        assertEquals("可选升级", shadowOf(optional).getTitle().toString());
        optional.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://www.carapp.example/download/easycar.apk", shadowOf(person).getNextStartedActivity().getDataString());

        // A higher middle digit gives the forced upgrade dialog. Refusing it finishes both the
        // personal centre and the home screen below it.
        version("1.1.0");
        tap(person, R.id.version);
        AlertDialog forced = dialog();
        assertEquals("强制升级", shadowOf(forced).getTitle().toString());
        forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(person.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareReferral() {
        login(launch(MainActivity.class), MOBILE);
        PersonActivity person = person();
        tap(person, R.id.share_layout);
        // The chooser is started asynchronously, so the test waits until it is there before taking
        // it.
        waitUntil(() -> shadowOf(person).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我在用享车么洗车买车卖车, 注册时填我的推荐码000001可得享车币 http://www.carapp.example/download.html",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The shared stream is the URL of a backend image, not a local file.
        assertEquals(backend.imageUrl("ad_2.png"), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void logOutThenOrderAsksForLogin() {
        login(launch(MainActivity.class), MOBILE);
        PersonActivity person = person();
        tap(person, R.id.quit_login);
        assertFalse(LoginHelper.hasLogin());
        assertTrue(person.isFinishing());
        // Other screens learn of the logout through this broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Action.ACTION_LOGOUT.equals(i.getAction())));

        MainActivity home = launch(MainActivity.class);
        tap(home, R.id.buy);
        BuyActivity buy = next(home, BuyActivity.class);
        tap(buy, R.id.create_order);
        WantedCarOrderActivity wanted = next(buy, WantedCarOrderActivity.class);
        // When logged out, the order entry shows the login dialog, which holds the mobile field,
        // instead of starting a screen.
        tap(wanted, R.id.new_car_layout);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mobile));
        assertEquals(null, shadowOf(wanted).getNextStartedActivity());
    }

    @Test
    public void favouritesOpenTheCar() {
        login(launch(MainActivity.class), MOBILE);
        // The favourites are stored as C03 then C01, yet C01 is expected in row 0, so the list
        // does not keep the stored order.
        backend.db.getAsJsonObject("collects").add(MOBILE, JsonParser.parseString("[\"C03\",\"C01\"]"));
        CollectActivity collect = entry(R.id.collect_layout, CollectActivity.class);
        ListView list = ((PullToRefreshListView) collect.findViewById(R.id.listView)).getRefreshableView();
        // The pull-to-refresh list wraps its adapter to add a header, so rows are counted on the
        // wrapped adapter.
        waitUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        assertEquals("C01", ((CarListBean.CarListData)
                ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0)).carid);
        openRow(collect, 0);
        CarDetailActivity car = next(collect, CarDetailActivity.class);
        assertEquals("C01", car.getIntent().getStringExtra("TAG_ID"));
    }

    /** The personal centre, opened from the home screen. */
    static PersonActivity person() {
        MainActivity home = launch(MainActivity.class);
        tap(home, R.id.person);
        return next(home, PersonActivity.class);
    }

    /** The screen that the personal centre's entry opens. */
    static <T extends Activity> T entry(int id, Class<T> type) {
        PersonActivity person = person();
        tap(person, id);
        return next(person, type);
    }

    /** An order row of the logged-in member, with these fields. */
    private static JsonObject order(String json) {
        // Every row gets the test member's `mobileNo`, so the backend counts it as that member's.
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        o.addProperty("mobileNo", MOBILE);
        return o;
    }

    private void version(String version) {
        // Sets the app version that the server reports to the update check.
        backend.db.getAsJsonObject("person").getAsJsonObject("version").addProperty("appAndroidVersion", version);
    }

    private static AlertDialog dialog() {
        // A one-element array lets the lambda store the dialog it found, since a lambda cannot
        // assign a local variable.
        AlertDialog[] shown = new AlertDialog[1];
        // Skips progress dialogs, which can show while the check is loading, and dialogs that are
        // not showing.
        waitUntil(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && shown[0].isShowing()
                && !(shown[0] instanceof ProgressDialog));
        // The reset makes the next call wait for a new dialog instead of returning this one again.
        ShadowAlertDialog.reset();
        return shown[0];
    }

    private static boolean avatarShown(PersonActivity person) {
        // Only a bitmap shown through the rounded displayer gives a `RoundedDrawable`, so a
        // placeholder or an empty view gives false.
        return ((ImageView) person.findViewById(R.id.head)).getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable;
    }
}
