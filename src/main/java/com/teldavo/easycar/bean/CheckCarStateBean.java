/*
 * Holds a parsed car-state suggestion. data carries the candidate cars with colours, merchant,
 * bargain state and price, along with the series level and guide price.
 */
package com.teldavo.easycar.bean;

import java.util.List;

public class CheckCarStateBean {

	/**
	 * 自动建议车源状态
	 */

	public CheckCarStateData data;
	public String status;
	public String info;

	public class CheckCarStateData {
		public List<CheckCarBeans> checkCarBeans;
		public String series_level_id;
		public String guidPrice;
	}

	public class CheckCarBeans {
		public String carColorId;
		public String interiorColorId;
		public String carColorname;
		public String interiorColorname;
		public String carId;
		public String commission;// 佣金
		public String carType;// 0：换车、1：二手车
		public String merchantName;// 商户名称
		public String bargainState;// 0：未被该客户邀请、1：已被该客户邀请
		public String minPrice;// 意向卖价
	}

}
