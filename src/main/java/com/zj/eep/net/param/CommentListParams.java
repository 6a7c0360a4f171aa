/*
 * Form fields are movie_id (from movieId), page and pernum. All three are ints, so ReqPackage
 * always sends them, zero included.
 */
package com.zj.eep.net.param;

import com.google.gson.annotations.SerializedName;

/**
 * 视频的评论列表
 */
public class CommentListParams extends BaseBodyParams {

    @SerializedName("movie_id")
    int movieId;
    int page;
    int pernum;

    public CommentListParams(String url, int movieId, int page, int pernum) {
        super(url);
        this.movieId = movieId;
        this.page = page;
        this.pernum = pernum;
    }
}
