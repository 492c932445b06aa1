/*
 * Checks the consume-order screens reached from PersonActivity after logging in. Wash and spray
 * orders are written straight into the backend's JSON database, and the tests then read the rows
 * the lists render. washOrder and sprayOrder build each order from a template, and its type,
 * service and coin fields decide what the row shows: unpaid, accepted, finished or appraised. The
 * tests cover ten-row paging through a pull-up that calls the refresh listener directly, QR codes
 * decoded with ZXing, WeChat payment answered through Billing, appraisals written back to the
 * database, a failed page asked for again, and replies that reach a recycled row or a closed
 * screen.
 */
package com.teldavo.easycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldavo.easycar.views.MainActivity;
import com.teldavo.easycar.views.MyComsumeOrdersActivity;
import com.teldavo.easycar.views.OldComsumeOrderActivity;
import com.teldavo.easycar.views.PersonActivity;
import com.teldavo.easycar.wxapi.WXPayEntryActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import stub.pay.Billing;

/** 我的消费订单: the wash and spray orders, current and history, as PersonActivity opens them. */
public class ConsumeOrdersTest extends AppTest {

    /**
     * Every seeded order is created under this number and every login uses it, so each list shows
     * all the orders of its kind.
     */
    private static final String MOBILE = "13800000001";

