/*
 * Holds a parsed quote list for a new-car order. Each entry carries the quoting merchant, price,
 * state and time, plus a nested store.
 */
package com.teldavo.easycar.bean;

import java.util.List;

/**
 * 报价单
 * 
 * @ClassName: NewCarOrderQuoteListBean
 * @Description: 报价单
 */
public class NewCarOrderQuoteListBean {

	public List<NewCarOrderQuoteListData> data;

	public String status; // 状态：
	public String info; // 描述信息

	public class NewCarOrderQuoteListData {
		public String id;
		public String commission;
		public String merchantInfoName;
		public String memo; // 性别 先生或女士
		public String price;
		public String merchantNo;
		public String state;
		public String sendTime;

		public CarStoreBean carStoreBean;
	}

	public class CarStoreBean {
		public String id;
		public String carStoreName; // 门店名称

		public String carStoreImage; // 门店照片逗号隔开

		public String carStoreAddress; // 门店地址
		public String highPraiseRate;
		/**
		 * Only this copy of CarStoreBean has recommendTitle.
		 */
		public String recommendTitle;
	}
}
