/*
 * Comment as held in CommentListResponse. It implements Serializable, so a whole comment can be
 * put into an Intent or Bundle extra, and most fields have setters for changing it on the client.
 */
package com.zj.eep.pojo;

import java.io.Serializable;

/**
 * 影片的一条评论
 */
public class CommentBean implements Serializable {

    private int id;
    private String nickname;
    /**
     * No setter: username is set only when the bean is deserialized.
     */
    private String username;
    /**
     * 发表时间，单位秒
     */
    private long createTime;
    private String shortContent;
    /**
     * Number of replies; setReplies allows adjusting it on the client.
     */
    private int replies;

    /**
     * 在详情页列表中的位置，仅客户端使用
     */
    public int position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }
}
