/*
 * Tests for selling a car: the form with its six photo slots and VIN scan, a broker selling for a
 * client, the member's uploaded cars, the read-only view, taking a car off sale, and choosing a
 * dealer's quote. The form is driven from photo down to details: `photo` waits on `pick`, which
 * writes a PNG, taps a slot and returns the file from the gallery. `uploaded` reads the form's
 * private `imageMap` size, which is how `photo` tells when an upload has landed. Other data is
 * seeded by raw POSTs from `publish` and `post` to the client endpoints, and results are read back
 * from `backend.db` or through the list screens.
 */
package com.teldavo.easycar;

import static com.teldavo.easycar.BuyTest.openRow;
import static com.teldavo.easycar.BuyTest.row;
import static com.teldavo.easycar.BuyTest.tap;
import static com.teldavo.easycar.BuyTest.texts;
import static com.teldavo.easycar.CatalogueTest.back;
import static com.teldavo.easycar.CatalogueTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldavo.easycar.views.BigPictureActivity;
import com.teldavo.easycar.views.BrandActivity;
import com.teldavo.easycar.views.CarModelActivity;
import com.teldavo.easycar.views.CarSerialActivity;
import com.teldavo.easycar.views.ColorActivity;
import com.teldavo.easycar.views.MainActivity;
import com.teldavo.easycar.views.ManageActivity;
import com.teldavo.easycar.views.PriceActivity;
import com.teldavo.easycar.views.SellActivity;
import com.teldavo.easycar.views.UploadActivity;
import com.teldavo.easycar.utils.SelectPicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BuyOrders;
import stub.backend.Cars;
import stub.backend.Sales;

/** Selling a car: the form with six photos and the VIN scan, my uploaded cars, the read-only view, taking off sale, the quotes. */
public class SellTest extends AppTest {

