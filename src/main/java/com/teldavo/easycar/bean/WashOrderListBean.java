/*
 * Holds one response for a list of wash orders: status and info beside data, where each order
 * carries store details, comment state, money and type.
 */
package com.teldavo.easycar.bean;

import java.util.List;

public class WashOrderListBean {
	public String status;
	public String info;
	public List<WashOrderListData> data;

	public class WashOrderListData {
		public String carStoreAddress;
		public String carStoreImage;
		public String carStoreName;
		public String commentState;
		public String createDate;
		public String goldNum;
		public String distance;
		public String highPraiseRate; // 好评率
		public String id;
		/**
		 * Each entry gives one content line's name, count and price for the order.
		 */
		public List<WashOrderContentListItem> washOrderContentList;
		public String washOrderContentNum;
		public String washOrderMoney;
		public String washOrderType;
	}

	public class WashOrderContentListItem {
		public String price;
		public String washOrderContentName;
		public String washOrderContentNum;

	}
}
