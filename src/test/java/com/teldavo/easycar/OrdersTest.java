/*
 * Exercises buy-order creation under Robolectric. It covers a wanted used car with form checks,
 * colours and range choices; a catalogue pick that survives recreation; a new car booked from
 * stock offers or wanted without stock; the broker's orders on a listed car, on a wanted car and
 * on new cars; and a user's bookings, paged, quoted and paid. Catalogue screens are walked by row
 * title, forms are filled through three text fields, and results are checked as "|"-joined row
 * texts and stored order fields. Orders are read from the end of backend.db's buyOrders, and the
 * bookings test seeds its orders over HTTP and has dealers quote them before the screens open.
 */
package com.teldavo.easycar;

import static com.teldavo.easycar.BuyTest.openCar;
import static com.teldavo.easycar.BuyTest.openList;
import static com.teldavo.easycar.BuyTest.openRow;
import static com.teldavo.easycar.BuyTest.row;
import static com.teldavo.easycar.BuyTest.tap;
import static com.teldavo.easycar.BuyTest.texts;
import static com.teldavo.easycar.CatalogueTest.back;
import static com.teldavo.easycar.CatalogueTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldavo.easycar.views.AppointmentActivity;
import com.teldavo.easycar.views.BrandActivity;
import com.teldavo.easycar.views.BuyActivity;
import com.teldavo.easycar.views.CarDetailActivity;
import com.teldavo.easycar.views.CarModelActivity;
import com.teldavo.easycar.views.CarSerialActivity;
import com.teldavo.easycar.views.CreateUsedCarOrderActivity;
import com.teldavo.easycar.views.MainActivity;
import com.teldavo.easycar.views.ManageActivity;
import com.teldavo.easycar.views.ModelColorActivity;
import com.teldavo.easycar.views.PriceActivity;
import com.teldavo.easycar.views.WantedCarOrderActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BuyOrders;
import stub.pay.Billing;

/** Wanted-car orders, orders on a stocked or listed car, the broker's orders, my bookings with their quotes. */
public class OrdersTest extends AppTest {

    @Test
    public void wantedUsedCarAppearsInMyBookings() {
        // The buy list is opened for an ordinary user, not a broker.
        BuyActivity buy = openList("13800000001");
        CreateUsedCarOrderActivity form = wanted(buy, R.id.used_car_layout, "大众", "朗逸", "2015款 1.6L 自动舒适版");
        assertEquals("大众|朗逸|2015款 1.6L 自动舒适版", texts(form, R.id.brand, R.id.serial, R.id.model));
        tap(form, R.id.btn_ok);
        // Submitting before any field is filled is rejected first for the missing name.
        assertEquals("请输入完善信息后再试", ShadowToast.getTextOfLatestToast()); // no name
        fill(form, "刘先生", "1380000", "5");
        tap(form, R.id.btn_ok);
        assertEquals("请输入完善信息后再试", ShadowToast.getTextOfLatestToast()); // phone not 11 digits
        fill(form, "刘先生", "13800000009", "5");
        // Waits until two colours are listed and picks index 1; the interior pick waits for one
        // colour and takes index 0.
        color(form, R.id.out_color_view, 2, 1); // 珊瑚蓝
        color(form, R.id.in_color_view, 1, 0); // 深灰内饰
        for (int id : new int[] {R.id.rg1_3, R.id.rg2_2, R.id.rg2_2, R.id.rg3_1}) { // the 2nd tap clears 5-10万公里
            tap(form, id);
        }
        assertTrue(!((RadioButton) form.findViewById(R.id.rg2_2)).isChecked());
        tap(form, R.id.btn_ok);
        waitUntil(form::isFinishing);
        JsonObject order = lastOrder();
        // As asserted, the age choice gives 5 to 999 and the price choice 0 to 10. The cleared
        // mileage choice leaves the full range 0 to 9999, and expectPrice "5" comes from fill.
        assertEquals("1|10|5|999|0|9999|0|10|5|32|41|刘先生|13800000009", fields(order, "type", "orderState", "minCarAge",
                "maxCarAge", "minMiles", "maxMiles", "minPrice", "maxPrice", "expectPrice", "carColorId", "interiorColorId",
                "name", "phoneNo"));

        AppointmentActivity bookings = bookings();
        // The new order shows up as the only row of the user's bookings.
        waitUntil(() -> count(bookings) == 1);
        View row = row(bookings, 0);
        // The price column shows "--" rather than the expected price of 5.
        assertEquals("二手车|找车|￥--|珊瑚蓝", shown(row, R.id.tv_used_car, R.id.tv_status, R.id.price, R.id.color));
        // The row shows the stored age range again as its checked radio button.
        assertTrue(((RadioButton) row.findViewById(R.id.rg1_3)).isChecked());
    }

