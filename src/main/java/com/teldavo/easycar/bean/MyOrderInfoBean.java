package com.teldavo.easycar.bean;

/**
 * 我的订单
 * 
 * @ClassName: MyOrderInfoBean
 * @Description: 我的订单
 */
public class MyOrderInfoBean {
	

	public String status;//状态：
	public String info;//描述信息
	public MyOrderInfoData data;
	

	public class MyOrderInfoData {
		
		/**
		 * All counts are strings and must be parsed before numeric use.
		 */
		public String buyCarNum; // 购车人数
		public String recomedCoe;//车郞推荐指数
		public String collectNum; //收藏数 
		public String economicNum;//经济收入
		public String uploadNum;//发布车源
		public String consumptionNum;// 消费记录的个数
	}

}
