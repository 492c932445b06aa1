/*
 * Three linked scroll wheels pick a province, a city under it and a county under that city, with
 * rows read from the greenDAO nor_city table. A background task loads all three levels into
 * name-keyed lists and maps, then on the main thread fills the wheels, sets start positions and
 * attaches selection listeners. Moving a wheel reloads the wheels below it from those maps and
 * updates the stored names and county code. Finishing a county selection posts a message whose
 * handler reports the current choice to the registered OnSelectingListener. The wheels must
 * already be found in the inflated layout when the task's onPostExecute runs.
 */
package com.teldavo.easycar.citypicker;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.teldavo.easycar.R;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.greendao.nor_city;
import com.teldavo.greendao.nor_cityDao;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPicker extends LinearLayout {
	private CustomTask customTask;
	private ProgressDialog dialog;
	private JSONParser parser;
	/**
	 * These hold the last index each wheel settled on, or -1 before any selection. Each listener
	 * compares a new index with its value so that a wheel stopping where it was does not reload
	 * the wheels below it.
	 */
	private int tempProvinceIndex = -1;
	private int temCityIndex = -1;
	private int tempCounyIndex = -1;
	private Context context;
	/**
	 * CustomTask fills these once: the province names in query order, a map from province name to
	 * its city names, and a map from city name to its counties with their codes.
	 */
	private ArrayList<String> province_list = new ArrayList<String>();
	private HashMap<String, ArrayList<String>> city_map = new HashMap<String, ArrayList<String>>();
	private HashMap<String, ArrayList<Cityinfo>> couny_map = new HashMap<String, ArrayList<Cityinfo>>();
	/**
	 * These are the starting values the getters return until a wheel selection changes them; they
	 * are not read back from the wheels.
	 */
	private String province_name = "\u6c5f\u82cf\u7701";
	private String city_name = "\u5f90\u5dde\u5e02";
	private String couny_name = "\u7762\u5b81\u53bf";
	private String city_code = "320324";
	private String city_string;
	private OnSelectingListener onSelectingListener;
	private static final int REFRESH_VIEW = 0x001;
	private ScrollerNumberPicker provincePicker;
	private ScrollerNumberPicker cityPicker;
	private ScrollerNumberPicker counyPicker;

 	public CityPicker(Context context)
 	{
 		super(context);
         this.context = context;
         // Nothing inflates this view, so the wheels are built here as onFinishInflate builds them.
         onFinishInflate();
         // Loading starts once the wheels exist, and the task fills them when it finishes.
         this.customTask = new CustomTask();
         this.customTask.execute();
 	}
 	
 	/**
 	 * Used when the view is inflated from XML. There the framework calls onFinishInflate after
 	 * inflation, which finds the wheels that onPostExecute later fills.
 	 */
 	public CityPicker(Context context, AttributeSet attrs)
 	{
 		super(context, attrs);
         this.context = context;
         this.customTask = new CustomTask();
         this.customTask.execute();
 	}
 
  	/**
  	 * A Handler built without a Looper binds to the Looper of the thread that constructs this
  	 * view, so selected() runs on that thread. Only REFRESH_VIEW is acted on.
  	 */
  	@SuppressLint("HandlerLeak")
 	Handler handler = new Handler()
 	{
 		@Override
 		public void handleMessage(Message msg)
 		{
 			super.handleMessage(msg);
 			switch (msg.what)
 			{
 			case REFRESH_VIEW:
				if (CityPicker.this.onSelectingListener != null)
	 				CityPicker.this.onSelectingListener.selected(true, province_name, city_name, couny_name, city_code);
				break;
 			default:
 				break;
 			}
 		}
 
 	};
 	
 	/**
 	 * The DAO is reached through the application's DaoSession, so the application object must be a
 	 * MyApplication.
 	 */
 	private nor_cityDao getnor_cityDao()
 	{
  		return ((MyApplication)(this.context.getApplicationContext())).getDaoSession().getNor_cityDao();
 	}
 
	/**
	 * Inflates city_picker into this layout and keeps the three wheels. Every later method that
	 * touches a wheel depends on this having run first.
	 */
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
		this.provincePicker = ((ScrollerNumberPicker) findViewById(R.id.province));
		this.cityPicker = ((ScrollerNumberPicker) findViewById(R.id.city));
		this.counyPicker = ((ScrollerNumberPicker) findViewById(R.id.couny));
	}

	public void setOnSelectingListener(OnSelectingListener onSelectingListener)
	{
 		this.onSelectingListener = onSelectingListener;
	}

 	public String getprovince_name()
 	{
 		return this.province_name;
 	}
 
 	public String getcity_name()
 	{
 		return this.city_name;
 	}
 
 	public String getcouny_name()
 	{
 		return this.couny_name;
 	}
 
 	public String getCity_code()
 	{
 		return this.city_code;
 	}
 
 	/**
 	 * Joins the three wheels' visible texts, so selected texts A, B and C give "A--B--C". Unlike
 	 * the name getters, it reads the wheels directly.
 	 */
 	public String getCity_string()
 	{
 		this.city_string = this.provincePicker.getSelectedText() + "--" + this.cityPicker.getSelectedText() + "--" + this.counyPicker.getSelectedText();
 		return this.city_string;
 	}
 
  	/**
  	 * Queries the nor_city table through greenDAO and shapes the rows into wheel data. The query
  	 * methods run from doInBackground, while toArrayList runs on the main thread.
  	 */
  	public class JSONParser
 	{
 		public JSONParser()
 		{
 		}
 
 		/**
 		 * Returns the names of level-1 rows in query order. When the table has no level-1 rows,
 		 * the list holds the single entry "失败" instead.
 		 */
 		public ArrayList<String> getJSONParserResult(String JSONString, String key)
 		{
 			ArrayList<String> list = new ArrayList<String>();
 			Query query = CityPicker.this.getnor_cityDao().queryBuilder().where(nor_cityDao.Properties.Level.eq(1)).build();
 			List provs = query.list();
			for (int i = 0; i < provs.size(); i++)
 			{
 				list.add(((nor_city) provs.get(i)).getName());
 			}
 
 			if(provs.size() == 0)
 				list.add("失败");
 			
 			return list;
 		}
 
 		/**
 		 * Maps each province name to the names of rows whose ParentId equals that province's code,
 		 * issuing one query per province. If two provinces share a name, the later put replaces
 		 * the earlier one's cities.
 		 */
 		public HashMap<String, ArrayList<String>> getJSONParserResultArray(String JSONString, String key)
 		{
 			HashMap<String, ArrayList<String>> hashmap = new HashMap<String, ArrayList<String>>();
 			Query query = CityPicker.this.getnor_cityDao().queryBuilder().where(nor_cityDao.Properties.Level.eq(1)).build();//省
 			
 			List provs = query.list();
			for (int i = 0; i < provs.size(); i++)
 			{
				
 				query =  CityPicker.this.getnor_cityDao().queryBuilder().where(nor_cityDao.Properties.ParentId.eq(((nor_city)provs.get(i)).getCode())).build();//市
 				List cities = query.list();
 				ArrayList<String> arraylist = new ArrayList<String>();
 
 				for (int j = 0;j < cities.size();j ++)
 				{
 					arraylist.add(((nor_city) cities.get(j)).getName());
 				}
 				hashmap.put(((nor_city) provs.get(i)).getName(), arraylist);
 			}
 			return hashmap;
 		}
 
 		/**
 		 * Same shape one level down: each level-2 name maps to its child rows as Cityinfo, with
 		 * the code turned into a String by concatenation with "". Keying by city name alone means
 		 * same-named cities collapse into one entry, and the last query wins.
 		 */
 		public HashMap<String, ArrayList<Cityinfo>> getJSONParserResultArray2(String JSONString, String key)
 		{
 			HashMap<String, ArrayList<Cityinfo>> hashmap = new HashMap<String, ArrayList<Cityinfo>>();
 			
			Query query = CityPicker.this.getnor_cityDao().queryBuilder().where(nor_cityDao.Properties.Level.eq(2)).build();//市
 			List cities = query.list();
 			
			for (int i = 0; i < cities.size(); i++)
 			{
				
 				query =  CityPicker.this.getnor_cityDao().queryBuilder().where(nor_cityDao.Properties.ParentId.eq(((nor_city)cities.get(i)).getCode())).build();//区
				List counties = query.list();
 				ArrayList<Cityinfo> arraylist = new ArrayList<Cityinfo>();
 
				for (int j = 0;j < counties.size();j ++)
 				{
					arraylist.add(new Cityinfo(((nor_city)counties.get(j)).getName(), ((nor_city)counties.get(j)).getCode()+""));
 				}
				hashmap.put(((nor_city)cities.get(i)).getName(), arraylist);
				
 			}
 			return hashmap;
 
 		}
 
 		/**
 		 * Keeps list order, so position i in the county wheel matches element i of the Cityinfo
 		 * list. The county listener relies on this to pick a code by wheel index.
 		 */
 		public ArrayList<String> toArrayList(ArrayList<Cityinfo> oldlist)
 		{
 			ArrayList<String> list = new ArrayList<String>();
 
 			for (int i = 0; i < oldlist.size(); i++)
 				list.add(oldlist.get(i).getCity_name());
 			return list;
 		}
 	}

 	/**
 	 * Called from the handler with the current names and the county code.
 	 */
 	public interface OnSelectingListener
 	{
 		public void selected(boolean selected, String province_name, String city_name, String couny_name, String city_code);
 	}
 
  	/**
  	 * Runs the table scans off the main thread and touches the wheels only in onPostExecute, which
  	 * runs on the main thread.
  	 */
  	private class CustomTask extends AsyncTask<Void, Void, Void>
 	{
 
 		@Override
 		protected void onPreExecute()
 		{
 			super.onPreExecute();
 			// The dialog stays up until onPostExecute dismisses it.
 			CityPicker.this.dialog = ProgressDialog.show(CityPicker.this.getContext(), "", "\u52a0\u8f7d\u4e2d...");
 		}
 
 		@Override
 		protected Void doInBackground(Void... params)//搜索城市数据库
 		{
 			CityPicker.this.parser = new JSONParser();
 			
 			// These assignments replace the collections created at declaration.
 			province_list = CityPicker.this.parser.getJSONParserResult("", "area0");//省
			city_map = CityPicker.this.parser.getJSONParserResultArray("", "area1");//市，根据省
			couny_map = CityPicker.this.parser.getJSONParserResultArray2("", "area2");//区，根据市
			
 			return null;
 		}
 
 		@Override
 		protected void onPostExecute(Void result)
 		{
 			super.onPostExecute(result);
 			CityPicker.this.dialog.dismiss();
 			
 			CityPicker.this.provincePicker.setData(province_list);
 			// The lower wheels start with the cities of "江苏省" and the counties of "徐州市".
 			CityPicker.this.cityPicker.setData(city_map.get("江苏省"));
 			CityPicker.this.counyPicker.setData(parser.toArrayList(couny_map.get("徐州市")));

 			CityPicker.this.provincePicker.setDefault(9);
 			CityPicker.this.cityPicker.setDefault(2);
 			CityPicker.this.counyPicker.setDefault(9);
  
 			CityPicker.this.provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener()
 			{
  				@Override
 				public void endSelect(int id, String text)
 				{
 					if (text.equals("") || text == null)
 						return;
 					
 					// Only a change of province index reloads the wheels. If either lower wheel
 					// has no selected text, handling returns before tempProvinceIndex is updated,
 					// so the next endSelect tries again.
 					if (tempProvinceIndex != id)
 					{
 						String selectedCity = CityPicker.this.cityPicker.getSelectedText();
 						if (selectedCity == null || selectedCity.equals(""))
 							return;
 
 						String selectedCouny = CityPicker.this.counyPicker.getSelectedText();
 						if (selectedCouny == null || selectedCouny.equals(""))
 							return;
 
 						// For example, moving the province wheel to index 4 refills the city wheel
 						// at index 0 and the county wheel with the first city's counties at index
 						// 0. The indices become 4, 0 and 0, and city_code takes the first county's
 						// code.
 						temCityIndex = 0;
 						
 						tempCounyIndex = 0;
 						
 						
 						province_name = text;
						
		 				CityPicker.this.cityPicker.setData(city_map.get(text));
 						CityPicker.this.cityPicker.setDefault(0);
		 				// city_name is read back from the wheel after the reset, and it then keys
		 				// couny_map for the county data and code.
		 				city_name = CityPicker.this.cityPicker.getSelectedText();
						
  						CityPicker.this.counyPicker.setData(parser.toArrayList(couny_map.get(CityPicker.this.cityPicker.getSelectedText())));
 						CityPicker.this.counyPicker.setDefault(0);
		 				couny_name = CityPicker.this.counyPicker.getSelectedText();
						
						// No REFRESH_VIEW is posted here, so the listener is not told of a
						// province change until a county selection ends.
						city_code = couny_map.get(city_name).get(0).getId();
						
 					}
 					tempProvinceIndex = id;
 				}
 				
 				@Override
 				public void selecting(int id, String text)
 				{
 
 				}
 			});
 
 			CityPicker.this.cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener()
 			{
  				@Override
 				public void endSelect(int id, String text)
 				{
 
 					if (text.equals("") || text == null)
 						return;
 
 					// A city change refills only the county wheel, so only the county index is
 					// reset.
 					if (temCityIndex != id)
 					{
 						String selectedProvince = CityPicker.this.provincePicker.getSelectedText();
 						if (selectedProvince == null || selectedProvince.equals(""))
 							return;
						
 						String selectedCouny = CityPicker.this.counyPicker.getSelectedText();
 						if (selectedCouny == null || selectedCouny.equals(""))
 							return;
						
 						tempCounyIndex = 0;					
 							
 						if (tempProvinceIndex < 0)
	 						tempProvinceIndex = 0;					
  	 					
 						
 						city_name = text;
						
  		 				CityPicker.this.counyPicker.setData(parser.toArrayList(couny_map.get(text)));
 		 				CityPicker.this.counyPicker.setDefault(0);
 		 				couny_name = CityPicker.this.counyPicker.getSelectedText();
 		 				// city_code takes the first county of the new city, matching the county
 		 				// wheel reset to position 0.
 		 				city_code = couny_map.get(city_name).get(0).getId();
 		 				
 					}

 					temCityIndex = id;
 				
 				}
 				
 				@Override
 				public void selecting(int id, String text)
 				{

 				}
			});
 			
 			CityPicker.this.counyPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener()
 			{
  				@Override
 				public void endSelect(int id, String text)
 				{

 					if (text.equals("") || text == null)
 						return;
 					
 					// A county change touches only the county name and code. The code is the
 					// Cityinfo at the wheel's index, so index 3 gives the fourth county under
 					// city_name.
 					if (tempCounyIndex != id)
 					{
 						String selectedProvince = CityPicker.this.provincePicker.getSelectedText();
 						if (selectedProvince == null || selectedProvince.equals(""))
 							return;
 						
 						String selectedCity = CityPicker.this.cityPicker.getSelectedText();
 						if (selectedCity == null || selectedCity.equals(""))
 							return;
 						
 						if (temCityIndex < 0)
 							temCityIndex = 0;				
 							
 						if (tempProvinceIndex < 0)
	 						tempProvinceIndex = 0;					
 	
 						
 						couny_name = text;
 						city_code = couny_map.get(city_name).get(id).getId();
 					}
 					
 					tempCounyIndex = id;
 					// This is sent after every completed county selection, even when the index did
 					// not change, so the listener hears each one.
 					handler.sendEmptyMessage(REFRESH_VIEW);
 				}
 
 				@Override
 				public void selecting(int id, String text)
 				{
 
 				}
 			});
 		}
 	}
 
}
