/*
 * Drives the wash-booking screen end to end under Robolectric and checks what each payment path
 * leaves behind. Each test opens the screen from the home screen at a fixed GPS position, ticks
 * services, picks a merchant, optionally applies coins, then pays by WeChat or Alipay. It checks
 * the totals shown, the wash orders, coin balance and payment records in `backend.db`, and whether
 * the screen closes. A pay tap made while Billing answers unpaid keeps the screen open and stores
 * an order of type -1. After `setPaid(true)`, a second tap stores a type-0 order and finishes the
 * activity.
 */
package com.teldavo.easycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teldavo.easycar.bean.WashMerchantBean;
import com.teldavo.easycar.views.MainActivity;
import com.teldavo.easycar.views.WashActivity;
import com.teldavo.easycar.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Coins;
import stub.pay.Billing;

public class WashTest extends AppTest {

    @Test
    public void bookWashWithCoinsAndPayByWechat() {
        WashActivity wash = openWash("13800000001"); // a new member: 10 coins
        tick(wash, 0); // 标准洗车 25.00, up to 5 coins
        tick(wash, 3); // 轮胎上光 10.00
        // Ticking rows 0 and 3 adds 25.00 + 10.00 into the total shown.
        assertEquals("总计￥35.00", text(wash, R.id.total_price));
        click(wash, R.id.check);
        ListView merchants = (ListView) wash.findViewById(R.id.merchant_list);
        // The adapter is set only after the merchant query answers, and `merchants()` calls
        // `getAdapter().getCount()`, so reading the list earlier would hit a null adapter.
        waitUntil(() -> merchants.getAdapter() != null);
        assertEquals("彭城洗车行 0.5km, 泉山快洗中心 2.1km, 云龙汽车美容 3.4km", merchants(merchants)); // nearest first

        // Choosing credit priority in the filter dialog and confirming re-sorts the list, so the
        // test waits for a different first name rather than asserting at once.
        click(wash, R.id.merchant_filter);
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        filter.findViewById(R.id.credit_priority).performClick();
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> merchants(merchants).startsWith("云龙汽车美容")); // best rated first
        merchants.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, wash.findViewById(R.id.pay_layout).getVisibility());
        assertEquals("云龙汽车美容", text(wash, R.id.merchant_name));

        // The coin row becomes visible only once the coin offer has loaded: 5 coins out of the
        // member's 10, the cap for 标准洗车.
        waitUntil(() -> wash.findViewById(R.id.cutoff).getVisibility() == View.VISIBLE);
        assertEquals("5享车币抵5元", text(wash, R.id.tv_cutoff));
        click(wash, R.id.cutoff);
        // Applying the coins takes 5 off the total: 35.00 - 5 = 30.00.
        assertEquals("总计￥30.00", text(wash, R.id.total_price));
        click(wash, R.id.wechat);
        click(wash, R.id.pay);
        payInWechat(wash);
        // The unpaid WeChat answer still stores order 0 with the full 35.00 and goldNum 5, and the
        // 5 coins leave the balance at once (10 to 5).
        assertFalse(wash.isFinishing()); // unpaid: the screen stays
        JsonObject order = order(0);
        assertEquals("-1", order.get("washOrderType").getAsString());
        assertEquals("S002", order.get("carStoreId").getAsString());
        assertEquals("35.00", order.get("washOrderMoney").getAsString());
        assertEquals("5", order.get("goldNum").getAsString());
        assertEquals(5, Coins.balance(backend, "13800000001"));
        assertEquals("5", Coins.log(backend, "13800000001").get(0).getAsJsonObject().get("consumptionMoney").getAsString());

        Billing.setPaid(true);
        click(wash, R.id.pay);
        payInWechat(wash);
        // The second tap stores a new order (W00002), and the balance falls again, from 5 to 0.
        // The payment record shows 30.00 paid by WeChat with the 5 coins.
        waitUntil(wash::isFinishing); // ACTION_PAY closes it
        assertEquals("0", order(1).get("washOrderType").getAsString());
        assertEquals(0, Coins.balance(backend, "13800000001"));
        assertEquals("{\"orderNo\":\"W00002\",\"payType\":\"0\",\"goldNum\":\"5\",\"money\":\"30.00\",\"by\":\"wechat\"}",
                backend.db.getAsJsonArray("payments").get(0).toString()); // the coins deducted are reported
    }

    @Test
    public void payByAlipayUnpaidThenPaid() {
        WashActivity wash = openWash("13800000001");
        tick(wash, 1); // 精致洗车 60.00, up to 15 coins: more than the member's 10
        click(wash, R.id.check);
        pickFirstMerchant(wash);
        // 精致洗车 needs 15 coins but the member has 10, so the coin row shows the shortfall instead
        // of an offer.
        waitUntil(() -> text(wash, R.id.tv_cutoff).equals("您还剩余10享车币, 不足支付"));
        click(wash, R.id.cutoff); // refused: nothing changes
        assertEquals("总计￥60.00", text(wash, R.id.total_price));
        click(wash, R.id.alipay);
        click(wash, R.id.pay);
        // Alipay's pay call runs off the main thread. The test waits until Billing has seen the
        // request, then idles the main looper so the posted result is handled before `isFinishing`
        // is checked.
        waitUntil(() -> Billing.asked().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wash.isFinishing());
        assertEquals("-1", order(0).get("washOrderType").getAsString());

        Billing.setPaid(true);
        click(wash, R.id.pay);
        waitUntil(wash::isFinishing);
        // The second request carries the second order number, so each pay tap makes a fresh order
        // rather than reusing W00002's predecessor.
        assertEquals("W00002", Billing.asked().get(1));
        assertEquals("0", order(1).get("washOrderType").getAsString());
        // No coins were applied, so the balance stays at 10.
        assertEquals(10, Coins.balance(backend, "13800000001"));
    }

    @Test
    public void coinsCoveringTheTotalCloseWithoutPayment() {
        WashActivity wash = openWash("13800000001");
        tick(wash, 2); // 车内吸尘 3.00, up to 5 coins
        click(wash, R.id.check);
        pickFirstMerchant(wash);
        waitUntil(() -> wash.findViewById(R.id.cutoff).getVisibility() == View.VISIBLE);
        // The coin discount is capped at the price: 3.00 with up to 5 coins gives 0.00.
        click(wash, R.id.cutoff);
        assertEquals("总计￥0.00", text(wash, R.id.total_price));
        click(wash, R.id.cutoff); // gives back only the 3.00 it took
        assertEquals("总计￥3.00", text(wash, R.id.total_price));
        // Coins are reapplied so the total is 0.00. Paying then finishes the screen with a type-0
        // order and no Alipay request at all.
        click(wash, R.id.cutoff);
        click(wash, R.id.alipay);
        click(wash, R.id.pay);
        waitUntil(wash::isFinishing);
        assertEquals("0", order(0).get("washOrderType").getAsString());
        assertTrue(Billing.asked().isEmpty());
    }

    @Test
    public void payLoggedOutAsksForLogin() {
        // A null mobile skips login. The pay tap must then open the SMS-code login dialog and
        // store no wash order.
        WashActivity wash = openWash(null);
        tick(wash, 0);
        click(wash, R.id.check);
        pickFirstMerchant(wash);
        click(wash, R.id.wechat);
        click(wash, R.id.pay);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertTrue(login.findViewById(R.id.send_code) != null);
        assertEquals(0, backend.db.getAsJsonObject("wash").getAsJsonArray("orders").size());
    }

    /** From the home screen, at a position in 徐州, logged in as mobile (null: logged out). */
    private WashActivity openWash(String mobile) {
        // This fix is set as the last known GPS location before any activity launches, so the
        // screens see it from their first start.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.2610);
        here.setLongitude(117.1880);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity home = launch(MainActivity.class);
        if (mobile != null) {
            login(home, mobile);
        }
        click(home, R.id.wash);
        WashActivity wash = next(home, WashActivity.class);
        // The title check confirms that the wash tap opened the wash screen.
        assertEquals("享洗车", text(wash, R.id.title));
        ListView services = (ListView) wash.findViewById(R.id.service_list);
        // Waiting for the service list ensures the positions passed to `tick` exist.
        waitUntil(() -> services.getAdapter() != null);
        return wash;
    }

    /**
     * Taps a service row, passing the position as both position and id.
     */
    private static void tick(WashActivity wash, int position) {
        ((ListView) wash.findViewById(R.id.service_list)).performItemClick(null, position, position);
    }

    private static void pickFirstMerchant(WashActivity wash) {
        ListView merchants = (ListView) wash.findViewById(R.id.merchant_list);
        waitUntil(() -> merchants.getAdapter() != null);
        merchants.performItemClick(null, 0, 0);
    }

    /** The WeChat app answers by opening the app's WXPayEntryActivity, which closes at once. */
    private static void payInWechat(WashActivity wash) {
        waitUntil(() -> shadowOf(wash).peekNextStartedActivity() != null);
        WXPayEntryActivity entry = next(wash, WXPayEntryActivity.class);
        assertTrue(entry.isFinishing());
        // Idling runs what the entry activity's result posted to WashActivity before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins each row as "name distance", separated by ", ", in adapter order, so one assertion
     * checks both the sort order and the distances.
     */
    private static String merchants(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            WashMerchantBean m = (WashMerchantBean) list.getAdapter().getItem(i);
            s.append(i > 0 ? ", " : "").append(m.name).append(' ').append(m.distance);
        }
        return s.toString();
    }

    /**
     * Orders are kept in creation order, so index 0 is the first pay tap's order and index 1 is
     * the second's.
     */
    private JsonObject order(int index) {
        JsonArray orders = backend.db.getAsJsonObject("wash").getAsJsonArray("orders");
        return orders.get(index).getAsJsonObject();
    }

    /** A tap; idling lets ButterKnife's debounce accept the next one. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