    @Test
    public void wantedUsedCarKeptWhenRecreated() {
        BuyActivity buy = openList("13800000001");
        tap(buy, R.id.create_order);
        // Built through a controller so that the test can call recreate while the catalogue is
        // open.
        ActivityController<WantedCarOrderActivity> wanted =
                Robolectric.buildActivity(WantedCarOrderActivity.class, shadowOf(buy).getNextStartedActivity()).setup();
        tap(wanted.get(), R.id.used_car_layout);
        BrandActivity brand = next(wanted.get(), BrandActivity.class);
        wanted.recreate(); // e.g. rotated while the catalogue is open
        // The catalogue opened before recreation is still the one being walked.
        CarSerialActivity serial = pick(brand, "大众", CarSerialActivity.class);
        CarModelActivity model = pick(serial, "朗逸", CarModelActivity.class);
        pick(model, "2015款 1.6L 自动舒适版", null);
        back(serial, model);
        back(brand, serial);
        // wanted.get() now returns the recreated instance, so the brand list's result is delivered
        // to it by hand with request code 0 and RESULT_OK.
        shadowOf(wanted.get()).callOnActivityResult(0, Activity.RESULT_OK, shadowOf(brand).getResultIntent());
        CreateUsedCarOrderActivity form = next(wanted.get(), CreateUsedCarOrderActivity.class);
        // The used-car title shows that the recreated screen kept the kind chosen before
        // recreation.
        assertEquals("创建二手车订单", texts(form, R.id.title));
    }

    @Test
    public void newCarFromStockOrWanted() {
        BuyActivity buy = openList("13800000001");
        CreateUsedCarOrderActivity form = wanted(buy, R.id.new_car_layout, "奥迪", "奥迪A4L", "2016款 35 TFSI 自动标准型");
        ListView offers = form.findViewById(R.id.price_list);
        // The chosen model has two stock offers, and the store name checked next is read from
        // adapter position 1.
        waitUntil(() -> offers.getCount() == 2);
        assertEquals("云龙汽车销售服务店", ((TextView) offers.getAdapter().getView(1, null, offers).findViewById(R.id.store_name)).getText().toString());
        // The expected price is left empty because this path books an offered car.
        fill(form, "刘先生", "13800000009", "");
        tap(form, R.id.btn_ok); // no offer chosen yet
        assertEquals("请选择报价", ShadowToast.getTextOfLatestToast());
        // The offer is chosen with a null view, so the click handling relies on the position
        // alone.
        offers.performItemClick(null, 1, 1);
        assertEquals("优惠价:27.8万|指导价:29.98", texts(form, R.id.price1, R.id.price2));
        tap(form, R.id.btn_ok); // books the offered car
        // Booking an offered car keeps the form open and shows the payment section instead of
        // finishing.
        waitUntil(() -> form.findViewById(R.id.pay_layout).getVisibility() == View.VISIBLE);
        assertEquals("订金:2000", texts(form, R.id.total_price));
        // Type 0 with carId N02 is the offer at position 1. State 25 is the same state the
        // bookings test later shows as unpaid.
        assertEquals("0|N02|25", fields(lastOrder(), "type", "carId", "orderState"));

        // This model has no stock offers, so the form falls back to a plain wanted order.
        CreateUsedCarOrderActivity none = wanted(buy, R.id.new_car_layout, "奥迪", "奥迪A4L", "2016款 45 TFSI quattro 个性运动型");
        waitUntil(() -> none.findViewById(R.id.tv_no_product_warning).getVisibility() == View.VISIBLE);
        assertEquals("点击预订", texts(none, R.id.btn_ok));
        fill(none, "", "13800000009", "40");
        tap(none, R.id.btn_ok);
        assertEquals("输入不完整", ShadowToast.getTextOfLatestToast()); // no name
        fill(none, "刘先生", "13800000009", "40");
        tap(none, R.id.btn_ok);
        waitUntil(none::isFinishing);
        // A new car with no stock is stored as type 2, with the model id and the typed expected
        // price.
        assertEquals("2|10|100102|40", fields(lastOrder(), "type", "orderState", "modelId", "expectPrice"));
    }

