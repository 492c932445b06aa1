/*
 * Data holder for one EVA_PROV row: a province id and name, both strings.
 */
package com.teldavo.greendao;

/**
 * Entity mapped to table "EVA_PROV".
 */
public class eva_prov {

    private String prov_id;
    private String prov_name;

    public eva_prov() {
    }

    public eva_prov(String prov_id, String prov_name) {
        this.prov_id = prov_id;
        this.prov_name = prov_name;
    }

    public String getProv_id() {
        return prov_id;
    }

    public void setProv_id(String prov_id) {
        this.prov_id = prov_id;
    }

    public String getProv_name() {
        return prov_name;
    }

    public void setProv_name(String prov_name) {
        this.prov_name = prov_name;
    }

}
