/*
 * Holds one series row as four strings: brand id, series id, series name and series group id. They
 * are set together through the four-argument constructor or one at a time through the setters. The
 * no-argument constructor leaves all four null.
 */
package com.teldavo.greendao;

/**
 * Entity mapped to table "NOR_SERIES".
 */
public class nor_series {

    private String brand_id;
    private String series_id;
    private String series_name;
    private String series_group_id;

    public nor_series() {
    }

    /**
     * Assigns the arguments in order to the four fields without any checks, so null or empty
     * values are stored as given.
     */
    public nor_series(String brand_id, String series_id, String series_name, String series_group_id) {
        this.brand_id = brand_id;
        this.series_id = series_id;
        this.series_name = series_name;
        this.series_group_id = series_group_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getSeries_group_id() {
        return series_group_id;
    }

    public void setSeries_group_id(String series_group_id) {
        this.series_group_id = series_group_id;
    }

}
