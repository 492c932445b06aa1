/*
 * Holds one series group row as two nullable strings, an id and a name, which nor_series_groupDao
 * binds and reads in that order; the no-argument constructor leaves both null for filling through
 * setters.
 */
package com.teldavo.greendao;

public class nor_series_group {
	private String series_group_id;
	private String series_group_name;
	public nor_series_group(){
		
	}
	public nor_series_group(String series_group_id, String series_group_name) {
		super();
		this.series_group_id = series_group_id;
		this.series_group_name = series_group_name;
	}
	public String getSeries_group_id() {
		return series_group_id;
	}
	public void setSeries_group_id(String series_group_id) {
		this.series_group_id = series_group_id;
	}
	public String getSeries_group_name() {
		return series_group_name;
	}
	public void setSeries_group_name(String series_group_name) {
		this.series_group_name = series_group_name;
	}
	
	
}
