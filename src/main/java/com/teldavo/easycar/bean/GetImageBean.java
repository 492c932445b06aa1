/*
 * Parsed image reply; data is a single string, not a list.
 */
package com.teldavo.easycar.bean;

public class GetImageBean {
	
	/**
	 * 获取多张图片
	 */

	
	public String status;//状态：
	public String info;//描述信息
	public String data;
}
