/*
 * Feedback form with a single content field. ReqPackage leaves the field out when content is null.
 */
package com.zj.eep.model.bean.req;

import com.zj.eep.net.param.BaseBodyParams;

/**
 * @Description: 意见反馈 参数
 */

public class FeedbackParams extends BaseBodyParams {

    String content;

    public FeedbackParams(String url, String content) {
        super(url);
        this.content = content;
    }

}
