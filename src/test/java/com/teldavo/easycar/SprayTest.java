/*
 * Drives the spray-repair booking flow through Robolectric: from the home screen it opens the
 * spray screen, picks a car series in the brand and series pickers, taps body parts and price
 * rows, attaches photos, chooses a merchant and pays. The helpers share the `backend` inherited
 * from AppTest, whose `db` JSON both seeds the part prices and records the uploads and orders the
 * app sends, so assertions can read what was actually submitted. The price table is read by
 * reflection through PRICES, so pickSeries can wait until a new table object replaces the old one.
 * Each test picks a series before tapping parts, and every tap idles the main looper before the
 * next step.
 */
package com.teldavo.easycar;

import static com.teldavo.easycar.CatalogueTest.back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.teldavo.easycar.bean.WashMerchantBean;
import com.teldavo.easycar.utils.SelectPicActivity;
import com.teldavo.easycar.views.BrandActivity;
import com.teldavo.easycar.views.CarSerialActivity;
import com.teldavo.easycar.views.MainActivity;
import com.teldavo.easycar.views.SprayActivity;
import com.teldavo.easycar.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.pay.Billing;

/** Spray-paint repair booking from the home screen's 享钣喷 entry. */
public class SprayTest extends AppTest {

    /**
     * Reflective handle on SprayActivity's private sprayContentBean; only the identity of its
     * value is compared, never its contents.
     */
    private static final Field PRICES;

    static {
        try {
            PRICES = SprayActivity.class.getDeclaredField("sprayContentBean");
            PRICES.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // A renamed field makes the class fail to load, so every test here fails at once
            // instead of one timing out inside pickSeries.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Confirms twice: first with Billing unpaid, so an order is stored but the screen stays, then
     * after setPaid(true), when a second order is stored and payment finishes the activity.
     */
    @Test
    public void bookSprayRepairAndPay() throws Exception {
        MainActivity home = home("13800000001");
        SprayActivity spray = spray(home);
        pickSeries(spray, 1); // 宝马5系: price level 2, the base prices × 1.5
        assertEquals("宝马5系", text(spray, R.id.car_model));
        assertEquals(View.VISIBLE, spray.findViewById(R.id.cutoff).getVisibility()); // the coins, with the prices
        assertEquals("您还剩余10享车币, 不足支付", text(spray, R.id.tv_cutoff));

        part(spray, R.id.e1, R.id.line2); // 左前车门 修复+喷漆 1050 (left page)
        part(spray, R.id.a, R.id.line1); // 前保险杠 喷漆 750 (front page)
        part(spray, R.id.knobs, R.id.line1); // 门把手 120, twice (more page)
        part(spray, R.id.knobs, R.id.line1);
        tap(spray, R.id.g); // 机舱盖 (top page), then cancelled
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // 1050 + 750 + 120 + 120 = 2040; the cancelled engine-hood dialog adds nothing.
        assertEquals("共计￥2040.00", text(spray, R.id.total_price));
        ListView damages = (ListView) spray.findViewById(R.id.damage_picture);
        // Door, bumper and the two handles: the repeated handle is kept as a separate row, not
        // merged.
        assertEquals(4, damages.getAdapter().getCount());

        photo(spray, damages, 2); // each door handle gets its own photo
        photo(spray, damages, 3);
        // Uploads finish asynchronously, so this polls the recorded count rather than the UI; two
        // photos, two uploads.
        waitUntil(() -> backend.db.has("uploads") && backend.db.get("uploads").getAsInt() == 2);
        assertEquals(View.VISIBLE, spray.findViewById(R.id.type_layout).getVisibility());
        tap(spray, R.id.type1);
        ListView merchants = (ListView) spray.findViewById(R.id.merchant_list);
        waitUntil(() -> merchants.getAdapter() != null);
        assertEquals("金山汽车漆艺 1.1km", first(merchants) + " " + ((WashMerchantBean) merchants.getAdapter().getItem(0)).distance); // nearest first, from here
        tap(spray, R.id.merchant_filter);
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        filter.findViewById(R.id.credit_priority).performClick();
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> first(merchants).equals("鼓楼钣喷中心")); // best rated first
        merchants.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, spray.findViewById(R.id.last_layout).getVisibility());

        tap(spray, R.id.wechat);
        tap(spray, R.id.confirm);
        // The name is checked before the phone, and a 10-digit phone is rejected for its length.
        assertEquals("请填写联系人名字", ShadowToast.getTextOfLatestToast());
        ((TextView) spray.findViewById(R.id.et_name)).setText("王先生");
        ((TextView) spray.findViewById(R.id.et_phone)).setText("1380000009");
        tap(spray, R.id.confirm);
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        ((TextView) spray.findViewById(R.id.et_phone)).setText("13800000009");
        ((CheckBox) spray.findViewById(R.id.fetch_car)).setChecked(true);
        // The checked fetch_car box is what appears as doorState 1 in the stored order.
        tap(spray, R.id.confirm);
        payInWechat(spray);
        assertFalse(spray.isFinishing()); // unpaid: the screen stays
        JsonObject order = order(0);
        // All fields are joined into one string so a single failure shows every mismatch; the
        // unpaid order carries sprayOrderType -1, the paid one at the end carries 0.
        assertEquals("-1 P001 0 1 0 王先生 13800000009 2040.00 4", order.get("sprayOrderType").getAsString() + " "
                + order.get("carStoreId").getAsString() + " " + order.get("serviceType").getAsString() + " "
                + order.get("doorState").getAsString() + " " + order.get("nightState").getAsString() + " "
                + order.get("name").getAsString() + " " + order.get("phoneNo").getAsString() + " "
                + order.get("sprayOrderMoney").getAsString() + " " + order.get("sprayOrderContentNum").getAsString());
        // Items keep the order the parts were picked in, so index 2 and 3 are the two handles.
        JsonArray items = order.getAsJsonArray("sprayOrderContentList");
        assertEquals("左前车门 修复+喷漆 1050.00", item(items, 0));
        assertEquals("前保险杠 喷漆 750.00", item(items, 1));
        assertEquals("门把手 喷漆 120.00", item(items, 3));
        // The door got no photo, so its item has no image key at all.
        assertFalse(items.get(0).getAsJsonObject().has("image"));
        String photo2 = items.get(2).getAsJsonObject().get("image").getAsString();
        // The two handle photos were drawn in different colours, so their uploaded image values
        // must differ.
        assertNotEquals(photo2, items.get(3).getAsJsonObject().get("image").getAsString());
        assertTrue(items.get(3).getAsJsonObject().get("thumbImage").getAsString().startsWith(backend.base()));

        Billing.setPaid(true);
        tap(spray, R.id.confirm);
        payInWechat(spray);
        waitUntil(spray::isFinishing); // ACTION_PAY closes it
        assertEquals("0", order(1).get("sprayOrderType").getAsString());
    }

