/*
 * Carousel row for a topic: the slides are fixed at construction, and isBottomCorner stays false
 * until a caller sets it.
 */
package com.zj.eep.pojo;

import java.util.List;

/**
 * 专题的轮播图
 */
public class BannerBean {

    /**
     * true 为第一个专题的圆角轮播，false 为带描述的分隔轮播
     */
    public boolean isBottomCorner;
    private List<MovieBean> movieBeen;

    public BannerBean(List<MovieBean> slides) {
        this.movieBeen = slides;
    }

    public List<MovieBean> getMovieBeen() {
        return movieBeen;
    }
}
