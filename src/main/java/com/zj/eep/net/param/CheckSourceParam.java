/*
 * Sends the resource address under the form name source_addr, which @SerializedName maps from
 * resUrl.
 */
package com.zj.eep.net.param;

import com.google.gson.annotations.SerializedName;

/**
 * 检查资源是否被封禁
 */
public class CheckSourceParam extends BaseBodyParams {

    @SerializedName("source_addr")
    String resUrl;

    public CheckSourceParam(String url, String resUrl) {
        super(url);
        this.resUrl = resUrl;
    }
}
