/*
 * Data holder for one EVA_COLOR_BODY row: colour id, name, colour value and bused, stored as given
 * without checks.
 */
package com.teldavo.greendao;

/**
 * Entity mapped to table "EVA_COLOR_BODY".
 */
public class eva_color_body {

    /**
     * Integer, so a null id is allowed.
     */
    private Integer color_id;
    private String color_name;
    /**
     * Kept as a plain string; nothing here parses or checks it.
     */
    private String color_hex;
    private String bused;

    public eva_color_body() {
    }

    public eva_color_body(Integer color_id, String color_name, String color_hex, String bused) {
        this.color_id = color_id;
        this.color_name = color_name;
        this.color_hex = color_hex;
        this.bused = bused;
    }

    public Integer getColor_id() {
        return color_id;
    }

    public void setColor_id(Integer color_id) {
        this.color_id = color_id;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getColor_hex() {
        return color_hex;
    }

    public void setColor_hex(String color_hex) {
        this.color_hex = color_hex;
    }

    public String getBused() {
        return bused;
    }

    public void setBused(String bused) {
        this.bused = bused;
    }

}
