/*
 * Walks the car catalogue pickers the way their callers launch them, tapping list rows and sending
 * touch events, then reading the result intent each screen hands back. Brand, series and model
 * screens chain through click, which opens the activity that was started, and back, which delivers
 * each finished screen's result to its caller, innermost first. The TAG_RANK and TAG_ALLOW_ALL
 * extras decide how deep the chain goes and whether "不限…" header rows appear. The colour pickers
 * are checked both with a local list and with lists loaded from the backend for a model id.
 */
package com.teldavo.easycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldavo.easycar.views.BrandActivity;
import com.teldavo.easycar.views.CarModelActivity;
import com.teldavo.easycar.views.CarSerialActivity;
import com.teldavo.easycar.views.ColorActivity;
import com.teldavo.easycar.views.ModelColorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The brand → series → model picker and the two colour pickers, opened as their callers open them. */
public class CatalogueTest extends AppTest {

    @Test
    public void pickModelFromCatalogue() {
        // as WantedCarOrderActivity opens it
        BrandActivity brand = start(BrandActivity.class, new Intent().putExtra("TAG_RANK", 3));
        CarSerialActivity serial = click(brand, 0, CarSerialActivity.class); // 奥迪
        assertEquals("奥迪", title(serial));
        CarModelActivity model = click(serial, 0, CarModelActivity.class); // 奥迪A4L
        // Tapping the second model finishes the model screen without starting another, so no next
        // class is given.
        click(model, 1, null);
        // Results travel back innermost first, model to series and then series to brand, so the
        // brand screen ends up holding all six values.
        back(serial, model);
        back(brand, serial);
        Bundle b = shadowOf(brand).getResultIntent().getExtras();
        assertEquals("奥迪/1/奥迪A4L/1001/2016款 45 TFSI quattro 个性运动型/100102",
                b.getString("TAG_BRAND_NAME") + "/" + b.getString("TAG_BRAND_ID") + "/" + b.getString("TAG_SERIES_NAME")
                        + "/" + b.getString("TAG_SERIES_ID") + "/" + b.getString("TAG_MODEL_NAME") + "/" + b.getString("TAG_MODEL_ID"));
    }

    @Test
    public void anyRowsAndLetterBar() {
        // as BuyCarAdvOptionsActivity opens it: "不限…" header rows at list position 0
        Intent intent = new Intent().putExtra("TAG_ALLOW_ALL", true).putExtra("TAG_RANK", 3);
        BrandActivity brand = start(BrandActivity.class, intent);
        ListView list = brand.findViewById(R.id.list);
        View bar = brand.findViewById(R.id.right_letter);
        // Taking the bar as 26 equal slots, 3.5/26 of its height is the middle of the fourth slot,
        // which the test expects to be D.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() * 3.5f / 26); // D
        assertEquals("D", ((TextView) brand.findViewById(R.id.tv_mid_letter)).getText().toString());
        // Jumping to a letter scrolls the list after the touch returns, so the scroll is awaited
        // before the first visible brand is checked.
        waitUntil(() -> list.getFirstVisiblePosition() > 0);
        assertEquals("大众", ((TextView) list.getChildAt(0).findViewById(R.id.column_title)).getText().toString());
        // Lifting the finger hides the centred letter overlay again.
        touch(bar, MotionEvent.ACTION_UP, 0);
        assertEquals(View.GONE, brand.findViewById(R.id.tv_mid_letter).getVisibility());

        // click adds the header count to the item index, so item 1 is the second brand and not the
        // header-shifted second list row.
        CarSerialActivity serial = click(brand, 1, CarSerialActivity.class); // 宝马 (after 奥迪)
        CarModelActivity model = click(serial, 0, CarModelActivity.class); // 宝马3系
        // The model screen's header returns only the series: the series name, brand id 2, series
        // id 2001 and model id 0 for any model.
        assertEquals("宝马3系|2|2001|0", header(model));
        assertEquals("宝马|宝马3系", shadowOf(model).getResultIntent().getStringExtra("TAG_BRAND_NAME") + "|"
                + shadowOf(model).getResultIntent().getStringExtra("TAG_SERIES_NAME"));
        // The series screen's header, read after the model screen, gives the brand's name with
        // series and model ids of 0.
        assertEquals("宝马|2|0|0", header(serial));
        // A fresh brand screen's header returns 不限品牌 with all three ids 0.
        assertEquals("不限品牌|0|0|0", header(start(BrandActivity.class, intent)));
    }

    @Test
    public void rankTwoStopsAtSeries() {
        // as SprayActivity opens it: no extras
        BrandActivity brand = start(BrandActivity.class, new Intent());
        // With no TAG_RANK the chain stops at the series screen: tapping a series finishes that
        // screen without opening a model screen.
        CarSerialActivity serial = click(brand, 1, CarSerialActivity.class); // 宝马
        click(serial, 1, null); // 宝马5系
        back(brand, serial);
        Bundle b = shadowOf(brand).getResultIntent().getExtras();
        assertEquals("宝马5系|2002|2|宝马", b.getString("TAG_SERIES_NAME") + "|" + b.getString("TAG_SERIES_ID") + "|"
                + b.getString("TAG_BRAND_ID") + "|" + b.getString("TAG_BRAND_NAME"));
    }

