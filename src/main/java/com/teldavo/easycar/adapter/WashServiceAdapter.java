/*
 * Fills list rows for wash services. getView inflates a row only when no recycled view is offered
 * and stores its views in a ViewHolder set as the row's tag. On reuse it reads the holder back
 * from the tag, then writes the item's name, description, both prices and the gold deduction. The
 * check mark's visibility comes from chooseMap, keyed by row position, unless alwaysCheckMark
 * forces it on.
 */
package com.teldavo.easycar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.easycar.R;
import com.teldavo.easycar.bean.WashServiceBean;
import com.nhaarman.listviewanimations.ArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 洗车服务Adapter
 * 
 * @ClassName: WashServiceAdapter
 * @Description: 洗车服务Adapter
 */
public class WashServiceAdapter extends ArrayAdapter<WashServiceBean> {

	LayoutInflater inflater;
	/**
	 * Static, so one count is shared by every adapter instance; nothing in this class changes it.
	 */
	public static int checkNum = 0; // 记录选中的条目数量
	/**
	 * Only key presence is tested in getView: a position mapped to any non-null value shows its
	 * mark, and the value itself is never read here.
	 */
	public Map<Integer, Integer> chooseMap = new HashMap<Integer, Integer>();

	/**
	 * When true, getView shows the check mark on every row and ignores chooseMap.
	 */
	public boolean alwaysCheckMark = false;

	public WashServiceAdapter(Context context, int resource, List<WashServiceBean> objects) {
		// 调用父类的构造方法
		super(objects);
		// 初始化布局填充器对象
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 解析每一个item 步骤
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// 初始化ViewHolder对象
		ViewHolder vh = null;
		View myView;
		// 1.检查缓存够不够
		if (convertView == null) {
			// attachToRoot is false because the ListView adds the row itself, while parent still
			// supplies the layout parameters.
			myView = inflater.inflate(R.layout.wash_service_layout, parent, false);
			vh = new ViewHolder(myView);
			// 把vh-----协助---->mView (万一ListView 被拉着滑动)
			myView.setTag(vh);
		} else {
			myView = convertView;
			// 2.复用ListView的布局文件到vh 对象里面
			vh = (ViewHolder) myView.getTag();
		}

		vh.name.setText(getItem(position).name);
		vh.desc.setText(getItem(position).desc);
		vh.price.setText("￥" + getItem(position).price);
		vh.market_price.setText("￥" + getItem(position).marketPrice);
		// goldNum is compared as text and must be non-null. Only the exact string "0" hides the
		// label; for example "5" shows 可抵扣5元.
		if (!getItem(position).goldNum.equals("0")) {
			vh.gold.setVisibility(View.VISIBLE);
			vh.gold.setText("可抵扣" + getItem(position).goldNum + "元");
		} else {
			vh.gold.setVisibility(View.GONE);
		}

		if (!alwaysCheckMark) {

			// INVISIBLE rather than GONE keeps the mark's space, so row layout does not shift when
			// selection changes.
			if (chooseMap.get(position) != null) {
				vh.check_mark.setVisibility(View.VISIBLE);
			} else {
				vh.check_mark.setVisibility(View.INVISIBLE);
			}
		}else{
			// alwaysCheckMark时始终显示对号
			vh.check_mark.setVisibility(View.VISIBLE);
		}
		
		return myView;
	}

	/**
	 * ViewHolder类
	 * 
	 * @ClassName: ViewHolder
	 * @Description: ViewHolder类, 负责把item的XML转换成View对象
	 */
	class ViewHolder {

		@Bind(R.id.service_name)
		TextView name;
		@Bind(R.id.service_desc)
		TextView desc;
		@Bind(R.id.service_price)
		TextView price;
		@Bind(R.id.service_check_mark)
		View check_mark;
		@Bind(R.id.gold)
		TextView gold;
		@Bind(R.id.market_price)
		TextView market_price;

		/**
		 * 构造方法,初始化item 内部的View对象
		 * 
		 * @param myView
		 */
		public ViewHolder(View myView) {
			ButterKnife.bind(this, myView);
		}

	}
}
