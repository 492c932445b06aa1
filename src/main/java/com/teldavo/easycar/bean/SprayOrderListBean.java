/*
 * Holds one response for a list of spray orders: status and info beside data, where each order
 * carries its store details, money, type and its own nested list of content items.
 */
package com.teldavo.easycar.bean;

import java.util.List;

public class SprayOrderListBean {
	public String info;
	public String status;
	public List<SprayOrderListData> data;

	public class SprayOrderListData {
		public String carStoreAddress;
		public String carStoreImage;
		public String carStoreName;
		public String createDate;
		public String distance;
		public String goldNum;
		public String highPraiseRate;// 好评率
		public String id;
		/**
		 * Each item has its own name, count, price and images, separate from the order-level
		 * sprayOrderContentNum.
		 */
		public List<SprayOrderContentListItem> sprayOrderContentList;
		public String sprayOrderContentNum;
		public String sprayOrderMoney;
		public String sprayOrderType;
		public String serviceType;// 服务人员类型
	}

	public class SprayOrderContentListItem {
		public String image;
		public String price;

		public String sprayOrderContentName;
		public String sprayOrderContentNum;
		public String thumbImage;
	}
}
