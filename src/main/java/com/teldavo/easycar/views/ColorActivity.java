/*
 * Lists every row of the eva_color_body table through a lazy list that the adapter reads. Tapping
 * a color returns its name as TAG_COLOR and its hex value as TAG_COLOR_ID, then closes the screen.
 * The list is built in getData and closed in onDestroy.
 */
package com.teldavo.easycar.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.adapter.ColorAdapter;
import com.teldavo.easycar.base.BaseActivity;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.greendao.eva_color_body;

import de.greenrobot.dao.query.LazyList;

public class ColorActivity extends BaseActivity {

	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.listView)
	ListView listView;
	ColorAdapter adapter;
	LazyList<eva_color_body> data;

	@Override
	protected void onCreate() {
		setContentView(R.layout.color_layout);
		ButterKnife.bind(this);

		title.setText("选择颜色");
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String color = adapter.getItem(position).getColor_name();
				// Appending "" turns the hex value into a string, whatever type it is stored as.
				String colorId = adapter.getItem(position).getColor_hex() + "";
				Intent i = new Intent();
				i.putExtra("TAG_COLOR", color);
				i.putExtra("TAG_COLOR_ID", colorId);
				setResult(RESULT_OK, i);
				finish();
			}
		});

		getData();
	}

	@Override
	protected void onDestroy() {
		// The lazy list keeps its cursor open while the adapter reads it.
		if (data != null)
			data.close();
		super.onDestroy();
	}

	private void getData() {
		// The query has no conditions, so all colors are listed; listLazy loads entities only as
		// the adapter asks for them.
		data = ((MyApplication) getApplicationContext()).getDaoSession()
				.getEva_color_bodyDao().queryBuilder().build().listLazy();
		adapter = new ColorAdapter(context, 0, data);
		listView.setAdapter(adapter);
	}
}
