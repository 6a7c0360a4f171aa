/*
 * Replies to a comment, parsed from data.list; getData() is null when the JSON has no data object.
 */
package com.zj.eep.net.response;

import com.zj.eep.pojo.ReplyBean;

import java.util.List;

public class ReplyListResponse extends BaseResponse {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        List<ReplyBean> list;

        public List<ReplyBean> getList() {
            return list;
        }
    }
}
