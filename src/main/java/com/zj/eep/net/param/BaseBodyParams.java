/*
 * Base of the request parameter classes. ReqPackage removes its url from the form it sends.
 */
package com.zj.eep.net.param;

/**
 * 请求参数基类: url 是接口路径(或完整地址), 不作为参数发送
 */
public class BaseBodyParams {

    private String url;

    public BaseBodyParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
