package com.teldavo.easycar.bean;

import java.util.List;

/**
 * 车库车源列表 .
 * 
 * @ClassName: CarListBean
 * @Description: 车库车源列表 .
 */
public class CarListBean {


	public String status;//状态：
	public String info;//描述信息
	
	public List<CarListData> data;
	
	public class CarListData {
		public String price;//:售价
		
		public String modelName;//: 车型
		
		public String drivingRange;//: 行驶里程
		
		public String licenceTime;//: 注册时间
		
		public String recommendType;// 0：待建议、1：无车可推荐、2：无合适车源、3：已建议、4：市场对比
		public String sendTime;//:购车时间
		
		public String seriesName;//: 车系
		/**
		 * The key is carid in lower case here, while other beans use carId.
		 */
		public String carid;// 车源Id
		
		
		public String commission;//佣金

		
		public String carType;//0：换车、1：二手车
		
		public String brandName;// 品牌名
        
		public String carImage;// 车源图片
		
		public String fixedPrice;// 0：不是一口价、1：是一口价
	    public String specialOfferState;// 0：未报价、1：已报价
	    /**
	     * Only 0 and 1 are listed here, while CarInfoBean also uses 2 for bargaining in progress.
	     */
	    public String bargainState;// 0：未砍价、1：已砍价

	    public String orderState;
		
	}

}