    @Test
    public void brokerOrdersOnListedCarAndWanted() {
        MainActivity home = launch(MainActivity.class);
        login(home, "13900000001");
        tap(home, R.id.manage);
        ManageActivity hub = next(home, ManageActivity.class);
        tap(hub, R.id.buy_for_client);
        BuyActivity buy = next(hub, BuyActivity.class);
        // All eight listed cars must be loaded before index 7 is opened.
        waitUntil(() -> BuyTest.cars(buy).size() == 8);
        CarDetailActivity detail = openCar(buy, 7); // C08
        tap(detail, R.id.create_order); // 选中该车
        CreateUsedCarOrderActivity form = next(detail, CreateUsedCarOrderActivity.class);
        // The broker's form shows a commission next to the deposit.
        assertEquals("奥迪|A4L|￥2500元|订金:2000", texts(form, R.id.brand, R.id.serial, R.id.commission2, R.id.total_price));
        fill(form, "客户甲", "13800000007", "22");
        tap(form, R.id.btn_ok);
        waitUntil(() -> form.findViewById(R.id.pay_layout).getVisibility() == View.VISIBLE);
        assertEquals("true|0|C08|22|25", fields(lastOrder(), "broker", "type", "carId", "expectPrice", "orderState"));

        // In broker mode the order button opens the brand list directly, without the new-or-used
        // screen that wanted() goes through.
        tap(buy, R.id.create_order); // a wanted used car for a client
        BrandActivity brand = next(buy, BrandActivity.class);
        CreateUsedCarOrderActivity wish = catalogue(buy, brand, "大众", "朗逸", "2015款 1.6L 自动舒适版");
        fill(wish, "客户乙", "13800000008", "8");
        tap(wish, R.id.btn_ok);
        // Saving starts the hub again with FLAG_ACTIVITY_CLEAR_TOP, which returns to the existing
        // hub instead of stacking a new one.
        waitUntil(() -> shadowOf(wish).peekNextStartedActivity() != null);
        Intent back = shadowOf(wish).getNextStartedActivity();
        assertEquals(ManageActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("true|1|6|10|8", fields(lastOrder(), "broker", "type", "orderType", "orderState", "expectPrice"));
    }

    @Test
    public void brokerNewCarOrdersWithAndWithoutStock() {
        MainActivity home = launch(MainActivity.class);
        login(home, "13900000001");
        // as the hub's new-car order entry (steps 7 and 8) opens the form after the model pick
        CreateUsedCarOrderActivity stock = brokerNewCar(home, "100101");
        ListView offers = stock.findViewById(R.id.price_list);
        waitUntil(() -> offers.getCount() == 2);
        offers.performItemClick(null, 0, 0);
        tap(stock, R.id.new_layout); // the offers again: the choice is undone
        fill(stock, "客户丙", "13800000006", "");
        tap(stock, R.id.btn_ok);
        assertEquals("请选择报价", ShadowToast.getTextOfLatestToast());
        offers.performItemClick(null, 0, 0);
        assertEquals("3000元", texts(stock, R.id.commission));
        tap(stock, R.id.btn_ok);
        waitUntil(() -> stock.findViewById(R.id.pay_layout).getVisibility() == View.VISIBLE);
        assertEquals("true|0|1|N01", fields(lastOrder(), "broker", "type", "orderType", "carId"));

        // Model 100102 has no stock here either, so the order is stored with the broker's new-car
        // orderType.
        CreateUsedCarOrderActivity none = brokerNewCar(home, "100102");
        waitUntil(() -> none.findViewById(R.id.tv_no_product_warning).getVisibility() == View.VISIBLE);
        fill(none, "客户丙", "13800000006", "38");
        tap(none, R.id.btn_ok);
        waitUntil(none::isFinishing);
        assertEquals("true|2|5|10|38", fields(lastOrder(), "broker", "type", "orderType", "orderState", "expectPrice"));
    }

    @Test
    public void myBookingsPageChooseQuoteAndPay() throws Exception {
        login(launch(MainActivity.class), "13800000001");
        // Eleven orders fill one page of ten and leave one row for the pull-up.
        for (int i = 0; i < 11; i++) {
            post("createPersonalOldBuyCarn", "{\"norModelId\":\"300201\",\"name\":\"刘先生\",\"phoneNo\":\"13800000001\","
                    + "\"sex\":\"0\",\"payMentState\":\"0\",\"mobileNo\":\"13800000001\",\"expectPrice\":\"6\"}");
        }
        // The returned count of 11 matches the eleven seeded orders.
        assertEquals(11, BuyOrders.dealersQuote(backend)); // 淮海二手车市场 has 朗逸 in stock
        AppointmentActivity bookings = bookings();
        waitUntil(() -> count(bookings) == 10);
        BuyTest.pullUp(bookings);
        waitUntil(() -> count(bookings) == 11);
        // After the short second page the list only refreshes from the start.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ((PullToRefreshListView) bookings.findViewById(R.id.listView)).getMode());
        assertEquals("报价", shown(row(bookings, 0), R.id.tv_status));

        openRow(bookings, 0);
        PriceActivity quotes = next(bookings, PriceActivity.class);
        // count works on PriceActivity too, since it looks up the same listView id.
        waitUntil(() -> count(quotes) == 1);
        View quote = row(quotes, 0);
        assertEquals("淮海二手车市场|3.9万元", shown(quote, R.id.merchant_name, R.id.price));
        assertEquals(View.GONE, quote.findViewById(R.id.commission_view).getVisibility()); // not the broker
        quote.findViewById(R.id.btn_choose_price).performClick();
        waitUntil(quotes::isFinishing);
        back(bookings, quotes);
        assertEquals("未付款", shown(row(bookings, 0), R.id.tv_status));
        // The order behind row 0 is B0011, now in state 25 with the chosen price 3.9.
        assertEquals("25|3.9", fields(BuyOrders.order(backend, "B0011"), "orderState", "price"));

        openRow(bookings, 0);
        PriceActivity pay = next(bookings, PriceActivity.class);
        // This booking's deposit is 1000, against 2000 for the new-car bookings above.
        assertEquals("定金 1000", texts(pay, R.id.total_price));
        // Set before the pay tap so that the payment is reported as completed.
        Billing.setPaid(true);
        tap(pay, R.id.alipay);
        tap(pay, R.id.pay);
        waitUntil(pay::isFinishing);
        back(bookings, pay);
        assertEquals("预约中", shown(row(bookings, 0), R.id.tv_status));
        // A completed payment moves the order from state 25 to 30, shown as 预约中.
        assertEquals("30", fields(BuyOrders.order(backend, "B0011"), "orderState"));
    }

    /** The buy list's order button, new or used, then brand → series → model: the order form. */
    private static CreateUsedCarOrderActivity wanted(BuyActivity buy, int kind, String brand, String series, String model) {
        tap(buy, R.id.create_order);
        WantedCarOrderActivity wanted = next(buy, WantedCarOrderActivity.class);
        tap(wanted, kind);
        // kind is the layout id of the new or used choice, and it decides which form title and
        // fields follow.
        return catalogue(wanted, next(wanted, BrandActivity.class), brand, series, model);
    }

    /**
     * The results go back innermost first, and the caller opens the order form only after the
     * brand list has returned.
     */
    private static CreateUsedCarOrderActivity catalogue(Activity caller, BrandActivity brand, String b, String s, String m) {
        CarSerialActivity serial = pick(brand, b, CarSerialActivity.class);
        CarModelActivity model = pick(serial, s, CarModelActivity.class);
        pick(model, m, null);
        back(serial, model);
        back(brand, serial);
        back(caller, brand);
        return next(caller, CreateUsedCarOrderActivity.class);
    }

    private static CreateUsedCarOrderActivity brokerNewCar(Activity from, String modelId) {
        // Supplies directly the extras the form reads: a new car, broker mode, no existing car,
        // and the brand, series and model with their ids.
        Intent intent = new Intent(from, CreateUsedCarOrderActivity.class).putExtra("TAG_USED_CAR", false)
                .putExtra("TAG_MANAGER", true).putExtra("TAG_EXIST", false).putExtra("TAG_BRAND", "奥迪")
                .putExtra("TAG_SERIES", "奥迪A4L").putExtra("TAG_MODEL_ID", modelId).putExtra("TAG_BRAND_ID", "1")
                .putExtra("TAG_SERIES_ID", "1001");
        // setup runs the activity through create, start and resume, so the form starts loading its
        // offers at once.
        return Robolectric.buildActivity(CreateUsedCarOrderActivity.class, intent).setup().get();
    }

    /** Taps the catalogue row with this title. */
    private static <T extends Activity> T pick(Activity activity, String title, Class<T> next) {
        ListView list = activity.findViewById(R.id.list);
        // Builds each row through the adapter and compares its column_title. Rows without that
        // view are skipped, and contentEquals also matches styled text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.column_title);
            if (name != null && title.contentEquals(name.getText())) {
                // The click uses the row's index as both its position and its id.
                list.performItemClick(row, i, i);
                return next == null ? null : next(activity, next);
            }
        }
        // Reached only when no row matches, for example because of a misspelt title or a list that
        // is not loaded yet.
        throw new AssertionError("no row " + title);
    }

