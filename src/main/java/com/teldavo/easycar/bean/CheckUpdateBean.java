/*
 * Parsed update check; data holds the newest Android version code, download link, version name and
 * update notes.
 */
package com.teldavo.easycar.bean;

public class CheckUpdateBean {

	/**
	 * 检查APP更新情况
	 */

	public String status;
	public String info;
	
	public CheckUpdateData data;
	
	public class CheckUpdateData{
		
		public String androidCode; //android最新版本号
		public String appAndroidUrl; //App下载链接（android）
		public String appAndroidVersion; //App版本号
		public String androidUpdateMemo; //App版本（android）更新历史

	}
	

}
