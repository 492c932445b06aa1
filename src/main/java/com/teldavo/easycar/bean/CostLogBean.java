/*
 * Parsed spending history; data lists each charge with its amount, item name and time.
 */
package com.teldavo.easycar.bean;

import java.util.List;

public class CostLogBean {
	/**
	 * 消费记录
	 */
	
	public String status;//状态：
	public String info;//描述信息
	
	public List<CostLogData> data;
	
	
	public class CostLogData {
		public String consumptionMoney;//:消费金钱
		public String consumptionName;//:消费项目
		public String consumptionTime;//:消费时间

	}
	

}
