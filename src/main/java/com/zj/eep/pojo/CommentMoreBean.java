/*
 * Row pairing an SDK Comment with its topic id; both fields are set only in the constructor and
 * have no getters.
 */
package com.zj.eep.pojo;

import com.sohu.cyan.android.sdk.entity.Comment;

/**
 * 评论下“展开其余回复”行
 */
public class CommentMoreBean {

    private Comment comment;
    private long topicId;

    public CommentMoreBean(Comment comment, long topicId) {
        this.comment = comment;
        this.topicId = topicId;
    }
}
