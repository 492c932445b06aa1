package com.teldavo.greendao;

/**
 * Entity mapped to table "NOR_CITY".
 * Every column of that table is NOT NULL, so the name must be set before an insert.
 */
public class nor_city {

    /**
     * These are primitive ints, so an unset value reads as 0, never null, and cannot be told apart
     * from a stored 0.
     */
    private int id;
    private int code;
    private int parentId;
    /** Not-null value. */
    private String name;
    private int level;

    public nor_city() {
    }

    /**
     * name is the only reference argument. A null here is accepted now and breaks the not-null
     * rule only when saved.
     */
    public nor_city(int id, int code, int parentId, String name, int level) {
        this.id = id;
        this.code = code;
        this.parentId = parentId;
        this.name = name;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /** Not-null value. */
    public String getName() {
        return name;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

}
