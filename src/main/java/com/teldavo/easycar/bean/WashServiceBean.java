/*
 * One wash service: price is read from washPresentMarketPrice, while marketPrice comes from
 * washServiceMarketPrice.
 */
package com.teldavo.easycar.bean;

import com.google.gson.annotations.SerializedName;

public class WashServiceBean {
	public String goldNum;
	@SerializedName("washServiceMarketPrice")
	public String  marketPrice;
	@SerializedName("washServiceMemo")
	public String desc;
	@SerializedName("washServiceName")
	public String name;
	@SerializedName("washPresentMarketPrice")
	public String price;
	public String washServiceNo;
}
