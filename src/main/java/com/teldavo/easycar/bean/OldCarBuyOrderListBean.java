package com.teldavo.easycar.bean;

import java.util.List;

/**
 * 二手车购车订单列表工具类
 * 
 * @ClassName: OldCarBuyOrderListBean
 * @Description: 二手车购车订单列表工具类
 */
public class OldCarBuyOrderListBean {

	public List<OldCarBuyOrderListData> data;

	public String status; // 状态：
	public String info; // 描述信息

	public class OldCarBuyOrderListData {
		public String id;// distributionOrderId or orderId
		public String merchantName;// 商户名称
		public String name; // 姓名
		public String price;// 意向价格
		public String maxPrice;// 意向价格
		public String minPrice;// 意向价格
		public String seriesName;// 车系
		public String modelName;// 车型
		public String brandName;// 品牌
		public String drivingRange;// 行驶里程
		public String merchantPhoneNo;// 商户电话
		public String phoneNo; //电话号码
		public String sendTime;// 购车时间
		public String carPic;// 车源图片
		public String carId;// 车源ID(orderType=0或者1的时候)
		public String commission;
		public String carColorName;
		public String carColorId;
		public String licenceTime;
		public String orderState;
		public String orderType;
		public String payMentState;
		public String series_level_id; // 车系等级
		public String type;// 0,1
		public String maxMiles;
		public String minMiles;
		/**
		 * Age and mileage bounds come as min and max string pairs and need parsing.
		 */
		public String maxCarAge;
		public String minCarAge;
		/**
		 * This inner CarStoreBean is its own type, so it cannot be assigned to the other beans'
		 * CarStoreBean fields.
		 */
		public CarStoreBean carStoreBean;

	}

	public class CarStoreBean {
		public String id;
		public String carStoreName; // 门店名称

		public String carStoreImage; // 门店照片逗号隔开

		public String carStoreAddress; // 门店地址
		public String highPraiseRate;

	}

}
