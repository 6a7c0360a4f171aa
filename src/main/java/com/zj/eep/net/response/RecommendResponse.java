/*
 * Each element of the data array becomes a RecommendBean holding keyword items.
 */
package com.zj.eep.net.response;

import com.zj.eep.pojo.RecommendBean;

import java.util.List;

/**
 * 热门搜索推荐
 */
public class RecommendResponse extends BaseResponse {

    List<RecommendBean> data;

    public List<RecommendBean> getData() {
        return data;
    }
}
