/*
 * Parsed spray-paint order reply; data keeps result fields as string pairs.
 */
package com.teldavo.easycar.bean;

import java.util.Map;

public class CreateSprayOrderBean {

	/**
	 * 喷漆
	 * 
	 */

	public String status;// 状态：
	public String info;// 描述信息
	public Map<String, String> data;
}
