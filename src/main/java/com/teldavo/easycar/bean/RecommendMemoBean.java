package com.teldavo.easycar.bean;

/**
 * 推广码工具类
 * 
 * @ClassName: RecommendMemoBean
 * @Description: 推广码工具类
 */
public class RecommendMemoBean {

	public String status;//状态：
	public String info;//描述信息
	public RecommendMemoData data;
	
	/**
	 * These fields sit under data, not at the top level of the response.
	 */
	public class RecommendMemoData {
		public String shareMemo;//分享链接说明
		public String shareImage;//分享图片地址
		public String downPage;//分享下载地址
		public String recommendCode; // 推广码

	}

}
