/*
 * Drives the home screen's quick-valuation screen under Robolectric. It first submits an empty
 * form, then fills in a model through the brand, series and model lists, a month from a date
 * dialog, a city from a two-level list, and a mileage. The four prices shown are checked against
 * UsedCarPrice.quote for the same inputs. Removing that model from the backend's valuationModels
 * data then makes the same submit end in a model-missing toast. The helpers idle the main looper
 * before clicking, and read a TextView with or without the label beside it.
 */
package com.teldavo.easycar;

import static com.teldavo.easycar.CatalogueTest.back;
import static com.teldavo.easycar.CatalogueTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldavo.easycar.views.BrandActivity;
import com.teldavo.easycar.views.CarModelActivity;
import com.teldavo.easycar.views.CarSerialActivity;
import com.teldavo.easycar.views.CityActivity;
import com.teldavo.easycar.views.FastEvalueActivity;
import com.teldavo.easycar.views.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.valuation.UsedCarPrice;

/** Quick valuation from the home screen: model from the valuation catalogue (EVA tables), month, area, mileage. */
public class FastEvalueTest extends AppTest {

    @Test
    public void quickValuation() {
        MainActivity home = launch(MainActivity.class);
        // The first click needs no idle because no earlier tap is pending in this frame.
        home.findViewById(R.id.fast_evalue).performClick();
        FastEvalueActivity evalue = next(home, FastEvalueActivity.class);
        tap(evalue, R.id.fast_evalue_view);
        // With no field filled in, submitting shows the incomplete-input toast and starts no
        // request.
        assertEquals("输入不完整", ShadowToast.getTextOfLatestToast());

        tap(evalue, R.id.model_view);
        BrandActivity brand = next(evalue, BrandActivity.class);
        CarSerialActivity serial = click(brand, 0, CarSerialActivity.class); // 奥迪
        CarModelActivity model = click(serial, 4, CarModelActivity.class); // 奥迪TT, only in EVA_SERIES
        // Passing null as the next class means the model pick opens nothing further.
        click(model, 0, null);
        back(serial, model);
        back(brand, serial);
        back(evalue, brand);
        assertEquals("2015款 45 TFSI quattro", text(evalue, R.id.model));

        tap(evalue, R.id.license_date_view);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Each spinner is looked up by its framework id name and recorded as its name or "-", so a
        // hidden day spinner gives "year month - ".
        StringBuilder shown = new StringBuilder(); // only the day spinner is hidden, whatever the locale's order
        for (String spinner : new String[] {"year", "month", "day"}) {
            shown.append(date.getDatePicker().findViewById(Resources.getSystem().getIdentifier(spinner, "id", "android"))
                    .getVisibility() == View.VISIBLE ? spinner : "-").append(' ');
        }
        assertEquals("year month - ", shown.toString());
        // DatePicker months are zero-based, so (2014, 5, 1) is June 2014 and is shown as "2014-6".
        date.updateDate(2014, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handler and anything it posts run only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2014-6", text(evalue, R.id.license_date));

        tap(evalue, R.id.car_area_view);
        CityActivity city = next(evalue, CityActivity.class);
        // The same CityActivity drills down in place: index 2 first picks a province and retitles
        // the screen, and index 2 again then picks a city in it.
        click(city, 2, null); // 江苏
        assertEquals("江苏", text(city, R.id.title));
        click(city, 2, null); // 徐州
        back(evalue, city);
        assertEquals("徐州", text(evalue, R.id.car_area));

        ((TextView) evalue.findViewById(R.id.distance)).setText("3");
        tap(evalue, R.id.fast_evalue_view);
        waitUntil(() -> evalue.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);
        // The expected prices come from the same quote function for model "100501", month "2014-6"
        // and mileage "3", so no fixed figures are needed.
        JsonObject quote = UsedCarPrice.quote(backend, "100501", "2014-6", "3");
        assertEquals("商家回收价 " + quote.get("dealer_buy_price").getAsString() + "万", row(evalue, R.id.price_down_1));
        assertEquals("低价 " + quote.get("low_price").getAsString() + "万", row(evalue, R.id.price_down_2));
        assertEquals("最新上架价 " + quote.get("good_price").getAsString() + "万", row(evalue, R.id.price_down_3));
        assertEquals("平均交易价 " + quote.get("price").getAsString() + "万", row(evalue, R.id.price_down_4));

        // Dropping "100501" from the backend's model table makes the next identical submit answer
        // with the model-not-found toast, which arrives asynchronously.
        backend.db.getAsJsonObject("valuationModels").remove("100501");
        tap(evalue, R.id.fast_evalue_view);
        waitUntil(() -> "车型不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a view after the previous tap's frame (ButterKnife's click listeners take one tap per frame). */
    private static void tap(android.app.Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** A result row as shown: its label, then its price. */
    private static String row(android.app.Activity activity, int id) {
        // Assumes the label is child 0 of the price view's parent. A label "低价" and price "5.2"
        // give "低价 5.2", which is matched against "低价 " + price + "万".
        return ((TextView) ((ViewGroup) activity.findViewById(id).getParent()).getChildAt(0)).getText() + " "
                + text(activity, id);
    }

    private static String text(android.app.Activity activity, int id) {
        // Casts without checking, so the id must belong to a TextView or one of its subclasses.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
