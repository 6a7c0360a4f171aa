/*
 * Topic title row; the constructor stores description but there is no getter for it, so only name
 * and id can be read.
 */
package com.zj.eep.pojo;

/**
 * 专题标题行
 */
public class TitleBean {

    private String name;
    private int id;
    private String description;

    public TitleBean(String name, int id, String description) {
        this.name = name;
        this.id = id;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
