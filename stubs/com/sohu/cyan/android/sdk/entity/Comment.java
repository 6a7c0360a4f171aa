/*
 * Stand-in for com.sohu.cyan.android.sdk.entity.Comment (Sohu Changyan comment SDK, not served
 * here). Plain: a comment with its id, author, source and replies.
 */
package com.sohu.cyan.android.sdk.entity;

import java.util.ArrayList;

public class Comment {

    public long comment_id;
    public String from;
    public Passport passport;
    public ArrayList<Comment> comments;
}
