/*
 * Each constructor fills one mode. The typeid constructor leaves keyword null, so keyword is not
 * sent. The keyword constructor still sends typeid=0, since an int is never null.
 */
package com.zj.eep.net.param;

/**
 * 分类列表(typeid) 或 关键字搜索(keyword)
 */
public class SeachParam extends BaseBodyParams {

    int typeid;
    String keyword;
    int page;
    int pernum;

    public SeachParam(String url, int typeid, int page, int pernum) {
        super(url);
        this.typeid = typeid;
        this.page = page;
        this.pernum = pernum;
    }

    public SeachParam(String url, String keyword, int page, int pernum) {
        super(url);
        this.keyword = keyword;
        this.page = page;
        this.pernum = pernum;
    }
}
