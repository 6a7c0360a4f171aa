/*
 * Sends source_addr (from resUrl), phone and content. ReqPackage drops any of these strings that
 * is null.
 */
package com.zj.eep.net.param;

import com.google.gson.annotations.SerializedName;

/**
 * 举报资源
 */
public class ReportParam extends BaseBodyParams {

    @SerializedName("source_addr")
    String resUrl;
    String phone;
    String content;

    public ReportParam(String url, String resUrl, String phone, String content) {
        super(url);
        this.resUrl = resUrl;
        this.phone = phone;
        this.content = content;
    }
}
