/*
 * Detail row carrying the intro text in a public, mutable field.
 */
package com.zj.eep.pojo;

/**
 * 详情页的简介行
 */
public class MovieDetailIntroductionBean {

    public String introduction;

    public MovieDetailIntroductionBean(String introduction) {
        this.introduction = introduction;
    }
}
