/*
 * Plain data holder for one EVA_SERIES_GROUP row, with an ID and a name, both kept as Strings.
 * eva_series_groupDao reads and writes it through its getters and setters.
 */
package com.teldavo.greendao;

public class eva_series_group {

    private String series_group_id;
    private String series_group_name;

    public eva_series_group() {
    }

    /**
     * The arguments come in table column order, the order the DAO's readEntity passes them.
     */
    public eva_series_group(String series_group_id,String series_group_name) {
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
