package com.zj.eep.net.param;

/**
 * 发送弹幕: url 是弹幕服务器的完整地址, id 是剧集 id (MovieBean.MediaFile 的 id), time 是弹幕出现的播放位置(秒)
 */
public class DanmuAddParam extends BaseBodyParams {

    int id;
    String text;
    /**
     * The float is sent in Gson's text form, e.g. 12.5 seconds as 12.5.
     */
    float time;

    public DanmuAddParam(String url, int id, String text, float time) {
        super(url);
        this.id = id;
        this.text = text;
        this.time = time;
    }
}
