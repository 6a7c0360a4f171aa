package com.zj.eep.net.response;

/**
 * 弹幕: data 是弹幕 xml 文件的下载地址
 */
public class DanmuListResponse extends BaseResponse {

    String data;

    public String getData() {
        return data;
    }
}