    @Test
    public void currentOrdersPagedWithQrCodesAndPayment() throws Exception {
        // Eleven orders fill one ten-row page and spill one onto the next; the last, W00011, is
        // unpaid with 5 coins and is listed first.
        for (int i = 1; i <= 11; i++) {
            washOrder(i, i == 11 ? "-1" : "1", i == 11 ? "5" : "0");
        }
        sprayOrder(1, "-1", "0", "30");
        MyComsumeOrdersActivity orders = open();
        assertEquals("我的消费订单", text(orders.findViewById(android.R.id.content), R.id.title));

        PullToRefreshListView washList = (PullToRefreshListView) orders.findViewById(R.id.wash_order_list);
        // The first page holds ten rows, so W00001 waits for the pull-up at the end.
        waitUntil(() -> rows(washList).getCount() == 10);
        View newest = row(washList, 0);
        assertEquals("未付款", text(newest, R.id.order_state));
        // With 5 coins the total shown is 25.00 less 5, which is 20.00; a row without coins hides
        // the coin line, as row 1 below does.
        assertEquals("享车币已抵扣5元", text(newest, R.id.gold));
        assertEquals("数量1 总价￥20.00", text(newest, R.id.order_desc));
        ListView items = (ListView) newest.findViewById(R.id.service_list);
        View item = items.getAdapter().getView(0, null, items);
        assertEquals("标准洗车 × 1 ￥25.00", text(item, R.id.content) + " " + text(item, R.id.count) + " " + text(item, R.id.price));
        // The unpaid wash order encodes state 0, while the unpaid spray order below encodes state
        // 1.
        assertEquals("{\"orderId\":\"W00011\",\"state\":\"0\"}", qr(newest));
        assertEquals("已被接单", text(row(washList, 1), R.id.order_state));
        assertEquals(View.GONE, row(washList, 1).findViewById(R.id.gold).getVisibility());
        PullToRefreshListView sprayList = (PullToRefreshListView) orders.findViewById(R.id.spray_order_list);
        // The spray list loads through its own request, so it is awaited separately.
        waitUntil(() -> rows(sprayList).getCount() == 1);
        View spray = row(sprayList, 0);
        assertEquals("{\"orderId\":\"P00001\",\"state\":\"1\"}", qr(spray));
        assertEquals("左前车门 修复+喷漆 ￥1050.00", sprayItem(spray));
        // 1050.00 less 30 coins gives 1020.00; while Billing is unpaid the WeChat round trip ends
        // without paying, so the stored order stays at -1.
        payByWechat(orders, spray, "总计 1020.00");
        assertEquals("-1", backend.db.getAsJsonObject("spray").getAsJsonArray("orders").get(0).getAsJsonObject()
                .get("sprayOrderType").getAsString()); // unpaid
        // Billing now reports success, so the second attempt pays and the list reloads the order
        // as 等待服务.
        Billing.setPaid(true);
        payByWechat(orders, spray, "总计 1020.00");
        waitUntil(() -> text(row(sprayList, 0), R.id.order_state).equals("等待服务")); // reloaded on ACTION_PAY
        settle(); // the wash list reloads too

        // the next page: the list then smooth-scrolls to it frame by frame, which would not end within
        // one idle of the looper (each frame moves the clock on); frames now come as the clock goes
        ShadowChoreographer.setPaused(true);
        pullUp(washList);
        // Polls at most 500 times, moving the clock 20ms each round so the paused frames run, and
        // stops as soon as the eleventh row appears.
        for (int i = 0; i < 500 && rows(washList).getCount() < 11; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals(11, rows(washList).getCount());
    }

    @Test
    public void historyOrdersTakeOneAppraisal() {
        // Type 3 is finished but not yet appraised and type 4 is appraised; the newer order,
        // W00002 with type 4, is listed first.
        washOrder(1, "3", "0");
        washOrder(2, "4", "0");
        sprayOrder(1, "3", "1", "0"); // an insurance claim
        sprayOrder(2, "3", "0", "0");
        MyComsumeOrdersActivity current = open();
        current.findViewById(R.id.rightText).performClick();
        OldComsumeOrderActivity history = next(current, OldComsumeOrderActivity.class);
        assertEquals("我的历史消费订单", text(history.findViewById(android.R.id.content), R.id.title));

        PullToRefreshListView washList = (PullToRefreshListView) history.findViewById(R.id.wash_order_list);
        waitUntil(() -> rows(washList).getCount() == 2);
        View appraised = row(washList, 0);
        assertEquals("评价结束", text(appraised, R.id.order_state));
        // An appraised order hides its appraisal buttons; a finished order that is not yet
        // appraised shows them but hides its QR proof.
        assertEquals(View.GONE, appraised.findViewById(R.id.service_group).getVisibility());
        View finished = row(washList, 1);
        assertEquals("订单完结", text(finished, R.id.order_state));
        assertEquals(View.GONE, finished.findViewById(R.id.proof_group).getVisibility());
        assertEquals(View.VISIBLE, finished.findViewById(R.id.service_group).getVisibility());
        finished.findViewById(R.id.service_1).performClick(); // 好评
        waitUntil(() -> finished.findViewById(R.id.service_group).getVisibility() == View.GONE);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Database index 0 is W00001, the row that was tapped: its type becomes 4 and goodState 0
        // for 好评.
        assertEquals("4 0", stored("wash", 0, "washOrderType") + " " + stored("wash", 0, "goodState"));

        PullToRefreshListView sprayList = (PullToRefreshListView) history.findViewById(R.id.spray_order_list);
        waitUntil(() -> rows(sprayList).getCount() == 2);
        View claim = row(sprayList, 1);
        assertEquals("保险理赔", text(claim, R.id.service_type));
        // The claim row's view is passed back in as the reused view for position 0, P00002 with
        // service type 0, to check how reuse is handled.
        View recycled = rows(sprayList).getView(0, claim, sprayList.getRefreshableView());
        assertEquals("", text(recycled, R.id.service_type)); // the recycled row drops the label
        recycled.findViewById(R.id.service_2).performClick(); // 差评
        waitUntil(() -> recycled.findViewById(R.id.service_group).getVisibility() == View.GONE);
        // Database index 1 is P00002, the row at position 0; 差评 stores goodState 1.
        assertEquals("4 1", stored("spray", 1, "sprayOrderType") + " " + stored("spray", 1, "goodState"));
    }

    @Test
    public void ordersWithoutCoinsShowTheirTotal() {
        // An empty coin field means no deduction, so the totals are the full 25.00 and 1050.00.
        washOrder(1, "-1", "");
        sprayOrder(1, "-1", "0", "");
        MyComsumeOrdersActivity orders = open();
        PullToRefreshListView washList = (PullToRefreshListView) orders.findViewById(R.id.wash_order_list);
        waitUntil(() -> rows(washList).getCount() == 1);
        View wash = row(washList, 0);
        assertEquals("数量1 总价￥25.00", text(wash, R.id.order_desc));
        PullToRefreshListView sprayList = (PullToRefreshListView) orders.findViewById(R.id.spray_order_list);
        waitUntil(() -> rows(sprayList).getCount() == 1);
        for (View unpaid : new View[] {wash, row(sprayList, 0)}) {
            unpaid.findViewById(R.id.order_state).performClick(); // 未付款: the pay dialog
            assertEquals(unpaid == wash ? "总计 25.00" : "总计 1050.00",
                    ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.total_price)).getText().toString());
        }
    }

    @Test
    public void failedPageIsAskedForAgain() throws Exception {
        // Eleven orders of each kind, so both lists have a second page to fetch.
        for (int i = 1; i <= 11; i++) {
            washOrder(i, "1", "0");
            sprayOrder(i, "1", "0", "0");
        }
        MyComsumeOrdersActivity orders = open();
        PullToRefreshListView washList = (PullToRefreshListView) orders.findViewById(R.id.wash_order_list);
        PullToRefreshListView sprayList = (PullToRefreshListView) orders.findViewById(R.id.spray_order_list);
        waitUntil(() -> rows(washList).getCount() == 10 && rows(sprayList).getCount() == 10);
        // Both first-page requests finish before the database is broken, so only the pull-ups meet
        // the failure.
        settle();
        // The arrays are kept so they can be put back after the failure.
        JsonArray wash = backend.db.getAsJsonObject("wash").getAsJsonArray("orders");
        JsonArray spray = backend.db.getAsJsonObject("spray").getAsJsonArray("orders");
        backend.db.getAsJsonObject("wash").addProperty("orders", "broken"); // the server fails (HTTP 500)
        backend.db.getAsJsonObject("spray").addProperty("orders", "broken");
        pullUp(washList);
        pullUp(sprayList);
        // Both failed page requests complete here, and each list keeps its ten rows.
        settle();
        backend.db.getAsJsonObject("wash").add("orders", wash);
        backend.db.getAsJsonObject("spray").add("orders", spray);
        ShadowChoreographer.setPaused(true); // the lists scroll to page 2 frame by frame, as above
        pullUp(washList);
        pullUp(sprayList);
        // The loop stops when both lists reach eleven rows, 22 together, or after 500 rounds.
        for (int i = 0; i < 500 && rows(washList).getCount() + rows(sprayList).getCount() < 22; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals("11 11", rows(washList).getCount() + " " + rows(sprayList).getCount());
    }

    @Test
    public void lateAppraisalReplyLeavesTheRecycledRow() {
        // Two unappraised orders in each list, so the view of the tapped row can be rebound to the
        // other row, which still shows its appraisal buttons.
        washOrder(1, "3", "0");
        washOrder(2, "3", "0");
        sprayOrder(1, "3", "0", "0");
        sprayOrder(2, "3", "0", "0");
        MyComsumeOrdersActivity current = open();
        current.findViewById(R.id.rightText).performClick();
        OldComsumeOrderActivity history = next(current, OldComsumeOrderActivity.class);
        for (int id : new int[] {R.id.wash_order_list, R.id.spray_order_list}) {
            PullToRefreshListView list = (PullToRefreshListView) history.findViewById(id);
            waitUntil(() -> rows(list).getCount() == 2);
            View row = row(list, 0);
            row.findViewById(R.id.service_1).performClick(); // 好评, and the row scrolls on before the reply
            // Rebinding the tapped row's view to position 1 before the reply acts as a scroll;
            // that view now belongs to an order that is not appraised, so its buttons must stay
            // visible.
            rows(list).getView(1, row, list.getRefreshableView());
            settle();
            assertEquals(View.VISIBLE, row.findViewById(R.id.service_group).getVisibility());
        }
        // Database index 1 holds the tapped orders, W00002 and P00002; both were appraised on the
        // server even though their views were reused.
        assertEquals("4 4", stored("wash", 1, "washOrderType") + " " + stored("spray", 1, "sprayOrderType"));
    }

    @Test
    public void leavingBeforeTheListsArrive() {
        login(launch(MainActivity.class), MOBILE);
        PersonActivity person = PersonTest.person();
        // The list requests go out while the backend's lock is held, and the screen is paused,
        // stopped and destroyed before the lock is released.
        synchronized (backend) { // the stand-in answers only after the user has gone back
            BuyTest.tap(person, R.id.consume_layout);
            Robolectric.buildActivity(MyComsumeOrdersActivity.class, shadowOf(person).getNextStartedActivity())
                    .setup().pause().stop().destroy();
        }
        // There is no assertion here: the test passes if the late replies reach the destroyed
        // screen without an error.
        settle(); // the replies come to the closed screen
    }

    /** Logged in, the screen PersonActivity's 我的消费订单 row opens. */
    private static MyComsumeOrdersActivity open() {
        // Each call starts its own home screen and logs in, then opens the order screen through
        // PersonTest's entry helper.
        MainActivity home = launch(MainActivity.class);
        login(home, MOBILE);
        return PersonTest.entry(R.id.consume_layout, MyComsumeOrdersActivity.class);
    }

    /** Taps the row's 未付款, picks WeChat in the pay dialog and pays; the WeChat app answers. */
    private static void payByWechat(MyComsumeOrdersActivity orders, View row, String total) {
        // Tapping the state label of an unpaid row opens the pay dialog, and its total is checked
        // before paying.
        row.findViewById(R.id.order_state).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(total, ((TextView) dialog.findViewById(R.id.total_price)).getText().toString());
        dialog.findViewById(R.id.wechat).performClick();
        dialog.findViewById(R.id.pay).performClick();
        // The pay request is asynchronous; the WeChat result screen is started only when its reply
        // arrives.
        waitUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        // The WeChat entry screen must finish by itself after setup.
        assertTrue(next(orders, WXPayEntryActivity.class).isFinishing());
        // Idling runs the work the entry screen posted, such as the ACTION_PAY reload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void washOrder(int n, String type, String gold) {
        // %05d pads the id to five digits (n = 11 gives W00011), %02d makes a higher n a later
        // createDate, and %% yields the literal percent sign in the rate.
        add("wash", String.format("{id:'W%05d',mobileNo:'%s',carStoreId:'S001',carStoreName:'彭城洗车行',"
                + "carStoreAddress:'中山北路88号',carStoreImage:'%s',highPraiseRate:'92%%',createDate:'2016-05-%02d 10:00',"
                + "washOrderType:'%s',goldNum:'%s',washOrderMoney:'25.00',washOrderContentNum:'1',washOrderContentList:"
                + "[{washOrderContentName:'标准洗车',washOrderContentNum:'1',price:'25.00'}]}",
                n, MOBILE, backend.imageUrl("wash_store1.png"), n, type, gold));
    }

    private void sprayOrder(int n, String type, String serviceType, String gold) {
        // Same template for spray orders; a serviceType of 1 marks an insurance claim.
        add("spray", String.format("{id:'P%05d',mobileNo:'%s',carStoreId:'P001',carStoreName:'鼓楼钣喷中心',"
                + "carStoreAddress:'民主北路16号',carStoreImage:'%s',highPraiseRate:'98%%',createDate:'2016-05-%02d 10:00',"
                + "serviceType:'%s',sprayOrderType:'%s',goldNum:'%s',sprayOrderMoney:'1050.00',sprayOrderContentNum:'1',"
                + "sprayOrderContentList:[{sprayOrderContentName:'左前车门 修复+喷漆',sprayOrderContentNum:'1',price:'1050.00'}]}",
                n, MOBILE, backend.imageUrl("spray_store1.png"), n, serviceType, type, gold));
    }

    private void add(String area, String order) {
        // Changes the shared JSON database in place, and the lists read the change on their next
        // request.
        backend.db.getAsJsonObject(area).getAsJsonArray("orders").add(JsonParser.parseString(order));
    }

    private String stored(String area, int index, String key) {
        JsonObject order = backend.db.getAsJsonObject(area).getAsJsonArray("orders").get(index).getAsJsonObject();
        return order.get(key).getAsString();
    }

    private static ArrayAdapter<?> rows(PullToRefreshListView list) {
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        // The pull-to-refresh list may wrap the row adapter in a HeaderViewListAdapter; unwrapping
        // it reaches the ArrayAdapter that holds the orders.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (ArrayAdapter<?>) adapter;
    }

    /** The row as the list shows it. */
    private static View row(PullToRefreshListView list, int position) {
        // A null reused view makes the adapter build a new row on every call, so two calls for one
        // position return separate views.
        return rows(list).getView(position, null, list.getRefreshableView());
    }

    /** The user pulls the list up for the next page. */
    @SuppressWarnings("unchecked")
    private static void pullUp(PullToRefreshListView list) throws Exception {
        // The listener field is private in PullToRefreshBase, so it is read by reflection and
        // onPullUpToRefresh is called as a real pull would call it, with no scrolling.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list)).onPullUpToRefresh(list);
    }

    private static String sprayItem(View row) {
        ListView items = (ListView) row.findViewById(R.id.service_list);
        View item = items.getAdapter().getView(0, null, items);
        return text(item, R.id.damage_title) + " " + text(item, R.id.service) + " " + text(item, R.id.price);
    }

    /** The text of the QR code the row shows. */
    private static String qr(View row) throws Exception {
        ImageView proof = (ImageView) row.findViewById(R.id.proof);
        // The QR bitmap appears only after the row is bound, so the test waits for a bitmap
        // drawable.
        waitUntil(() -> proof.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) proof.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies every pixel row by row, with a stride of w, into one ARGB array for ZXing's
        // luminance source.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                .getText();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
