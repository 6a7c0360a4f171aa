/*
 * Response body whose data is a list of VideoTopic, carried alongside the fields that BaseResponse
 * holds.
 */
package com.zj.eep.model.bean.res;

import com.zj.eep.net.response.BaseResponse;
import com.zj.eep.pojo.VideoTopic;

import java.util.List;

public class HomeFirstResponse extends BaseResponse {
    private List<VideoTopic> data;

    public List<VideoTopic> getData() {
        return data;
    }

    public void setData(List<VideoTopic> data) {
        this.data = data;
    }
}
