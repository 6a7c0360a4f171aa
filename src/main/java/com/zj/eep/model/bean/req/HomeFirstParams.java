/*
 * Request body for the home page; listCount goes out as list_len and sets how many videos each
 * list holds.
 */
package com.zj.eep.model.bean.req;

import com.google.gson.annotations.SerializedName;
import com.zj.eep.net.param.BaseBodyParams;

public class HomeFirstParams extends BaseBodyParams {

    @SerializedName("list_len")
    int listCount; // 每个视频列表的视频个数

    public HomeFirstParams(String url, int listCount) {
        super(url);
        this.listCount = listCount;
    }

}
