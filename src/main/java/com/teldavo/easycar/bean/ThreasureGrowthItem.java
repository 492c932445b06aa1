/*
 * Gson maps the increaseGold, name and increaseNum keys onto these fields, and increaseNum must
 * parse as an int.
 */
package com.teldavo.easycar.bean;

import com.google.gson.annotations.SerializedName;

public class ThreasureGrowthItem {

	@SerializedName("increaseGold")
	public String gold;
	@SerializedName("name")
	public String name;
	@SerializedName("increaseNum")
	public int progress;

}
