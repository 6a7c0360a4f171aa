/*
 * Parsed comment page; the fields inside Data mirror the JSON keys list and total.
 */
package com.zj.eep.net.response;

import com.zj.eep.pojo.CommentBean;

import java.util.List;

/**
 * 评论列表: 当前页和评论总数
 */
public class CommentListResponse extends BaseResponse {

    /**
     * Stays null if the JSON has no data key, because Gson leaves missing fields unset.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        List<CommentBean> list;
        int total;

        public List<CommentBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
