/*
 * Exercises the broker hub under Robolectric, with the backend data seeded over HTTP and read back
 * from backend.db. One test creates a new-car order through the catalogue and the two colour
 * pickers and checks the stored fields. Another seeds eleven orders of each kind plus published
 * cars, then pages the three order tabs from ten rows to eleven. It goes on to choose a dealer
 * quote, open the deposit, see a previously chosen quote and open history. A third destroys the
 * orders screen while the backend holds its replies. The tab lists are reached through the
 * ViewPager's fragments, and both rows and stored fields are compared as "|"-joined strings.
 */
package com.teldavo.easycar;

import static com.teldavo.easycar.BuyTest.tap;
import static com.teldavo.easycar.BuyTest.texts;
import static com.teldavo.easycar.CatalogueTest.back;
import static com.teldavo.easycar.CatalogueTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldavo.easycar.views.BrandActivity;
import com.teldavo.easycar.views.CarModelActivity;
import com.teldavo.easycar.views.CarSerialActivity;
import com.teldavo.easycar.views.ColorActivity;
import com.teldavo.easycar.views.CreateCarOrderActivity;
import com.teldavo.easycar.views.MainActivity;
import com.teldavo.easycar.views.ManageActivity;
import com.teldavo.easycar.views.MyManageOrdersActivity;
import com.teldavo.easycar.views.OldManageOrderActivity;
import com.teldavo.easycar.views.PriceActivity;
import com.teldavo.easycar.views.SellActivity;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.backend.BuyOrders;
import stub.backend.Sales;

/** The broker hub's new-car order and the brokerage orders' three tabs. */
public class ManageTest extends AppTest {

    /**
     * Serves both as the login number and as mobileNo in every seeded request, so seeded orders
     * and cars belong to the logged-in broker.
     */
    private static final String BROKER = "13900000001";

    @Test
    public void newCarOrderAndCarSoldForClient() throws Exception {
        publish(); // a car sold for a client, as the hub's 代客户卖车 publishes it
        ManageActivity hub = hub();
        tap(hub, R.id.new_car_order);
        BrandActivity brand = next(hub, BrandActivity.class);
        CarSerialActivity serial = click(brand, 0, CarSerialActivity.class); // 奥迪
        CarModelActivity model = click(serial, 0, CarModelActivity.class); // 奥迪A4L
        click(model, 0, null); // 2016款 35 TFSI 自动标准型
        back(serial, model);
        back(brand, serial);
        back(hub, brand);
        CreateCarOrderActivity form = next(hub, CreateCarOrderActivity.class);
        assertEquals("奥迪|奥迪A4L", texts(form, R.id.brand_name, R.id.series_name));
        tap(form, R.id.color_out);
        ColorActivity color = next(form, ColorActivity.class);
        click(color, 0, null); // 白色
        back(form, color);
        tap(form, R.id.color_in);
        color = next(form, ColorActivity.class);
        click(color, 1, null); // 黑色
        back(form, color);
        ((EditText) form.findViewById(R.id.et_price)).setText("28");
        ((EditText) form.findViewById(R.id.et_custom)).setText("客户丙");
        ((EditText) form.findViewById(R.id.et_tel)).setText("13800000006");
        tap(form, R.id.btn_ok);
        // Saving is asynchronous, so the order is read from backend.db only after the form has
        // finished.
        waitUntil(form::isFinishing);
        JsonArray all = backend.db.getAsJsonArray("buyOrders");
        // The newest order is taken from the end of the buyOrders array.
        JsonObject order = all.get(all.size() - 1).getAsJsonObject();
        // Values are joined in key order. broker is "true" because a broker is logged in, and the
        // white and black picks are stored as "#FFFFFF" and "#000000".
        assertEquals(BROKER + "|true|2|5|10|100101|客户丙|13800000006|#FFFFFF|#000000|28", fields(order, "mobileNo",
                "broker", "type", "orderType", "orderState", "modelId", "name", "phoneNo", "carColorId", "interiorColorId",
                "expectPrice"));

        MyManageOrdersActivity orders = orders(hub);
        // count returns 0 until a tab's view and its header-wrapped adapter exist, so it can be
        // polled on tabs that are not built yet.
        waitUntil(() -> count(list(orders, 0)) == 1 && count(list(orders, 2)) == 1);
        assertEquals("新车|找车|奥迪|A4L|客户丙|冰川白", shown(row(orders, 0, 0), R.id.tv_used_car, R.id.tv_status,
                R.id.brandName, R.id.seriesName, R.id.customer_name, R.id.color));
        // The published car's drivingRange "3.5" is shown as "3.5万公里", and its phone is the one
        // sent by publish.
        assertEquals("等待报价|奥迪|刘先生|13800000009|3.5万公里", shown(row(orders, 2, 0), R.id.tv_status, R.id.brandName,
                R.id.customer_name, R.id.customer_phone, R.id.drive_miles));
    }

