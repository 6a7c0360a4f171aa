/*
 * Home topic from the server: the carousel slides and the grid list are both MovieBean lists,
 * either may be null when its key is missing, and nothing can be set.
 */
package com.zj.eep.pojo;

import java.util.List;

/**
 * 首页专题
 */
public class VideoTopic {

    private int id;
    private String name;
    private String description;
    private List<MovieBean> slides;
    private List<MovieBean> list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<MovieBean> getSlides() {
        return slides;
    }

    public List<MovieBean> getList() {
        return list;
    }
}
