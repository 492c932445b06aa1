/*
 * Data holder for one EVA_MODEL row: series id, model id, name, price and liter, all as strings,
 * stored as given.
 */
package com.teldavo.greendao;

/**
 * Entity mapped to table "EVA_MODEL".
 */
public class eva_model {

    /**
     * Matches eva_series's series_id field in both name and type.
     */
    private String series_id;
    private String model_id;
    private String model_name;
    /**
     * Price and liter are strings, so any arithmetic must parse them first, and they keep whatever
     * format the row had.
     */
    private String price;
    private String liter;

    public eva_model() {
    }

    public eva_model(String series_id, String model_id, String model_name, String price, String liter) {
        this.series_id = series_id;
        this.model_id = model_id;
        this.model_name = model_name;
        this.price = price;
        this.liter = liter;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLiter() {
        return liter;
    }

    public void setLiter(String liter) {
        this.liter = liter;
    }

}
