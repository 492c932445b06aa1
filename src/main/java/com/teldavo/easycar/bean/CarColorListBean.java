package com.teldavo.easycar.bean;

import java.util.List;

/**
 * 车色工具类
 * 
 * @ClassName: CarColorListBean
 * @Description: 车色工具类
 */
public class CarColorListBean {

	public String status;// 状态：
	public String info;// 描述信息
	public List<CarColorListData> data;

	public class CarColorListData {
		public String name;// 车源颜色
		public String id;// 颜色ID
		/**
		 * rgb is a string and must be parsed before use as a color.
		 */
		public String rgb;// rgb
		public String type;
	}

}
