/*
 * Immutable pair of a district name and its id. Both values are set once in the constructor and
 * only read afterwards.
 */
package com.teldavo.easycar.citypicker;

/**
 * 一个区县：名称和编码
 */
public class Cityinfo {
	private String city_name;
	private String id;

	public Cityinfo(String city_name, String id) {
		this.city_name = city_name;
		this.id = id;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getId() {
		return id;
	}
}
