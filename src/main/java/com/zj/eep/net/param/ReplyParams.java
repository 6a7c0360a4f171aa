/*
 * Sends comment_id (from commentId), page and pernum. As ints they are always sent, so page 0 goes
 * as page=0.
 */
package com.zj.eep.net.param;

import com.google.gson.annotations.SerializedName;

/**
 * 评论的回复列表
 */
public class ReplyParams extends BaseBodyParams {

    @SerializedName("comment_id")
    int commentId;
    int page;
    int pernum;

    public ReplyParams(String url, int commentId, int page, int pernum) {
        super(url);
        this.commentId = commentId;
        this.page = page;
        this.pernum = pernum;
    }
}
