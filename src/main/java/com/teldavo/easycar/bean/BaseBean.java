package com.teldavo.easycar.bean;

/**
 * 父类
 *
 */
public class BaseBean {
	/**
	 * The other beans here do not extend this class; each declares its own status and info.
	 */
	public String status;//状态：
	public String info;//描述信息

}
