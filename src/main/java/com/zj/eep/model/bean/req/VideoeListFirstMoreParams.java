/*
 * Request body for the "more" page of one video list, holding paging values and a list type id set
 * through setters.
 */
package com.zj.eep.model.bean.req;

import com.google.gson.annotations.SerializedName;
import com.zj.eep.net.param.BaseBodyParams;

/**
 * @Description: 视频列表的更多
 */

public class VideoeListFirstMoreParams extends BaseBodyParams {
    private int page;//查看页数
    private int pernum;//每页数量
    /**
     * Sent as id rather than typeid, unlike the search request, which uses the field name.
     */
    @SerializedName("id")
    private int typeid;

    public VideoeListFirstMoreParams(String url) {
        super(url);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPernum() {
        return pernum;
    }

    public void setPernum(int pernum) {
        this.pernum = pernum;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

}