    @Test
    @Config(qualifiers = "h8000dp") // a loaded page scrolls smoothly to its first row: all rows on screen, no scrolling
    public void ordersPagedQuotesDepositAndHistory() throws Exception {
        // Each pass posts one new-car order, one used-car order and one published car. Eleven
        // passes fill each tab's first page of ten and leave one row for a second page.
        for (int i = 1; i <= 11; i++) {
            post("createNewBuyCarn", "{\"norModelId\":\"100101\",\"name\":\"客户" + i + "\",\"phoneNo\":\"13800000006\","
                    + "\"mobileNo\":\"" + BROKER + "\"}");
            post("createOldBuyCarn", "{\"norModelId\":\"300201\",\"name\":\"客户" + i + "\",\"phoneNo\":\"13800000006\","
                    + "\"payMentState\":\"0\",\"minCarAge\":\"0\",\"minMiles\":\"0\",\"minPrice\":\"0\",\"mobileNo\":\"" + BROKER + "\"}");
            publish();
        }
        BuyOrders.dealersQuote(backend);
        Sales.dealersQuote(backend);
        String sold = Sales.published(backend, BROKER, true).get(0).get("carid").getAsString(); // 二手车信息's first row
        // Chooses the second quote listed for the first published car, so that car's quote screen
        // later shows a choice already made.
        post("choiceQuote", "{\"quoteId\":\"" + BuyOrders.quotes(backend, sold).get(1).get("id").getAsString()
                + "\",\"carOrderId\":\"" + sold + "\"}");
        ManageActivity hub = hub();
        MyManageOrdersActivity orders = orders(hub);
        // Each tab first loads ten rows; a pull-up then adds the eleventh.
        for (int tab = 0; tab < 3; tab++) {
            PullToRefreshListView list = list(orders, tab);
            waitUntil(() -> count(list) == 10);
            pullUp(list);
            waitUntil(() -> count(list) == 11);
            // After the short last page the list only allows pulling from the start, so no further
            // pull-up is offered.
            assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        }
        assertEquals("二手车|报价|全款", shown(row(orders, 1, 0), R.id.tv_used_car, R.id.tv_status, R.id.tv_fenqi));

        row(orders, 0, 0).performClick(); // 报价: the dealers' quotes
        PriceActivity quotes = next(orders, PriceActivity.class);
        PullToRefreshListView offers = quotes.findViewById(R.id.listView);
        waitUntil(() -> count(offers) == 2);
        ListView rows = offers.getRefreshableView();
        // Works on the row at adapter position 1 of the quote list and taps its choose button.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.btn_choose_price).performClick();
        waitUntil(quotes::isFinishing);
        back(orders, quotes);
        // Choosing a quote moves the order's status from quoting to unpaid.
        assertEquals("未付款", shown(row(orders, 0, 0), R.id.tv_status));

        row(orders, 0, 0).performClick(); // 未付款: the deposit
        PriceActivity pay = next(orders, PriceActivity.class);
        assertEquals("定金 2000", texts(pay, R.id.total_price));

        row(orders, 2, 0).findViewById(R.id.btn_car_detail).performClick(); // 查看车辆: its quote was chosen
        SellActivity car = next(orders, SellActivity.class);
        tap(car, R.id.choose_price);
        PriceActivity chosen = next(car, PriceActivity.class);
        waitUntil(() -> count(chosen.findViewById(R.id.listView)) == 3);
        // The car's quote list now has three rows, and the quote chosen during seeding is shown as
        // already chosen.
        assertEquals("已选择", shown(BuyTest.row(chosen, 1), R.id.btn_choose_price)); // no second choice

        tap(orders, R.id.rightText);
        OldManageOrderActivity history = next(orders, OldManageOrderActivity.class);
        // The right-hand title text and the title of the opened history screen are checked
        // together as one joined string.
        assertEquals("历史订单|我的历史经纪订单", texts(orders, R.id.rightText) + "|" + texts(history, R.id.title));
    }

    @Test
    public void ordersLeftBeforeTheirReplies() throws Exception {
        ManageActivity hub = hub();
        tap(hub, R.id.manage_orders);
        synchronized (backend) { // the stand-in answers once the user has gone back
            // The screen is built by hand from the intent the hub started, so that its lifecycle
            // can be driven step by step inside the lock.
            ActivityController<MyManageOrdersActivity> screen = Robolectric.buildActivity(MyManageOrdersActivity.class,
                    shadowOf(hub).getNextStartedActivity()).setup();
            for (int tab = 0; tab < 3; tab++) {
                assertNotNull(list(screen.get(), tab)); // each tab has asked for its first page
            }
            // The whole lifecycle down to destroy finishes while the lock is held, so none of the
            // three replies can arrive before the screen is gone.
            screen.pause().stop().destroy();
        }
        // There is no assertion: the test passes if handling the late replies on the destroyed
        // screen throws nothing.
        settle(); // the three replies land on the unbound lists
    }

