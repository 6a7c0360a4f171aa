/*
 * Request body for a filtered video list search. Apart from the url, all fields are set through
 * setters; ints default to 0 and strings to null until set. With no SerializedName annotations,
 * Gson uses the field names themselves as the JSON keys.
 */
package com.zj.eep.model.bean.req;

import com.zj.eep.net.param.BaseBodyParams;

public class VideoListSearchParams extends BaseBodyParams {
    private int page;//查看页数
    private int pernum;//每页数量
    /**
     * Under Gson's defaults, a string left null is omitted from the JSON, while an unset int is
     * still sent as 0.
     */
    private int typeid;
    private String sortby;//排序方式
    private String sorttype;
    private String tag;

    public VideoListSearchParams(String url) {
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

    public String getSortby() {
        return sortby;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }

    public String getSorttype() {
        return sorttype;
    }

    public void setSorttype(String sorttype) {
        this.sorttype = sorttype;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
