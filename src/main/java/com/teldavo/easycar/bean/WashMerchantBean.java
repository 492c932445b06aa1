/*
 * One car wash store: Gson fills image, name and address from the carStoreImage, carStoreName and
 * carStoreAddress keys.
 */
package com.teldavo.easycar.bean;

import com.google.gson.annotations.SerializedName;

public class WashMerchantBean {
	public String id ;
	@SerializedName("carStoreImage")
	public String image ;
	@SerializedName("carStoreName")
	public String name ;
	@SerializedName("carStoreAddress")
	public String address ;
	public String recommendTitle ;
	public String highPraiseRate;
	public String distance ;
	public String recommendType;
	

}
