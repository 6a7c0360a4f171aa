/*
 * Gson target for a video list reply. data or its list can be null when absent from the JSON, so
 * callers should check both.
 */
package com.zj.eep.model.bean.res;

import com.zj.eep.net.response.BaseResponse;
import com.zj.eep.pojo.MovieBean;

import java.util.List;

/**
 * 视频列表: 当前页在 data.list 中
 */
public class VideoListSearchResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<MovieBean> list;

        public List<MovieBean> getList() {
            return list;
        }
    }
}