    /**
     * Cancelling the picker on first entry closes the spray screen; a later series change clears
     * all picks, so a part chosen before is added again at the new level.
     */
    @Test
    public void cancellingTheFirstSeriesClosesAndCarModelChangesIt() {
        MainActivity home = home(null);
        SprayActivity spray = spray(home);
        BrandActivity brand = next(spray, BrandActivity.class);
        tap(brand, R.id.left);
        back(spray, brand);
        assertTrue(spray.isFinishing());

        spray = spray(home);
        pickSeries(spray, 0); // 宝马3系: level 1
        part(spray, R.id.c1, R.id.line1); // 左前翼子板 喷漆 400
        assertEquals("共计￥400.00", text(spray, R.id.total_price));
        tap(spray, R.id.car_model);
        pickSeries(spray, 1); // 宝马5系: level 2
        assertEquals("宝马5系", text(spray, R.id.car_model));
        assertEquals("共计￥0.00", text(spray, R.id.total_price));
        assertEquals(View.GONE, spray.findViewById(R.id.damage_picture_layout).getVisibility());
        part(spray, R.id.f2, R.id.line1); // 右后车门 喷漆 at the new level
        // The same row of another part, now priced at level 2.
        assertEquals("共计￥675.00", text(spray, R.id.total_price));
        part(spray, R.id.c1, R.id.line1); // 左前翼子板 again: unchecked with its new page, so it is added
        // 1275 − 675 = 600 for the fender at level 2, against 400 at level 1: the ×1.5 of level 2.
        assertEquals("共计￥1275.00", text(spray, R.id.total_price));
    }

