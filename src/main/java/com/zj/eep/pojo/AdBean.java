/*
 * Immutable list row holding one ad address, set once in the constructor.
 */
package com.zj.eep.pojo;

/**
 * 广告行，内容为一个网页地址
 */
public class AdBean {

    private String url;

    public AdBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
