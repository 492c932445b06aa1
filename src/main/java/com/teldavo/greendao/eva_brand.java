/*
 * Data holder for one EVA_BRAND row: id, name, initial, icon and bused. Values are stored exactly
 * as given through the constructor or setters; nothing is checked.
 */
package com.teldavo.greendao;

/**
 * Entity mapped to table "EVA_BRAND".
 */
public class eva_brand {

    /**
     * Integer rather than int, so a row can leave the id null.
     */
    private Integer brand_id;
    private String brand_name;
    private String brand_initial;
    private String brand_icon;
    /**
     * Kept as text; this class gives it no meaning.
     */
    private String bused;

    public eva_brand() {
    }

    /**
     * Each argument fills the field of the same name, in declaration order.
     */
    public eva_brand(Integer brand_id, String brand_name, String brand_initial, String brand_icon, String bused) {
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.brand_initial = brand_initial;
        this.brand_icon = brand_icon;
        this.bused = bused;
    }

    public Integer getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(Integer brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_initial() {
        return brand_initial;
    }

    public void setBrand_initial(String brand_initial) {
        this.brand_initial = brand_initial;
    }

    public String getBrand_icon() {
        return brand_icon;
    }

    public void setBrand_icon(String brand_icon) {
        this.brand_icon = brand_icon;
    }

    public String getBused() {
        return bused;
    }

    public void setBused(String bused) {
        this.bused = bused;
    }

}
