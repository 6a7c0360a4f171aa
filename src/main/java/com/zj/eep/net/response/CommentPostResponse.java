package com.zj.eep.net.response;

/**
 * 发表评论或回复, 只看 status
 */
public class CommentPostResponse extends BaseResponse {
}
