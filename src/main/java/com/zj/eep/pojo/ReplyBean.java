/*
 * Reply under a comment, Serializable like CommentBean. commentId can be set but has no getter,
 * and username can only be read.
 */
package com.zj.eep.pojo;

import java.io.Serializable;

/**
 * 评论下的一条回复
 */
public class ReplyBean implements Serializable {

    private int commentId;
    private String nickname;
    /**
     * No setter: username comes only from deserialization.
     */
    private String username;
    private String content;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
