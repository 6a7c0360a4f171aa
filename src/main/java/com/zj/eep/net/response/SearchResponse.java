/*
 * Category or search results, flattened so callers get the movie list directly.
 */
package com.zj.eep.net.response;

import com.zj.eep.pojo.MovieBean;

import java.util.List;

/**
 * 分类列表和搜索结果: 列表在 data.list 中
 */
public class SearchResponse extends BaseResponse {

    Data data;

    public List<MovieBean> getList() {
        // Requires data to be present; a response without it makes this throw
        // NullPointerException.
        return data.list;
    }

    public static class Data {
        List<MovieBean> list;
    }
}
