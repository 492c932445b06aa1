package com.teldavo.easycar.bean;

import java.util.List;

/**
 * 我的车
 * 
 * @ClassName: MyCarInfoBean
 * @Description: 我的车
 */
public class MyCarInfoBean {

	public String status;// 状态：
	public String info;// 描述信息
	public MyCarInfoData data;

	public class MyCarInfoData {
		public String carColorName; // 车色名（如果有carColorId，则该字段忽略）
		public CarDetails carDetails;// 车辆参数
		public List<CarPicList> carPicList;// 车辆图片
		public String sex; // 性别
		public String carColorId;// 车源颜色Id
		public String name; // 姓名
		public String phone;// 商户电话；
		public String latitude; // 商户登录维度
		public String longitude; // 商户登录经度
		public String carContect; // 联系人
		public String configureIds; // 车源配置（配置ID用逗号隔开）
		public String cityId; // 车辆所在城市
		public String vinNum;
	}

	/**
	 * CarPicList describes a single picture; the list itself is the carPicList field.
	 */
	public class CarPicList {
		public String carImage; // 车源图片
		public String carbreviaryImage; // 车源缩略图

	}

	public class CarDetails {
		/**
		 * Same fields as CarInfoBean's CarDetailItem, except that there is no seriesName.
		 */
		public String transferTime;// 上牌时间(以下均与二手车详细信息一致)
		public String price;// 售价
		public String modelName; // 车型
		public String brandName; // 品牌
		public String drivingRange; // 行驶里程
		public String licenceTime; // 注册时间

	}

}
