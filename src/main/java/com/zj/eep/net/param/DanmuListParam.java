package com.zj.eep.net.param;

/**
 * 获取弹幕: url 是弹幕服务器的完整地址, id 是剧集 id (MovieBean.MediaFile 的 id)
 */
public class DanmuListParam extends BaseBodyParams {

    /**
     * Always sent; an unset id is 0.
     */
    int id;

    public DanmuListParam(String url, int id) {
        super(url);
        this.id = id;
    }
}