    /** The broker's hub, from the home screen's 经纪人 entry. */
    private static ManageActivity hub() {
        // Logging in on the home screen comes before the manage tap, so the hub opens as the
        // broker.
        MainActivity home = launch(MainActivity.class);
        login(home, BROKER);
        tap(home, R.id.manage);
        return next(home, ManageActivity.class);
    }

    private static MyManageOrdersActivity orders(ManageActivity hub) {
        tap(hub, R.id.manage_orders);
        return next(hub, MyManageOrdersActivity.class);
    }

    /** The list of a tab: 新车订单, 二手车订单, 二手车信息. */
    private static PullToRefreshListView list(MyManageOrdersActivity orders, int tab) {
        // Tab 1 holds its list under used_car_order_list, while tabs 0 and 2 both use
        // new_car_order_list.
        ViewPager pager = orders.findViewById(R.id.viewpager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        // Returns null while the tab's fragment has no view yet; count turns that into 0.
        return page == null ? null
                : (PullToRefreshListView) page.findViewById(tab == 1 ? R.id.used_car_order_list : R.id.new_car_order_list);
    }

    private static int count(PullToRefreshListView list) {
        // Counts the wrapped adapter's rows, so header rows are left out. A list with no adapter
        // yet, or one not wrapped in a HeaderViewListAdapter, counts as 0.
        return list != null && list.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount() : 0;
    }

    private static View row(MyManageOrdersActivity orders, int tab, int index) {
        ListView rows = list(orders, tab).getRefreshableView();
        // Position 0 of the wrapping adapter is the header, so row index 0 maps to adapter
        // position 1. Callers wait on count first, because list returns null before the tab's view
        // exists.
        return rows.getAdapter().getView(index + 1, null, rows);
    }

    private static void pullUp(PullToRefreshListView list) throws Exception {
        // Reads the private listener field of the pull-to-refresh base class and calls its pull-up
        // callback directly, which loads the next page without a gesture. The screen must have
        // registered an OnRefreshListener2, or the cast or the call fails.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) f.get(list)).onPullUpToRefresh(list);
    }

    private static String shown(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Joins the texts in id order: ids showing "新车" and "找车" give "新车|找车".
            s.append(s.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return s.toString();
    }

    private static String fields(JsonObject o, String... keys) {
        StringBuilder s = new StringBuilder();
        for (String key : keys) {
            // get returns null for a missing key, which makes the call throw. JSON booleans and
            // numbers come back as their text, so true gives "true".
            s.append(s.length() > 0 ? "|" : "").append(o.get(key).getAsString());
        }
        return s.toString();
    }

    /** A car the broker publishes for a client (pubilshCarOrder), as the sell form sends it. */
    private void publish() throws Exception {
        // The JSON is built by concatenation with fixed values, none of which needs escaping.
        StringBuilder json = new StringBuilder("{\"mobileNo\":\"" + BROKER + "\",\"vinNum\":\"LSVAB4BG1FN012345\","
                + "\"modelId\":\"100101\",\"licenceTime\":\"2014-5-3\",\"transferTime\":\"无过户\",\"cityId\":\"69\","
                + "\"drivingRange\":\"3.5\",\"expectPrice\":\"10\",\"carColorId\":\"#D0021B\",\"carColorName\":\"红色\","
                + "\"configureIds\":\"101000000\",\"name\":\"刘先生\",\"sex\":\"1\",\"phone\":\"13800000009\","
                + "\"carContect\":\"一手车\",\"longitude\":\"0.0\",\"latitude\":\"0.0\"");
        // Each of the six slots gets an Image key and a ThumbImage key with the same URL, for
        // example forwardImage and forwardThumbImage.
        for (String slot : new String[] {"forward", "obliqueFront", "side", "engine", "middleControl", "chair"}) {
            String image = backend.imageUrl("car_c01_1.png");
            json.append(",\"").append(slot).append("Image\":\"").append(image).append("\",\"").append(slot)
                    .append("ThumbImage\":\"").append(image).append("\"");
        }
        post("pubilshCarOrder", json.append("}").toString());
    }

    /** A request to the backend stand-in, as a client would send it. */
    private void post(String endpoint, String json) throws Exception {
        // The endpoint path is appended directly to backend.base() with no separator added.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.base() + "EasyCar/rs/client/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        // Closing the output stream completes the request body before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the whole response blocks until the backend has handled the request.
        // getInputStream throws for an HTTP error status, so a rejected seed request fails the
        // test there.
        c.getInputStream().readAllBytes();
        c.disconnect();
    }
}
