/*
 * Home category from the server. It is Serializable so the list can be passed as an Intent extra,
 * which is how CategoryActivity reads it through getSerializableExtra.
 */
package com.zj.eep.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 首页分类
 */
public class HomeCategoryBean implements Serializable {

    private int id;
    private String name;
    private List<Tag> tags;
    private String adUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
