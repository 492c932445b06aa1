/*
 * Lets the user pick cities from a CityPicker in one of two modes, chosen by the
 * TAG_SHOW_SELECTION extra. Without the extra, the first picker callback returns the city name as
 * TAG_CITY and closes the screen. With it, picked codes build up in myCityCodes, capped at three.
 * Each code is shown as a row in my_city_view whose delete icon removes both the row and the code,
 * and onBackPressed writes the joined string to shared preferences.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.easycar.citypicker.CityPicker;
import com.teldavo.easycar.utils.ToastHelper;

import java.util.Arrays;
import java.util.List;

public class ChooseCityActivity extends BaseActivity {

	/**
	 * Selected city codes joined by "#", or empty when none is selected; the limit check, the
	 * duplicate check, the removal and the saved preference all read this one string.
	 */
	String myCityCodes = "";
	public static final String TAG_SHOW_SELECTION = "TAG_SHOW_SELECTION";
	// 是否是车源入口
	boolean carEntryMode = false;
	boolean showSelection = false;
	@Bind(R.id.left)
	LinearLayout left;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.citypicker)
	CityPicker citypicker;
	@Bind(R.id.my_city_view)
	LinearLayout my_city_view;
	@Bind(R.id.scrollview)
	ScrollView scrollView;
	@Bind(R.id.selection_layout)
	View selection_layout;

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_choose_city);
		ButterKnife.bind(this);

		if (getIntent().getBooleanExtra(TAG_SHOW_SELECTION, false)) {
			selection_layout.setVisibility(View.VISIBLE);
			showSelection = true;
		}
		title.setText("选择城市");
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		citypicker.setOnSelectingListener(new CityPicker.OnSelectingListener() {
			@Override
			public void selected(boolean selected, String province_name,
					String city_name, final String couny_name,
					final String city_code) {
				if (showSelection) {
					// A code already contained in the string adds nothing. Splitting "" gives one
					// element, so the count check passes with zero, one or two codes and blocks at
					// "a#b#c".
					if (selected && !myCityCodes.contains(city_code)) {
						// 先判断是否已选了三个城市
						if (myCityCodes.split("#").length >= 3) {
							ToastHelper.show(ChooseCityActivity.this, "已达到3个城市的上限");
						} else {
							final View layout = LayoutInflater
									.from(ChooseCityActivity.this)
									.inflate(R.layout.my_city_item_view,
											my_city_view, false);
							TextView name = (TextView) layout
									.findViewById(R.id.city_name);
							ImageView del = (ImageView) layout
									.findViewById(R.id.del_image);
							name.setText(couny_name);

							del.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									String[] arr = myCityCodes.split("#");
									List<String> arrList = Arrays.asList(arr);
									myCityCodes = "";
									for (int i = 0; i < arrList.size(); i++) {
										// The list is rebuilt without the deleted code. Removing
										// the first code leaves a leading "#", because later
										// entries have i > 0: "a#b#c" becomes "#b#c", which the
										// check below trims to "b#c".
										if (!city_code.equals(arrList.get(i))) {
											if (i > 0) {
												myCityCodes = myCityCodes + "#"
														+ arrList.get(i);
											} else {
												myCityCodes = arrList.get(i);
											}
										}
									}
									if (myCityCodes.startsWith("#")) {
										myCityCodes = myCityCodes.substring(1);
									}
									my_city_view.removeView(layout);
								}
							});
							my_city_view.addView(layout);
							// Posted so the scroll to the bottom runs after the new row has been
							// added to the layout.
							scrollView.post(new Runnable() {
								public void run() {
									scrollView.fullScroll(ScrollView.FOCUS_DOWN);
								}
							});
							if (myCityCodes.isEmpty()) {
								myCityCodes = city_code;
							} else {
								myCityCodes = myCityCodes + "#" + city_code;
							}
						}
					}
				} else {
					// Every callback in this mode returns a result and finishes, whatever the
					// selected flag says.
					Intent intent = new Intent();
					intent.putExtra("TAG_CITY", city_name);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (carEntryMode) {
			// A result is set only when two or more codes are held, and it carries the first one;
			// otherwise the activity finishes with no result set.
			if (myCityCodes.contains("#")) {
				Intent intent = new Intent();
				intent.putExtra("cityCode", myCityCodes.split("#")[0]);
				setResult(RESULT_OK, intent);
			}
		} else if (showSelection) {
			// In selection mode the whole joined string is saved, empty included. commit() writes
			// before finish() runs.
			SharedPreferences.Editor editor = MyApplication.pref.edit();
			editor.putString("PREF_TAG_LOCATION", myCityCodes);
			editor.commit();
			setResult(RESULT_OK);
		}
		finish();
	}
}