    @Test
    public void publishWithSixPhotos() throws Exception {
        MainActivity home = launch(MainActivity.class);
        login(home, "13800000001");
        tap(home, R.id.sell);
        SellActivity sell = next(home, SellActivity.class);
        // Two good uploads come first, stored as upload1 and upload2, before the third fails.
        photo(sell, 1);
        photo(sell, 2);
        backend.db.addProperty("uploads", "broken"); // the server fails on the next upload (HTTP 500)
        pick(sell, 3);
        waitUntil(() -> "第3张照片上传失败, 请重新拍照".equals(ShadowToast.getTextOfLatestToast()));
        // Putting a count back into "uploads" ends the failure, and naming resumes. Slots 4 to 6
        // become upload3 to upload5, and the retaken third photo becomes upload6.
        backend.db.addProperty("uploads", 2);
        for (int slot = 4; slot <= 6; slot++) {
            photo(sell, slot);
        }
        details(sell);
        // The VIN typed in lower case is shown in upper case.
        assertEquals("LSVAB4BG1FN012345|2016款 35 TFSI 自动标准型|2014年5月3日|红色|刘先生",
                texts(sell, R.id.et_vin, R.id.tv_brand, R.id.tv_lic_time, R.id.tv_color, R.id.name));
        tap(sell, R.id.btn_issue);
        assertEquals("输入不完整", ShadowToast.getTextOfLatestToast()); // the third photo is missing
        photo(sell, 3);
        tap(sell, R.id.btn_issue);
        waitUntil(sell::isFinishing);
        assertEquals("发布成功, 商家报价后通知您", ShadowToast.getTextOfLatestToast());
        JsonObject car = lastCar();
        // The VIN is stored in upper case and the licence date without zero padding.
        // `configureIds` has a 1 at positions 1 and 3 for the two tapped highlights, and `sex` is
        // "1" from the second type.
        assertEquals("13800000001|false|0|100101|LSVAB4BG1FN012345|2014-5-3|3.5|10|#D0021B|红色|101000000|刘先生|1|13800000009",
                fields(car, "mobileNo", "broker", "orderState", "modelId", "vinNum", "licenceTime", "drivingRange",
                        "fixedPrice", "rgb", "colorName", "configureIds", "name", "sex", "phone"));
        assertEquals("[\"upload1.jpg\",\"upload2.jpg\",\"upload6.jpg\",\"upload3.jpg\",\"upload4.jpg\",\"upload5.jpg\"]",
                car.get("images").toString()); // slot order; the retaken third photo was the 6th upload
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photos' real pixels
    public void scanVin() throws Exception {
        MainActivity home = launch(MainActivity.class);
        login(home, "13800000001");
        tap(home, R.id.sell);
        SellActivity sell = next(home, SellActivity.class);
        // Encodes the lower-case VIN, so the field is upper-cased after the scan too.
        BitMatrix code = new QRCodeWriter().encode("lsvab4bg1fn012345", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // A set module is drawn black and a clear one white, which gives a readable QR
                // code.
                photo.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        pick(sell, R.id.scan_vin, photo);
        assertEquals("LSVAB4BG1FN012345", texts(sell, R.id.et_vin));
        File broken = File.createTempFile("car", ".png"); // a damaged file that no decoder reads
        Files.write(broken.toPath(), "no picture".getBytes(StandardCharsets.UTF_8));
        pick(sell, R.id.scan_vin, broken);
        assertEquals("未识别到车架号, 请重新拍照", ShadowToast.getTextOfLatestToast());
        // The same unreadable file in a photo slot fails as an upload of slot 1 instead.
        pick(sell, R.id.photo_pre_1, broken);
        assertEquals("第1张照片上传失败, 请重新拍照", ShadowToast.getTextOfLatestToast());
        // A plain white picture decodes but holds no code.
        photo.eraseColor(0xffffffff);
        pick(sell, R.id.scan_vin, photo);
        assertEquals("未识别到车架号, 请重新拍照", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sellForClientFromBrokerHub() throws Exception {
        MainActivity home = launch(MainActivity.class);
        login(home, "13900000001");
        tap(home, R.id.manage);
        ManageActivity hub = next(home, ManageActivity.class);
        tap(hub, R.id.sell_for_client);
        SellActivity sell = next(hub, SellActivity.class);
        for (int slot = 1; slot <= 6; slot++) {
            photo(sell, slot);
        }
        details(sell);
        tap(sell, R.id.btn_issue);
        waitUntil(sell::isFinishing);
        assertEquals("13900000001|true|刘先生", fields(lastCar(), "mobileNo", "broker", "name"));
        // A broker's sale counts under the client flag only.
        assertEquals(1, Sales.published(backend, "13900000001", true).size());
        assertEquals(0, Sales.published(backend, "13900000001", false).size()); // not among my own uploads
    }

    @Test
    public void myUploadsPagedAndReadOnly() throws Exception {
        login(launch(MainActivity.class), "13800000001");
        // Eleven cars make one full page of 10 plus a page 2 with one car. Prices 10 to 20 let the
        // open car below be told apart.
        for (int i = 0; i < 11; i++) {
            publish("13800000001", String.valueOf(10 + i));
        }
        // S001 is the first car published. Its send time is moved 61 seconds back, so it shows as
        // quoted when it comes up as the last row.
        Cars.car(backend, "S001").addProperty("sendTime", String.valueOf(System.currentTimeMillis() / 1000 - 61));
        UploadActivity uploads = uploads();
        waitUntil(() -> count(uploads) == 10);
        assertEquals("等待报价|￥--|奥迪|A4L|3.5万公里|2014-5-3", shown(row(uploads, 0), R.id.tv_status, R.id.price,
                R.id.brandName, R.id.seriesName, R.id.drive_miles, R.id.lic_time));
        PullToRefreshListView list = uploads.findViewById(R.id.listView);
        BuyTest.pullUp(uploads);
        waitUntil(() -> count(uploads) == 11); // page 2 appended
        assertEquals("S001", item(uploads, 10).carid);
        assertEquals("反馈报价", shown(row(uploads, 10), R.id.tv_status)); // the dealers quoted a minute after
        // After the last page, only pull-down is left, so pull-up cannot ask for a page 3.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        // The pull-down reloads page 1, which replaces the 11 rows with 10 and enables pull-up
        // again.
        pullDown(list);
        waitUntil(() -> count(uploads) == 10);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode()); // pull-up is back

        // The first row is the newest car, so its price is 20.
        SellActivity car = open(uploads);
        assertEquals(View.VISIBLE, car.findViewById(R.id.shade).getVisibility());
        assertEquals(View.GONE, car.findViewById(R.id.btn_issue).getVisibility());
        assertEquals("奥迪|2014-5-3|3.5|20|LSVAB4BG1FN012345|红色|刘先生|13800000009|一手车, 无事故", texts(car, R.id.tv_brand,
                R.id.tv_lic_time, R.id.et_mile, R.id.et_price, R.id.et_vin, R.id.tv_color, R.id.name, R.id.et_phone, R.id.et_desc));
        assertEquals(0xffD4A017, ((TextView) car.findViewById(R.id.ht3)).getCurrentTextColor()); // 101000000
        assertEquals(0xffFFFFFF, ((TextView) car.findViewById(R.id.female)).getCurrentTextColor()); // sex "1"
        tap(car, R.id.photo_pre_3);
        BigPictureActivity big = next(car, BigPictureActivity.class);
        ViewPager pager = big.findViewById(R.id.viewpager);
        // Tapping slot 3 opens the six photos at zero-based index 2.
        assertEquals("6 2", pager.getAdapter().getCount() + " " + pager.getCurrentItem());
    }

    @Test
    public void takeOffSale() throws Exception {
        login(launch(MainActivity.class), "13800000001");
        publish("13800000001", "10");
        assertTrue(onSale("S001"));
        SellActivity car = open(uploads());
        tap(car, R.id.unshelve);
        waitUntil(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(onSale("S001"));
        // Taking the car off sale leaves the read-only view open.
        assertFalse(car.isFinishing());
    }

    @Test
    public void chooseQuoteForMyCar() throws Exception {
        login(launch(MainActivity.class), "13800000001");
        publish("13800000001", "10");
        // After the car is published, the backend adds three dealer quotes.
        assertEquals(3, Sales.dealersQuote(backend));
        UploadActivity uploads = uploads();
        waitUntil(() -> count(uploads) == 1);
        assertEquals("反馈报价", shown(row(uploads, 0), R.id.tv_status));
        SellActivity car = open(uploads);
        tap(car, R.id.choose_price);
        PriceActivity quotes = next(car, PriceActivity.class);
        waitUntil(() -> count(quotes) == 3);
        assertEquals("彭城汽车城|9.5万元", shown(row(quotes, 0), R.id.merchant_name, R.id.price));
        // The first quote's commission view is hidden.
        assertEquals(View.GONE, row(quotes, 0).findViewById(R.id.commission_view).getVisibility());
        View quote = row(quotes, 1);
        assertEquals("淮海二手车市场|9.3万元", shown(quote, R.id.merchant_name, R.id.price));
        quote.findViewById(R.id.btn_choose_price).performClick();
        waitUntil(quotes::isFinishing);
        // After the choice, quote 1 has state "1" and the car's `orderState` is "2". The list then
        // shows the order as done, at the chosen price.
        assertEquals("1|2", BuyOrders.quotes(backend, "S001").get(1).get("state").getAsString() + "|"
                + Cars.car(backend, "S001").get("orderState").getAsString());

        UploadActivity again = uploads();
        waitUntil(() -> count(again) == 1);
        assertEquals("订单完成|￥9.3万元", shown(row(again, 0), R.id.tv_status, R.id.price));
        SellActivity sold = open(again);
        tap(sold, R.id.choose_price);
        PriceActivity chosen = next(sold, PriceActivity.class);
        waitUntil(() -> count(chosen) == 3);
        assertEquals("已选择", shown(row(chosen, 1), R.id.btn_choose_price)); // no second choice
    }

    /** Picks a photo for the slot (1-6) and waits until the app has its upload. */
    private static void photo(SellActivity sell, int slot) throws Exception {
        // The count is taken before the pick, so the wait ends only when this upload has been
        // added to the map.
        int before = uploaded(sell);
        pick(sell, slot);
        waitUntil(() -> uploaded(sell) > before);
    }

    /** Taps the photo slot and picks a new picture from the gallery. */
    private static void pick(SellActivity sell, int slot) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Gives each slot its own colour. For example, slot 3 gives 0x6090C0 with full alpha.
        bitmap.eraseColor(0xff000000 | slot * 0x203040);
        // Slot 1 to 6 maps to index 0 to 5. Any other slot throws
        // `ArrayIndexOutOfBoundsException`.
        pick(sell, new int[] {R.id.photo_pre_1, R.id.photo_pre_2, R.id.photo_pre_3, R.id.photo_pre_4, R.id.photo_pre_5,
                R.id.photo_pre_6}[slot - 1], bitmap);
    }

    /** Taps the view and picks this picture from the gallery. */
    private static void pick(SellActivity sell, int view, Bitmap bitmap) throws Exception {
        // The bitmap goes to a temporary PNG, because the gallery result carries a file URI, not
        // pixels.
        File png = File.createTempFile("car", ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(sell, view, png);
    }

    /** Taps the view and picks this file from the gallery. */
    private static void pick(SellActivity sell, int view, File file) throws Exception {
        // Same path as the avatar pick: the tap opens the picker, `pick_photo` starts the gallery
        // intent, and `receiveResult` answers it with the file.
        tap(sell, view);
        SelectPicActivity pick = next(sell, SelectPicActivity.class);
        pick.findViewById(R.id.pick_photo).performClick();
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // Finishes the picker and returns to the form, which then handles the picked file.
        back(sell, pick);
    }

    /** Everything but the photos: VIN typed in lower case, the model, licence date, colour, highlights 1 and 3, ... */
    private static void details(SellActivity sell) {
        ((EditText) sell.findViewById(R.id.et_vin)).setText("lsvab4bg1fn012345");
        // Takes row 0 on each level: brand, series, then model. The last click starts no screen,
        // and the `back` calls then close the chain from the innermost screen outward.
        tap(sell, R.id.brand);
        BrandActivity brand = next(sell, BrandActivity.class);
        CarSerialActivity serial = click(brand, 0, CarSerialActivity.class); // 奥迪
        CarModelActivity model = click(serial, 0, CarModelActivity.class); // 奥迪A4L
        click(model, 0, null); // 2016款 35 TFSI 自动标准型
        back(serial, model);
        back(brand, serial);
        back(sell, brand);
        tap(sell, R.id.lic_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 4 is stored as month 5.
        date.updateDate(2014, 4, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(sell, R.id.color);
        ColorActivity color = next(sell, ColorActivity.class);
        click(color, 4, null); // 红色
        back(sell, color);
        ((EditText) sell.findViewById(R.id.et_mile)).setText("3.5");
        ((EditText) sell.findViewById(R.id.et_price)).setText("10");
        ((EditText) sell.findViewById(R.id.et_transfer)).setText("无过户");
        tap(sell, R.id.highlight_iv_1);
        tap(sell, R.id.highlight_iv_3);
        tap(sell, R.id.name_layout);
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(name).getView()).setText("刘先生");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(sell, R.id.type_view); // the second type
        ((EditText) sell.findViewById(R.id.et_phone)).setText("13800000009");
        ((EditText) sell.findViewById(R.id.et_desc)).setText("一手车, 无事故");
        // Runs pending main-looper tasks so that every field set above is applied before the
        // caller checks the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The photos the app has uploaded (its imageMap). */
    private static int uploaded(SellActivity sell) {
        try {
            // The private field is read by name. A rename fails here as an `AssertionError` rather
            // than as a silent count of 0.
            Field f = SellActivity.class.getDeclaredField("imageMap");
            f.setAccessible(true);
            return ((Map<?, ?>) f.get(sell)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** My uploaded cars, opened from the personal centre. */
    private static UploadActivity uploads() {
        // Reuses the personal centre's path to its upload entry.
        return PersonTest.entry(R.id.upload_layout, UploadActivity.class);
    }

    /** Taps the list's first row: the car, read-only, once it is loaded. */
    private static SellActivity open(UploadActivity uploads) {
        waitUntil(() -> count(uploads) > 0);
        openRow(uploads, 0);
        SellActivity car = next(uploads, SellActivity.class);
        // The VIN field is filled only once the car has loaded, so a non-empty VIN means the
        // read-only form is complete.
        waitUntil(() -> ((TextView) car.findViewById(R.id.et_vin)).length() > 0);
        return car;
    }

    /** A pull-down, as a drag downwards at the top of the list ends: page 1 again. */
    private static void pullDown(PullToRefreshListView list) throws Exception {
        // Calls the list's private refresh listener directly, as the end of a pull-down would, to
        // ask for page 1.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) f.get(list)).onPullDownToRefresh(list);
    }

    private static int count(Activity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        // Gives 0 until the list has its header-wrapped adapter, so a wait on the count can start
        // before loading.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : 0;
    }

    private static com.teldavo.easycar.bean.CarListBean.CarListData item(UploadActivity uploads, int index) {
        ListView list = ((PullToRefreshListView) uploads.findViewById(R.id.listView)).getRefreshableView();
        // Position 0 of the wrapping adapter is the header, so row `index` is at `index + 1`.
        return (com.teldavo.easycar.bean.CarListBean.CarListData) list.getAdapter().getItem(index + 1);
    }

    private static String shown(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Joins the texts with "|", with no leading separator.
            s.append(s.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return s.toString();
    }

    private JsonObject lastCar() {
        JsonArray cars = backend.db.getAsJsonArray("cars");
        // The newest car is last in the array. An empty array throws here.
        return cars.get(cars.size() - 1).getAsJsonObject();
    }

    private static String fields(JsonObject o, String... keys) {
        StringBuilder s = new StringBuilder();
        for (String key : keys) {
            // A missing key makes `get` return null and throws, which fails the test.
            s.append(s.length() > 0 ? "|" : "").append(o.get(key).getAsString());
        }
        return s.toString();
    }

    /** A car published as the form would publish it, at this asked price (万元). */
    private void publish(String mobile, String price) throws Exception {
        JsonObject car = JsonParser.parseString("{\"vinNum\":\"LSVAB4BG1FN012345\",\"modelId\":\"100101\","
                + "\"licenceTime\":\"2014-5-3\",\"transferTime\":\"无过户\",\"cityId\":\"69\",\"drivingRange\":\"3.5\","
                + "\"carColorId\":\"#D0021B\",\"carColorName\":\"红色\",\"configureIds\":\"101000000\",\"name\":\"刘先生\","
                + "\"sex\":\"1\",\"phone\":\"13800000009\",\"carContect\":\"一手车, 无事故\",\"longitude\":\"0.0\","
                + "\"latitude\":\"0.0\"}").getAsJsonObject();
        car.addProperty("mobileNo", mobile);
        car.addProperty("expectPrice", price);
        // The six photo slots, in the form's order. Each gets both a full and a thumbnail URL.
        String[] slots = {"forward", "obliqueFront", "side", "engine", "middleControl", "chair"};
        for (int i = 0; i < 6; i++) {
            // Spreads six pictures over three files per pair. i = 0 gives car_c01_1, i = 1 gives
            // car_c01_2, i = 2 gives car_c02_1, and i = 5 gives car_c03_2.
            String image = backend.imageUrl("car_c0" + (i / 2 + 1) + "_" + (i % 2 + 1) + ".png");
            car.addProperty(slots[i] + "Image", image);
            car.addProperty(slots[i] + "ThumbImage", image);
        }
        post("pubilshCar", car.toString());
    }

    /** Whether the server's car list (for the car's city, as a buyer there asks for it) lists the car. */
    private boolean onSale(String carid) throws Exception {
        // Asks for page 1 of 10 of city 69, the city `publish` uses, and looks for the car id in
        // the raw reply.
        return post("carList", "{\"cityId\":\"69\",\"pageno\":1,\"pagesize\":10}").contains("\"carid\":\"" + carid + "\"");
    }

    /** A request to the backend stand-in, as a client would send it; the reply. */
    private String post(String endpoint, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.base() + "EasyCar/rs/client/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // `getInputStream` throws on an HTTP error status, so a failed request fails the test.
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        c.disconnect();
        return reply;
    }
}
