/*
 * Drives the province, city and county wheels of ChooseCityActivity with synthetic drags and
 * checks what reaches the home screen's city label and the saved location preference. Each test
 * first waits for the wheels to load, which ends with 睢宁县 on the county wheel, then drags wheels
 * row by row. When opened from home, the screen finishes once the county wheel is released. With
 * TAG_SHOW_SELECTION, county picks are collected into a row list that holds at most three
 * districts, and that list is saved as codes joined by #.
 */
package com.teldavo.easycar;

import static com.teldavo.easycar.CatalogueTest.back;
import static com.teldavo.easycar.CatalogueTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavo.easycar.base.MyApplication;
import com.teldavo.easycar.citypicker.CityPicker;
import com.teldavo.easycar.citypicker.ScrollerNumberPicker;
import com.teldavo.easycar.views.ChooseCityActivity;
import com.teldavo.easycar.views.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The province/city/county wheels of ChooseCityActivity. */
public class CityTest extends AppTest {

    @Test
    public void homeCityLabelTakesPickedCity() {
        MainActivity home = launch(MainActivity.class);
        home.findViewById(R.id.city).performClick();
        ChooseCityActivity choose = next(home, ChooseCityActivity.class);
        ScrollerNumberPicker city = opened(choose);
        // The wheels open on the default area, 江苏省 and 徐州市.
        assertEquals("江苏省/徐州市", wheel(choose, R.id.province).getSelectedText() + "/" + city.getSelectedText());

        drag(city, -1); // 徐州市 → 常州市
        // Moving the city wheel refills the county wheel, which starts at its first county.
        assertEquals("天宁区", wheel(choose, R.id.couny).getSelectedText());
        // A drag of zero rows still counts as a release of the county wheel, which completes the
        // pick and finishes the screen.
        drag(wheel(choose, R.id.couny), 0); // settles where it is
        waitUntil(choose::isFinishing);
        back(home, choose);
        // The home label shows the picked city, not the county.
        assertEquals("常州市", ((TextView) home.findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void lowerWheelsFollowAfterTheyReset() {
        MainActivity home = launch(MainActivity.class);
        home.findViewById(R.id.city).performClick();
        ChooseCityActivity choose = next(home, ChooseCityActivity.class);
        ScrollerNumberPicker city = opened(choose);
        drag(city, 1); // 徐州市 → 无锡市
        drag(wheel(choose, R.id.province), -1); // 江苏省 → 浙江省: the city wheel goes back to 杭州市
        drag(city, -1); // 杭州市 → 宁波市, the row 无锡市 had
        assertEquals("宁波市|海曙区", city.getSelectedText() + "|" + wheel(choose, R.id.couny).getSelectedText());
        drag(wheel(choose, R.id.couny), 0);
        waitUntil(choose::isFinishing);
        back(home, choose);
        assertEquals("宁波市", ((TextView) home.findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void backWithoutPickKeepsSavedCities() {
        // The saved location is seeded with one code before home starts, so that leaving without a
        // pick can be checked to keep it.
        MyApplication.pref.edit().putString(MyApplication.PREF_TAG_LOCATION, "320382").commit();
        MainActivity home = launch(MainActivity.class);
        home.findViewById(R.id.city).performClick();
        ChooseCityActivity choose = next(home, ChooseCityActivity.class);
        opened(choose);
        // The title bar's left button leaves without picking; back still replays whatever result
        // the screen set.
        choose.findViewById(R.id.left).performClick();
        back(home, choose);
        assertEquals("320382", MyApplication.pref.getString(MyApplication.PREF_TAG_LOCATION, null));
    }

    @Test
    public void pickerBuiltInCodeFillsItsWheels() {
        // A CityPicker built on its own fills its wheels from its built-in code, which shows 睢宁县
        // on the county wheel once loaded.
        CityPicker picker = new CityPicker(launch(MainActivity.class));
        waitUntil(() -> "睢宁县".equals(((ScrollerNumberPicker) picker.findViewById(R.id.couny)).getSelectedText()));
    }

    @Test
    public void countyAtTheOldCitysRowCounts() {
        ChooseCityActivity choose = start(ChooseCityActivity.class,
                new Intent().putExtra(ChooseCityActivity.TAG_SHOW_SELECTION, true));
        ScrollerNumberPicker city = opened(choose);
        ScrollerNumberPicker couny = wheel(choose, R.id.couny);
        for (ScrollerNumberPicker wheel : new ScrollerNumberPicker[] {city, couny, city, couny}) {
            drag(wheel, -1); // 徐州市 → 常州市, 天宁区 → 钟楼区, 常州市 → 苏州市, 吴中区 → 相城区 (钟楼区's row)
            // Idling after each drag runs the posted wheel updates before the next wheel is
            // dragged.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only county picks add rows, so four drags, two on the city wheel and two on the county
        // wheel, leave two rows.
        LinearLayout rows = choose.findViewById(R.id.my_city_view);
        assertEquals("钟楼区|相城区", ((TextView) rows.getChildAt(0).findViewById(R.id.city_name)).getText()
                + "|" + ((TextView) rows.getChildAt(1).findViewById(R.id.city_name)).getText());
    }

    @Test
    public void keepsAtMostThreeDistricts() {
        ChooseCityActivity choose = start(ChooseCityActivity.class,
                new Intent().putExtra(ChooseCityActivity.TAG_SHOW_SELECTION, true));
        opened(choose);
        ScrollerNumberPicker couny = wheel(choose, R.id.couny);
        // Four county picks against a limit of three: the fourth is refused with a toast.
        for (int i = 0; i < 4; i++) {
            drag(couny, 1); // 邳州市, 新沂市, 沛县, then 丰县
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已达到3个城市的上限", ShadowToast.getTextOfLatestToast());
        LinearLayout rows = choose.findViewById(R.id.my_city_view);
        assertEquals(3, rows.getChildCount());
        // The third row holds the last accepted pick; 丰县 is not added.
        assertEquals("沛县", ((TextView) rows.getChildAt(2).findViewById(R.id.city_name)).getText().toString());
        // Going back saves the accepted districts' codes in pick order, joined by #.
        choose.onBackPressed();
        assertEquals("320382#320381#320322", MyApplication.pref.getString(MyApplication.PREF_TAG_LOCATION, null));
    }

    /** Waits for the wheels to load; returns the city wheel. */
    private static ScrollerNumberPicker opened(ChooseCityActivity choose) {
        // Loading ends on 睢宁县, so waiting for it ensures every wheel is filled before any drag.
        waitUntil(() -> "睢宁县".equals(wheel(choose, R.id.couny).getSelectedText()));
        return wheel(choose, R.id.city);
    }

    private static ScrollerNumberPicker wheel(ChooseCityActivity choose, int id) {
        return choose.findViewById(id);
    }

    /** Drags the wheel by this many rows (positive: down, to earlier items) and lets go. */
    private static void drag(View wheel, int rows) {
        // Converts rows to pixels with a row height of 40dp; at density 2 one row is 80px, so
        // drag(wheel, -1) moves up 80px.
        float dy = rows * 40 * wheel.getResources().getDisplayMetrics().density; // a row is 40dp
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at the centre, a move by dy 50ms later and an up at the same spot 100ms after the
        // down, all with the same down time so the wheel sees one gesture.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