    /** Picks the colour at index from ModelColorActivity, once its count rows are listed. */
    private static void color(CreateUsedCarOrderActivity form, int id, int count, int index) {
        tap(form, id);
        ModelColorActivity colors = next(form, ModelColorActivity.class);
        // Waits until exactly count colours are listed, so that index always refers to a loaded
        // row.
        waitUntil(() -> ((ListView) colors.findViewById(R.id.listView)).getCount() == count);
        click(colors, index, null);
        back(form, colors);
    }

    /**
     * All three fields are always written, and an empty string clears one.
     */
    private static void fill(Activity form, String name, String phone, String price) {
        ((EditText) form.findViewById(R.id.et_custom)).setText(name);
        ((EditText) form.findViewById(R.id.et_tel)).setText(phone);
        ((EditText) form.findViewById(R.id.et_price)).setText(price);
    }

    /** My bookings, opened from the personal centre. */
    private static AppointmentActivity bookings() {
        return PersonTest.entry(R.id.appointment_layout, AppointmentActivity.class);
    }

    private static int count(Activity activity) {
        // Casts without checking, so the list must already have its header-wrapped adapter;
        // otherwise this throws instead of returning 0.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        // Header rows are left out, so the result is the number of orders shown.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private JsonObject lastOrder() {
        JsonArray orders = backend.db.getAsJsonArray("buyOrders");
        // The newest order is read from the end of the array.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static String fields(JsonObject o, String... keys) {
        StringBuilder s = new StringBuilder();
        for (String key : keys) {
            // For example, keys ("type", "carId") give "0|N02". A missing key makes the call
            // throw.
            s.append(s.length() > 0 ? "|" : "").append(o.get(key).getAsString());
        }
        return s.toString();
    }

    private static String shown(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Texts are joined in id order, for example "报价" alone or "二手车|找车".
            s.append(s.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return s.toString();
    }

    /** A request to the backend stand-in, as a client would send it. */
    private void post(String endpoint, String json) throws Exception {
        // The endpoint is appended directly to backend.base() under the client path.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.base() + "EasyCar/rs/client/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response waits until the backend has stored the order, and an HTTP error
        // status throws here.
        c.getInputStream().readAllBytes();
        c.disconnect();
    }
}
