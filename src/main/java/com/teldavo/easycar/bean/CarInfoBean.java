package com.teldavo.easycar.bean;

import java.util.List;

/**
 * 车源信息工具类
 * 
 * @ClassName: CarInfoBean
 * @Description: 车源信息工具类
 */
public class CarInfoBean {

	public String status;//状态：
	public String info;//描述信息
	public CarInfoData data;

	public class CarInfoData {
		public String state;
		
		public String merchantAddress; //商户地址
		public String merchantName; //商户名称
		
		public String orderId; //订单编号(当不为空或者0的时候，表示库存剩余的车辆，而非0后，无论处于哪个状态，均不允许再做操作)
		
		public String phone; //手机号
		public String name;   //姓名
		public String mineState; //（0：未被该客户邀请、1：已被该客户邀请）
	    public String specialOfferState; //（0：未报价、1：已报价）
	    public String bargainState; //（0：未砍价、1：已砍价、2：砍价中）
		public String cityId;
		
		public String carContect; //联系人
		
		public String norModelId; //norModelId
		/**
		 * sex here is "1" or "2", unlike the "A"/"B" letters in the order list beans.
		 */
		public String sex; //性别 1:男 2：女
		
		
		public String series_level_id;//0.紧凑型车(A0级)、1.小型车(A级)、2.中型车(B级)、3.中大型车(C级)、4.小型SUV、5.中型SUV、6.中大型SUV、7.中大型MPV、8.跑车、9.微型车
		public String carType;//0.换车，1.二手车
		public String collectState;//0：未收藏、1：已收藏
		/**
		 * Coordinates arrive as strings and need parsing before any map use.
		 */
		public String longitude; //经度
		public String latitude;  //纬度
		public String norBrandId;//车辆品牌
		public String norSeriesId;//车系
		public String commission; //佣金
		public String configureIds; //车源配置（配置ID用逗号隔开）
		public String fixedPrice; //是否一口价
		
		
		/**
		 * CarDetailItem and CarPicItem are inner classes of CarInfoData, so outside code names
		 * them through CarInfoBean.CarInfoData.
		 */
		public CarDetailItem carDetails;
		
		public List<CarPicItem> carPicList;
		
		public class CarDetailItem{
			public String transferTime;//上牌时间
			public String price;//售价
			public String modelName; //车型
			public String brandName; //品牌
			public String drivingRange; //行驶里程
			public String seriesName; //车系
			public String licenceTime; //注册时间
		}
		
		public class CarPicItem{
			public String carImage; //车源图片
			public String carbreviaryImage; //车源缩略图
		}
		
		public String carColorId;
		public String carColorname;
	}

}