    @Test
    public void pickLocalColour() {
        ColorActivity color = start(ColorActivity.class, new Intent());
        ListView list = color.findViewById(R.id.listView);
        // The local colour list has eight entries and needs no server call, so the empty-list view
        // stays hidden.
        assertEquals(8, list.getCount());
        assertEquals(View.GONE, color.findViewById(R.id.empty_list_view).getVisibility());
        // Item 4 is the fifth colour; its result carries both the name and the hex code.
        click(color, 4, null);
        Intent result = shadowOf(color).getResultIntent();
        assertEquals("红色 #D0021B", result.getStringExtra("TAG_COLOR") + " " + result.getStringExtra("TAG_COLOR_ID"));
    }

    @Test
    public void pickModelColourFromServer() {
        // The body flag is passed as TAG_TYPE: true for body colours, false for interior colours
        // of the given model id.
        ModelColorActivity body = modelColors("100101", true);
        // The list fills when the backend reply arrives, so its count is awaited; model 100101 has
        // three body colours in the backend data.
        waitUntil(() -> ((ListView) body.findViewById(R.id.listView)).getCount() == 3);
        assertEquals("获取颜色成功", ShadowToast.getTextOfLatestToast());
        View twoTone = row(body, 2);
        // Row 2 is two-tone: the upper canvas takes the first hex and the lower the second,
        // matching the result's #808080/#000000 with full alpha added.
        assertEquals(0xff808080, ((ColorDrawable) twoTone.findViewById(R.id.canvas_up).getBackground()).getColor());
        assertEquals(0xff000000, ((ColorDrawable) twoTone.findViewById(R.id.canvas_down).getBackground()).getColor());
        click(body, 2, null);
        Intent result = shadowOf(body).getResultIntent();
        assertEquals("季风灰/黑顶|13|#808080/#000000", result.getStringExtra("TAG_COLOR") + "|"
                + result.getStringExtra("TAG_COLOR_ID") + "|" + result.getStringExtra("TAG_COLOR_HEX"));

        ModelColorActivity interior = modelColors("100101", false);
        waitUntil(() -> ((ListView) interior.findViewById(R.id.listView)).getCount() == 2);
        assertEquals("米色内饰", ((TextView) row(interior, 1).findViewById(R.id.name)).getText().toString());

        // Model 100102 has no body colours, so a toast reports this and the empty-list view is
        // shown.
        ModelColorActivity none = modelColors("100102", true);
        waitUntil(() -> "该车型暂无颜色".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_list_view).getVisibility());
    }

    private static ModelColorActivity modelColors(String modelId, boolean body) {
        return start(ModelColorActivity.class, new Intent().putExtra("TAG_MODEL_ID", modelId).putExtra("TAG_TYPE", body));
    }

    /**
     * Sets the component to the app package and the given class, so the intent resolves to that
     * activity whatever the caller put in it, then takes the activity through its full setup.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClassName("com.teldavo.easycar", type.getName())).setup().get();
    }

    /** Taps the list's item (adapter position, after any header row) and opens what it started, if anything. */
    static <T extends Activity> T click(Activity activity, int item, Class<T> next) {
        // Catalogue screens use R.id.list and colour screens R.id.listView; whichever the activity
        // has decides which list is tapped.
        ListView list = activity.findViewById(activity.findViewById(R.id.list) != null ? R.id.list : R.id.listView);
        int position = item + list.getHeaderViewsCount();
        // The row view is built fresh from the adapter rather than taken from the layout, so rows
        // off screen can be tapped too; the position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // A null next means the tap is expected to return a result or finish without opening
        // another screen.
        return next == null ? null : next(activity, next);
    }

    /** Hands the finished activity's result to the one that started it. */
    static void back(Activity caller, Activity started) {
        // The started screen must have finished; its result code and data are then replayed into
        // the caller, matched to the pending request by the started screen's intent.
        assertTrue(started.isFinishing());
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    /** Taps the "不限…" header row: the model name and the three ids it returns. */
    private static String header(Activity activity) {
        ((ListView) activity.findViewById(R.id.list)).getChildAt(0).performClick();
        // The header row must set RESULT_OK before its extras are read.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle b = shadowOf(activity).getResultIntent().getExtras();
        return b.getString("TAG_MODEL_NAME") + "|" + b.getString("TAG_BRAND_ID") + "|" + b.getString("TAG_SERIES_ID")
                + "|" + b.getString("TAG_MODEL_ID");
    }

    /**
     * Builds the adapter's view for a position without needing that row to be laid out on screen.
     */
    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list);
    }

    private static void touch(View view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // A single event at the horizontal centre and the given y, with down time and event time
        // both now.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.getWidth() / 2f, y, 0));
    }
}
