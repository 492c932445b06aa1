package com.teldavo.easycar;

import static com.teldavo.easycar.CatalogueTest.back;
import static com.teldavo.easycar.CatalogueTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldavo.easycar.base.Action;
import com.teldavo.easycar.bean.CarListBean;
import com.teldavo.easycar.views.BigPictureActivity;
import com.teldavo.easycar.views.BrandActivity;
import com.teldavo.easycar.views.BuyActivity;
import com.teldavo.easycar.views.BuyCarAdvOptionsActivity;
import com.teldavo.easycar.views.CarDetailActivity;
import com.teldavo.easycar.views.CarModelActivity;
import com.teldavo.easycar.views.CarSerialActivity;
import com.teldavo.easycar.views.MainActivity;
import com.teldavo.easycar.views.ManageActivity;
import com.teldavo.easycar.views.ModelColorActivity;
import com.teldavo.easycar.wxapi.WXPayEntryActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BuyOrders;
import stub.backend.Cars;
import stub.pay.Billing;

/** The car list from the home screen, a car's detail, favourites, booking and the deposit. */
public class BuyTest extends AppTest {

    @Test
    public void browsePagesSortsAndFilters() {
        BuyActivity buy = openList(null);
        assertEquals("C01", cars(buy).get(0)); // newest first; C09 is in another city
        // Page 2 adds the last two cars: 10 per page and 12 in this city makes 12 rows.
        pullUp(buy);
        waitUntil(() -> cars(buy).size() == 12);
        // With every car loaded, only pull-down refresh remains.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ((PullToRefreshListView) buy.findViewById(R.id.listView)).getMode());

        ((Spinner) buy.findViewById(R.id.filter1)).setSelection(1); // 价格最低
        // A new sort reloads page 1, so the list drops back to 10 rows and pull-up becomes
        // available again.
        waitUntil(() -> cars(buy).get(0).equals("C06") && cars(buy).size() == 10);
        assertEquals(PullToRefreshBase.Mode.BOTH, ((PullToRefreshListView) buy.findViewById(R.id.listView)).getMode());
        buy.findViewById(R.id.filter2_group).performClick();
        ListView brands = buy.findViewById(R.id.filter2_lv);
        assertEquals(14, brands.getCount()); // 全部品牌 and the 13 local brands
        // Adapter position 1 is the first real brand, after 全部品牌 at position 0.
        brands.performItemClick(brands.getAdapter().getView(1, null, brands), 1, 1); // 奥迪
        waitUntil(() -> cars(buy).equals(Arrays.asList("C01", "C08", "N01", "N02")));

        buy.findViewById(R.id.filter3).performClick();
        BuyCarAdvOptionsActivity adv = next(buy, BuyCarAdvOptionsActivity.class);
        // The taps go in order: used cars, then one choice from each radio group, then the brand
        // row. The last tap opens BrandActivity.
        for (int id : new int[] {R.id.radio_used_car, R.id.rg1_1, R.id.rg2_1, R.id.rg3_3, R.id.brand_layout}) {
            tap(adv, id);
        }
        BrandActivity brand = next(adv, BrandActivity.class);
        CarSerialActivity serial = click(brand, 0, CarSerialActivity.class); // 奥迪
        CarModelActivity model = click(serial, 0, CarModelActivity.class); // 奥迪A4L
        click(model, 0, null); // 2016款 35 TFSI 自动标准型
        // Results travel back one step at a time, innermost first, as the system would deliver
        // them.
        back(serial, model);
        back(brand, serial);
        back(adv, brand);
        tap(adv, R.id.color_layout);
        ModelColorActivity color = next(adv, ModelColorActivity.class);
        // The colours come from the server, so the test waits until all three rows are there.
        waitUntil(() -> ((ListView) color.findViewById(R.id.listView)).getCount() == 3);
        click(color, 2, null); // 季风灰/黑顶: a two-tone colour
        back(adv, color);
        // The swatch shows the upper colour of the two-tone choice: #808080 out of
        // #808080/#000000.
        assertEquals(0xff808080, ((ColorDrawable) adv.findViewById(R.id.canvas).getBackground()).getColor());
        tap(adv, R.id.adv_search);
        back(buy, adv);
        // Only C08 matches every chosen option at once.
        waitUntil(() -> cars(buy).equals(Arrays.asList("C08")));
    }

