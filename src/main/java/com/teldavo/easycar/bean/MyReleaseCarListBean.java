package com.teldavo.easycar.bean;

import java.util.List;

/**
 * MyReleaseCarListBean = 
 *
 */
public class MyReleaseCarListBean {

	public List<MyReleaseCarListData> data;

	public String status;// 状态：
	public String info;// 描述信息

	public class MyReleaseCarListData {
		/**
		 * The sample below shows carImage as "1", so it need not be a full path.
		 */
		public String carImage; // 车源图片
		public String commission; // 佣金
		public String brandName;//品牌
		public String modelName;// 车型
		public String seriesName;// 车系
		/**
		 * drivingRange carries its unit, as in "10000公里", so it is display text rather than a
		 * number.
		 */
		public String drivingRange;// 行驶里程
		public String licenceTime;// 注册时间
		public String name; // 姓名
		public String phoneNo; //电话号码
		public String sendTime;// 上牌时间
		public String price;// 售价
		public String carid; // 车源ID
		public String orderState;
	}	
	
//	 {
//         "commission": "",
//         "phoneNo": "",
//         "carid": "67687276718848544575555684034178",
//         "licenceTime": "",
//         "modelName": "7.0TSI 双离合 标准版",
//         "drivingRange": "10000公里",
//         "orderState": "1",
//         "seriesName": "2009款途安1.4T",
//         "brandName": "大众",
//         "price": "15.0",
//         "carImage": "1",
//         "name": "",
//         "sendTime": ""
//     }
	
}