    @Test
    public void coinsGiveBackWhatTheyTookAndGoWithTheSeries() throws Exception {
        // The second handle price becomes "10", below the 20 usable coins, so removing the
        // discount can be seen to give back 10 and not 20.
        backend.db.getAsJsonObject("spray").getAsJsonObject("parts").getAsJsonArray("handle").set(1, new JsonPrimitive("10"));
        SprayActivity spray = spray(home("13900000002")); // 32 coins
        pickSeries(spray, 0); // 宝马3系: level 1, 20 coins usable
        part(spray, R.id.knobs, R.id.line1); // 门把手 10.00
        photo(spray, (ListView) spray.findViewById(R.id.damage_picture), 0);
        tap(spray, R.id.type1);
        ListView merchants = (ListView) spray.findViewById(R.id.merchant_list);
        waitUntil(() -> merchants.getAdapter() != null);
        merchants.performItemClick(null, 0, 0);
        // The coin line is filled in only after the merchant reply arrives, so it is polled.
        waitUntil(() -> "20享车币抵20元".equals(text(spray, R.id.tv_cutoff)));
        tap(spray, R.id.cutoff);
        // 10 − min(20, 10) = 0.
        assertEquals("总计￥0.00", text(spray, R.id.price));
        tap(spray, R.id.cutoff); // gives back only the 10.00 it took
        assertEquals("总计￥10.00", text(spray, R.id.price));
        // Ticks the discount again so the series change below has a set mark to clear.
        tap(spray, R.id.cutoff);
        tap(spray, R.id.car_model);
        pickSeries(spray, 1); // the totals start again, and so does the coin mark
        assertEquals(View.INVISIBLE, spray.findViewById(R.id.check_mark_cutoff).getVisibility());
    }

    /** The home screen, opened at a position in 徐州, logged in as mobile (null: logged out). */
    private static MainActivity home(String mobile) {
        // A fixed last known GPS position makes merchant distances, such as the 1.1km checked in
        // the booking test, repeatable.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.2450);
        here.setLongitude(117.1700);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity home = launch(MainActivity.class);
        if (mobile != null) {
            // With null the session stays logged out, which the cancelling test relies on.
            login(home, mobile);
        }
        return home;
    }

    private static SprayActivity spray(MainActivity home) {
        tap(home, R.id.spray);
        SprayActivity spray = next(home, SprayActivity.class);
        // The title confirms the screen started is the spray screen.
        assertEquals("享钣喷", text(spray, R.id.title));
        return spray;
    }

    /** The series picker the spray screen opened: 宝马, then its series at this position; waits for the prices. */
    private static void pickSeries(SprayActivity spray, int series) {
        BrandActivity brand = next(spray, BrandActivity.class);
        // Position 1 of the brand list opens the series list; the series index comes from the
        // caller.
        CarSerialActivity serial = CatalogueTest.click(brand, 1, CarSerialActivity.class);
        CatalogueTest.click(serial, series, null);
        // The series picker closes first, handing its choice to the brand picker, which then
        // returns to the spray screen.
        back(brand, serial);
        // Captured before returning, so the wait below compares against the table that was there
        // before the reply.
        Object before = prices(spray);
        back(spray, brand);
        // the dialog "获取价格, 请稍后" closes before the reply is handed over: wait for the new price table itself
        waitUntil(() -> prices(spray) != before);
    }

    private static Object prices(SprayActivity spray) {
        try {
            return PRICES.get(spray);
        } catch (IllegalAccessException e) {
            // Wrapped in AssertionError so callers need not declare the checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps a car part and picks a row of the price dialog. */
    private static void part(SprayActivity spray, int part, int row) {
        tap(spray, part);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(row).performClick();
        // Lets the dialog close and the total update before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry's picture and picks a new picture from the gallery. */
    private static void photo(SprayActivity spray, ListView damages, int position) throws Exception {
        // A fresh row is built with getView instead of reading the list's children, so positions
        // that are not laid out can still be clicked.
        damages.getAdapter().getView(position, null, damages).findViewById(R.id.damage_picture).performClick();
        SelectPicActivity pick = next(spray, SelectPicActivity.class);
        pick.findViewById(R.id.pick_photo).performClick();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Colour changes with position: 0 gives opaque black, 2 gives 0xff804020 and 3 gives
        // 0xffc06030, so each photo's bytes differ.
        bitmap.eraseColor(0xff000000 | position * 0x402010);
        File png = File.createTempFile("damage", ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the gallery intent the picker started with RESULT_OK and the file's Uri, as a
        // real selection would.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        back(spray, pick);
    }

    /** The WeChat app answers by opening the app's WXPayEntryActivity, which closes at once. */
    private static void payInWechat(Activity activity) {
        // The payment activity starts only after the order request returns, so it is polled.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(next(activity, WXPayEntryActivity.class).isFinishing());
        // Runs whatever the closing payment activity posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String first(ListView merchants) {
        return ((WashMerchantBean) merchants.getAdapter().getItem(0)).name;
    }

    private static String item(JsonArray items, int i) {
        JsonObject item = items.get(i).getAsJsonObject();
        return item.get("sprayOrderContentName").getAsString() + " " + item.get("price").getAsString();
    }

    private JsonObject order(int index) {
        // Index 0 is the first order stored in the recorded orders list.
        return backend.db.getAsJsonObject("spray").getAsJsonArray("orders").get(index).getAsJsonObject();
    }

    /** A tap; idling lets ButterKnife's debounce accept the next one. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without this idle, a second tap on the same view could be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
