/*
 * Response whose data is a PayRequest, an inner class that carries one string, req, readable
 * through its getter.
 */
package com.zj.eep.model.bean.res;

import com.zj.eep.net.response.BaseResponse;

public class PayRequestResponse extends BaseResponse {
    PayRequest data;

    public PayRequest getData() {
        return data;
    }

    public class PayRequest {
        String req;

        public String getReq() {
            return req;
        }
    }
}
