/*
 * Sends topic_id, content and is_reply. is_reply goes as the text true or false, and a null
 * content is left out of the form.
 */
package com.zj.eep.net.param;

import com.google.gson.annotations.SerializedName;

/**
 * 发表评论或回复: 回复时 topicId 是评论 id, 否则是视频 id
 */
public class CommentPostParams extends BaseBodyParams {

    @SerializedName("topic_id")
    int topicId;
    String content;
    @SerializedName("is_reply")
    boolean isReply;

    public CommentPostParams(String url, int topicId, String content, boolean isReply) {
        super(url);
        this.topicId = topicId;
        this.content = content;
        this.isReply = isReply;
    }
}