    @Test
    public void openCarAfterLoginWithPhotos() {
        BuyActivity buy = openList(null);
        // While logged out, tapping a row shows the login dialog instead of starting the detail
        // page.
        openRow(buy, 0);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing() && login.findViewById(R.id.send_code) != null);
        assertEquals(null, shadowOf(buy).getNextStartedActivity());

        login(buy, "13800000001");
        CarDetailActivity detail = openCar(buy, 0); // C01
        assertEquals("奥迪|A4L|2016款 35 TFSI 自动标准型|徐州市|4.5万公里|2014-05|29.98万|可议价|18.5万|冰川白|淮海二手车市场|13905160002",
                texts(detail, R.id.brand, R.id.series, R.id.model, R.id.city, R.id.distance, R.id.lic_year, R.id.price,
                        R.id.fixed_price_tag, R.id.fixed_price, R.id.color, R.id.vender_name, R.id.tel));
        assertEquals(0xffD4A017, ((TextView) detail.findViewById(R.id.ht1)).getCurrentTextColor()); // 110110100
        assertEquals(0xff000000, ((TextView) detail.findViewById(R.id.ht3)).getCurrentTextColor());

        ViewPager photos = detail.findViewById(R.id.viewpager);
        List<Integer> indexes = new ArrayList<>();
        // The index is read from the intent each tap starts rather than from the child position,
        // because the pager's children need not be in page order.
        for (int i = 0; i < photos.getChildCount(); i++) {
            photos.getChildAt(i).performClick();
            // peek leaves the intent in place, so next() can still open it.
            indexes.add(shadowOf(detail).peekNextStartedActivity().getIntExtra("TAG_INDEX", -1));
            if (indexes.get(i) == 1) {
                BigPictureActivity big = next(detail, BigPictureActivity.class);
                assertEquals(2, ((ViewPager) big.findViewById(R.id.viewpager)).getAdapter().getCount());
                assertEquals(1, ((ViewPager) big.findViewById(R.id.viewpager)).getCurrentItem());
                big.findViewById(R.id.picture).performClick();
                assertTrue(big.isFinishing());
            } else {
                // Discards the intent so that the following tap's intent is the one read.
                shadowOf(detail).getNextStartedActivity();
            }
        }
        // Both photos must be reachable, whatever order the children are in.
        assertTrue(indexes.containsAll(Arrays.asList(0, 1)));
    }

    @Test
    public void shareCarWithFirstPhoto() {
        CarDetailActivity detail = openCar(openList("13800000001"), 0); // C01
        tap(detail, R.id.share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String photo = backend.imageUrl("car_c01_1.png");
        assertEquals("奥迪 A4L 2016款 35 TFSI 自动标准型 上牌价29.98万 " + photo, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(photo, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void favouriteAddsAndRemoves() {
        BuyActivity buy = openList("13800000001");
        CarDetailActivity detail = openCar(buy, 0);
        tap(detail, R.id.collect);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite is stored by the server for that account.
        assertEquals("[\"C01\"]", Cars.collects(backend, "13800000001").toString());

        CarDetailActivity again = openCar(buy, 0);
        // Reopening the car reads the favourite back from the server, so the heart starts filled.
        assertEquals(R.drawable.collect, heart(again));
        tap(again, R.id.collect);
        waitUntil(() -> heart(again) == R.drawable.uncollect);
        assertEquals(0, Cars.collects(backend, "13800000001").size());
    }

    @Test
    public void bookOnceOnly() {
        BuyActivity buy = openList("13800000001");
        CarDetailActivity detail = openCar(buy, 2); // C03
        tap(detail, R.id.appointment);
        // The contact dialog is shown through a post, so the looper must run before the dialog can
        // be found.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog contact = (AlertDialog) ShadowDialog.getLatestDialog();
        contact.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty form is refused on the spot with a toast, and the dialog stays open.
        assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());
        fillContact(contact, "刘女士", "13800000009");
        // This tap on the sex view is what makes the stored sex 1.
        contact.findViewById(R.id.sex_view).performClick();
        contact.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = BuyOrders.onCar(backend, "13800000001", "C03");
        assertEquals("刘女士|13800000009|1|25", order.get("name").getAsString() + "|" + order.get("phoneNo").getAsString()
                + "|" + order.get("sex").getAsString() + "|" + order.get("orderState").getAsString());

        CarDetailActivity again = openCar(buy, 2);
        tap(again, R.id.appointment);
        // Checked with no wait, so the refusal comes from what the detail page has already loaded.
        assertEquals("您已预约过该车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedBookingOpensNoPaymentAndStays() {
        CarDetailActivity detail = openCar(openList("13800000001"), 2); // C03
        // The car is removed after the page has loaded. The app still offers both actions, and
        // only the server refuses them.
        backend.db.getAsJsonArray("cars").remove(Cars.car(backend, "C03")); // taken off sale meanwhile
        for (int id : new int[] {R.id.deposit, R.id.appointment}) {
            // The count is taken before each tap, so the wait below catches this round's toast and
            // not the previous round's identical one.
            int toasts = ShadowToast.shownToastCount();
            tap(detail, id);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog contact = (AlertDialog) ShadowDialog.getLatestDialog();
            fillContact(contact, "刘女士", "13800000009");
            contact.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() > toasts); // the reply's toast
            assertEquals("该车源不存在", ShadowToast.getTextOfLatestToast());
            // No pay dialog follows a refusal, whether for a deposit or a booking.
            assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.pay));
            assertFalse(detail.isFinishing());
        }
    }

    @Test
    public void payDepositUnpaidThenPaid() {
        BuyActivity buy = openList("13800000001");
        CarDetailActivity detail = openCar(buy, 0); // C01, 奥迪A4L: series level 2
        tap(detail, R.id.deposit);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog contact = (AlertDialog) ShadowDialog.getLatestDialog();
        fillContact(contact, "刘先生", "13800000001");
        contact.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The pay dialog replaces the contact dialog only after the order has been created.
        waitUntil(() -> ShadowDialog.getLatestDialog() != contact && ShadowDialog.getLatestDialog().findViewById(R.id.pay) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("总计 2000", ((TextView) pay.findViewById(R.id.total_price)).getText().toString());
        String orderId = BuyOrders.onCar(backend, "13800000001", "C01").get("id").getAsString();

        pay.findViewById(R.id.alipay).performClick();
        // Choosing Alipay hides the WeChat choice.
        assertEquals(View.GONE, pay.findViewById(R.id.wechat).getVisibility());
        pay.findViewById(R.id.pay).performClick();
        waitUntil(() -> Billing.asked().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(orderId, Billing.asked().get(0));
        assertFalse(detail.isFinishing()); // unpaid: nothing is broadcast
        // ACTION_PAY is broadcast only after a payment succeeds.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        Billing.setPaid(true);
        pay.findViewById(R.id.alipay).performClick(); // back to both choices
        pay.findViewById(R.id.wechat).performClick();
        pay.findViewById(R.id.pay).performClick(); // getMallWeixinPayOrder, then WeChat
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The WeChat entry activity finishes as soon as it has handed over the result.
        assertTrue(next(detail, WXPayEntryActivity.class).isFinishing());
        waitUntil(detail::isFinishing);
        assertEquals(Action.ACTION_PAY, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        tap(openCar(buy, 0), R.id.deposit);
        // Checked with no wait, so this refusal is also decided from what the page has already
        // loaded.
        assertEquals("您已支付过订金", ShadowToast.getTextOfLatestToast());
        // Lets the toast and any posted work run before logging in again.
        shadowOf(Looper.getMainLooper()).idle();
        // A different account finds the car already paid for.
        login(buy, "13800000002");
        tap(openCar(buy, 0), R.id.deposit);
        assertEquals("您下手晚了, 换辆试试吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brokerHubListsUsedCarsWithCommission() {
        MainActivity home = launch(MainActivity.class);
        tap(home, R.id.manage);
        ManageActivity hub = next(home, ManageActivity.class);
        tap(hub, R.id.buy_for_client);
        BuyActivity buy = next(hub, BuyActivity.class);
        waitUntil(() -> cars(buy).size() == 8); // used cars only
        View row = row(buy, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.commission_tag).getVisibility());
        // Rows opened from the broker hub show the commission tag and amount.
        assertEquals("2000元", ((TextView) row.findViewById(R.id.commission)).getText().toString());

        buy.findViewById(R.id.filter3).performClick(); // 高级筛选: a model and 2-5 years, then 重置
        BuyCarAdvOptionsActivity adv = next(buy, BuyCarAdvOptionsActivity.class);
        tap(adv, R.id.brand_layout);
        BrandActivity brand = next(adv, BrandActivity.class);
        CarSerialActivity serial = click(brand, 0, CarSerialActivity.class);
        CarModelActivity model = click(serial, 0, CarModelActivity.class);
        click(model, 0, null);
        back(serial, model);
        back(brand, serial);
        back(adv, brand);
        tap(adv, R.id.rg1_2);
        // rightText is 重置, which clears the chosen model and the age choice.
        tap(adv, R.id.rightText);
        assertFalse(((RadioButton) adv.findViewById(R.id.rg1_2)).isChecked());
        tap(adv, R.id.color_layout);
        // After a reset, the colour picker receives an empty model id instead of the one picked
        // earlier.
        assertEquals("", shadowOf(adv).getNextStartedActivity().getStringExtra("TAG_MODEL_ID"));
        tap(adv, R.id.adv_search);
        JsonObject sent = JsonParser.parseString(shadowOf(adv).getResultIntent().getStringExtra("json")).getAsJsonObject();
        // The reset brings the age range back to 0..999 but keeps carType 1, because the hub lists
        // used cars only.
        assertEquals("1|0|999", sent.get("carType").getAsString() + "|" + sent.get("minCarAge").getAsString() + "|"
                + sent.get("maxCarAge").getAsString());
        back(buy, adv);
        // The list has 8 rows both before and after the search, so only waiting for the request to
        // finish shows the new result.
        settle();
        assertEquals(8, cars(buy).size());
    }

    /** The buy list from the home screen, logged in as mobile (null: logged out), page 1 loaded. */
    static BuyActivity openList(String mobile) {
        MainActivity home = launch(MainActivity.class);
        // A null mobile means the list is opened while logged out.
        if (mobile != null) {
            login(home, mobile);
        }
        tap(home, R.id.buy);
        BuyActivity buy = next(home, BuyActivity.class);
        // the first layout pass: the sort spinner's first selection loads page 1 once more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        waitUntil(() -> cars(buy).size() == 10);
        return buy;
    }

    static CarDetailActivity openCar(BuyActivity buy, int index) {
        // Lets the previous tap's frame end, so that the row tap is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        openRow(buy, index);
        CarDetailActivity detail = next(buy, CarDetailActivity.class);
        // The photo pager's adapter is set once the car's details have arrived.
        waitUntil(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null);
        return detail;
    }

    /** Taps a row of the activity's pull-to-refresh list. */
    static void openRow(Activity activity, int index) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        list.performItemClick(row(activity, index), index + 1, index + 1); // the pull-to-refresh header is row 0
    }

    static View row(Activity activity, int index) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        // Adapter position index + 1, because the pull-to-refresh header sits at position 0.
        return list.getAdapter().getView(index + 1, null, list);
    }

    static List<String> cars(BuyActivity buy) {
        ListView list = ((PullToRefreshListView) buy.findViewById(R.id.listView)).getRefreshableView();
        List<String> ids = new ArrayList<>();
        // Before the list is set up, its adapter is not the header wrapper, and an empty list is
        // returned.
        if (list.getAdapter() instanceof HeaderViewListAdapter) {
            // The wrapped adapter holds only the car rows, without the header.
            android.widget.ListAdapter cars = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            for (int i = 0; i < cars.getCount(); i++) {
                ids.add(((CarListBean.CarListData) cars.getItem(i)).carid);
            }
        }
        return ids;
    }

    /** The user's pull-up gesture ends in the list's refresh listener. */
    static void pullUp(Activity activity) {
        try {
            // The pull gesture itself is not driven here, so the test calls the listener the list
            // would call. The field is private.
            Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            f.setAccessible(true);
            PullToRefreshListView list = activity.findViewById(R.id.listView);
            ((PullToRefreshBase.OnRefreshListener2) f.get(list)).onPullUpToRefresh(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void fillContact(Dialog contact, String name, String phone) {
        ((EditText) contact.findViewById(R.id.et_name)).setText(name);
        ((EditText) contact.findViewById(R.id.et_phone)).setText(phone);
    }

    private static int heart(CarDetailActivity detail) {
        // Reports which drawable the heart was created from: collect when the car is a favourite,
        // uncollect when it is not.
        return shadowOf(((ImageView) detail.findViewById(R.id.collect)).getDrawable()).getCreatedFromResId();
    }

    /** A tap after the previous tap's frame (ButterKnife's click listeners take one tap per frame). */
    static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    static String texts(Activity activity, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Joined with | so that a single assertion checks every field in order.
            s.append(s.length() > 0 ? "|" : "").append(((TextView) activity.findViewById(id)).getText());
        }
        return s.toString();
    }
}
