/*
 * Request parameters for the VIP play check: the url, the episode id (written under the Gson key
 * media_id) and the username.
 */
package com.zj.eep.net.param;

import com.google.gson.annotations.SerializedName;

/**
 * 检查用户是否有权限播放 vip 剧集
 */
public class VipPermCheck extends BaseBodyParams {

    @SerializedName("media_id")
    int mediaFileId;
    String username;

    public VipPermCheck(String url, int mediaFileId, String username) {
        super(url);
        this.mediaFileId = mediaFileId;
        this.username = username;
    }
}
