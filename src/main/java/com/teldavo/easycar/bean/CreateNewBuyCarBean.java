/*
 * Parsed new-car purchase reply; data keeps result fields as string pairs.
 */
package com.teldavo.easycar.bean;

import java.util.Map;

public class CreateNewBuyCarBean {
	
	
	/**
	 * 新车购车返回实体类
	 */

	public String status;//状态：
	public String info;//描述信息
	public Map<String,String> data;
}
