/*
 * Data holder for one EVA_CITY row: province id, city id and city name, all stored as given.
 */
package com.teldavo.greendao;

/**
 * Entity mapped to table "EVA_CITY".
 */
public class eva_city {

    /**
     * Same name and String type as eva_prov's prov_id field. The ids here are strings, unlike the
     * Integer ids of the brand entities.
     */
    private String prov_id;
    private String city_id;
    private String city_name;

    public eva_city() {
    }

    public eva_city(String prov_id, String city_id, String city_name) {
        this.prov_id = prov_id;
        this.city_id = city_id;
        this.city_name = city_name;
    }

    public String getProv_id() {
        return prov_id;
    }

    public void setProv_id(String prov_id) {
        this.prov_id = prov_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

}
