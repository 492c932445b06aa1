/*
 * Tests the coin screen: the balance bar with its drag hint, the growth list whose bars animate,
 * and the consumption log paged through pull-to-refresh. Every test logs in as MEMBER, whose
 * earned coins are seeded in backend.db; Coins.spend adds spending entries before the screen
 * opens. The touch helpers dispatch MotionEvents and idle the main looper after each, so popups
 * and refreshes have run when they return. The last test keeps the backend's reply back until the
 * screen has been destroyed, and passes if nothing throws.
 */
package com.teldavo.easycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.teldavo.easycar.views.MainActivity;
import com.teldavo.easycar.views.TreasureActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stub.backend.Coins;

public class TreasureTest extends AppTest {

    private static final String MEMBER = "13900000002"; // earned 注册 ×1 (10), 每日签到 ×12 (1), 推荐好友 ×2 (5): 32

    @Test
    public void balanceGrowthAndPagedLog() {
        // 32 − 21 = 11 coins left, and 21 entries are one more than a page of 20, so the log has
        // exactly two pages.
        for (int i = 1; i <= 21; i++) {
            Coins.spend(backend, MEMBER, 1, "洗车" + i);
        }
        TreasureActivity treasure = openTreasure();
        assertEquals(MEMBER, text(treasure, R.id.phone));
        assertEquals("您的金币数量:11", text(treasure, R.id.coin));
        SeekBar bar = (SeekBar) treasure.findViewById(R.id.seekbar_horizontal2);
        assertEquals(100, bar.getMax());
        // Progress is the balance on a 100 scale, and the hint counts what is missing: 100 − 11 =
        // 89.
        assertEquals(11, bar.getProgress());
        assertEquals("只差89个啦", dragHint(bar));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the bars' animations
        assertEquals("[1次 ＋10, 12次 ＋1, 2次 ＋5]", hints(treasure).toString());
        ListView growth = (ListView) treasure.findViewById(R.id.treasure_growth_list);
        assertEquals("每日签到", ((TextView) growth.getChildAt(1).findViewById(R.id.name)).getText());
        // Reusing one view for another row while its bar is still animating checks that it ends at
        // the new row's 2 and not at 12.
        View recycled = growth.getAdapter().getView(1, null, growth); // 12 of 20
        growth.getAdapter().getView(2, recycled, growth); // then 2 of 10, before the first bar has filled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, ((SeekBar) recycled.findViewById(R.id.seekbar_horizontal)).getProgress());

        tab(treasure, 1).performClick(); // 消费记录: the growth hints go
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[]", hints(treasure).toString());
        PullToRefreshListView log = (PullToRefreshListView) treasure.findViewById(R.id.treasure_consume_list);
        ListView rows = log.getRefreshableView();
        // The first page holds 20 entries, newest first.
        assertEquals(20, count(rows));
        assertEquals("洗车21 1", row(rows, 0));
        // Both directions are open while more pages may follow.
        assertEquals(PullToRefreshBase.Mode.BOTH, log.getMode());

        pull(log, true);
        waitUntil(() -> count(rows) == 21); // page 2 appended
        assertEquals("洗车21 1|洗车1 1", row(rows, 0) + "|" + row(rows, 20)); // the oldest last
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, log.getMode()); // page 2 is the last
        // Pulling down reloads page 1 and replaces the rows, so the count drops back to 20.
        pull(log, false);
        waitUntil(() -> count(rows) == 20);
        assertEquals(PullToRefreshBase.Mode.BOTH, log.getMode()); // pull-up is back
    }

    @Test
    public void enoughCoinsShowFreeWashes() {
        JsonObject earned = backend.db.getAsJsonObject("coins").getAsJsonObject("earned").getAsJsonObject(MEMBER);
        // 10 + 250 + 2 × 5 = 270 coins, well over the bar's maximum.
        earned.addProperty("每日签到", 250); // 270 coins
        TreasureActivity treasure = openTreasure();
        SeekBar bar = (SeekBar) treasure.findViewById(R.id.seekbar_horizontal2);
        assertEquals(100, bar.getProgress()); // full, not past it
        assertEquals("免费2次", dragHint(bar));
    }

    @Test
    public void leavingDuringARefresh() {
        MainActivity home = launch(MainActivity.class);
        login(home, MEMBER);
        home.findViewById(R.id.treasure).performClick();
        // Built directly rather than through next() so the test can drive pause, stop and destroy
        // itself.
        ActivityController<TreasureActivity> controller =
                Robolectric.buildActivity(TreasureActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        settle();
        tab(controller.get(), 1).performClick(); // 消费记录
        synchronized (backend) { // the stand-in answers only after the user has gone back
            pull((PullToRefreshListView) controller.get().findViewById(R.id.treasure_consume_list), false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // asking for page 1 again
            tab(controller.get(), 0).performClick(); // 增长曲线 (its hints are shown again, for every screen), then out
            controller.pause().stop().destroy();
        }
        // Nothing is asserted: the test fails only if the late reply throws on the destroyed
        // screen.
        settle(); // the reply comes to the closed screen
    }

    private TreasureActivity openTreasure() {
        MainActivity home = launch(MainActivity.class);
        login(home, MEMBER);
        home.findViewById(R.id.treasure).performClick();
        TreasureActivity treasure = next(home, TreasureActivity.class);
        assertEquals("享车币", text(treasure, R.id.title));
        waitUntil(() -> text(treasure, R.id.coin).length() > 0);
        return treasure;
    }

    /** Holds the bar's thumb: the hint shown above it. */
    private static String dragHint(SeekBar bar) {
        // The thumb's centre: left padding plus progress/max of the track width, e.g. 11% across
        // for 11 of 100.
        float x = bar.getPaddingLeft()
                + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * bar.getProgress() / (float) bar.getMax();
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        // The hint popup is looked up on the application after the press, as the latest one
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        String hint = ((TextView) popup.getContentView().findViewById(android.R.id.text1)).getText().toString();
        // Releasing hides the popup, so the next drag starts from a clean state.
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        return hint;
    }

    /** The texts of the hint popups on screen. */
    private static List<String> hints(Activity activity) {
        List<String> hints = new ArrayList<>();
        // Every view added to the window manager is checked, popups included; any holding a text1
        // view counts as a hint.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            View hint = window.findViewById(android.R.id.text1);
            if (hint != null) {
                hints.add(((TextView) hint).getText().toString());
            }
        }
        return hints;
    }

    /** From the bottom of the list, a drag upwards (up), or from the top, a drag downwards. */
    private static void pull(PullToRefreshListView list, boolean up) {
        ListView rows = list.getRefreshableView();
        // Scrolls to the last data row, footers excluded, or to the top, so the list accepts a
        // pull from that end.
        rows.setSelection(up ? rows.getCount() - rows.getFooterViewsCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float x = list.getWidth() / 2f;
        // The drag starts 10 px inside the edge and moves 20 × 30 = 600 px.
        float y = up ? list.getHeight() - 10 : 10;
        int step = up ? -30 : 30;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 20; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + step * i);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + step * 20);
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta keys held.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View tab(Activity activity, int index) {
        // The tab views sit inside the first child of the tabs container.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index);
    }

    private static int count(ListView rows) {
        // Data rows only: headers and footers such as the pull-to-refresh ones are left out.
        return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** A log row as the list draws it: item and coins. */
    private static String row(ListView rows, int position) {
        // Positions given by callers count data rows, so the header count is added before calling
        // getView.
        View row = rows.getAdapter().getView(position + rows.getHeaderViewsCount(), null, rows);
        return ((TextView) row.findViewById(R.id.consumption_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.consumption_money)).getText();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
